/*
 * Binds each search result row: the stock and price text, the checkbox from the row's chosen flag,
 * and the product name with the matched part colored between the start and end positions set by
 * getSearchByName in ActivityShopWindowSearch.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.search;

import com.baidu.lbs.xinlingshou.R;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdapterShopwindowSearch extends BqAdapter<BeanShopWindowOnlineProduct.SkuList, BqViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdapterShopwindowSearch() {
        // The layout given here is inflated for every row.
        super(R.layout.item_for_shopwindow_search);
    }

    @Override
    public void convert(BqViewHolder helper, BeanShopWindowOnlineProduct.SkuList skuList) {
        if (PatchProxy.isSupport(new Object[]{helper, skuList}, this, changeQuickRedirect, false, 5191, new Class[]{BqViewHolder.class, BeanShopWindowOnlineProduct.SkuList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{helper, skuList}, this, changeQuickRedirect, false, 5191, new Class[]{BqViewHolder.class, BeanShopWindowOnlineProduct.SkuList.class}, Void.TYPE);
            return;
        }
        TextView itemProductName = (TextView) helper.getView(R.id.item_product_name);
        helper.setText(R.id.item_stock, "库存： " + skuList.getLeft_num());
        helper.setText(R.id.item_price, "￥" + skuList.getSale_price());
        // The checkbox only mirrors isChoosed; taps are handled by the activity's item click,
        // which flips the flag and calls notifyDataSetChanged.
        helper.setChecked(R.id.cb_choosed, skuList.isChoosed());
        try {
            SpannableStringBuilder spanStr = new SpannableStringBuilder(skuList.getUpc_name());
            // The positions come from getSearchByName. Start -1 or a missing position makes this
            // throw.
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")), Integer.valueOf(skuList.getStart_pos()), Integer.valueOf(skuList.getEnd_pos()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            itemProductName.setText(spanStr);
        } catch (Exception e) {
            // The fallback shows the plain name, for example when the query is not in the name or
            // the positions were never set.
            itemProductName.setText(skuList.getUpc_name());
        }
    }
}
