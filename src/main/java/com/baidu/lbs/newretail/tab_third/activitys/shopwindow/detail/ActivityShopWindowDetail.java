/*
 * Displays one shop window handed over as a JSON string extra: its name, its mode and its products
 * in a list under a header that gives their count. createContentView inflates the layout and looks
 * up the list and the two text views. onCreate, after super.onCreate, uses those fields to attach
 * the adapter and header and then fills them from the parsed extra.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.detail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.LinearLayoutManagerForScrollview;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityShopWindowDetail extends BaseTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AdapterShopWindowDetail adapterShopWindowDetail;
    private RecyclerView recyclerView;
    private TextView itemTitle;
    private TextView itemMode;
    private TextView headerview;
    /**
     * Parsed from the keyshopwindow_products extra; stays null when there is no intent or parsing
     * yields nothing.
     */
    private BeanShopWindowOnlineProduct mIntentData;


    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5174, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5174, new Class[0], View.class);
        } else {
            // Inflated with a null root, so the view is not attached here; it is returned to the
            // caller as the content.
            View view = getLayoutInflater().inflate(R.layout.activity_shopwindow_detail_earlier, null);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycleview);
            itemTitle = (TextView) view.findViewById(R.id.item_title);
            itemMode = (TextView) view.findViewById(R.id.item_mode);
            return view;
        }
    }

    @Override
    public String getMidText() {
        return "橱窗详情";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5175, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5175, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            adapterShopWindowDetail = new AdapterShopWindowDetail();
            recyclerView.setLayoutManager(new LinearLayoutManagerForScrollview(this));
            headerview = new TextView(this);
            headerview.setTextColor(getResources().getColor(R.color.txt_color_666666));
            headerview.setTextSize(14f);
            // The header is full width and wraps its height, with a 15 dp margin on each side
            // passed through Util.dip2px.
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            l.setMargins(Util.dip2px(this, 15f), Util.dip2px(this, 15f), Util.dip2px(this, 15f), Util.dip2px(this, 15f));
            headerview.setLayoutParams(l);
            // The header is added before the adapter is attached to the list; its text stays empty
            // unless the window has products.
            adapterShopWindowDetail.addHeaderView(headerview);
            recyclerView.setAdapter(adapterShopWindowDetail);
            if (getIntent() != null) {
                mIntentData = JSON.parseObject(getIntent().getStringExtra("keyshopwindow_products"), BeanShopWindowOnlineProduct.class);
                if (mIntentData != null) {
                    itemTitle.setText(Utils.safe(mIntentData.getWindow_name()));
                    // Window_type "1" selects the custom-mode label; any other value, null
                    // included, selects the smart-mode label.
                    itemMode.setText("1".equals(mIntentData.getWindow_type()) ? "自定义模式" : "智能模式");
                    if (mIntentData.getSku_list() != null && mIntentData.getSku_list().size() > 0) {
                        // For a list of 3 SKUs the header gives a count of 3; a null or empty list
                        // leaves both the header text and the adapter empty.
                        headerview.setText("橱窗商品（共" + mIntentData.getSku_list().size() + "个）");
                        adapterShopWindowDetail.addData(mIntentData.getSku_list());
                    }
                }
            }

        }
    }
}
