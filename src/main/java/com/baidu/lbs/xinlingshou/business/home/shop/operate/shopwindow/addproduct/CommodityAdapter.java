/*
 * Binds each commodity row in the product picker. A checkbox mirrors the item's chosen flag, and
 * an image loads from the item's URL with separate loading and no-picture placeholders. The row
 * shows the title, the stock count, the price, and an optional struck-through line price. The
 * stock count's color depends on whether any stock remains.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CommodityMo;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

public class CommodityAdapter extends BaseQuickAdapter<CommodityMo, BaseViewHolder> {

    public CommodityAdapter() {
        super(R.layout.item_shopwindow_add_commodity);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommodityMo item) {
        CheckBox checkBox = helper.getView(R.id.item_checked);
        checkBox.setEnabled(true);
        checkBox.setChecked(item.isChoosed());

        // The tag view's visibility follows the item's activity flag.
        helper.setGone(R.id.item_tag, item.isInActivity());

        ImageLoader.loadImage(mContext, item.getUrl(), R.drawable.icon_shopwindown_product_loading,
                R.drawable.icon_shopwindow_commodity_no_pic,
                (ImageView) helper.getView(R.id.item_avatar));

        helper.setText(R.id.item_name, item.getTitle());
        int quantity = item.getQuantity();
        // Zero or negative stock takes the warning color: a quantity of 0 shows "库存0" in the
        // yellow color, while a quantity of 3 shows in the grey one.
        if (quantity > 0) {
            helper.setTextColor(R.id.item_size, mContext.getResources().getColor(R.color.grey_999999));
        } else {
            helper.setTextColor(R.id.item_size, mContext.getResources().getColor(R.color.yellow_FF9500));
        }
        helper.setText(R.id.item_size, "库存" + quantity);
        helper.setText(R.id.item_price, "¥" + item.getShowPrice());

        String showLineationPrice = item.getShowLineationPrice();

        TextView originalPrice = helper.getView(R.id.item_original_price);
        // An empty or null line price hides the view. Both branches set the visibility, so a
        // recycled row never keeps an earlier item's price on screen.
        if (TextUtils.isEmpty(showLineationPrice)) {
            originalPrice.setVisibility(View.GONE);
        } else {
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText("¥" + showLineationPrice);
            // setFlags replaces all paint flags rather than adding to them, so anti-aliasing is
            // passed along with strike-through to keep the text smooth.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置删除线
        }
    }
}
