/*
 * Shows the participating shops grouped by city in an expandable list whose group headers can
 * float. createContentView inflates the layout, builds a SelectJoinShopAdapter and attaches it
 * with the first group expanded. onCreate then fills in the summary text and passes the city list
 * from the launching Intent to that adapter. sumInfo and mAdapter are assigned only in
 * createContentView, so both must be set by the time super.onCreate returns.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.dailyspecialevent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.net.type.CityList;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon.SelectJoinShopAdapter;
import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class SpecialEventCityShopActivity extends BaseTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FloatingGroupExpandableListView mListView;

    private SelectJoinShopAdapter mAdapter;

    private TextView sumInfo;
    private CityList mCityList;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9393, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9393, new Class[0], View.class);
        }
        View contentView = View.inflate(this, R.layout.zhuangqian_activity_select_join_shop, null);
        this.mListView = (FloatingGroupExpandableListView) contentView.findViewById(R.id.listview);
        this.sumInfo = (TextView) contentView.findViewById(R.id.tv_join_shop_num);
        this.mAdapter = new SelectJoinShopAdapter(this);
        // A null group indicator and a null divider remove the default expand arrow and the
        // separator lines.
        this.mListView.setGroupIndicator(null);
        this.mListView.setDivider(null);
        this.mAdapter = new SelectJoinShopAdapter(this);
        // The adapter is wrapped in WrapperExpandableListAdapter before it is attached. The field's instance is the one later
        // given the city list.
        this.mListView.setAdapter(new WrapperExpandableListAdapter(this.mAdapter));
        // Group 0 is expanded before any city data has been handed to the adapter.
        this.mListView.expandGroup(0);
        return contentView;
    }

    @Override
    public String getMidText() {
        return "参与门店";
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 9394, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 9394, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        Intent intent = getIntent();
        // The summary arrives as a ready-made string extra and is shown as it is. A missing extra
        // gives null, which leaves the TextView empty.
        String stringExtra = intent.getStringExtra(Constant.kEY_ALL_CITY_SHOP);
        this.sumInfo.setText(stringExtra);
        Serializable serializableExtra = intent.getSerializableExtra(Constant.KEY_JOIN_SHOP_CITY_LIST);
        // The instanceof test rejects both a missing extra and a value of another type. In either
        // case the adapter receives no city list.
        if (serializableExtra instanceof CityList) {
            this.mCityList = (CityList) serializableExtra;
            this.mAdapter.setCityList(this.mCityList.city_list, false);
        }
    }
}
