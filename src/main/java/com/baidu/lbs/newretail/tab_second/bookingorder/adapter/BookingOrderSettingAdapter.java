package com.baidu.lbs.newretail.tab_second.bookingorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.baidu.lbs.newretail.tab_second.bookingorder.presenter.BookingOrderSettingPresenter.Utils;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;

import java.util.List;
import java.util.Map;

/**
 * One row a sales channel of booking-order settings, filled from the presenter's CustomItem: the
 * title is the channel, arg0 holds the switch (VALUE0 its title, VALUE1 the explanation, VALUE2 its
 * packed state), arg1 the packed days that may be booked and arg2 the packed notice time; each
 * packed value carries a lock bit (see BookingOrderSettingPresenter.Utils.getValue). A tap on an
 * unlocked part reaches the listener as ACTION1 (with whether the switch is on), ACTION2 (with the
 * first and last day) or ACTION3 (with the notice index); a locked part only says it can't change.
 */
public class BookingOrderSettingAdapter extends BaseRvAdapter<CustomItem> {

    public BookingOrderSettingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getRvLayoutId(int viewType) {
        return R.layout.item_booking_order_setting;
    }

    @Override
    public RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View rootView, int viewType) {
        return new Holder(rootView);
    }

    @Override
    public void onBindRvViewHolder(RecyclerView.ViewHolder viewHolder, final int position, List<Object> payloads) {
        Holder holder = (Holder) viewHolder;
        CustomItem item = getItems().get(getDataPosition(position));
        holder.channel.setText(item.getTitle() == null ? "" : item.getTitle());

        Map<?, ?> open = item.arg0 instanceof Map ? (Map<?, ?>) item.arg0 : null;
        Object title = open == null ? null : open.get("VALUE0");
        Object desc = open == null ? null : open.get("VALUE1");
        int openValue = open != null && open.get("VALUE2") instanceof Integer ? (Integer) open.get("VALUE2") : 0;
        holder.title.setText(title == null ? "" : title.toString());
        holder.desc.setText(desc == null ? "" : desc.toString());
        final boolean openLocked = isLocked(openValue);
        final boolean isOpen = (openValue & Utils.VALUE2) == 1;
        holder.state.setBackgroundResource(openLocked ? R.drawable.com_slip1 : R.drawable.com_slip);
        holder.state.setSelected(isOpen);
        markLock(holder.title, openLocked);
        holder.state.setOnClickListener(listener(openLocked, position, "ACTION1", isOpen));
        holder.children.setVisibility(isOpen ? View.VISIBLE : View.GONE);

        int arrange = item.arg1 instanceof Integer ? (Integer) item.arg1 : 0;
        boolean arrangeLocked = isLocked(arrange);
        int from = (arrange & Utils.VALUE1) >> 4;
        int to = arrange & Utils.VALUE2;
        holder.arrangeValue.setText(Utils.getArrangeTimeByIndex(from) + "-" + Utils.getArrangeTimeByIndex(to));
        markLock(holder.arrangeTitle, arrangeLocked);
        markValue(holder.arrangeValue, arrangeLocked);
        holder.arrangeValue.setOnClickListener(listener(arrangeLocked, position, "ACTION2", from, to));

        int notice = item.arg2 instanceof Integer ? (Integer) item.arg2 : 0;
        boolean noticeLocked = isLocked(notice);
        int noticeIndex = notice & Utils.VALUE2;
        holder.noticeValue.setText(Utils.getNoticeTimeByIndex(noticeIndex));
        markLock(holder.noticeTitle, noticeLocked);
        markValue(holder.noticeValue, noticeLocked);
        holder.noticeValue.setOnClickListener(listener(noticeLocked, position, "ACTION3", noticeIndex));
    }

    private static boolean isLocked(int value) {
        return (value & Utils.LOCKVALUE) != 0;
    }

    private static void markLock(TextView view, boolean locked) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, locked ? ResUtil.getDrawable(R.drawable.item_lock_gray) : null, null);
    }

    private static void markValue(TextView view, boolean locked) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, locked ? null : ResUtil.getDrawable(R.drawable.coupon_right_arrow), null);
        view.setTextColor(locked ? 0xFF999999 : 0xFF333333);
    }

    private View.OnClickListener listener(final boolean locked, final int position, final Object... args) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locked) {
                    AlertMessage.show(ResUtil.getStringRes(R.string.booking_order_locked));
                } else if (xListener != null) {
                    xListener.onClick(context, position, args);
                }
            }
        };
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView channel;
        final TextView title;
        final TextView state;
        final TextView desc;
        final View children;
        final TextView arrangeTitle;
        final TextView arrangeValue;
        final TextView noticeTitle;
        final TextView noticeValue;

        Holder(View itemView) {
            super(itemView);
            channel = itemView.findViewById(R.id.tv_channel);
            title = itemView.findViewById(R.id.tv_title);
            state = itemView.findViewById(R.id.tv_state);
            desc = itemView.findViewById(R.id.tv_content);
            children = itemView.findViewById(R.id.ll);
            arrangeTitle = itemView.findViewById(R.id.tv_arrange_title);
            arrangeValue = itemView.findViewById(R.id.tv_arrange_value);
            noticeTitle = itemView.findViewById(R.id.tv_notice_title);
            noticeValue = itemView.findViewById(R.id.tv_notice_value);
        }
    }
}
