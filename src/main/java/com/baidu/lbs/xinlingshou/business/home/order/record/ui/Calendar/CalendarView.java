/*
 * Builds a calendar picker: month groups come from CalendarUtil for the current year and month,
 * are reversed, and are shown as rows of a vertical RecyclerView through CalendarViewAdapter.
 * Before display, days of the current month later than today are flagged, and today is picked as
 * the default selection when none was given. One shared calendarList is changed in place by every
 * selection path, and the adapter is refreshed after each change. Tapping a day or one of the
 * "last 7/30/90 days" buttons clears all day flags and updates the button styling. A day tap is
 * reported to both listeners, the seven-day button only to OnSelectDayListener, and the 30/90
 * buttons only to OnSelectExtensionListener.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui.Calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 日历控件
 */
public class CalendarView extends RelativeLayout implements View.OnClickListener,
        CalendarViewAdapter.OnSelectDayListener {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 根视图
     */
    private View rootView;
    /**
     * 日历视图
     */
    private RecyclerView recyclerView;
    /**
     * 最近七天
     */
    public TextView sevenDayTextView;
    /**
     * 日期选择title
     */
    public TextView date_select_title;
    /**
     * 最近30天
     */
    public TextView thirty_day;
    /**
     * 最近90天
     */
    public TextView ninety_day;
    /**
     * 日历列表数据
     */
    private List<CalendarModel> calendarList = new ArrayList<CalendarModel>();

    /**
     * Index into calendarList of the month group to preselect. A value of 0 together with
     * selectedDay 0 counts as "no preset", and initView then replaces it with today's cell.
     */
    private int selectedGroup;

    /**
     * Index into the chosen group's day list; it is read together with selectedGroup.
     */
    private int selectedDay;

    /**
     * When true and the seven-day button is not hidden, the initial styling highlights that
     * button, and this wins over the 30/90 flags and any preset day.
     */
    private boolean sevenDaySelectable;

    /**
     * 最近7天是否隐藏
     */
    private boolean sevenDayHidden;

    /**
     * 最近30天是否隐藏
     */
    private boolean thirtyDayHidden = true;

    /**
     * 最近90天是否隐藏
     */
    private boolean ninetyDayHidden = true;

    /**
     * Adapter position scrolled to once the list is built. A day tap changes it to the tapped
     * group index, and each preset button sets it to 4; the value is also passed to the listeners.
     */
    private int selectedPosition;

    /**
     * 适配器
     */
    private CalendarViewAdapter calendarViewAdapter;

    /**
     * 选中日监听
     */
    private OnSelectDayListener onSelectDayListener;

    /**
     * Receives the day/30/90 outcome with all three preset flags. The seven-day button does not
     * notify it.
     */
    private OnSelectExtensionListener onSelectExtensionListener;

    /**
     * 最近30天是否选中
     */
    private boolean thirtyDaySelected;

    /**
     * 最近90天是否选中
     */
    private boolean ninetyDaySelected;


    /**
     * The 30 and 90 day buttons keep their field defaults here: hidden and not selected.
     */
    public CalendarView(Context context, int selectedGroup, int selectedDay, boolean sevenDaySelectable, boolean sevenDayHidden, int selectedPosition) {
        super(context);
        this.context = context;
        this.selectedGroup = selectedGroup;
        this.selectedDay = selectedDay;
        this.sevenDaySelectable = sevenDaySelectable;
        this.sevenDayHidden = sevenDayHidden;
        this.selectedPosition = selectedPosition;
        initView(context);
    }

    /**
     * The selected flags only decide the initial styling in initRecyclerView. Later clicks change
     * the buttons' selected state, not these fields.
     */
    public CalendarView(Context context, int selectedGroup, int selectedDay, boolean sevenDaySelectable, boolean thirtyDaySelected, boolean ninetyDaySelected, boolean sevenDayHidden, boolean thirtyDayHidden, boolean ninetyDayHidden, int selectedPosition) {
        super(context);
        this.context = context;
        this.selectedGroup = selectedGroup;
        this.selectedDay = selectedDay;
        this.sevenDaySelectable = sevenDaySelectable;
        this.sevenDayHidden = sevenDayHidden;
        this.thirtyDaySelected = thirtyDaySelected;
        this.ninetyDaySelected = ninetyDaySelected;
        this.thirtyDayHidden = thirtyDayHidden;
        this.ninetyDayHidden = ninetyDayHidden;
        this.selectedPosition = selectedPosition;
        initView(context);
    }

    /**
     * Set this after construction. The state built in the constructor is never reported to it,
     * only later taps.
     */
    public void setOnSelectDayListener(OnSelectDayListener onSelectDayListener){
        this.onSelectDayListener = onSelectDayListener;
    }

    /**
     * Construction must run in this order: fetch views, apply visibility, load and mark the day
     * data, then build the RecyclerView, because initRecyclerView reads the adjusted
     * selectedGroup/selectedDay.
     */
    private void initView(Context context) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.calendar_view_layout, this);
        }
        sevenDayTextView = findViewById(R.id.seven_day);
        if (!sevenDayHidden) {
            // The button is given this view's own visibility only when it is not hidden. Otherwise
            // it keeps whatever visibility the inflated layout gives it.
            sevenDayTextView.setVisibility(getVisibility());
        }
        date_select_title = findViewById(R.id.date_select_title);
        thirty_day = findViewById(R.id.thirty_day);
        ninety_day = findViewById(R.id.ninety_day);
        thirty_day.setVisibility(thirtyDayHidden ? GONE : VISIBLE);
        ninety_day.setVisibility(ninetyDayHidden ? GONE : VISIBLE);
        sevenDayTextView.setOnClickListener(this);
        thirty_day.setOnClickListener(this);
        ninety_day.setOnClickListener(this);
        // CalendarUtil receives a 1-based month (Calendar.MONTH + 1), and the result is reversed
        // in place before any index into calendarList is used.
        calendarList.addAll(CalendarUtil.loadCalendarYM(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1));
        Collections.reverse(calendarList);
        for (int CalendarListIndex = 0; CalendarListIndex < calendarList.size(); CalendarListIndex++) {
            for (int CalendarListIndexIndex = 0; CalendarListIndexIndex < calendarList.get(CalendarListIndex).getDayList().size(); CalendarListIndexIndex++) {
                // The comparison value is the unpadded month number as a string, so March gives
                // "3". Only cells whose getMonth() equals that exact string are examined, and
                // cells with a null month are skipped.
                String currentMonth = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
                if (calendarList.get(CalendarListIndex).getDayList().get(CalendarListIndexIndex).getMonth() != null && calendarList.get(CalendarListIndex).getDayList().get(CalendarListIndexIndex).getMonth().equals(currentMonth)) {
                    int currentDay = Calendar.getInstance().get(Calendar.DATE);
                    // getDay() must hold a plain integer string, because parseInt throws on
                    // anything else. For example, if today is the 10th, a cell "12" gets the
                    // exceed-today flag and "10" does not.
                    int model_day = Integer.parseInt(calendarList.get(CalendarListIndex).getDayList().get(CalendarListIndexIndex).getDay());
                    if (currentDay < model_day) {
                        calendarList.get(CalendarListIndex).getDayList().get(CalendarListIndexIndex).setIsExceedToday(true);
                    }
                    try {
                        // The default selection is applied only when both indices are 0. It then
                        // points at the last group in the reversed list and the matching cell
                        // index within the group being scanned.
                        if (selectedGroup == 0 && selectedDay == 0 && currentDay == model_day) {
                            selectedGroup = calendarList.size() - 1;
                            selectedDay = CalendarListIndexIndex;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        recyclerView = findViewById(R.id.month_gridView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(context);
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearlayoutManager);
        // These branches are checked in order, so only one styling applies. The seven-day option
        // wins, then 30 days, then 90 days, and a preset day is marked clicked only in the final
        // branch.
        if (sevenDaySelectable && !sevenDayHidden) {
            sevenDayTextView.setBackgroundResource(R.drawable.shape_corner_lightblue_all_6);
            sevenDayTextView.setTextColor(Color.parseColor("#ffffff"));
            thirty_day.setSelected(false);
            ninety_day.setSelected(false);
        }else if (thirtyDaySelected) {
            sevenDayTextView.setBackgroundResource(R.drawable.shape_corner_lightgray_all_6);
            sevenDayTextView.setTextColor(Color.parseColor("#000000"));
            thirty_day.setSelected(true);
            ninety_day.setSelected(false);
        } else if (ninetyDaySelected) {
            sevenDayTextView.setBackgroundResource(R.drawable.shape_corner_lightgray_all_6);
            sevenDayTextView.setTextColor(Color.parseColor("#000000"));
            thirty_day.setSelected(false);
            ninety_day.setSelected(true);
        } else {
            sevenDayTextView.setBackgroundResource(R.drawable.shape_corner_lightgray_all_6);
            sevenDayTextView.setTextColor(Color.parseColor("#000000"));
            thirty_day.setSelected(false);
            ninety_day.setSelected(false);
            // A group or day index past the end of the lists is ignored, so no cell is marked and
            // nothing throws.
            if(calendarList.size() > selectedGroup && calendarList.get(selectedGroup).getDayList() != null && calendarList.get(selectedGroup).getDayList().size() > selectedDay){
                calendarList.get(selectedGroup).getDayList().get(selectedDay).seClick(true);
            }
        }
        calendarViewAdapter = new CalendarViewAdapter(context, calendarList);
        // The method reference sends the adapter's (group, day) callback into this view's own
        // onSelectDay.
        calendarViewAdapter.setOnSelectDayListener(this::onSelectDay);
        recyclerView.setAdapter(calendarViewAdapter);
        // Stacking from the end anchors the rows at the bottom of the RecyclerView.
        // smoothScrollToPosition then moves to the stored adapter position.
        linearlayoutManager.setStackFromEnd(true);
        recyclerView.smoothScrollToPosition(selectedPosition);
    }


    @Override
    public void onSelectDay(int group, int day) {
        // Every cell is cleared and exactly the cell (group, day) is set, so at most one day
        // carries the click flag. group and day must be valid indices, since they are read
        // directly below.
        for (int position = 0; position < calendarList.size(); position++) {
            for (int positionIndex = 0; positionIndex < calendarList.get(position).getDayList().size(); positionIndex++) {
                calendarList.get(position).getDayList().get(positionIndex).seClick(false);
                if (position == group && positionIndex == day) {
                    calendarList.get(position).getDayList().get(positionIndex).seClick(true);
                    selectedPosition = position;
                }
            }
        }
        // The same list instance is passed back, so the adapter rebinds every month row with the
        // new flags.
        calendarViewAdapter.update(calendarList);
        sevenDayTextView.setBackgroundResource(R.drawable.shape_corner_lightgray_all_6);
        sevenDayTextView.setTextColor(Color.parseColor("#000000"));
        thirty_day.setSelected(false);
        ninety_day.setSelected(false);
        String selectedYear = calendarList.get(group).getDayList().get(day).getYear();
        String selectedMonth = calendarList.get(group).getDayList().get(day).getMonth();
        String selectedDay = calendarList.get(group).getDayList().get(day).getDay();
        // A day tap always reports sevenDay as false, and the extension listener also gets false
        // for the 30 and 90 day flags.
        if (onSelectDayListener != null) {
            onSelectDayListener.onSelectDay(group, day, selectedYear, selectedMonth, selectedDay, false, selectedPosition);
        }
        if (onSelectExtensionListener != null) {
            //混合模式点击选中日期，不选最近30天或者最近90天按钮
            onSelectExtensionListener.onSelectExtensionDay(group, day, selectedYear, selectedMonth, selectedDay, false, false, false, selectedPosition);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The seven-day button is highlighted, the other two are deselected, and all day flags
            // are cleared before the listener is told.
            case R.id.seven_day:
                sevenDayTextView.setBackgroundResource(R.drawable.shape_corner_lightblue_all_6);
                sevenDayTextView.setTextColor(Color.parseColor("#ffffff"));
                thirty_day.setSelected(false);
                ninety_day.setSelected(false);
                for (int position = 0; position < calendarList.size(); position++) {
                    for (int positionIndex = 0; positionIndex < calendarList.get(position).getDayList().size(); positionIndex++) {
                        calendarList.get(position).getDayList().get(positionIndex).seClick(false);
                    }
                }
                calendarViewAdapter.update(calendarList);
                selectedPosition=4;
                if (onSelectDayListener != null) {
                    // -1 indices and empty strings signal that no single day is chosen, and
                    // sevenDay true marks the seven-day range.
                    onSelectDayListener.onSelectDay(-1, -1, "", "", "", true,selectedPosition);
                }
                break;
            // Same clearing as the seven-day case, but only the extension listener is notified,
            // with the thirtyDay flag true.
            case R.id.thirty_day:
                thirty_day.setSelected(true);
                ninety_day.setSelected(false);
                sevenDayTextView.setBackgroundResource(R.drawable.shape_corner_lightgray_all_6);
                sevenDayTextView.setTextColor(Color.parseColor("#000000"));
                for (int position = 0; position < calendarList.size(); position++) {
                    for (int positionIndex = 0; positionIndex < calendarList.get(position).getDayList().size(); positionIndex++) {
                        calendarList.get(position).getDayList().get(positionIndex).seClick(false);
                    }
                }
                calendarViewAdapter.update(calendarList);
                selectedPosition=4;
                if (onSelectExtensionListener != null) {
                    //混合模式点击选中30天，不选日期和最近90天按钮
                    onSelectExtensionListener.onSelectExtensionDay(-1, -1, "", "", "", false, true, false, selectedPosition);
                }
                break;
            // Mirrors the 30-day case with the ninetyDay flag true. This also only notifies the
            // extension listener.
            case R.id.ninety_day:
                thirty_day.setSelected(false);
                ninety_day.setSelected(true);
                sevenDayTextView.setBackgroundResource(R.drawable.shape_corner_lightgray_all_6);
                sevenDayTextView.setTextColor(Color.parseColor("#000000"));
                for (int position = 0; position < calendarList.size(); position++) {
                    for (int positionIndex = 0; positionIndex < calendarList.get(position).getDayList().size(); positionIndex++) {
                        calendarList.get(position).getDayList().get(positionIndex).seClick(false);
                    }
                }
                calendarViewAdapter.update(calendarList);
                selectedPosition=4;
                if (onSelectExtensionListener != null) {
                    //混合模式点击选中90天，不选日期和最近30天按钮
                    onSelectExtensionListener.onSelectExtensionDay(-1, -1, "", "", "", false, false, true, selectedPosition);
                }
                break;
        }
    }

    /**
     * Optional, and independent of OnSelectDayListener. Both may be set, and a day tap fires both.
     */
    public void setOnSelectExtensionListener(OnSelectExtensionListener onSelectExtensionListener) {
        this.onSelectExtensionListener = onSelectExtensionListener;
    }

    /**
     * 选中日数据监听
     */
    public interface OnSelectDayListener {

        /**
         * group/day are indices into the list, or -1 when the seven-day range is chosen. year,
         * month and day2 are the cell's strings, or empty strings when no day is chosen.
         */
        void onSelectDay(int group, int day, String year, String month, String day2, Boolean sevenDay, int selectedPosition);
    }


    /**
     * Like OnSelectDayListener, but carries all three preset flags. At most one of them is true in
     * any call made by CalendarView.
     */
    public interface OnSelectExtensionListener {

        void onSelectExtensionDay(int group, int day, String year, String month, String day2, Boolean sevenDay, Boolean thirtyDay, Boolean ninetyDay, int selectedPosition);
    }
}
