/*
 * Lays out the discount details of one entry as text cells in a row, each reading "title:price".
 * Every cell except the last gets a trailing ", ", so the row reads as one comma-separated list.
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

public class ShopOtherDiscountsItemSonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Must be non-null before layout, because getItemCount calls size() directly.
     */
    private List<OrderDiscount.DiscountInfoListBean.ListBean.DiscountDetailListBean> list;

    public ShopOtherDiscountsItemSonAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<OrderDiscount.DiscountInfoListBean.ListBean.DiscountDetailListBean> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_shop_other_discounts_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_item_price;

        public ItemHolder(View view) {
            super(view);
            tv_item_price = view.findViewById(R.id.tv_item_name_and_price);
        }

        protected void bindView(final int position) {
            OrderDiscount.DiscountInfoListBean.ListBean.DiscountDetailListBean bean = list.get(position);
            // A null entry leaves the recycled cell showing its previous text.
            if (bean != null) {
                // The last index gets no trailing separator. For entries (A, 1) and (B, 2), the
                // cells read "A:1, " and "B:2", so the row shows "A:1, B:2".
                if (position != list.size() - 1) {
                    // Reads the entry by index again rather than through bean; both refer to the
                    // same element.
                    tv_item_price.setText(list.get(position).getTitle() + ":" + list.get(position).getPrice() + ", ");
                } else {
                    tv_item_price.setText(list.get(position).getTitle() + ":" + list.get(position).getPrice());
                }

            }
        }
    }
}
