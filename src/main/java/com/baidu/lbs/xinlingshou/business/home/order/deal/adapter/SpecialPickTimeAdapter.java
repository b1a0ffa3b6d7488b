/*
 * Shows a list of special-date pick-time entries in a RecyclerView, followed by one trailing "add"
 * row. getItemCount and getItemViewType treat positions below the list size as content rows and
 * the remaining mBottomCount positions as the bottom row, so a null list still shows the add row.
 * Both view holders report clicks, with their layout position, to the PickTimeClickListener. The
 * listener is captured when each holder is built, so it must be set before the RecyclerView
 * creates holders. The bottom row shows the entry count against 3 and, once a time range is set, a
 * notice built from its min and max.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.PickTimeBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialPickTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    private Context context;
    /**
     * Number of trailing rows after the entries; getItemCount and getItemViewType add it, and
     * addData uses it to size its rebind range.
     */
    private int mBottomCount = 1;
    /**
     * Assigned by reference in the constructor and setData, not copied, so the caller and the
     * adapter edit the same list.
     */
    private List<PickTimeBean.SpecialShipmentTimeBean> list;

    private PickTimeClickListener pickTimeClickListener;
    /**
     * Supplies min and max for the bottom notice; while null, the notice text is left as inflated.
     */
    private PickTimeBean.TimeRangeBean timeRange;

    public void setData(List<PickTimeBean.SpecialShipmentTimeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setTimeRange(PickTimeBean.TimeRangeBean timeRange) {
        this.timeRange = timeRange;
        notifyDataSetChanged();
    }

    /**
     * Creates the list if needed and inserts an empty entry. It then rebinds from the insert point
     * through the bottom row so titles renumber. Example: 2 entries, insert at 1 gives size 3, and
     * (3 + 1) - 1 = 3 items rebind.
     */
    public void addData(int position) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(position, new PickTimeBean.SpecialShipmentTimeBean());
        notifyItemInserted(position);
        notifyItemRangeChanged(position, (list.size() + mBottomCount) - position);
    }

    /**
     * Animates the removal, then refreshes everything so that later titles renumber and the bottom
     * count updates.
     */
    public void removeData(int position) {
        list.remove(position);
        // 局部刷新
        notifyItemRemoved(position);
        // 全部刷新一次
        notifyDataSetChanged();
    }

    /**
     * 底部一定显示
     */
    @Override
    public int getItemViewType(int position) {
        // A null list counts as size 0. Example: with 2 entries, positions 0 and 1 are content and
        // position 2 is the bottom row.
        if (mBottomCount != 0 && position >= (list == null ? 0 : list.size())) {
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    public SpecialPickTimeAdapter(Context context, List<PickTimeBean.SpecialShipmentTimeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_special_pick_time_content,
                    parent, false);
            // The listener is passed at creation; holders built while it is still null ignore
            // their clicks.
            return new ContentViewHolder(view, pickTimeClickListener);
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_special_pick_time_bottom,
                    parent, false);
            return new BottomViewHolder(view, pickTimeClickListener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContentViewHolder) {
            // 设置数据
            PickTimeBean.SpecialShipmentTimeBean bean = list.get(position);
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // Titles number from 1 by position, so they shift whenever entries are inserted or
            // removed.
            contentViewHolder.tvTitle.setText("特殊日期" + (position + 1));
            // Text appears only when both ends are present; otherwise it is cleared so a recycled
            // holder does not keep stale text.
            if (!TextUtils.isEmpty(bean.startDate) && !TextUtils.isEmpty(bean.endDate)) {
                contentViewHolder.tvDatePeriod.setText(bean.startDate + "至" + bean.endDate);
            } else {
                contentViewHolder.tvDatePeriod.setText("");
            }

            if (!TextUtils.isEmpty(bean.startTime) && !TextUtils.isEmpty(bean.endTime)) {
                contentViewHolder.tvTimePeriod.setText(bean.startTime + "至" + bean.endTime);
            } else {
                contentViewHolder.tvTimePeriod.setText("");
            }

            // A zero or negative time counts as unset and shows blank.
            if (bean.time > 0) {
                contentViewHolder.tvPickTime.setText(bean.time + "分钟");
            } else {
                contentViewHolder.tvPickTime.setText("");
            }
        } else if (holder instanceof BottomViewHolder) {
            // 设置添加按钮的文字、颜色和图标
            if (list == null || list.size() < 3) {
                // This sits inside the under-3 branch, which uses the blue style. Null or empty
                // shows 0/3, and 2 entries show 2/3. At 3 or more, the else branch greys the row
                // but it still reports clicks; the adapter itself does not block adding.
                if(list == null || list.size() == 0){
                    ((BottomViewHolder) holder).tvAdd.setText("添加特殊日期拣货时长(" + 0 + "/3)");
                }else{
                    ((BottomViewHolder) holder).tvAdd.setText("添加特殊日期拣货时长(" + list.size() + "/3)");
                }
                ((BottomViewHolder) holder).tvAdd.setTextColor(context.getResources().getColor(R.color.blue_0088FF));
                ((BottomViewHolder) holder).ivAdd.setImageResource(R.drawable.ic_circle_add_blue);
            } else {
                ((BottomViewHolder) holder).tvAdd.setText("添加特殊日期拣货时长(" + list.size() + "/3)");
                ((BottomViewHolder) holder).tvAdd.setTextColor(context.getResources().getColor(R.color.font_color_main_d));
                ((BottomViewHolder) holder).ivAdd.setImageResource(R.drawable.ic_circle_add_gray);
            }
            // Fills the string resource's format arguments with the range's min and max.
            if(timeRange != null){
                ((BottomViewHolder) holder).tv.setText(String.format(context.getResources().getString(R.string.pick_time_notice),timeRange.min,timeRange.max));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always at least mBottomCount, so the add row exists even with no entries.
        return list == null ? mBottomCount : list.size() + mBottomCount;
    }

    public void setOnPickTimeClickListener(PickTimeClickListener listener) {
        pickTimeClickListener = listener;
    }

    /**
     * Holder for the add row. Its reported position equals the current list size.
     */
    static class BottomViewHolder extends RecyclerView.ViewHolder {
        PickTimeClickListener mPickTimeClickListener;
        TextView tvAdd;
        ImageView ivAdd;
        LinearLayout llAdd;
        TextView tv;

        /**
         * The click is attached to the whole ll_add container, not only the text or icon.
         */
        public BottomViewHolder(final View itemView, PickTimeClickListener clickListener) {
            super(itemView);
            this.mPickTimeClickListener = clickListener;
            llAdd = itemView.findViewById(R.id.ll_add);
            tvAdd = (TextView) itemView.findViewById(R.id.bt_add);
            ivAdd = itemView.findViewById(R.id.iv_add);
            tv = itemView.findViewById(R.id.tv);

            llAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPickTimeClickListener != null) {
                        mPickTimeClickListener.onAdd(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Holder for one entry. Each clickable view reports its own callback with the holder's current
     * layout position.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        PickTimeClickListener mPickTimeClickListener;
        ImageView ivCancel;
        TextView tvTitle;
        TextView tvDatePeriod;
        TextView tvTimePeriod;
        TextView tvPickTime;

        /**
         * Each callback reads getLayoutPosition at click time, so it reflects inserts and removals
         * since binding. onCancel is given no view.
         */
        public ContentViewHolder(final View itemView, PickTimeClickListener clickListener) {
            super(itemView);
            this.mPickTimeClickListener = clickListener;
            ivCancel = itemView.findViewById(R.id.iv_cancel);
            tvTitle = itemView.findViewById(R.id.tv1);
            tvDatePeriod = itemView.findViewById(R.id.tv_date_period);
            tvTimePeriod = itemView.findViewById(R.id.tv_time_period);
            tvPickTime = itemView.findViewById(R.id.tv_time_pick);

            tvDatePeriod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPickTimeClickListener != null) {
                        mPickTimeClickListener.onDateClick(v, getLayoutPosition());
                    }
                }
            });

            tvTimePeriod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPickTimeClickListener != null) {
                        mPickTimeClickListener.onTimeClick(v, getLayoutPosition());
                    }
                }
            });

            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPickTimeClickListener != null) {
                        mPickTimeClickListener.onCancel(getLayoutPosition());
                    }
                }
            });

            tvPickTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPickTimeClickListener != null) {
                        mPickTimeClickListener.onPickTimeClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }


    /**
     * Content positions index straight into the entry list; onAdd receives the bottom row's
     * position.
     */
    public interface PickTimeClickListener {

        void onTimeClick(View view, int position);

        void onDateClick(View view, int position);

        void onCancel(int position);

        void onPickTimeClick(View view, int position);

        void onAdd(View view, int position);
    }
}
