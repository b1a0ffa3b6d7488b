/*
 * Renders each catalog entry as one list row. A row shows the entry's name and is drawn selected
 * with white text when the entry is marked chosen, or unselected with dark text otherwise.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ShopWindowCatalogMo;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

public class AdapterShopWindowAddCatalog extends BaseQuickAdapter<ShopWindowCatalogMo.CatListBean, BaseViewHolder> {

    public AdapterShopWindowAddCatalog() {
        super(R.layout.item_shopwindow_add_catalog);
    }

    /**
     * These fields are set again on every convert call, so they only hold the views of the row
     * bound most recently.
     */
    RelativeLayout itemContanier;
    TextView textView;

    @Override
    protected void convert(BaseViewHolder holder, ShopWindowCatalogMo.CatListBean item) {
        itemContanier = (RelativeLayout) holder.getView(R.id.item_container);
        textView = (TextView) holder.getView(R.id.item_content);
        // Both branches set the selection and the colour because a recycled row keeps whatever
        // state the previous item left on it.
        if (item.isChoosed()) {
            itemContanier.setSelected(true);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.main_dark));
            itemContanier.setSelected(false);
        }
        textView.setText(item.getCat_name());
    }
}
