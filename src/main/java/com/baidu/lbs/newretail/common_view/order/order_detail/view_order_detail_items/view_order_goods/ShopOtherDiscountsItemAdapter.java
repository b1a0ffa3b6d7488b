/*
 * Lists the detail lines of one discount group inside an outer row. The outer ItemHolder creates
 * one instance per holder, then calls setData with its group's detail list followed by
 * notifyDataSetChanged. Each position inflates item_shop_other_discounts_details into a
 * ShopOtherDiscountsItemAdapter$ItemHolder, which reads list by position.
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

public class ShopOtherDiscountsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to obtain a LayoutInflater when rows are created.
     */
    private Context context;
    /**
     * Package-private so the holder can read it. It is null until setData runs, and getItemCount
     * reads its size.
     */
    List<ShopDiscount.DiscountList.DiscountDetail> list ;

    public ShopOtherDiscountsItemAdapter(Context context){
        this.context = context;
    }

    /**
     * Swaps the reference only; the caller sends the change notification, as the outer ItemHolder
     * does right after this call.
     */
    public void setData(List<ShopDiscount.DiscountList.DiscountDetail> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2527, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2527, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // Like the outer adapter, this inflates against parent without attaching, so the row
        // keeps its XML layout params.
        return new ShopOtherDiscountsItemAdapter$ItemHolder(this, LayoutInflater.from(context).inflate(R.layout.item_shop_other_discounts_details, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A replacement registered through PatchProxy handles the bind instead of the code below.
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2528, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2528, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The cast holds since onCreateViewHolder only makes this holder type.
        ShopOtherDiscountsItemAdapter$ItemHolder itemHolder = (ShopOtherDiscountsItemAdapter$ItemHolder) holder;
        itemHolder.bindView(position);
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2529, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2529, new Class[0], Integer.TYPE)).intValue();
        }
        return list.size();
    }

}
