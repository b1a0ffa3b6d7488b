/*
 * Supplies the grouped rows of the discount popup. setData stores a list of DiscountList groups,
 * and each position becomes a ShopOtherDiscountsAdapter$ItemHolder inflated from
 * item_shop_other_discounts. The holder reads its group back through the package-private context
 * and discount_list fields. There is a single view type.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.lbs.net.type.ShopDiscount;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ShopOtherDiscountsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    /**
     * This field is held by reference and read by the holders at bind time. It stays null until
     * setData runs, while getItemCount reads its size, so setData must come before the list is
     * laid out.
     */
    List<ShopDiscount.DiscountList> discount_list;
    public ShopOtherDiscountsAdapter(Context context){
        this.context = context;
    }

    /**
     * Replaces the reference without notifying observers, so a caller that changes data on a list
     * already shown must send the notification itself.
     */
    public void setData(List<ShopDiscount.DiscountList> discount_list) {
        this.discount_list = discount_list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A replacement registered through PatchProxy takes over the call. Otherwise a fresh
        // holder is built below.
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2523, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2523, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        return new ShopOtherDiscountsAdapter$ItemHolder(this, LayoutInflater.from(context).inflate(R.layout.item_shop_other_discounts, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2524, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2524, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        ShopOtherDiscountsAdapter$ItemHolder itemHolder = (ShopOtherDiscountsAdapter$ItemHolder) holder;
        itemHolder.bindView(position);
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2525, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2525, new Class[0], Integer.TYPE)).intValue();
        }
        return discount_list.size();
    }


}
