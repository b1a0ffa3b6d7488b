/*
 * Binds each SkuList product to a search-result row, showing its stock count, its price, a
 * checkbox that mirrors the choosed flag, and its name with one range highlighted.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.search;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

public class AdapterShopwindowSearch extends BaseQuickAdapter<ShopWindowOnlineProductMo.SkuList, BaseViewHolder> {

    public AdapterShopwindowSearch() {
        super(R.layout.item_shopwindow_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopWindowOnlineProductMo.SkuList item) {
        TextView titleView = (TextView) helper.getView(R.id.item_title);
        helper.setText(R.id.item_size, "库存： " + item.getLeft_num());
        helper.setText(R.id.item_price, "¥" + item.getSale_price());
        helper.setChecked(R.id.item_checkbox, item.isChoosed());
        // The name is coloured blue from start_pos up to, but not including, end_pos. For example,
        // with the name "Green Tea" and positions 0 and 5, "Green" turns blue. Positions that fail
        // Integer.valueOf or fall outside the name throw, and the catch then shows the plain name.
        try {
            SpannableStringBuilder span = new SpannableStringBuilder(item.getUpc_name());
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")), Integer.valueOf(item.getStart_pos()), Integer.valueOf(item.getEnd_pos()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleView.setText(span);
        } catch (Exception e) {
            titleView.setText(item.getUpc_name());
        }
    }
}
