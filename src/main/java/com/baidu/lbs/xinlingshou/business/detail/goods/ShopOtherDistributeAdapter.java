/*
 * Binds a list of discount distribution entries to rows of a title and a price. setData only
 * stores the list; ShopOtherDiscountsPopWindow supplies it before showing its dialog.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderDiscount;

import java.util.List;

public class ShopOtherDistributeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public ShopOtherDistributeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null until setData is called; getItemCount then returns 0, so an adapter with no data shows
     * no rows.
     */
    private List<OrderDiscount.DiscountDistributeListBean> list;

    /**
     * No notify is sent; the list is read on the next layout pass.
     */
    public void setData(List<OrderDiscount.DiscountDistributeListBean> list){
        this.list=list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so no parent layout params are applied to the item view here.
        View view=LayoutInflater.from(context).inflate(R.layout.rv_item_shop_other_distribute,null);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private class ItemHolder extends RecyclerView.ViewHolder {

        TextView tv_distribute,tv_distribute_price;

        public ItemHolder(View view) {
            super(view);
            tv_distribute=view.findViewById(R.id.tv_distribute);
            tv_distribute_price=view.findViewById(R.id.tv_distribute_price);
        }

        protected void bindView(int position) {
            // Each entry is read without a null check; its title and price go to setText
            // unchanged.
            OrderDiscount.DiscountDistributeListBean bean=list.get(position);
            tv_distribute.setText(bean.getTitle());
            tv_distribute_price.setText(bean.getPrice());
        }

    }
}
