/*
 * Binds each SkuList of a shop window to a row of the detail list, showing its name, stock, price,
 * first master photo and status icon. The constructor only passes the row layout to BqAdapter.
 * convert fills one row from its item, resetting the image and status icon first so a reused row
 * keeps nothing from its previous item.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.detail;

import android.widget.ImageView;

import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;
import com.baidu.lbs.xinlingshou.R;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqViewHolder;
import com.baidu.lbs.util.GlideUtils;
import com.valravel.ebai.image.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdapterShopWindowDetail extends BqAdapter<BeanShopWindowOnlineProduct.SkuList, BqViewHolder> {
    /**
     * Static hook read by PatchProxy; convert runs a registered replacement instead of its body
     * when isSupport reports one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdapterShopWindowDetail() {
        super(R.layout.item_shopwindow_detail_earlier);
    }


    @Override
    public void convert(BqViewHolder helper, BeanShopWindowOnlineProduct.SkuList item) {
        if (PatchProxy.isSupport(new Object[]{helper, item}, this, changeQuickRedirect, false, 5176, new Class[]{BqViewHolder.class, BeanShopWindowOnlineProduct.SkuList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{helper, item}, this, changeQuickRedirect, false, 5176, new Class[]{BqViewHolder.class, BeanShopWindowOnlineProduct.SkuList.class}, Void.TYPE);
        } else {
            helper.setText(R.id.item_title, item.getUpc_name());
            // String concatenation prints a null stock or price as "null"; a price of 12.5 shows
            // as "￥12.5".
            helper.setText(R.id.item_store, "库存" + item.getLeft_num());
            helper.setText(R.id.item_price, "￥" + item.getSale_price());
            // Without a master photo the row shows the default image.
            ((ImageView) helper.getView(R.id.item_image)).setImageResource(R.drawable.product_default);
            if (item != null && item.getPhotos() != null) {
                // Show the first master photo
                for (BeanShopWindowOnlineProduct.SkuList.Photos p : item.getPhotos()) {
                    // The first photo with Is_master exactly "1" wins; break stops the search, so
                    // later master photos are ignored.
                    if ("1".equals(p.getIs_master())) {
                        // mContext is inherited from BqAdapter; product_default is both the
                        // placeholder and the failure image.
                        GlideUtils.glideLoader(mContext, p.getUrl(), R.drawable.product_default, R.drawable.product_default, (ImageView) helper.getView(R.id.item_image));
                        break;
                    }
                }
            }
            // Same status mapping as the online slot view: "0" normal, "4" price difference, "1"
            // online. Other values and a missing status show no icon.
            ((ImageView) helper.getView(R.id.item_status)).setImageDrawable(null);
            // Switching on a null String would throw, so a missing status skips the switch and
            // keeps the cleared icon.
            if (item.getSku_status() != null) {
                switch (item.getSku_status()) {
                    case "0":
                        ImageLoader.loadImage(mContext, R.drawable.online_normal, (ImageView) helper.getView(R.id.item_status));
                        break;
                    case "4":
                        ImageLoader.loadImage(mContext, R.drawable.price_difference, (ImageView) helper.getView(R.id.item_status));
                        break;
                    case "1":
                        ImageLoader.loadImage(mContext, R.drawable.sku_online, (ImageView) helper.getView(R.id.item_status));
                        break;
                }
            }
        }
    }
}
