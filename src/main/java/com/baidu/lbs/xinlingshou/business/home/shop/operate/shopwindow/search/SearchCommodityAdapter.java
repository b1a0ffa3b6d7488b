/*
 * Fills one row of the commodity search list from a CommodityMo: the selection checkbox, the title
 * with its matched part tinted blue, a stock count whose color depends on whether stock is above
 * zero, the activity tag, the current price and, when present, a struck-through list price.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.search;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CommodityMo;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

public class SearchCommodityAdapter extends BaseQuickAdapter<CommodityMo, BaseViewHolder> {
    public SearchCommodityAdapter() {
        super(R.layout.item_commodity_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityMo item) {
        // Rows are recycled, so the enabled and checked states are both reset from the item on
        // every bind rather than kept from a previous row.
        CheckBox checkBox = helper.getView(R.id.item_checked);
        checkBox.setEnabled(true);
        checkBox.setChecked(item.isChoosed());
        TextView textView = helper.getView(R.id.tv_title);
        // setSpan throws when the positions fall outside the title or the end comes before the
        // start, and the catch then shows the plain title. For a title of length 11 with positions
        // 0 and 5, the first five characters turn blue, while an end of 20 falls back to plain
        // text.
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(item.getTitle());
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_007AFF));
            builder.setSpan(blueSpan, item.getSearchStrStartPos(), item.getSearchStrEndPos(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        } catch (Exception e) {
            textView.setText(item.getTitle());
        }

        int num = item.getQuantity();
        // Zero or negative stock is shown in yellow, and positive stock in grey.
        if (num > 0) {
            helper.setTextColor(R.id.item_size, mContext.getResources().getColor(R.color.grey_999999));
        } else {
            helper.setTextColor(R.id.item_size, mContext.getResources().getColor(R.color.yellow_FF9500));
        }

        helper.setText(R.id.item_size, "库存： " + num);

        helper.setGone(R.id.item_tag, item.isInActivity());
        helper.setText(R.id.item_price, "\u00A5" + item.getShowPrice());

        String asLineationPrice = item.getShowLineationPrice();
        TextView originalPrice = helper.getView(R.id.item_original_price);
        if (TextUtils.isEmpty(asLineationPrice)) {
            originalPrice.setVisibility(View.GONE);
        } else {
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText("\u00A5" + asLineationPrice);
            // OR-ing the strike-through flag into the current flags keeps the paint's other flags.
            originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
