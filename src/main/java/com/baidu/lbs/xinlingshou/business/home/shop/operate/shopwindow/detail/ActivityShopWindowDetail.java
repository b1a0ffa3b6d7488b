/*
 * Shows a shop window's details that arrive in the launching intent as a JSON string under
 * "keyshopwindow_products": window name, mode and the list of its SKUs. createContentView looks up
 * the views in the inflated layout. After the superclass call, onCreate builds an
 * AdapterShopWindowDetail with a count header and attaches it to the RecyclerView, then parses the
 * intent and fills the views. Nothing is fetched here; all data comes from that one extra.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.niceuilib.bq_adapter.LinearLayoutManagerForScrollview;
import com.valravel.ebai.util.DisplayUtils;

public class ActivityShopWindowDetail extends BaseTitleActivity {

    private static transient /* synthetic */ IpChange $ipChange;
    private RecyclerView recyclerView;
    private AdapterShopWindowDetail adapter;
    private TextView windowNameView;
    private TextView modeView;
    private TextView headerView;

    /**
     * Parsed from the intent extra; stays null when the intent is missing or the parse yields
     * null.
     */
    private ShopWindowOnlineProductMo product;

    @Override
    protected View createContentView() {
        if (AndroidInstantRuntime.support($ipChange, "-1400227087")) {
            return (View) $ipChange.ipc$dispatch("-1400227087", new Object[]{this});
        }
        // Inflated without a parent; the returned view becomes the content, and the lookups below
        // set the fields that onCreate reads.
        View layout = getLayoutInflater().inflate(R.layout.activity_shopwindow_detail, null);
        recyclerView = (RecyclerView) layout.findViewById(R.id.item_recyclerview);
        windowNameView = (TextView) layout.findViewById(R.id.item_windowName);
        modeView = (TextView) layout.findViewById(R.id.item_mode);
        return layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "-745321962")) {
            $ipChange.ipc$dispatch("-745321962", new Object[]{this, savedInstanceState});
            return;
        }
        // The view fields used below are assigned in createContentView, so they must be set by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState);
        adapter = new AdapterShopWindowDetail();
        recyclerView.setLayoutManager(new LinearLayoutManagerForScrollview(ActivityShopWindowDetail.this));
        // Header row above the SKU items. It is added to the adapter before any data, and its text
        // is set only when the list is non-empty.
        headerView = new TextView(ActivityShopWindowDetail.this);
        headerView.setTextColor(getResources().getColor(R.color.gray_99A0AD));
        headerView.setTextSize(14);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtils.dip2px(15), DisplayUtils.dip2px(15), DisplayUtils.dip2px(15), DisplayUtils.dip2px(15));
        headerView.setLayoutParams(params);
        adapter.addHeaderView(headerView);
        // This manager replaces the LinearLayoutManagerForScrollview set a few lines above, so the
        // vertical LinearLayoutManager is the one in effect.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityShopWindowDetail.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        if (getIntent() != null) {
            // fastjson maps the JSON string to a ShopWindowOnlineProductMo.
            product = JSON.parseObject(getIntent().getStringExtra("keyshopwindow_products"), ShopWindowOnlineProductMo.class);
            if (product != null) {
                windowNameView.setText(DataUtils.safe(product.getWindow_name()));
                // A window_type of "1" picks the custom-mode label. Any other value, null
                // included, shows the smart-mode label.
                modeView.setText("1".equals(product.getWindow_type()) ? "自定义模式" : "智能模式");
                if (product.getSku_list() != null && product.getSku_list().size() > 0) {
                    // For example, a list of 3 SKUs gives the header 橱窗商品（共3个）. An empty or null
                    // list leaves the header blank and the adapter empty.
                    headerView.setText("橱窗商品（共" + product.getSku_list().size() + "个）");
                    adapter.addData(product.getSku_list());
                }
            }
        }
    }

    @Override
    protected String getMidText() {
        if (AndroidInstantRuntime.support($ipChange, "-78241530")) {
            return (String) $ipChange.ipc$dispatch("-78241530", new Object[]{this});
        }
        return "橱窗详情";
    }
}
