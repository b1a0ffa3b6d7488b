/*
 * Binds each picked commodity row with its title, stock, price and image, using the same empty
 * placeholder while loading and on failure. Taps on the row's delete control are reported to the
 * registered listener with the row's adapter position.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct;

import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CommodityMo;
import com.baidu.lbs.xinlingshou.widget.image.RoundImageView;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

public class PickedCommodityAdapter extends BaseQuickAdapter<CommodityMo, BaseViewHolder> {
    private OnDeletedListener listener;

    public PickedCommodityAdapter() {
        super(R.layout.item_picked_commodity);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommodityMo item) {
        helper.setText(R.id.item_name, item.getTitle());
        helper.setText(R.id.item_size, "库存：" + item.getQuantity());
        helper.setText(2131364287, "¥" + item.getShowPrice());
        RoundImageView avatar = helper.getView(R.id.iv_pic);
        ImageLoader.loadImage(mContext, item.getUrl(), R.drawable.icon_shopwindow_empty,
                R.drawable.icon_shopwindow_empty, avatar);
        // getAdapterPosition is read at click time rather than at bind time, so the reported index
        // accounts for any moves or removals made since the row was bound.
        helper.setOnClickListener(R.id.item_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleted(helper.getAdapterPosition());
            }
        });
    }

    /**
     * A null argument is ignored and the current listener is kept. Only one listener is held, so a
     * later non-null listener replaces the earlier one.
     */
    public void addListener(OnDeletedListener listener) {
        if (null != listener) {
            this.listener = listener;
        }
    }

    public interface OnDeletedListener {
        void onDeleted(int position);
    }
}
