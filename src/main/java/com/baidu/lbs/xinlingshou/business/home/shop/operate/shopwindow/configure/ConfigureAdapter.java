/*
 * Uses the same add-tile and product-cell scheme as AdapterShopWindowConfigure, but for
 * CommodityMo entries. These are shown through CommodityConfigureView and routed to an
 * OnOptionListener set with setOptionListener. Unlike that adapter, a null or empty list still
 * yields one cell, the add tile, so there is always a way to add the first product.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure;

import android.widget.FrameLayout;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CommodityMo;
import com.valravel.ebai.niceuilib.bq_adapter.BaseItemDraggableAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

import java.util.List;

public class ConfigureAdapter extends BaseItemDraggableAdapter<CommodityMo, BaseViewHolder> {
    public ConfigureAdapter(List<CommodityMo> data) {
        super(R.layout.view_shopwindow_product_online, data);
    }

    @Override
    public int getItemCount() {
        // Null or empty data reports one item so the add tile is still drawn; otherwise the count
        // is capped at 20.
        if (mData == null || mData.size() == 0) {
            return 1;
        } else {
            return mData.size() <= 20 ? mData.size() : 20;
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommodityMo item) {
        FrameLayout layout = helper.getView(R.id.item_container);
        layout.removeAllViews();
        // Captured at bind time, so the delete callback reports this value rather than the
        // position at the moment of the tap.
        final int adapterPosition = helper.getAdapterPosition();

        // The empty case is tested first. With no data the add tile is bound at position 0 and
        // shows "0/20".
        if (mData == null || mData.size() == 0 || adapterPosition == mData.size() - 1) {
            ViewShopWindowProductOnlineAdd view = new ViewShopWindowProductOnlineAdd(mContext);
            view.addListener(new ViewShopWindowProductOnlineAdd.onAddListener() {
                @Override
                public void onAdd() {
                    optionListener.onAdd();
                }
            });
            view.reSetNum(adapterPosition);
            layout.addView(view);
        } else {

            CommodityConfigureView view = new CommodityConfigureView(mContext);
            view.setdata(item);
            view.addListener(new CommodityConfigureView.onDeleteListener() {
                @Override
                public void onDeleted() {
                    optionListener.onDeleted(adapterPosition);
                }
            });

            layout.addView(view);
        }
    }

    private OnOptionListener optionListener;

    /**
     * A null listener is ignored.
     */
    public void setOptionListener(OnOptionListener listener) {
        if (listener != null) {
            optionListener = listener;
        }
    }

    public interface OnOptionListener {
        //添加监听
        void onAdd();

        //删除监听
        void onDeleted(int position);
    }
}
