/*
 * Wraps a third-party wheel time picker so callers can pick a column layout, a selected date, a
 * start and end bound, button colours and two callbacks, then open it with show(). The setters
 * only change the fields on this object. Each show() call rebuilds the picker from whatever the
 * fields hold at that moment, then displays it. The enum model chooses which of six columns (year,
 * month, day, hour, minute, second) appear. The library's select and cancel events reach the
 * caller's Kiwi listeners through two fixed adapter fields.
 */
package me.ele.kiwimobile.components.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import me.ele.pickerview.builder.TimePickerBuilder;
import me.ele.pickerview.listener.OnTimeCancelListener;
import me.ele.pickerview.listener.OnTimeSelectListener;
import me.ele.pickerview.view.TimePickerView;

public class KiwiTimePicker {
    /**
     * Default title, passed to the builder on every show(), so setTitle only takes effect on the
     * next show().
     */
    private String title = "选择时间";
    private KiwiPickerModel pickerModel;

    /**
     * Stays null until the first show(), then is replaced by a freshly built picker on each later
     * show().
     */
    private TimePickerView pickerView;
    /**
     * These three calendars are changed in place by the setters and handed to the builder at build
     * time, so changes made after a show() only appear on the next show().
     */
    private Calendar selectedDate;
    private Calendar startDate;
    private Calendar endDate;

    private Context context;

    /**
     * Both start as the same resource colour set in the constructor; the setters below refuse
     * zero, so once set they never return to zero.
     */
    private int cancelButtonColor;
    private int submitButtonColor;
    private KiwiOnTimeSelectListener selectListener;
    private KiwiOnTimeCancelListener cancelListener;

    /**
     * Adapter created once per instance; it reads selectListener when the event fires, so a
     * listener set after show() is still called, and an unset one makes the event a no-op.
     */
    private OnTimeSelectListener timeSelectListener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            if (selectListener != null) {
                selectListener.onTimeSelect(date, v);
            }
        }
    };

    /**
     * Same forwarding as the select adapter, for the cancel event; with no cancel listener set,
     * nothing is called.
     */
    private OnTimeCancelListener timeCancelListener = new OnTimeCancelListener() {
        @Override
        public void onCancel(View v) {
            if (cancelListener != null) {
                cancelListener.onCancelSelect(v);
            }
        }
    };

    public KiwiTimePicker(Context context, KiwiPickerModel pickerModel) {
        this.context = context;
        // The selected value starts as the moment of construction, including its time of day.
        selectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();

        this.pickerModel = pickerModel;
        // Only year, month and day are replaced here, so the start bound keeps the construction
        // time's hour, minute and second.
        startDate.set(1950, 0, 1);
        // The end bound is one month ahead, relying on the calendar's lenient rollover: on 15
        // December, month 11+1=12 becomes 15 January of the next year, and on 31 January it
        // becomes 31 February, which normalizes into early March.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH) + 1, endDate.get(Calendar.DATE));

        // Each colour is read from the resources once here; later builds use the stored ints, not
        // the resource.
        cancelButtonColor = context.getResources().getColor(R.color.kiwiMain);
        submitButtonColor = context.getResources().getColor(R.color.kiwiMain);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Set current time
     *
     * @param month From 0~11
     */
    public void setSelectedDate(int year, int month, int day) {
        // Out-of-range values leave the previous selection untouched without any signal. The
        // three-field set keeps the existing hour, minute and second.
        if (year > 0 && month >= 0 && day >= 0) {
            selectedDate.set(year, month, day);
        }
    }

    /**
     * Set current time
     */
    public void setSelectedDate(Date date) {
        try {
            if (date != null) {
                // Converts through a temporary calendar in the default zone and copies only the
                // calendar date. For example, a Date at 14:30 on 3 May selects 3 May and keeps
                // whatever time selectedDate already held.
                Calendar tempDate = Calendar.getInstance();
                if (tempDate != null) {
                    tempDate.setTime(date);
                    // Delegating to the three-int overload makes the same guard apply to Date
                    // input.
                    setSelectedDate(tempDate.get(Calendar.YEAR), tempDate.get(Calendar.MONTH), tempDate.get(Calendar.DATE));
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a failed conversion leaves selectedDate
            // as it was.
            e.printStackTrace();
        }
    }

    /**
     * Set current time
     *
     * @param month  From 0~11
     * @param hour   From 0~23
     */
    public void setSelectedDate(int year, int month, int day,
                                int hour, int minute) {
        if (year > 0 && month >= 0 && day >= 0 && hour >= 0 && minute >= 0) {
            // Seconds and milliseconds are not touched by this five-field set, so they keep their
            // earlier values.
            selectedDate.set(year, month, day, hour, minute);
        }
    }

    /**
     * Set current time
     *
     * @param month  From 0~11
     * @param hour   From 0~23
     */
    public void setSelectedDate(int year, int month, int day,
                                int hour, int minute, int second) {
        // Unlike the shorter overloads, this guard requires day to be at least 1.
        if (year > 0 && month >= 0 && day > 0 && hour >= 0 && minute >= 0 && second >= 0) {
            selectedDate.set(year, month, day, hour, minute, second);
        }
    }

    /**
     * Set start time
     *
     * @param month From 0~11
     */
    public void setStartDate(int year, int month, int day) {
        // The start bound's time of day is kept; only its date changes.
        if (year > 0 && month >= 0 && day > 0) {
            startDate.set(year, month, day);
        }
    }

    /**
     * Set start time
     */
    public void setStartDate(Date date) {
        try {
            if (date != null) {
                Calendar tempDate = Calendar.getInstance();
                if (tempDate != null) {
                    tempDate.setTime(date);
                    // Like the selected-date version, this keeps only year, month and day of the
                    // given Date.
                    setStartDate(tempDate.get(Calendar.YEAR), tempDate.get(Calendar.MONTH), tempDate.get(Calendar.DATE));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set start time
     *
     * @param month  From 0~11
     * @param hour   From 0~23
     */
    public void setStartDate(int year, int month, int day,
                             int hour, int minute) {
        // The start bound's seconds are kept, as for the selected date.
        if (year > 0 && month >= 0 && day >= 0 && hour >= 0 && minute >= 0) {
            startDate.set(year, month, day, hour, minute);
        }
    }

    /**
     * Set start time
     *
     * @param month  From 0~11
     * @param hour   From 0~23
     */
    public void setStartDate(int year, int month, int day,
                             int hour, int minute, int second) {
        if (year > 0 && month >= 0 && day >= 0 && hour >= 0 && minute >= 0 && second >= 0) {
            startDate.set(year, month, day, hour, minute, second);
        }
    }

    /**
     * Set end time
     *
     * @param month From 0~11
     */
    public void setEndDate(int year, int month, int day) {
        // As with the start bound, failed checks leave the previous end date untouched and the
        // time of day is kept.
        if (year > 0 && month >= 0 && day >= 0) {
            endDate.set(year, month, day);
        }
    }

    /**
     * Set end time
     */
    public void setEndDate(Date date) {
        try {
            if (date != null) {
                Calendar tempDate = Calendar.getInstance();
                if (tempDate != null) {
                    tempDate.setTime(date);
                    // The Date's time of day is dropped; only its calendar date moves the end
                    // bound.
                    setEndDate(tempDate.get(Calendar.YEAR), tempDate.get(Calendar.MONTH), tempDate.get(Calendar.DATE));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set end time
     *
     * @param month  From 0~11
     * @param hour   From 0~23
     */
    public void setEndDate(int year, int month, int day,
                           int hour, int minute) {
        // Values go straight to the calendar here, so lenient normalization applies to any
        // out-of-range field, for example minute 75 becomes 15 minutes into the next hour.
        endDate.set(year, month, day, hour, minute);
    }

    /**
     * Set end time
     *
     * @param month  From 0~11
     * @param hour   From 0~23
     */
    public void setEndDate(int year, int month, int day,
                           int hour, int minute, int second) {
        // Same all-or-nothing guard as the other six-field setters: one negative field rejects the
        // whole call.
        if (year > 0 && month >= 0 && day >= 0 && hour >= 0 && minute >= 0 && second >= 0) {
            endDate.set(year, month, day, hour, minute, second);
        }
    }

    public void setKiwiOnTimeSelectListener(KiwiOnTimeSelectListener selectListener) {
        // Stored only. The adapter field reads it at callback time, so it can be set or replaced
        // at any point.
        this.selectListener = selectListener;
    }

    public void setKiwiOnTimeCancelListener(KiwiOnTimeCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void show() {
        // Default display shows unit labels and does not wrap the wheels around.
        showPicker(true, false, submitButtonColor, cancelButtonColor);
    }

    public void show(boolean labels, boolean cyclic) {
        showPicker(labels, cyclic, submitButtonColor, cancelButtonColor);
    }

    private void showPicker(boolean labels, boolean cyclic, int submitColor, int cancelColor) {
        // Switching on a null model throws a NullPointerException before any picker is built.
        switch (pickerModel) {
            case YEAR: //Y
                showYear(labels, cyclic, submitColor, cancelColor);
                break;
            case YEAR_MONTH: //Y-M
                showYearMonth(labels, cyclic, submitColor, cancelColor);
                break;
            case YEAR_MONTH_DAY: //Y-M-D
                showYearMonthDay(labels, cyclic, submitColor, cancelColor);
                break;
            case MONTH_DAY: //M-D
                showMonthDay(labels, cyclic, submitColor, cancelColor);
                break;
            case MONTH: //M
                showMonth(labels, cyclic, submitColor, cancelColor);
                break;
            case DAY: //D
                showDay(labels, cyclic, submitColor, cancelColor);
                break;
            case HOUR_MINUTE_SECOND: //H-m-s
                showHourMinuteSecond(labels, cyclic, submitColor, cancelColor);
                break;
            case HOUR_MINUTE: //H-m
                showHourMinute(labels, cyclic, submitColor, cancelColor);
                break;
            case MINUTE_SECOND: //m-s
                showMinuteSecond(labels, cyclic, submitColor, cancelColor);
                break;
            case ALL: //Y-M-D H:m
                showAll(labels, cyclic, submitColor, cancelColor);
                break;
            // Every current constant has its own case, so this branch only runs for a constant
            // added to the enum later; it falls back to year-month-day.
            default: //YMD
                showYearMonthDay(labels, cyclic, submitColor, cancelColor);
                break;
        }

        try {
            // Failures while displaying the picker are printed and swallowed, so show() never
            // throws from this step.
            pickerView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCancelButtonColor(int cancelButtonColor) {
        // Zero, which is also Color.TRANSPARENT, is treated as unset, so a fully transparent
        // button colour can't be chosen.
        if (cancelButtonColor != 0) {
            this.cancelButtonColor = cancelButtonColor;
        }
    }

    public void setSubmitButtonColor(int submitButtonColor) {
        // Same zero check as the cancel colour.
        if (submitButtonColor != 0) {
            this.submitButtonColor = submitButtonColor;
        }
    }

    /**
     * Display year
     */
    private void showYear(boolean hasLabel, boolean isCirculation, int submitColor, int cancelColor) {
        // Each type array lists flags in the fixed column order year, month, day, hour, minute,
        // second; here only the year column is on.
        boolean[] type = {true, false, false, false, false, false};
        buildPicker(type, hasLabel, isCirculation, submitColor, cancelColor);
    }

    /**
     * Display year and month
     */
    private void showYearMonth(boolean hasLabel, boolean isCirculation, int submitColor, int cancelColor) {
        boolean[] type = {true, true, false, false, false, false};
        buildPicker(type, hasLabel, isCirculation, submitColor, cancelColor);
    }

    /**
     * Display Year month  day
     */
    private void showYearMonthDay(boolean hasLabel, boolean isCirculation, int submitColor, int cancelColor) {
        boolean[] type = {true, true, true, false, false, false};
        buildPicker(type, hasLabel, isCirculation, submitColor, cancelColor);
    }

    /**
     * Display Month day
     */
    private void showMonthDay(boolean hasLabel, boolean isCirculation, int submitColor, int cancelColor) {
        // Month and day without a year; the year still comes from selectedDate and the range
        // bounds.
        boolean[] type = {false, true, true, false, false, false};
        buildPicker(type, hasLabel, isCirculation, submitColor, cancelColor);
    }

    /**
     * Display  day
     */
    private void showDay(boolean hasLabel, boolean isCirculation, int submitColor, int cancelColor) {
        boolean[] type = {false, false, true, false, false, false};
        buildPicker(type, hasLabel, isCirculation, submitColor, cancelColor);
    }

    /**
     * Display Month
     */
    private void showMonth(boolean hasLabel, boolean isCirculation, int submitColor, int cancelColor) {
        boolean[] type = {false, true, false, false, false, false};
        buildPicker(type, hasLabel, isCirculation, submitColor, cancelColor);
    }

    /**
     * Display hour and minute
     */
    private void showHourMinute(boolean hasLabel, boolean isCirculation, int submitColor, int cancelColor) {
        // Hour and minute only; seconds stay hidden.
        boolean[] type = {false, false, false, true, true, false};
        buildPicker(type, hasLabel, isCirculation, submitColor, cancelColor);
    }

    /**
     * Display hour,minute,second
     */
    private void showHourMinuteSecond(boolean hasLabel, boolean isCirculation, int submitColor, int cancelColor) {
        boolean[] type = {false, false, false, true, true, true};
        buildPicker(type, hasLabel, isCirculation, submitColor, cancelColor);
    }

    /**
     * Display minute and second
     */
    private void showMinuteSecond(boolean hasLabel, boolean isCirculation, int submitColor, int cancelColor) {
        // Minute and second only; the date part comes from selectedDate and is not editable.
        boolean[] type = {false, false, false, false, true, true};
        buildPicker(type, hasLabel, isCirculation, submitColor, cancelColor);
    }

    /**
     * Show year, month, day, hour and minute
     */
    private void showAll(boolean hasLabel, boolean isCirculation, int submitColor, int cancelColor) {
        // Five columns; seconds are omitted, matching the ALL constant.
        boolean[] type = {true, true, true, true, true, false};
        buildPicker(type, hasLabel, isCirculation, submitColor, cancelColor);
    }

    /**
     * Build picker
     *
     * @param type which of year, month, day, hour, minute, second are shown
     */
    private void buildPicker(boolean[] type, boolean hasLabel, boolean isCirculation, int submitColor, int cancelColor) {
        // The two branches build the same picker and differ only in the unit suffixes: labelled
        // builds show one unit after each column, unlabelled ones pass six empty strings. A style
        // change must be made in both branches.
        if (hasLabel) {
            // The selected date and both bounds are passed as the live calendar objects held in
            // the fields, together with the colours given by the caller.
            pickerView = new TimePickerBuilder(context, timeSelectListener)
                    .setType(type)// Columns to show
                    .setCancelText(context.getString(R.string.kiwi_cancel))// Cancel button text
                    .setSubmitText(context.getString(R.string.kiwi_confirm))// Confirm button text
                    .setContentTextSize(18)// Text size
                    .setTitleSize(18)// Title size
                    .setTitleText(title) // The title
                    .setOutSideCancelable(true)// Click other place close can selected
                    .isCyclic(isCirculation)// Whether to allow loop
                    .setTimeCancelListener(timeCancelListener)
                    .setTitleColor(Color.BLACK)// Title color
                    .setSubmitColor(submitColor) // Submit button color
                    .setCancelColor(cancelColor)//Cancellation button color
                    .setTitleBgColor(context.getResources().getColor(R.color.kiwiPickerTitleBackground))// Title background color
                    .setBgColor(context.getResources().getColor(R.color.kiwiWhite)) // Background color
                    .setDate(selectedDate)// Selected date
                    .setRangDate(startDate, endDate)// Start and end date range
                    .setDividerColor(context.getResources().getColor(R.color.kiwiPickerDividerColor))//Line colour
                    .setTextColorCenter(context.getResources().getColor(R.color.kiwiPickerTextColorCenter))// centerline font color
                    .setLabel("年", "月", "日", "时",
                            "分", "秒")//Column units
                    .isCenterLabel(false)
                    .isDialog(false)// Not shown as a dialog
                    .build();
        } else {
            // Same builder chain as the labelled branch apart from the empty labels; the cancel
            // listener is set earlier in the chain, but the result is the same.
            pickerView = new TimePickerBuilder(context, timeSelectListener)
                    .setType(type)// Columns to show
                    .setCancelText(context.getString(R.string.kiwi_cancel))// Cancel button text
                    .setSubmitText(context.getString(R.string.kiwi_confirm))// Confirm button text
                    .setContentTextSize(18)// Text size
                    .setTitleSize(18)// Title size
                    .setTitleText(title) // The title
                    .setTimeCancelListener(timeCancelListener)
                    .setOutSideCancelable(true)// Click other place close can selected
                    .isCyclic(isCirculation)// Whether to allow loop
                    .setTitleColor(Color.BLACK)// Title color
                    .setSubmitColor(submitColor) // Submit button color
                    .setCancelColor(cancelColor)//Cancellation button color
                    .setTitleBgColor(context.getResources().getColor(R.color.kiwiPickerTitleBackground))// Title background color
                    .setBgColor(context.getResources().getColor(R.color.kiwiWhite)) // Background color
                    .setDate(selectedDate)// Selected date
                    .setRangDate(startDate, endDate)// Start and end date range
                    .setDividerColor(context.getResources().getColor(R.color.kiwiPickerDividerColor))//Line colour
                    .setTextColorCenter(context.getResources().getColor(R.color.kiwiPickerTextColorCenter))// centerline font color
                    .setLabel("", "", "", "", "", "")//No column units
                    .isCenterLabel(false)
                    .isDialog(false)// Not shown as a dialog
                    .build();
        }
    }

    /**
     * Each constant is mapped to a column layout in showPicker by name, so reordering the
     * constants does not change which columns appear.
     */
    public enum KiwiPickerModel implements Serializable {
        /**
         * Year month day
         */
        YEAR,
        YEAR_MONTH,
        YEAR_MONTH_DAY,
        MONTH_DAY,
        MONTH,
        DAY,

        /**
         * Hour and minute
         */
        HOUR_MINUTE,
        /**
         * Hour, minute and second columns, with no date part.
         */
        HOUR_MINUTE_SECOND,
        MINUTE_SECOND,

        /**
         * Year, month, day, hour and minute together; no second column.
         */
        ALL
    }
}
