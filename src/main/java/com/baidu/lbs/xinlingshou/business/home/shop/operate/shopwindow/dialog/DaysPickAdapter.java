/*
 * Shows a list of DayMo items as tappable day cells, each drawn as picked or not picked from its
 * own flag. setData stores the list by reference, so taps change the caller's DayMo objects
 * directly, and getList hands back that same list for reading the result. Tapping a cell flips
 * that item's picked flag and re-binds every cell. Each method first asks the IpChange runtime
 * hook whether it takes the call under a fixed key, and skips its own body when it does.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.DayMo;
import com.valravel.ebai.baselib.model.OrderInfo;

import java.util.List;

public class DaysPickAdapter extends RecyclerView.Adapter<DaysPickAdapter.DayHolder> {
    private static transient IpChange $ipChange;
    /**
     * Sole view type. getItemViewType returns it for every position, so onCreateViewHolder always
     * reaches the inflate branch.
     */
    public final static int TYPE_DAY = 1;

    /**
     * Held by reference, not copied. It stays null until setData runs, and getItemCount and
     * onBindViewHolder treat null as an empty list.
     */
    private List<DayMo> days;
    private Context context;
    private onClickListener clickListener;

    public DaysPickAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference and does not notify observers, so it should run before the adapter
     * is attached, as PickDaysDialog does, or be followed by a refresh.
     */
    public void setData(List<DayMo> data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1465144148")) {
            change.ipc$dispatch("1465144148", new Object[]{this, data});
            return;
        }
        days = data;
    }

    /**
     * A null argument is ignored. Otherwise the items are appended to the held list, which must
     * already have been set by setData.
     */
    public void addData(List<DayMo> data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-238862283")) {
            change.ipc$dispatch("-238862283", new Object[]{this, data});
            return;
        }
        if (data != null) {
            for (Object o : days) {
                if (o instanceof String && o.equals(data.get(0))) {
                    data.remove(0);
                }
            }
            days.addAll(data);
        }
    }

    /**
     * Returns the live list, so the picked flags read from it reflect every tap made since
     * setData.
     */
    public List<DayMo> getList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1671529324")) {
            return (List) change.ipc$dispatch("1671529324", new Object[]{this});
        }
        return days;
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1317402879")) {
            return (DayHolder) change.ipc$dispatch("-1317402879", new Object[]{this, parent, Integer.valueOf(viewType)});
        }
        // Any other view type yields no holder; with getItemViewType fixed to TYPE_DAY, that
        // branch is not reached.
        if (viewType == TYPE_DAY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_pick, parent, false);
            return new DayHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final DayHolder holder, int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "758630549")) {
            change.ipc$dispatch("758630549", new Object[]{this, holder, Integer.valueOf(position)});
            return;
        }
        // Positions at or past the list size bind nothing and leave the holder's old content in
        // place.
        if (null != days && days.size() > position) {
            final DayMo dayMo = days.get(position);
            // The background, text colour and check icon all follow the single picked flag, so one
            // toggle changes all three together.
            if (dayMo.isPicked()) {
                holder.rlContainer.setBackgroundResource(R.drawable.corner_3_stroke_0088fff_1);
                holder.tvDay.setTextColor(context.getResources().getColor(2131100067));
                holder.ivPicked.setVisibility(View.VISIBLE);
            } else {
                holder.rlContainer.setBackgroundResource(R.drawable.corner_3_stroke_c7ccd4_1);
                holder.tvDay.setTextColor(context.getResources().getColor(2131100054));
                holder.ivPicked.setVisibility(View.GONE);
            }
            holder.tvDay.setText(dayMo.getDes());
            // A new listener is set on every bind and captures this position's DayMo, so a
            // recycled holder always toggles the item it currently shows.
            holder.rlContainer.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "-2132440161")) {
                        change1.ipc$dispatch("-2132440161", new Object[]{this, v});
                        return;
                    }
                    if (dayMo.isPicked()) {
                        dayMo.setPicked(false);
                    } else {
                        dayMo.setPicked(true);
                    }
                    // Full refresh rather than a single-item notify. Every visible cell is
                    // re-bound, which redraws the toggled cell in its new style.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1794897080")) {
            return (Integer) change.ipc$dispatch("-1794897080", new Object[]{this});
        }
        // Reports zero before any data is set.
        int size = 0;
        if (null != days) {
            size = days.size();
        }

        return size;
    }

    public void setOnClickListener(onClickListener clickListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1370273941")) {
            change.ipc$dispatch("-1370273941", new Object[]{this, clickListener});
            return;
        }
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1410998767")) {
            return (Integer) change.ipc$dispatch("1410998767", new Object[]{this, Integer.valueOf(position)});
        }
        return TYPE_DAY;
    }

    /**
     * Looks up the container, label and check icon once per inflated item, so binding only sets
     * their state.
     */
    static class DayHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContainer;
        TextView tvDay;
        ImageView ivPicked;

        public DayHolder(View itemView) {
            super(itemView);
            rlContainer = (RelativeLayout)itemView.findViewById(R.id.rl_container);
            tvDay = (TextView)itemView.findViewById(R.id.tv_day);
            ivPicked = (ImageView)itemView.findViewById(R.id.iv_picked);
        }
    }

    /**
     * Callback type taken by setOnClickListener; its single method receives an OrderInfo.
     */
    public interface onClickListener {
        void onClick(OrderInfo order);
    }
}
