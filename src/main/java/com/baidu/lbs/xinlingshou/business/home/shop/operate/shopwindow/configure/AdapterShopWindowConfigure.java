/*
 * Binds a list of online shop-window SKUs into draggable grid cells and caps the visible count at
 * 20. Every bind clears the cell's container and refills it. The final entry of the data list
 * becomes an add tile showing the running count, and every earlier entry becomes a normal product
 * view. Taps on either are forwarded to the single onOptionListener set through addListener, which
 * needs to be registered before cells are tapped.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure;

import android.widget.FrameLayout;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo;
import com.valravel.ebai.niceuilib.bq_adapter.BaseItemDraggableAdapter;
import com.valravel.ebai.niceuilib.bq_adapter.BaseViewHolder;

import java.util.List;

public class AdapterShopWindowConfigure extends BaseItemDraggableAdapter<ShopWindowOnlineProductMo.SkuList, BaseViewHolder> {
    public AdapterShopWindowConfigure(List<ShopWindowOnlineProductMo.SkuList> data) {
        super(R.layout.view_shopwindow_product_online, data);
    }

    @Override
    public int getItemCount() {
        // Returns the smaller of size and 20. With 25 entries only positions 0 to 19 are bound, so
        // the last-entry add tile is not among them.
        return mData.size() <= 20 ? mData.size() : 20;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopWindowOnlineProductMo.SkuList item) {
        FrameLayout layout = helper.getView(R.id.item_container);
        // Cells are recycled, so the previous child is removed before a new one is added;
        // otherwise views would stack in the container.
        layout.removeAllViews();

        if (helper.getAdapterPosition() == mData.size() - 1) {
            ViewShopWindowProductOnlineAdd view = new ViewShopWindowProductOnlineAdd(mContext);
            view.addListener(new ViewShopWindowProductOnlineAdd.onAddListener() {
                @Override
                public void onAdd() {
                    optionListener.onAdd();
                }
            });
            // The add tile's position equals the number of product entries before it. For example,
            // four entries put it at position 3, and it shows "3/20".
            view.reSetNum(helper.getAdapterPosition());
            layout.addView(view);
        } else {
            ViewShopWindowProductOnlineNormal view = new ViewShopWindowProductOnlineNormal(mContext);
            view.setdata(item);
            view.addListener(new ViewShopWindowProductOnlineNormal.onDeleteListener() {
                @Override
                public void onDeleted() {
                    // The position is read when delete is tapped, not when the cell is bound, so
                    // it reflects moves made since binding.
                    optionListener.onDeleted(helper.getAdapterPosition());
                }
            });
            layout.addView(view);
        }
    }

    private onOptionListener optionListener;

    /**
     * A null listener is ignored and keeps any previous one.
     */
    public void addListener(onOptionListener listener) {
        if (listener != null) {
            optionListener = listener;
        }
    }

    public interface onOptionListener {
        //添加监听
        void onAdd();

        //删除监听
        void onDeleted(int position);
    }
}
