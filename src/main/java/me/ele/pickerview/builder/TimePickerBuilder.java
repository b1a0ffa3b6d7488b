package me.ele.pickerview.builder;

import android.content.Context;

import java.util.Calendar;

import me.ele.pickerview.listener.OnTimeCancelListener;
import me.ele.pickerview.listener.OnTimeSelectListener;
import me.ele.pickerview.view.TimePickerView;

/**
 * Collects the options of a time picker (columns, range, selection, texts and colours) and builds it.
 */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public OnTimeCancelListener timeCancelListener;
    /** Which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public String cancelText;
    public String submitText;
    public String titleText;
    public int contentTextSize = 18;
    public int titleSize = 18;
    public int titleColor;
    public int submitColor;
    public int cancelColor;
    public int titleBgColor;
    public int bgColor;
    public int dividerColor;
    public int textColorCenter;
    public boolean outSideCancelable = true;
    public boolean cyclic;
    public boolean centerLabel;
    public boolean dialog;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = {"", "", "", "", "", ""};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }
    public TimePickerBuilder setCancelText(String text) { this.cancelText = text; return this; }
    public TimePickerBuilder setSubmitText(String text) { this.submitText = text; return this; }
    public TimePickerBuilder setContentTextSize(int size) { this.contentTextSize = size; return this; }
    public TimePickerBuilder setTitleSize(int size) { this.titleSize = size; return this; }
    public TimePickerBuilder setTitleText(String text) { this.titleText = text; return this; }
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { this.outSideCancelable = cancelable; return this; }
    public TimePickerBuilder isCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }
    public TimePickerBuilder setTimeCancelListener(OnTimeCancelListener listener) { this.timeCancelListener = listener; return this; }
    public TimePickerBuilder setTitleColor(int color) { this.titleColor = color; return this; }
    public TimePickerBuilder setSubmitColor(int color) { this.submitColor = color; return this; }
    public TimePickerBuilder setCancelColor(int color) { this.cancelColor = color; return this; }
    public TimePickerBuilder setTitleBgColor(int color) { this.titleBgColor = color; return this; }
    public TimePickerBuilder setBgColor(int color) { this.bgColor = color; return this; }
    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) { this.startDate = startDate; this.endDate = endDate; return this; }
    public TimePickerBuilder setDividerColor(int color) { this.dividerColor = color; return this; }
    public TimePickerBuilder setTextColorCenter(int color) { this.textColorCenter = color; return this; }
    public TimePickerBuilder isCenterLabel(boolean centerLabel) { this.centerLabel = centerLabel; return this; }
    public TimePickerBuilder isDialog(boolean dialog) { this.dialog = dialog; return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hour, String minute, String second) {
        this.labels = new String[]{year, month, day, hour, minute, second};
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
