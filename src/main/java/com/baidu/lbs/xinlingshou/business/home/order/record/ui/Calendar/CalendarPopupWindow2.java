/*
 * A full-screen popup that hosts a CalendarView and reports the user's choice to a confirm
 * callback as a Bundle, either as a quick range name (seven, thirty or ninety days) or as one
 * day's start and end in seconds. Builder collects the initial flags and positions, and the
 * constructor hands them to CalendarView and registers this window as both of its selection
 * listeners. Each selection callback overwrites the window's selection fields, and notifyConfirm
 * reads them when the confirm button is pressed and then dismisses. The close icon, or a touch
 * released above the confirm button, dismisses without calling back.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui.Calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.TimeUtils;

import io.reactivex.functions.Consumer;

/**
 * Implementing both CalendarView listener interfaces lets the view push every selection change
 * straight into this window's fields.
 */
public class CalendarPopupWindow2 extends PopupWindow implements CalendarView.OnSelectDayListener, CalendarView.OnSelectExtensionListener {
    public static final String KEY_SELECT_DAY_POS = "selectDayPos";
    public static final String KEY_SELECT_MON_POS = "selectMonPos";
    public static final String KEY_CALENDAR_FAST_VALUE = "calendarFastValue";
    public static final String KEY_START_TIME = "startTime";//秒级时间戳
    public static final String KEY_END_TIME = "endTime";  //秒级时间戳

    /**
     * These are the values stored under KEY_CALENDAR_FAST_VALUE when a quick range is chosen.
     */
    public static final String KEY_SEVEN_DAYS = "7day";
    public static final String KEY_THIRTY_DAYS = "30day";
    public static final String KEY_NINETY_DAYS = "90day";

    private Context context;
    private CalendarView calendarView;
    private Button confirmButton;
    private ImageView closeButton;

    /**
     * The hidden flags are only read once, when they are passed to CalendarView in the
     * constructor.
     */
    private boolean sevenHidden, thirtyHidden, ninetyHidden;
    /**
     * notifyConfirm checks these in the order seven, thirty, ninety, so the first true flag wins
     * and any chosen day is ignored.
     */
    private boolean sevenSelect, thirtySelect, ninetySelect;

    private Consumer<Bundle> confirmCallback;

    /**
     * These stay null until a selection callback arrives, and while any is empty no start or end
     * time is produced.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;

    /**
     * notifyConfirm treats -1 in lastDay or lastMonth as having no positions to report.
     */
    private int  lastMonth,lastDay, position;

    public CalendarPopupWindow2(Builder builder) {
        //get context and init
        context = builder.context;
        confirmCallback  = builder.confirmCallback;
        lastMonth = builder.lastMonth;
        lastDay = builder.lastDay;

        sevenSelect = builder.sevenSelect;
        thirtySelect = builder.thirtySelect;
        ninetySelect = builder.ninetySelect;

        sevenHidden = builder.sevenHidden;
        thirtyHidden = builder.thirtyHidden;
        ninetyHidden = builder.ninetyHidden;
        position = builder.position;

        calendarView = new CalendarView(context,
                lastMonth,
                lastDay,
                sevenSelect,
                thirtySelect,
                ninetySelect,
                sevenHidden,
                thirtyHidden,
                ninetyHidden,
                position);

        calendarView.setOnSelectExtensionListener(this);
        calendarView.setOnSelectDayListener(this);

        // Sets the label of the seven-day option after the view is built.
        calendarView.sevenDayTextView.setText("最近7天");

        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        this.setOutsideTouchable(true);
        this.setContentView(calendarView);
        this.setAnimationStyle(R.style.take_photo_anim);
        confirmButton = calendarView.findViewById(R.id.btn_take_sure);
        closeButton = calendarView.findViewById(R.id.image_close);
        confirmButton.setOnClickListener(this::onConfirmClick);
        closeButton.setOnClickListener(new View.OnClickListener() {//for dismiss click
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Every touch on the content view that no child button consumes reaches onTouchOutside.
        calendarView.setOnTouchListener(this::onTouchOutside);
    }


    private void onConfirmClick(View view) {
        notifyConfirm();
    }

    private boolean onTouchOutside(View v, MotionEvent event) {
        // getTop is measured in calendarView's coordinates, the same frame as event.getY, so the
        // two compare directly.
        int height = calendarView.findViewById(R.id.btn_take_sure).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                dismiss();
            }
        }
        // Returning true for ACTION_DOWN is what keeps the later ACTION_UP of the same gesture
        // coming to this listener.
        return true;
    }


    /**
     * Builds the result from the current fields: for a day Y-M-D it parses "Y-M-D 00:00:00" and
     * "Y-M-D 23:59:59" to milliseconds and divides by 1000, giving two second timestamps 86399
     * apart.
     */
    private void notifyConfirm(){
        long startTime = 0;
        long endTime = 0;
        String calendarFastValue = "";

        // When a quick range is chosen, startTime and endTime stay 0 and no time keys are written.
        if (sevenSelect) {
            calendarFastValue = KEY_SEVEN_DAYS;
        } else if (thirtySelect) {
            calendarFastValue = KEY_THIRTY_DAYS;
        } else if (ninetySelect) {
            calendarFastValue = KEY_NINETY_DAYS;
        } else if (!TextUtils.isEmpty(selectedYear) && !TextUtils.isEmpty(selectedMonth) && !TextUtils.isEmpty(selectedDay)) {
            // The month and day strings are joined as received, and the pattern expects a
            // zero-padded month and day.
            startTime = TimeUtils.string2Milliseconds(selectedYear + "-" + selectedMonth + "-" + selectedDay + " 00:00:00", "yyyy-MM-dd HH:mm:ss") / 1000;
            endTime = TimeUtils.string2Milliseconds(selectedYear + "-" + selectedMonth + "-" + selectedDay + " 23:59:59", "yyyy-MM-dd HH:mm:ss") / 1000;
        }

        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(calendarFastValue)) {
            bundle.putString(KEY_CALENDAR_FAST_VALUE, calendarFastValue);
        }
        // A zero start or end means no single day was resolved, so the Bundle then holds at most
        // the quick-range value.
        if (startTime != 0 && endTime != 0) {
            bundle.putString(KEY_START_TIME, String.valueOf(startTime));
            bundle.putString(KEY_END_TIME, String.valueOf(endTime));
            // Positions travel with a chosen day only, so the caller can restore the highlighted
            // cell next time.
            if(lastDay != -1 && lastMonth != -1) {
                bundle.putInt(KEY_SELECT_DAY_POS, lastDay);
                bundle.putInt(KEY_SELECT_MON_POS, lastMonth);
            }
        }
        if (confirmCallback != null) {
            // Consumer.accept declares Exception, so it is rethrown unchecked, and in that case
            // dismiss below is not reached.
            try {
                confirmCallback.accept(bundle);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        dismiss();
    }

    @Override
    public void onSelectExtensionDay(int lastMon,
                                     int lastDay,
                                     String selectedYear,
                                     String selectedMonth,
                                     String selectedDay,
                                     Boolean sevenDaySelect,
                                     Boolean thirtyDaySelect,
                                     Boolean ninetyDaySelect,
                                     int position) {
        // Forwards to the public method so the same update can also be triggered directly.
        doSelectExtensionDay(lastMon, lastDay, selectedYear, selectedMonth, selectedDay, sevenDaySelect, thirtyDaySelect, ninetyDaySelect, position);
    }

    @Override
    public void onSelectDay(int lastMon,
                            int lastDay,
                            String selectedYear,
                            String selectedMonth,
                            String selectedDay,
                            Boolean isSelectEnable,
                            int position) {
        doSelectDay(lastMon, lastDay, selectedYear, selectedMonth, selectedDay, isSelectEnable, position);
    }


    /**
     * isSelectEnable lands in sevenSelect only; thirtySelect and ninetySelect keep earlier values
     * and can still outrank the day in notifyConfirm.
     */
    public void doSelectDay(int lastMon,
                            int lastDay,
                            String selectedYear,
                            String selectedMonth,
                            String selectedDay,
                            boolean isSelectEnable,
                            int position) {
        this.sevenSelect = isSelectEnable;
        this.lastMonth = lastMon;
        this.lastDay = lastDay;
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        this.position = position;
    }

    /**
     * Replaces all three quick-range flags together; the Boolean arguments are unboxed on
     * assignment, so a null one throws NullPointerException.
     */
    public void doSelectExtensionDay(int lastMon,
                                     int lastDay,
                                     String selectedYear,
                                     String selectedMonth,
                                     String selectedDay,
                                     Boolean sevenDaySelect,
                                     Boolean thirtyDaySelect,
                                     Boolean ninetyDaySelect,
                                     int position) {
        this.sevenSelect = sevenDaySelect;
        this.thirtySelect = thirtyDaySelect;
        this.ninetySelect = ninetyDaySelect;

        this.lastMonth = lastMon;
        this.lastDay = lastDay;
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        this.position = position;
    }


    /**
     * Unset fields keep Java defaults, so lastMonth and lastDay start at 0 rather than -1, and
     * every select and hidden flag starts false.
     */
    public static class Builder {
        private Consumer<Bundle> confirmCallback;
        private boolean sevenHidden;
        private boolean thirtyHidden;
        private boolean ninetyHidden;
        private boolean sevenSelect;
        private boolean thirtySelect;
        private boolean ninetySelect;
        private Context context;
        private int lastMonth;
        private int lastDay;
        private int position;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * The callback receives the Bundle built in notifyConfirm, and with none set confirming
         * only dismisses.
         */
        public Builder setOnConfirm(Consumer<Bundle>  confirmCallback) {
            this.confirmCallback = confirmCallback;
            return this;
        }

        public Builder setLastMon(int lastMon) {
            this.lastMonth = lastMon;
            return this;
        }

        public Builder setLastDay(int lastDay) {
            this.lastDay = lastDay;
            return this;
        }


        public Builder setNinetyHidden(boolean ninetyHidden) {
            this.ninetyHidden = ninetyHidden;
            return this;
        }

        public Builder setNinetySelect(boolean ninetySelect) {
            this.ninetySelect = ninetySelect;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setSevenHidden(boolean sevenHidden) {
            this.sevenHidden = sevenHidden;
            return this;
        }

        public Builder setSevenSelect(boolean sevenSelect) {
            this.sevenSelect = sevenSelect;
            return this;
        }

        public Builder setThirtyHidden(boolean thirtyHidden) {
            this.thirtyHidden = thirtyHidden;
            return this;
        }

        public Builder setThirtySelect(boolean thirtySelect) {
            this.thirtySelect = thirtySelect;
            return this;
        }


        /**
         * Each call constructs a new CalendarView with the current settings, so a context must be
         * set first.
         */
        public CalendarPopupWindow2 build() {
            return new CalendarPopupWindow2(this);
        }
    }

}
