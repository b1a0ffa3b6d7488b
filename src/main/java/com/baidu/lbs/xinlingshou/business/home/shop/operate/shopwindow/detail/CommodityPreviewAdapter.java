/*
 * Binds CommodityMo items to rows of the same item_shopwindow_detail layout used for SKU details:
 * title, 库存 plus quantity, ¥ plus the display price, the item image and a status badge.
 * BaseQuickAdapter calls convert for each row. The badge is shown only for the integer statuses
 * listed in the switch and is hidden in every other case, so a recycled row does not keep a badge
 * that no longer applies.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.detail;

import android.view.View;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CommodityMo;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

public class CommodityPreviewAdapter extends BaseQuickAdapter<CommodityMo, BaseViewHolder> {

    private static transient /* synthetic */ IpChange $ipChange;

    public CommodityPreviewAdapter() {
        super(R.layout.item_shopwindow_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityMo item) {
        if (AndroidInstantRuntime.support($ipChange, "624886430")) {
            $ipChange.ipc$dispatch("624886430", new Object[]{this, helper, item});
            return;
        }
        helper.setText(R.id.item_windowName, item.getTitle());
        helper.setText(R.id.item_size, "库存" + item.getQuantity());
        helper.setText(R.id.item_price, "¥" + item.getShowPrice());
        // The product-loading icon is passed as both the placeholder and the error image for the
        // item's URL.
        ImageLoader.loadImage(
                mContext,
                item.getUrl(),
                R.drawable.icon_shopwindown_product_loading,
                R.drawable.icon_shopwindown_product_loading,
                (ImageView) helper.getView(R.id.item_img)
        );
        Integer productStatus = item.getStatus();
        // 商品状态
        ImageView statusView = helper.getView(R.id.item_status);
        // A null status hides the badge. Otherwise the view is made visible first, and the default
        // branch hides it again for unlisted codes; for example, a status of 2 ends hidden.
        if (productStatus == null) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            switch (productStatus) {
                // 在售
                case 0:
                // Statuses 0 and 1 share the on-sale badge.
                case 1:
                    ImageLoader.loadImage(
                            mContext,
                            R.drawable.icon_shopwindow_sale,
                            statusView
                    );
                    break;
                // 已下架（商品状态）
                case -2:
                    ImageLoader.loadImage(
                            mContext,
                            R.drawable.icon_shopwindow_off,
                            statusView
                    );
                    break;
                // 已删除
                case -1:
                    ImageLoader.loadImage(
                            mContext,
                            R.drawable.icon_shopwindow_status_del,
                            statusView
                    );
                    break;
                // 未上架（商品状态）
                case -5:
                    ImageLoader.loadImage(
                            mContext,
                            R.drawable.icon_shopwindow_status_not_putaway,
                            statusView
                    );
                    break;
                default:
                    statusView.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
