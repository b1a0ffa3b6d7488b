/*
 * Binds each ShopWindowOnlineProductMo.SkuList to a row of item_shopwindow_detail: name, stock,
 * price with a yuan sign, master photo and a status badge. BaseQuickAdapter calls convert for each
 * row it shows. Rows are recycled, so convert first resets the photo to the empty-window icon and
 * clears the badge for unknown statuses before applying this item's own images.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.detail;

import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

public class AdapterShopWindowDetail extends BaseQuickAdapter<ShopWindowOnlineProductMo.SkuList, BaseViewHolder> {

    private static transient /* synthetic */ IpChange $ipChange;

    public AdapterShopWindowDetail() {
        super(R.layout.item_shopwindow_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopWindowOnlineProductMo.SkuList item) {
        if (AndroidInstantRuntime.support($ipChange, "2104667606")) {
            $ipChange.ipc$dispatch("2104667606", new Object[]{this, helper, item});
            return;
        }
        helper.setText(R.id.item_windowName, item.getUpc_name());
        // Stock reads as 库存 followed by left_num; for example, a left_num of 12 shows 库存12.
        helper.setText(R.id.item_size, "库存" + String.valueOf(item.getLeft_num()));
        helper.setText(R.id.item_price, "¥" + item.getSale_price());

        ((ImageView) helper.getView(R.id.item_img)).setImageResource(R.drawable.icon_shopwindow_empty);
        // Only the first photo with is_master "1" is loaded. With no master photo, the reset
        // empty-window icon stays.
        if (item != null && item.getPhotos() != null) {
            for (ShopWindowOnlineProductMo.SkuList.Photos photos : item.getPhotos()) {
                if ("1".equals(photos.getIs_master())) {
                    ImageLoader.loadImage(
                            mContext,
                            photos.getUrl(),
                            R.drawable.icon_shopwindow_empty,
                            R.drawable.icon_shopwindow_empty,
                            (ImageView) helper.getView(R.id.item_img)
                    );
                    break;
                }
            }
        }

        ImageView statusView = (ImageView) helper.getView(R.id.item_status);
        // A null status is mapped to an empty string because switching on a null String throws.
        // The empty string then falls to default, which clears the badge.
        switch (item.getSku_status() == null ? "" : item.getSku_status()) {
            case "0"://下架
                ImageLoader.loadImage(
                        mContext,
                        R.drawable.icon_shopwindow_off,
                        statusView
                );
                break;
            case "1"://在售
                ImageLoader.loadImage(
                        mContext,
                        R.drawable.icon_shopwindow_sale,
                        statusView
                );
                break;
            case "4"://清仓
                ImageLoader.loadImage(
                        mContext,
                        R.drawable.icon_shopwindow_clear,
                        statusView
                );
                break;
            default:
                statusView.setImageDrawable(null);
                break;
        }
    }
}
