/*
 * Feeds a RecyclerView with one flat list mixing group titles (Strings) and claim orders
 * (OrderInfo), drawn as title rows and ClaimCardViews. sortData flattens grouped records into that
 * shape. setData installs the list together with a status that getType turns into a code passed to
 * each card. addData appends a further page while dropping a leading title that repeats one
 * already shown. Card taps go to the registered onClickListener.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.ClaimCardView;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.model.OrderRecordListItemMo;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordClaimAdapter extends RecyclerView.Adapter {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CARD = 2;

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        ClaimCardView cardView;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardView = (ClaimCardView) itemView.findViewById(R.id.cardview);
        }
    }

    /**
     * Translated by getType into the code passed to every card.
     */
    private int status;
    private Context context;
    private List<Object> list;
    private boolean isSevenDay;
    private onClickListener onClickListener;

    public OrderRecordClaimAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so addData later appends to the caller's list. No notify call
     * is made here; the caller must refresh the view.
     */
    public void setData(List<Object> list, int status) {
        this.list = list;
        this.status = status;
    }

    public void setIsSevenDay(boolean isSevenDay) {
        this.isSevenDay = isSevenDay;
    }

    public void addData(List<Object> data) {
        // Calls made before setData, or with null data, are ignored.
        if (data == null || list == null) {
            return;
        }

        // Each existing title is compared with the current first element of data, and a match
        // drops that element. Example: existing ["Today", o1, "Yesterday", o2] with new
        // ["Yesterday", o3] removes "Yesterday" and appends only o3. The passed list is modified.
        for (Object item : list) {
            if (item instanceof String) {
                if (!data.isEmpty() && item.equals(data.get(0))) {
                    data.remove(0);
                }
            }
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Strings become title rows and OrderInfo becomes cards; any other object gets type 0.
        Object obj = list.get(position);
        if (obj instanceof String) {
            return TYPE_TITLE;
        } else if (obj instanceof OrderInfo) {
            return TYPE_CARD;
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycle_order_record_title, parent, false);
            return new TitleViewHolder(itemView);
        } else if (viewType == TYPE_CARD) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycle_order_record_claim_card, parent, false);
            return new CardViewHolder(itemView);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).itemView.setVisibility(View.VISIBLE);
            // Only the very first title gets 16dp of top padding. Other titles reset it, because
            // recycled holders keep earlier padding.
            if (position == 0) {
                ((TitleViewHolder) holder).itemView.setPadding(0, DisplayUtils.dip2px(16f), 0, 0);
            } else {
                ((TitleViewHolder) holder).itemView.setPadding(0, 0, 0, 0);
            }
            ((TitleViewHolder) holder).tvTitle.setText((String) list.get(position));
        } else if (holder instanceof CardViewHolder) {

            // The last card gets 44dp of bottom padding, and every other card resets it for
            // recycled holders.
            if (position == (list.size() - 1)) {
                ((CardViewHolder) holder).itemView.setPadding(0, 0, 0, DisplayUtils.dip2px(44f));
            } else {
                ((CardViewHolder) holder).itemView.setPadding(0, 0, 0, 0);
            }

            ((CardViewHolder) holder).cardView.setData(((OrderInfo) list.get(position)), getType(status));
            ((CardViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // Looks up the order at the bound position when tapped and passes it on.
                        onClickListener.onClick((OrderInfo) list.get(position));
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return list == null ? 0 : list.size();
    }

    public void setOnClickListener(OrderRecordClaimAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * Builds a new list, shadowing the field, and leaves the adapter untouched. Example: groups
     * {"A", [o1, o2]} and {"B", []} give ["A", o1, o2, "B"]. A title is added even when its group
     * has no orders.
     */
    public List<Object> sortData(List<OrderRecordListItemMo> data) {
        List<Object> list = new ArrayList<>();
        for (OrderRecordListItemMo item : data) {
            List<OrderInfo> orderList = item.getOrderList();
            //先加标题，再加该组订单
            list.add(item.getTitle());
            if (CollectionUtil.isEmpty(orderList)) {
                continue;
            }
            for (OrderInfo orderInfo : orderList) {
                list.add(orderInfo);
            }
        }
        return list;
    }

    public interface onClickListener {
        void onClick(OrderInfo orderInfo);
    }

    /**
     * Statuses 1 to 4 map to "1031" to "1034"; for example, 2 gives "1032". Any other status gives
     * null.
     */
    private String getType(int status) {
        switch (status) {
            case 1:
                return "1031";
            case 2:
                return "1032";
            case 3:
                return "1033";
            case 4:
                return "1034";
            default:
                return null;
        }
    }
}
