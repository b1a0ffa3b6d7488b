/*
 * Binds booking-order cards in a RecyclerView, one row per OrderBookMo, through the BaseRvAdapter
 * template methods for layout, holder creation and binding. Each card reports two actions to the
 * inherited xListener. A pick-done action carries the row's position, its tab index, the order id
 * and the release id. A plain tap on the card is reported as GOTO_DETAIL with the position.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.OrderBookingCardView;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.model.OrderBookMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.util.DisplayUtils;

import java.util.List;

public class OrderBookAdapter extends BaseRvAdapter<OrderBookMo> {

    public OrderBookAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new CardViewHolder(itemView);
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        final OrderBookMo mo = getItems().get(position);
        OrderInfo info = mo.getInfo();
        // A row whose order or basic block is missing stays in the list but is collapsed to GONE.
        // The following line restores VISIBLE because a recycled holder may have been hidden
        // before.
        if (info == null || info.order_basic == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        final OrderInfo.OrderBasic basic = info.order_basic;
        CardViewHolder cardHolder = (CardViewHolder) holder;
        // Only the first row gets a 16dp top gap. The else branch clears it, so a recycled
        // first-row view does not carry the gap to another position.
        if (position == 0) {
            cardHolder.itemView.setPadding(0, DisplayUtils.dip2px(16), 0, 0);
        } else {
            cardHolder.itemView.setPadding(0, 0, 0, 0);
        }

        // Null ids are sent as empty strings. The index is the tab that OrderBookFragmentPresenter
        // stored on each OrderBookMo, which lines up with the tab argument of its doPackage
        // methods.
        cardHolder.cardView.setData(info, view -> {
            String orderId = "";
            String freighted = "";
            if (basic.order_id != null) {
                orderId = basic.order_id;
            }
            if (basic.waimai_release_id != null) {
                freighted = basic.waimai_release_id;
            }
            xListener.onClick(context, position, "GOTO_PACK", mo.getIndex(), orderId, freighted);
            UTUtil.sendControlEventInPage("Page_OrderBookFragmentNew", "PickDone", "a2f0g.13057170");
        });
        cardHolder.cardView.setOnClickListener(view -> {
            if (xListener != null) {
                xListener.onClick(context, position, "GOTO_DETAIL");
            }
        });
    }

    @Override
    protected int getRvLayoutId(int viewType) {
        return R.layout.item_booking_order_new;
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {

        OrderBookingCardView cardView;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview);
        }
    }

}
