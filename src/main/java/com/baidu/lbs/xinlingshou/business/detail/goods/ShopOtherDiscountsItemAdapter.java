/*
 * Renders one discount group's entries. Each row shows an activity name, an item name, a labelled
 * activity ID with a copy button, and a horizontal strip of discount details fed by
 * ShopOtherDiscountsItemSonAdapter. The parent adapter's holder passes the list in with setData
 * and then notifies. Each row keeps its own child adapter and refills it on every bind.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.utils.StringUtil;
import com.valravel.ebai.baselib.model.OrderDiscount;

import java.util.List;

public class ShopOtherDiscountsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Must be non-null whenever the RecyclerView asks for the count, since getItemCount calls
     * size() without a check.
     */
    private List<OrderDiscount.DiscountInfoListBean.ListBean> list;


    public ShopOtherDiscountsItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the reference only; no notify is sent from here.
     */
    public void setData(List<OrderDiscount.DiscountInfoListBean.ListBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_shop_other_discounts_content, parent, false);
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
        View line;
        TextView tv_activity_name,
                tv_activity_id, tv_item_name, tv_activity_copy;
        RecyclerView recyclerView;
        ShopOtherDiscountsItemSonAdapter adapter;

        public ItemHolder(View view) {
            super(view);
            line = view.findViewById(R.id.line);
            tv_activity_name = view.findViewById(R.id.tv_activity_name);
            tv_activity_id = view.findViewById(R.id.tv_activity_id);
            tv_item_name = view.findViewById(R.id.tv_item_name);
            tv_activity_copy = view.findViewById(R.id.tv_activity_copy);

            recyclerView = view.findViewById(R.id.rv_discount_item);
            adapter = new ShopOtherDiscountsItemSonAdapter(context);
            recyclerView.setAdapter(adapter);
            // Horizontal, non-reversed layout, so detail cells run side by side, joined by the
            // separators the child adapter appends.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

        protected void bindView(final int position) {
            OrderDiscount.DiscountInfoListBean.ListBean bean = list.get(position);

            // A null entry skips every update, so a recycled row keeps the text and copy listener
            // from its last bind.
            if (bean != null) {
                tv_activity_name.setText(bean.getActivityName());
                tv_item_name.setText(bean.getItemName());
                tv_activity_id.setText("活动ID：" + bean.getActivityId());

                // The listener is replaced on every bind and captures this row's bean. Copying
                // therefore always takes the ID of the entry now shown, and a short toast confirms
                // it.
                tv_activity_copy.setOnClickListener(view -> {
                    StringUtil.copyToClipboard(context, bean.getActivityId());
                    Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                });
                // The child setData does not notify, so notifyDataSetChanged is needed for the
                // strip to show this entry's details.
                adapter.setData(bean.getDiscountDetailList());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
