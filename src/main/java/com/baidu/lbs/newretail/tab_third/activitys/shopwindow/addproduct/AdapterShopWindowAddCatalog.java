/*
 * Binds each catalog entry to a row showing its name, marking the row selected with orange text
 * when the entry is chosen and unselected with gray text otherwise. The two view fields are
 * rewritten on every bind, so they only refer to the row bound last.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;

import com.baidu.lbs.xinlingshou.R;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.model.ShopWindowCatalogMo.CatListBean;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.ItemViewHolder;

public class AdapterShopWindowAddCatalog extends BqAdapter<CatListBean, ItemViewHolder> {

    RelativeLayout itemContanier;

    TextView textView;

    public AdapterShopWindowAddCatalog() {
        super(R.layout.item_shopwindow_add_catalog_earlier);
    }

    @Override
    public void convert(ItemViewHolder helper, CatListBean item) {
        itemContanier = (RelativeLayout) helper.getView(R.id.item_container);
        textView = (TextView) helper.getView(R.id.text_view);
        // Both branches set the selection state and the color, so a row never keeps the look of an
        // item bound to it earlier.
        if (item.isChoosed()) {
            itemContanier.setSelected(true);
            textView.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.gray2));
            itemContanier.setSelected(false);
        }
        textView.setText(item.getCat_name());
    }
}
