/*
 * Shows a shop's weekly business hours as one row per NormalBusinessTimeList entry, followed by an
 * add footer while fewer than seven weekdays are in use. weekList holds the distinct weekday
 * numbers used across all entries. It is rebuilt by setData, refreshData, removeData and by a
 * row's day-view refresh; each row passes it to ShopBusinessDayView, and the footer uses it to
 * offer the first free day. Each row switches between all-day type "1" and part-day type "2" and
 * gets its own ShopBusinessTimeSlotItemAdapter for time ranges. Adding and deleting go through
 * listeners, and the adapter holds the caller's own list, so the caller changes that list and then
 * calls refreshData or removeData.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.business.view.ShopBusinessDayView;
import com.baidu.lbs.xinlingshou.model.ShopBusinessHourMo;

import java.util.ArrayList;
import java.util.List;

public class ShopBusinessDayAdapter extends RecyclerView.Adapter {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    private Context context;
    private List<ShopBusinessHourMo.NormalBusinessTimeList> dayList; // 单日营业时间列表
    /**
     * Distinct weekday numbers 1 to 7 used by any entry; created by the first rebuildWeekList,
     * which setData always runs.
     */
    private List<Integer> weekList; // 被使用的星期列表

    private DeleteClickListener deleteListener; // 删除点击事件回调
    private AddClickListener addListener; // 添加点击事件回调

    public ShopBusinessDayAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_shoptime_daily, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_shoptime_daily_footer, parent, false);
            return new FooterViewHolder(view);
        }
        // Only the two declared view types are handled.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bindView(position);
        } else if (holder instanceof FooterViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(addListener != null) {
                        // Hands the listener a list holding the first unused weekday, or an empty
                        // list.
                        addListener.addClick(findFirstMissingWeek());
                    }
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only reached when getItemCount is positive, which requires dayList to be set.
        if (position < dayList.size()) {
            return TYPE_ITEM;
        } else {
            return TYPE_FOOTER;
        }
    }

    @Override
    public int getItemCount() {
        if (dayList != null) {
            // Two entries covering weeks 1 to 5 give 5 < 7, so 3 items including the footer; once
            // all seven days are covered the footer is dropped and 2 items remain.
            if (weekList.size() < 7) {
                return dayList.size() + 1;
            } else {
                return dayList.size();
            }
        }
        return 0;
    }

    // 更新数据
    public void setData(List<ShopBusinessHourMo.NormalBusinessTimeList> dayList) {
        if (this.dayList == null) {
            this.dayList = new ArrayList<>();
        }
        // Keeps the caller's list itself, not a copy; null gives zero items.
        this.dayList = dayList;
        rebuildWeekList();
        notifyDataSetChanged();
    }



    // 添加一条数据
    public void refreshData(){
        notifyItemInserted(dayList.size() -1);
        // The weekList rebuild decides whether the footer shows, so it must happen before the full
        // notify rebinds every row.
        rebuildWeekList();
        notifyDataSetChanged();
    }

    // 删除一条数据
    public void removeData(int position){
        notifyItemRemoved(position);
        rebuildWeekList();
        notifyDataSetChanged();
    }

    // 重新记录已被使用的星期列表
    private void rebuildWeekList(){
        if(weekList == null){
            weekList = new ArrayList<>();
        }
        // Cleared rather than replaced, so it is rebuilt from scratch on every call.
        weekList.clear();

        if(dayList == null || dayList.size() <= 0){
            return;
        }
        
        for(int i = 0; i < dayList.size(); i++){
            ShopBusinessHourMo.NormalBusinessTimeList normal = dayList.get(i);

            // Entries without weekdays add nothing and do not stop the scan.
            if(normal.businessHour == null || normal.businessHour.getWeeks() == null || normal.businessHour.getWeeks().size() <= 0){
                continue;
            }

            for(int j = 0; j < normal.businessHour.getWeeks().size(); j++){
                // A day shared by two entries is recorded once, so the size compared with 7 counts
                // distinct days.
                if(!weekList.contains(normal.businessHour.getWeeks().get(j))){
                    weekList.add(normal.businessHour.getWeeks().get(j));
                }
            }
        }
    }

    // 找到未被使用中的星期
    private List<Integer> findFirstMissingWeek(){
        List<Integer> list = new ArrayList<>();
        // Scans 1 to 7 and stops at the first free day: used {1, 2, 4} returns [3], and all seven
        // used returns an empty list.
        for(int i = 1; i < 8; i++){
            if(!weekList.contains(i)){
                list.add(i);
                break;
            }
        }
        return list;
    }


    public void setDeleteClickListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setAddClickListener(AddClickListener addListener) {
        this.addListener = addListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ShopBusinessDayView dayView; // 每日的营业日
        private RecyclerView slotRecycler; // 时间段的列表
        private ShopBusinessTimeSlotItemAdapter slotAdapter; // 时间段适配器

        private ImageView deleteIcon; // 删除单日的icon
        private TextView allDayText; // 全天营业
        private TextView partDayText; // 部分营业
        private RelativeLayout instructionsLayout; // 功能说明

        public ItemViewHolder(View itemView) {
            super(itemView);

            dayView = (ShopBusinessDayView) itemView.findViewById(R.id.ll_shoptimeday);
            slotRecycler = (RecyclerView) itemView.findViewById(R.id.rv_shoptimeslot);
            slotRecycler.setLayoutManager(new LinearLayoutManager(context));
            slotRecycler.setFocusableInTouchMode(false);
            slotRecycler.setFocusable(false);

            deleteIcon = (ImageView) itemView.findViewById(R.id.tv_shoptimedaily_delete);
            allDayText = (TextView) itemView.findViewById(R.id.tv_shoptimedaily_timeslot_all);
            partDayText = (TextView) itemView.findViewById(R.id.tv_shoptimedaily_timeslot_part);
            instructionsLayout = (RelativeLayout) itemView.findViewById(R.id.rv_shoptimedaily_instructions);
        }

        protected void bindView(final int position) {

            // position is captured by the click listeners below, so they act on the index this row
            // was bound with.
            final ShopBusinessHourMo.NormalBusinessTimeList model = dayList.get(position);
            if (model != null) {
                if (model.businessHour != null) {
                    if (model.businessHour.getWeeks() != null) {
                        dayView.setData(model.businessHour.getWeeks(), weekList);
                    }

                    // 是否是全天营业
                    if ("1".equals(model.businessHour.type)) {
                        // The all-day type hides the time-slot list and its instructions; any type
                        // other than "1" shows both.
                        allDayText.setSelected(true);
                        partDayText.setSelected(false);
                        slotRecycler.setVisibility(View.GONE);
                        instructionsLayout.setVisibility(View.GONE);

                    } else {
                        allDayText.setSelected(false);
                        partDayText.setSelected(true);
                        slotRecycler.setVisibility(View.VISIBLE);
                        instructionsLayout.setVisibility(View.VISIBLE);
                    }
                }

                // A new slot adapter is built on every bind, with null ranges when the entry has
                // no businessHour.
                slotAdapter = new ShopBusinessTimeSlotItemAdapter(context, true, model.businessHour != null ? model.businessHour.getRanges() : null, position);
                slotRecycler.setAdapter(slotAdapter);

                if(dayList.size() <= 1){ // 当只有一条营业时间时，不显示删除按钮
                    deleteIcon.setVisibility(View.GONE);
                } else {
                    deleteIcon.setVisibility(View.VISIBLE);
                }

                allDayText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Changing the type on the shared model and rebinding the row lets
                        // bindView switch the selection and visibility.
                        model.getBusinessHour().setType("1");
                        notifyItemChanged(position);
                    }
                });
                partDayText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        model.getBusinessHour().setType("2");
                        notifyItemChanged(position);
                        instructionsLayout.setVisibility(View.VISIBLE);
                    }
                });

                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(deleteListener != null){
                            // The adapter removes nothing itself; the listener edits the list and
                            // then calls removeData.
                            deleteListener.deleteClick(position);
                        }
                    }
                });

                dayView.setRefreshClickListener(new ShopBusinessDayView.RefreshClickListener() {
                    @Override
                    public void Refresh() {
                        // A weekday change in one row alters which days are free for every row and
                        // for the footer, so the whole list is rebuilt and redrawn.
                        rebuildWeekList();
                        notifyDataSetChanged();
                    }
                });
            }
        }

    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView addDaily;

        public FooterViewHolder(View itemView) {
            super(itemView);
            addDaily = (TextView) itemView.findViewById(R.id.tv_shoptimeslot_add);
        }

    }

    /**
     * Receives the adapter position of the row whose delete icon was tapped.
     */
    public interface DeleteClickListener {
        public void deleteClick(int position);
    }

    public interface AddClickListener {
        /**
         * missingList holds at most one weekday, the lowest not used by any entry.
         */
        public void addClick(List<Integer> missingList);
    }
}
