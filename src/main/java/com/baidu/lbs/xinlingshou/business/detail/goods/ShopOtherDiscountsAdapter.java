/*
 * Turns a list of discount groups into rows, each showing a group title above a nested vertical
 * list of that group's entries. Each row owns a ShopOtherDiscountsItemAdapter, created once per
 * view holder and refilled on every bind.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderDiscount;
import com.valravel.ebai.data.DataUtils;

import java.util.List;

public class ShopOtherDiscountsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public ShopOtherDiscountsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null until setData is called; getItemCount reports 0 rows for null.
     */
    private List<OrderDiscount.DiscountInfoListBean> discount_list;

    /**
     * Stores the reference only and sends no notify. The caller must refresh the adapter, or set
     * the data before the list is first laid out.
     */
    public void setData(List<OrderDiscount.DiscountInfoListBean> discount_list){
        this.discount_list=discount_list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.rv_item_shop_other_discounts,parent,false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return discount_list == null ? 0 : discount_list.size();
    }

    private class ItemHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        RecyclerView recyclerView;
        ShopOtherDiscountsItemAdapter adapter;

        public ItemHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);

            recyclerView = view.findViewById(R.id.rv_content);
            // Nested adapter and layout manager are created once per holder, so recycled rows
            // reuse them instead of building new ones.
            adapter = new ShopOtherDiscountsItemAdapter(context);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

        protected void bindView(int position) {
            tv_title.setText(DataUtils.safe(discount_list.get(position).getTitle()));
            // The child adapter's setData does not notify. This explicit notifyDataSetChanged is
            // what redraws the nested list for the group now bound.
            adapter.setData(discount_list.get(position).getList());
            adapter.notifyDataSetChanged();
        }

    }
}
