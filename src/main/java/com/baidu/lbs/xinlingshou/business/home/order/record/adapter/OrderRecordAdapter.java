/*
 * Shows a flat, mixed list of date titles (String) and order cards (OrderInfo), where each item's
 * runtime type chooses its row type. sortData turns each OrderRecordListItemMo into its title
 * followed by its orders, and that result can be given to setData or, for further pages, to
 * addData. The cancel and seven-day flags, set before binding, change how cards and titles render.
 * Card taps hand the bound OrderInfo to the registered listener. Neither setData nor addData
 * notifies the RecyclerView, so the caller has to refresh it.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.RecordCardView;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.model.OrderRecordListItemMo;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordAdapter extends RecyclerView.Adapter {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CARD = 2;

    private Context context;
    private List<Object> list;
    private onClickListener onClickListener;
    /**
     * Passed to each RecordCardView before its data on every bind.
     */
    private boolean isCancel;

    /**
     * When false, title rows are still bound with their text but hidden, with no padding.
     */
    private boolean isSevenDay;

    public OrderRecordAdapter(Context context) {
        this.context = context;
    }

    public void setCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public void setIsSevenDay(boolean isSevenDay) {
        this.isSevenDay = isSevenDay;
    }

    public void setData(List<Object> list) {
        this.list = list;
    }

    /**
     * Appends a further page. If the new page's first item is a title string already present, it
     * is dropped so the same date header does not appear twice. For example, existing ["d1", card,
     * card] plus new ["d1", card] becomes ["d1", card, card, card]. The removal modifies the
     * argument list itself, and a null argument is ignored.
     */
    public void addData(List<Object> list) {
        if (list != null) {
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            for (Object listObject : this.list) {
                if (listObject instanceof String && !list.isEmpty()
                    && listObject.equals(list.get(0))) {
                    list.remove(0);
                }
            }
            this.list.addAll(list);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Titles are Strings and cards are OrderInfo; any other item yields 0.
        Object object = this.list.get(position);
        if (object instanceof String) {
            return TYPE_TITLE;
        } else if (object instanceof OrderInfo) {
            return TYPE_CARD;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView;
        if (viewType == TYPE_TITLE) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_order_record_title, parent, false);
            holder = new TitleViewHolder(itemView);
        } else if (viewType == TYPE_CARD) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_order_record_card, parent, false);
            holder = new CardViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            // Visibility and padding are set on both branches because holders are recycled. Only a
            // visible title at position 0 gets a 16dp top gap.
            if (isSevenDay) {
                ((TitleViewHolder) holder).itemView.setVisibility(View.VISIBLE);
                if (position == 0) {
                    ((TitleViewHolder) holder).itemView.setPadding(0, DisplayUtils.dip2px(16), 0, 0);
                } else {
                    ((TitleViewHolder) holder).itemView.setPadding(0, 0, 0, 0);
                }
            } else {
                ((TitleViewHolder) holder).itemView.setVisibility(View.GONE);
                ((TitleViewHolder) holder).itemView.setPadding(0, 0, 0, 0);
            }

            ((TitleViewHolder) holder).tvTitle.setText((String) list.get(position));
        } else if (holder instanceof CardViewHolder) {

            // The last item, when it is a card, gets 44dp of bottom padding. Other cards reset it
            // to zero, since a recycled holder may still carry it.
            if (position == list.size() - 1) {
                ((CardViewHolder) holder).itemView.setPadding(0, 0,0, DisplayUtils.dip2px(44));
            } else {
                ((CardViewHolder) holder).itemView.setPadding(0, 0,0, 0);
            }

            ((CardViewHolder) holder).cardView.setCancel(isCancel);
            ((CardViewHolder) holder).cardView.setData((OrderInfo) list.get(position));
            ((CardViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the position at bind time, so it re-checks that the
                    // list still reaches that index before reading it.
                    if (onClickListener != null && list != null && position < list.size()) {
                        onClickListener.onClick((OrderInfo) list.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {

        RecordCardView cardView;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview);
        }
    }

    /**
     * Each title is added even when its order list is empty, so a day with no orders still yields
     * a title row. For example, [A with orders o1 and o2, B with none] gives [A, o1, o2, B].
     */
    public List<Object> sortData(List<OrderRecordListItemMo> list) {
        List<Object> newList = new ArrayList<>();
        for (OrderRecordListItemMo mo : list) {
            List<OrderInfo> orderInfoList = mo.getOrderList();
            newList.add(mo.getTitle());
            if (!CollectionUtil.isEmpty(orderInfoList)) {
                for (OrderInfo orderInfo : orderInfoList) {
                    newList.add(orderInfo);
                }
            }
        }
        return newList;
    }

    /**
     * Receives the OrderInfo of a tapped card; title rows get no click handler.
     */
    public interface onClickListener {
        void onClick(OrderInfo info);
    }
}
