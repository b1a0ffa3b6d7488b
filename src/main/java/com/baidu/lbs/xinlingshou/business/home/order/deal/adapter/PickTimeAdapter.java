/*
 * Lists pick-time slices as numbered rows followed by a single footer row for adding slices. The
 * item count is the list size plus mBottomCount, and any position at or past the list size is
 * treated as the footer. Content rows show a time period and a duration in minutes; taps on the
 * period, the duration or the cancel icon go to PickTimeClickListener with the row's current
 * layout position. The footer shows how many of three slots are used, turns gray once three exist,
 * and shows a hint built from timeRange. Holders copy the listener when they are created, so
 * setOnPickTimeClickListener must be called before the rows first appear.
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

public class PickTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * item type 普通
     */
    public static final int ITEM_TYPE_CONTENT = 1;
    /**
     * item type 底部
     */
    public static final int ITEM_TYPE_BOTTOM = 2;
    /**
     * 底部 item 的个数
     */
    private int mBottomCount = 1;
    private Context context;
    private List<PickTimeBean.SliceShipmentTimeBean> list;
    private PickTimeBean.TimeRangeBean timeRange;

    /**
     * Accepts null. getItemCount then reports only the footer row.
     */
    public void setData(List<PickTimeBean.SliceShipmentTimeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setTimeRange(PickTimeBean.TimeRangeBean timeRange) {
        this.timeRange = timeRange;
        notifyDataSetChanged();
    }

    /**
     * Inserts an empty slice, which binds with a blank period and duration. The range update
     * rebinds from position to the end, including the footer, so row numbers and the count
     * refresh. For example, with 2 slices, addData(2) makes the size 3 and rebinds 3 + 1 - 2 = 2
     * items: the new row and the footer. This method does not check the limit of three.
     */
    public void addData(int position) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(position, new PickTimeBean.SliceShipmentTimeBean());
        notifyItemInserted(position);
        notifyItemRangeChanged(position, list.size() + mBottomCount - position);
    }

    /**
     * The full refresh renumbers the rows that follow and updates the footer count.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public PickTimeAdapter(Context context, List<PickTimeBean.SliceShipmentTimeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 slices, positions 0 and 1 are content and position 2 is the footer. A null list
        // makes position 0 the footer.
        if (mBottomCount != 0 && position >= (list == null ? 0 : list.size())) {
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    /**
     * Read only inside onCreateViewHolder, where each holder copies it. Holders that already exist
     * keep the listener they were given.
     */
    private PickTimeClickListener pickTimeClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CONTENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_pick_time_content, parent, false);
            return new ContentViewHolder(view, pickTimeClickListener);
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_pick_time_bottom, parent, false);
            return new BottomViewHolder(view, pickTimeClickListener);
        }
        // Not reached in practice, since getItemViewType returns only the two handled types.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            // The footer is never a ContentViewHolder, so position is always below the list size
            // here.
            PickTimeBean.SliceShipmentTimeBean name = list.get(position);
            ((ContentViewHolder) holder).tvTitle.setText("时段" + (position + 1));
            // A slice missing either its start or end, such as one just added by addData, shows a
            // blank period instead of a partial range.
            if (TextUtils.isEmpty(name.start) || TextUtils.isEmpty(name.end)) {
                ((ContentViewHolder) holder).tvTimePeriod.setText("");
            } else {
                ((ContentViewHolder) holder).tvTimePeriod.setText(name.start + "-" + name.end);
            }
            // A duration of zero or less shows blank; 15 shows "15分钟".
            if (name.time <= 0) {
                ((ContentViewHolder) holder).tvPickTime.setText("");
            } else {
                ((ContentViewHolder) holder).tvPickTime.setText(name.time + "分钟");
            }
        } else if (holder instanceof BottomViewHolder) {
            // With fewer than three slices the add text and icon are blue; at three or more they
            // turn gray. A null or empty list shows 0 as the count.
            if (list == null || list.size() < 3) {
                if (list == null || list.size() == 0) {
                    ((BottomViewHolder) holder).tvAdd.setText("添加时间段拣货时长(0/3)");
                } else {
                    ((BottomViewHolder) holder).tvAdd.setText("添加时间段拣货时长(" + list.size() + "/3)");
                }
                ((BottomViewHolder) holder).tvAdd.setTextColor(context.getResources().getColor(R.color.blue_0088FF));
                ((BottomViewHolder) holder).ivAdd.setImageResource(R.drawable.ic_circle_add_blue);
            } else {
                ((BottomViewHolder) holder).tvAdd.setText("添加时间段拣货时长(" + list.size() + "/3)");
                ((BottomViewHolder) holder).tvAdd.setTextColor(context.getResources().getColor(R.color.font_color_main_d));
                ((BottomViewHolder) holder).ivAdd.setImageResource(R.drawable.ic_circle_add_gray);
            }
            // Fills the pick_time_notice format with timeRange.min and timeRange.max. If no range
            // has been set, the text is left as it was.
            if (timeRange != null) {
                ((BottomViewHolder) holder).tv.setText(String.format(context.getResources().getString(R.string.pick_time_notice), timeRange.min, timeRange.max));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list still yields the footer row.
        return list == null ? mBottomCount : list.size() + mBottomCount;
    }

    public void setOnPickTimeClickListener(PickTimeClickListener listener) {
        this.pickTimeClickListener = listener;
    }

    /**
     * onAdd comes from the footer row; the other three callbacks come from content rows.
     */
    public interface PickTimeClickListener {
        void onAdd(View view, int position);

        void onCancel(int position);

        void onTimeClick(View view, int position);

        void onPickTimeClick(View view, int position);
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        PickTimeClickListener mPickTimeClickListener;
        TextView tvTitle;
        TextView tvTimePeriod;
        TextView tvPickTime;
        ImageView ivCancel;

        public ContentViewHolder(View itemView, PickTimeClickListener listener) {
            super(itemView);
            this.mPickTimeClickListener = listener;
            ivCancel = (ImageView) itemView.findViewById(R.id.iv_cancel);
            tvTitle = (TextView) itemView.findViewById(R.id.tv1);
            tvTimePeriod = (TextView) itemView.findViewById(R.id.tv_time_period);
            tvPickTime = (TextView) itemView.findViewById(R.id.tv_time_pick);
            tvTimePeriod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPickTimeClickListener != null) {
                        // getLayoutPosition is read when the tap happens, so the index matches the
                        // current layout even if the row has not been rebound.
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

    static class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView tvAdd;
        ImageView ivAdd;
        LinearLayout llAdd;
        PickTimeClickListener mPickTimeClickListener;
        TextView tv;

        public BottomViewHolder(View itemView, PickTimeClickListener listener) {
            super(itemView);
            this.mPickTimeClickListener = listener;
            llAdd = (LinearLayout) itemView.findViewById(R.id.ll_add);
            tvAdd = (TextView) itemView.findViewById(R.id.bt_add);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            tv = (TextView) itemView.findViewById(R.id.tv);
            llAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPickTimeClickListener != null) {
                        // For the footer, this position equals the list size (or 0 when the list
                        // is null), so passing it to addData appends a slice at the end.
                        mPickTimeClickListener.onAdd(v, getLayoutPosition());
                    }
                }
            });
        }
    }

}
