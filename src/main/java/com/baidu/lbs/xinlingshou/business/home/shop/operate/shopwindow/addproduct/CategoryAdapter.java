/*
 * Binds each category row: the row's selected state, its text color and its text weight follow the
 * item's chosen flag, and the row shows the item's name.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct;

import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CategoryMo;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

public class CategoryAdapter extends BaseQuickAdapter<CategoryMo, BaseViewHolder> {

    RelativeLayout itemContanier;
    TextView textView;

    public CategoryAdapter() {
        super(R.layout.item_shopwindow_add_catalog);
    }

    /**
     * Both branches set selection, color and typeface, so a recycled row that was highlighted for
     * a chosen item is fully reset when it is rebound to an unchosen one.
     */
    @Override
    protected void convert(BaseViewHolder helper, final CategoryMo item) {
        itemContanier = helper.getView(R.id.item_container);
        textView = helper.getView(R.id.item_name);
        if (item.isChoosed()) {
            itemContanier.setSelected(true);
            textView.setTextColor(mContext.getResources().getColor(R.color.green_0AC572));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.grey_333333));
            textView.setTypeface(Typeface.DEFAULT);
            itemContanier.setSelected(false);
        }

        textView.setText(item.getName());
    }
}
