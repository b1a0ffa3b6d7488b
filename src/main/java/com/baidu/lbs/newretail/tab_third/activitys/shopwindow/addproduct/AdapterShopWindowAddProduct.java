/*
 * Binds each online product to a row with a checkbox showing its chosen flag, its master photo,
 * its name, its stock count and its sale price.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;

import com.baidu.lbs.xinlingshou.R;

import android.widget.ImageView;

import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo.SkuList;
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo.SkuList.Photos;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.util.GlideUtils;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.ItemViewHolder;

public class AdapterShopWindowAddProduct extends BqAdapter<SkuList, ItemViewHolder> {

    public AdapterShopWindowAddProduct() {
        super(R.layout.item_shopwindow_add_product_earlier);
    }

    @Override
    public void convert(ItemViewHolder helper, SkuList item) {
        helper.setChecked(R.id.checkbox, item.isChoosed());
        // show the master photo only
        ((ImageView) helper.getView(R.id.img)).setImageResource(R.drawable.product_detail_error_image);
        for (Photos photos : item.getPhotos()) {
            if ("1".equals(photos.getIs_master())) {
                GlideUtils.glideLoader(mContext, photos.getUrl(),
                        R.drawable.product_detail_error_image, R.drawable.product_detail_error_image, (ImageView) helper.getView(R.id.img));
                // Only the first master photo is loaded, and any later ones are skipped.
                break;
            }
        }
        helper.setText(R.id.text_view, item.getUpc_name());
        helper.setText(R.id.text_view2, "库存" + Utils.safeZero(item.getLeft_num()));
        helper.setText(R.id.text_view3, "￥" + item.getSale_price());
    }
}
