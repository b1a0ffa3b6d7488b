/*
 * Drives the draggable shop window product list. On each bind, a row's frame is refilled with the
 * add view for the final data entry and with a product view for every other entry. Taps from those
 * child views come back through the numbered listener classes to the single option listener set
 * with addListener, which receives add events and delete positions. The row count is capped, so
 * only the first entries of a long list are bound.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure;
import com.baidu.lbs.net.type.BeanShopWindowOnlineProduct;

import com.baidu.lbs.xinlingshou.R;

import android.widget.FrameLayout;

import com.baidu.lbs.xinlingshou.model.ShopWindowOnlineProductMo.SkuList;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqItemDraggableAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.DraggableViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AdapterShopWindowConfigure extends BqItemDraggableAdapter<BeanShopWindowOnlineProduct.SkuList, DraggableViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only through addListener and null until then.
     */
    AdapterShopWindowConfigure$onOptionListener listener;

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5154, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5154, new Class[0], Integer.TYPE)).intValue();
        }
        // at most 8 entries are shown
        return this.mData.size() > 8 ? 8 : this.mData.size();
    }

    @Override
    public void convert(DraggableViewHolder holyer, BeanShopWindowOnlineProduct.SkuList item) {
        if (PatchProxy.isSupport(new Object[]{holyer, item}, this, changeQuickRedirect, false, 5155, new Class[]{DraggableViewHolder.class, BeanShopWindowOnlineProduct.SkuList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holyer, item}, this, changeQuickRedirect, false, 5155, new Class[]{DraggableViewHolder.class, BeanShopWindowOnlineProduct.SkuList.class}, Void.TYPE);
            return;
        }
        FrameLayout v = (FrameLayout) holyer.getView(R.id.item);
        // A recycled holder still holds the child view from its previous bind, so the frame is
        // cleared before a new child is added.
        v.removeAllViews();
        // the last entry is the "add" button placeholder
        if (holyer.getAdapterPosition() == this.mData.size() - 1) {
            ViewShopWindowProductOnlineAdd viewShopWindowProductAdd = new ViewShopWindowProductOnlineAdd(this.mContext);
            viewShopWindowProductAdd.addListener(new AdapterShopWindowConfigure$1(this));
            // The placeholder's position equals the number of product entries before it; for
            // example, with three products it is 3.
            viewShopWindowProductAdd.reSetNum(holyer.getAdapterPosition());
            v.addView(viewShopWindowProductAdd);
            return;
        }
        ViewShopWindowProductOnlineNormal viewShopWindowProductNormal = new ViewShopWindowProductOnlineNormal(this.mContext);
        viewShopWindowProductNormal.setdata(item);
        // A new delete listener is made on every bind and keeps the holder, so the position is
        // looked up when the delete happens.
        viewShopWindowProductNormal.addListener(new AdapterShopWindowConfigure$2(this, holyer));
        v.addView(viewShopWindowProductNormal);
    }

    public AdapterShopWindowConfigure(List<BeanShopWindowOnlineProduct.SkuList> products) {
        super(R.layout.item_shop_window_list, products);
    }

    public void addListener(AdapterShopWindowConfigure$onOptionListener listener) {
        // A null argument is ignored, and the earlier listener stays in place.
        if (listener != null) {
            this.listener = listener;
        }
    }
}
