/*
 * Binds each CalendarModel month group to a row with a title and a nested seven-column grid. The
 * grid's CalendarDayAdapter gets the whole list plus the row position and reports taps as (group,
 * day), which are forwarded to OnSelectDayListener. The list reference is shared with the caller,
 * and update() swaps it and rebinds every row.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui.Calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;

import java.util.List;

/**
 * 日历适配器
 */
public class CalendarViewAdapter extends RecyclerView.Adapter<CalendarViewAdapter.MyViewHolder> {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 数据列表
     */
    private List<CalendarModel> calendarList;
    /**
     * 日历列表适配器
     */
    private CalendarDayAdapter dayAdapter;
    /**
     * 日历组视图
     */
    private View groupView;
    /**
     * 日历选择器监听
     */
    private OnSelectDayListener onSelectDayListener;

    public CalendarViewAdapter(Context context, List<CalendarModel> calendarList) {
        this.context = context;
        this.calendarList = calendarList;
    }

    /**
     * 设置日历选择器监听
     *
     * @param onSelectDayListener（选择日期监听）
     */
    public void setOnSelectDayListener(OnSelectDayListener onSelectDayListener){
        this.onSelectDayListener = onSelectDayListener;
    }

    /**
     * 更新数据
     *
     * @param calendarList（数据列表）
     */
    public void update(List<CalendarModel> calendarList){
        // Only the reference is stored, and notifyDataSetChanged redraws all month rows, even when
        // the same list instance is passed back.
        this.calendarList = calendarList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // groupView is overwritten on each call, so it only ever refers to the most recently
        // inflated row.
        groupView = LayoutInflater.from(context).inflate(R.layout.calendar_view_group_layout, parent, false);
        return new MyViewHolder(groupView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.mTitle.setText(calendarList.get(position).getMonthTitle());
        // A new day adapter is built on every bind, and the field keeps only the last one. The row
        // position is passed so day taps can report which group they belong to.
        dayAdapter = new CalendarDayAdapter(context, calendarList, position);
        holder.mRecyclerView.setAdapter(dayAdapter);
        dayAdapter.setOnClickListener(new CalendarDayAdapter.onClickListener() {
            @Override
            public void onClick(int group, int day) {
                // Taps are dropped when no listener is set. CalendarView sets one right after
                // creating this adapter.
                if (onSelectDayListener != null) {
                    onSelectDayListener.onSelectDay(group, day);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per month group, so the count equals the size of the current list.
        return calendarList.size();
    }

    /**
     * 月份分组ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        RecyclerView mRecyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.calender_rv_item_month_title);
            mRecyclerView = itemView.findViewById(R.id.productRv);
            // Seven columns per row. Auto-measure lets the nested grid take its full content
            // height inside the outer list.
            RecyclerView.LayoutManager manager = new GridLayoutManager(itemView.getContext(), 7);
            manager.setAutoMeasureEnabled(true);
            mRecyclerView.setLayoutManager(manager);
        }
    }

    /**
     * 选中日监听
     */
    public interface OnSelectDayListener {

        /**
         * 选中日
         *
         * @param group（组）
         * @param day（日）
         */
        void onSelectDay(int group, int day);
    }

}
