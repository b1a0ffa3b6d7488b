/*
 * Binds each online product to a row showing a check mark, its master photo, name, stock and
 * price. Choice state and data are read from the item, so the adapter keeps no state of its own.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct;

import android.widget.ImageView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

public class AdapterShopWindowAddProduct extends BaseQuickAdapter<ShopWindowOnlineProductMo.SkuList, BaseViewHolder> {

    public AdapterShopWindowAddProduct() {
        super(R.layout.item_shopwindow_add_product);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopWindowOnlineProductMo.SkuList item) {
        // The check mark mirrors the item's chosen flag on each bind, and nothing here changes
        // that flag.
        helper.setChecked(R.id.item_checked, item.isChoosed());
        // Only the first photo whose is_master is "1" is loaded. If no photo carries that flag,
        // the image view keeps the loading picture set here.
        ((ImageView) helper.getView(R.id.item_img)).setImageResource(R.drawable.icon_shopwindown_product_loading);
        // The item's photo list must not be null, because the loop iterates it directly.
        for (ShopWindowOnlineProductMo.SkuList.Photos photos : item.getPhotos()) {
            if ("1".equals(photos.getIs_master())) {
                ImageLoader.loadImage(mContext, photos.getUrl(), R.drawable.icon_shopwindown_product_loading, R.drawable.icon_shopwindown_product_loading, (android.widget.ImageView) helper.getView(R.id.item_img));
                break;
            }
        }
        helper.setText(R.id.item_content, item.getUpc_name());
        // Stock follows the 库存 label after passing through DataUtils.safeZero, while the price
        // below is appended unchanged after a yuan sign.
        helper.setText(R.id.item_size, "库存" + DataUtils.safeZero(item.getLeft_num()));
        helper.setText(R.id.item_price, "¥" + item.getSale_price());
    }
}
