/*
 * Builds and shows dialogs on NiceDialog: a tappable list of qualification types, wheel pickers
 * over one to four lists, two date pickers, hour/minute pickers, message dialogs and an
 * environment-switch panel. Public show methods check their input lists, build BaseWheelAdapter
 * instances whose getItemText supplies each row's label, and pass them to one of three private
 * builders. Each builder picks the wheel count from the last non-null adapter, presets every wheel
 * through updateDate and binds the header's confirm and cancel views. Results reach the caller
 * through the single OnClickListener interface as the dialog followed by the current wheel items.
 * Scroll listeners couple wheels, for example by rebuilding day lists from Utils.calculateDays.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import anetwork.channel.config.NetworkConfigCenter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.DatePickView;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.DateTripleWheelView;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.WheelView;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.WheelViewBusinessTime;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.adapters.BaseBusniessTimeWheelAdapter;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.adapters.BaseWheelAdapter;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.baidu.lbs.xinlingshou.model.QualificationCityMo;
import com.baidu.lbs.xinlingshou.model.QualificationTypeMo;
import com.baidu.lbs.xinlingshou.model.ShopBizMo;
import com.baidu.lbs.xinlingshou.model.ShopCategoryMo;
import com.baidu.lbs.xinlingshou.mtop.MtopEnvUtil;
import com.baidu.lbs.xinlingshou.utils.TimesUtil;
import com.baidu.lbs.xinlingshou.widget.dialog.ListSelectDialog;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class DialogUtil {
    /**
     * Every method of DialogUtil, and of each anonymous class below, first reads its own static
     * $ipChange. When AndroidInstantRuntime.support accepts that field for the method's key
     * string, the arguments (with this first for instance methods) go to ipc$dispatch as an Object
     * array. The method then returns, or returns the cast dispatch result, without running its own
     * body. The early exit uses either an explicit return or an else chain; both have the same
     * effect. The rest of each method is therefore the ordinary path.
     */
    private static transient IpChange $ipChange;

    /**
     * 展示选择弹窗
     */
    public static void showQualificationPerson(Context context, List<QualificationTypeMo> list, final OnClickListener okListener, final OnClickListener cancelListener) {
        // Bottom sheet with one row per QualificationTypeMo, labelled by getName, followed by one
        // cancel row. Tapping a type row calls okListener with the dialog and that element as
        // objArr[0]. The cancel row calls cancelListener with the dialog and an empty objArr.
        // Neither handler dismisses the dialog, so closing it falls to the listener's code or to
        // the dialog's own cancelable behaviour.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-434173365")) {
            ipChange.ipc$dispatch("-434173365", new Object[]{context, list, okListener, cancelListener});
            return;
        }
        // When CollectionUtil.isEmpty reports the list empty, no view is inflated, no dialog is
        // built and neither listener is ever called.
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        // widget_list is the container layout. Its LinearLayout with id ll receives the type rows
        // and then the cancel row, in that order.
        View contentView = View.inflate(context, R.layout.widget_list, null);
        // The dialog is created before the rows so that each row's click handler can hand it to
        // the listener.
        NiceDialog dialog = NiceDialog.newDialog(context).setContentHolder(new ViewHolder(contentView)).setCancelable(true).setPadding(0, 0, 0, 0).setMargin(0, 0, 0, 0).setGravity(Gravity.BOTTOM).create();
        // Rows are stacked in the order of the list, so on-screen order matches list order. Equal
        // or duplicate entries become separate rows, each reporting its own element.
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.ll);
        for (final QualificationTypeMo qualificationTypeMo : list) {
            // Inflating with the LinearLayout as parent but attachToRoot false gives the row
            // layout params from that parent. The row is attached only by the addView call after
            // its listener is set.
            View itemView = LayoutInflater.from(context).inflate(R.layout.widget_list_item, linearLayout, false);
            // Type rows make the view with this numeric id visible. The cancel row below shows
            // line2 instead, which visually separates it from the type rows.
            itemView.findViewById(2131362921).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.tv)).setText(qualificationTypeMo.getName());
            // The handler captures the loop's final variable, so each row reports its own
            // QualificationTypeMo, not the last one in the list.
            itemView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "679570553")) {
                        ipChange.ipc$dispatch("679570553", new Object[]{this, view});
                    } else if (okListener != null) {
                        okListener.onClick(dialog, qualificationTypeMo);
                    }
                }
            });
            linearLayout.addView(itemView);
        }
        // The cancel row reuses widget_list_item and is always added after every type row, so it
        // sits at the bottom of the sheet.
        View cancelItemView = LayoutInflater.from(context).inflate(R.layout.widget_list_item, linearLayout, false);
        cancelItemView.findViewById(R.id.line2).setVisibility(View.VISIBLE);
        TextView cancelTextView = (TextView) cancelItemView.findViewById(R.id.tv);
        cancelTextView.setText(ResUtil.getStringRes(R.string.cancel));
        // The label text comes from the cancel string resource. Its colour is looked up by this
        // numeric id, the same id passed as the ok-button colour in showSubmitError and
        // showTvNormal.
        cancelTextView.setTextColor(ResUtil.getColor(2131100067));
        cancelItemView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1330533288")) {
                    ipChange.ipc$dispatch("-1330533288", new Object[]{this, view});
                } else if (cancelListener != null) {
                    cancelListener.onClick(dialog);
                }
            }
        });
        linearLayout.addView(cancelItemView);
        // Shown only after every row has been added, so the sheet opens with its full content.
        dialog.show();
    }

    /**
     * 单一内容选择滚轮
     */
    public static void showQualificationWheel(Context context, List<QualificationTypeMo> list, QualificationTypeMo qualificationTypeMo, String confirmText, OnClickListener confirmListener, String cancelText, OnClickListener cancelListener) {
        // One-wheel picker over list, labelled by getName and opening on qualificationTypeMo. Null
        // second and third adapters send showWheelDialog into its single-wheel branch. So confirm
        // and cancel each receive the dialog plus the wheel's current QualificationTypeMo as
        // objArr[0].
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1779893436")) {
            ipChange.ipc$dispatch("-1779893436", new Object[]{context, list, qualificationTypeMo, confirmText, confirmListener, cancelText, cancelListener});
            return;
        }
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        // The adapter is anonymous and used only by this dialog. Its getItemText returns the
        // element's name, which becomes the row label on the wheel.
        showWheelDialog(context, confirmText, confirmListener, cancelText, cancelListener, R.layout.widget_wheel_one, new BaseWheelAdapter<QualificationTypeMo>(context) {
            private static transient IpChange $ipChange;

            @Override
            public String getItemText(QualificationTypeMo qualificationTypeMo) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-606977443")) {
                    return (String) ipChange.ipc$dispatch("-606977443", new Object[]{this, qualificationTypeMo});
                }
                return qualificationTypeMo.getName();
            }
        }, list, qualificationTypeMo, null, null, null, null, null, null);
    }

    /**
     * Same one-wheel flow as showQualificationWheel, but for ShopCategoryMo. An empty list shows
     * nothing. Otherwise each category is labelled by getName, the wheel opens on shopCategoryMo,
     * and both listeners get the dialog plus the current ShopCategoryMo.
     */
    public static void showShopCatagoryWheel(Context context, List<ShopCategoryMo> list, ShopCategoryMo shopCategoryMo, String confirmText, OnClickListener confirmListener, String cancelText, OnClickListener cancelListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "478353360")) {
            ipChange.ipc$dispatch("478353360", new Object[]{context, list, shopCategoryMo, confirmText, confirmListener, cancelText, cancelListener});
            return;
        }
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        showWheelDialog(context, confirmText, confirmListener, cancelText, cancelListener, R.layout.widget_wheel_one, new BaseWheelAdapter<ShopCategoryMo>(context) {
            private static transient IpChange $ipChange;

            @Override
            public String getItemText(ShopCategoryMo shopCategoryMo) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-701178157")) {
                    return (String) ipChange.ipc$dispatch("-701178157", new Object[]{this, shopCategoryMo});
                }
                return shopCategoryMo.getName();
            }
        }, list, shopCategoryMo, null, null, null, null, null, null);
    }

    /**
     * Same one-wheel flow for ShopBizMo. An empty list shows nothing. Otherwise each entry is
     * labelled by getName, the wheel opens on shopBizMo, and both listeners receive the dialog
     * plus the current ShopBizMo at click time.
     */
    public static void showShopBizWheel(Context context, List<ShopBizMo> list, ShopBizMo shopBizMo, String confirmText, OnClickListener confirmListener, String cancelText, OnClickListener cancelListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1091252194")) {
            ipChange.ipc$dispatch("-1091252194", new Object[]{context, list, shopBizMo, confirmText, confirmListener, cancelText, cancelListener});
            return;
        }
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        showWheelDialog(context, confirmText, confirmListener, cancelText, cancelListener, R.layout.widget_wheel_one, new BaseWheelAdapter<ShopBizMo>(context) {
            private static transient IpChange $ipChange;

            @Override
            public String getItemText(ShopBizMo shopBizMo) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1222288045")) {
                    return (String) ipChange.ipc$dispatch("-1222288045", new Object[]{this, shopBizMo});
                }
                return shopBizMo.getName();
            }
        }, list, shopBizMo, null, null, null, null, null, null);
    }

    /**
     * 立即预约的选择滚轮
     */
    public static void showBookingOrderArrangeTime(Context context, List<String> fromTimes, String fromTime, List<String> toTimes, String toTime, String confirmText, OnClickListener confirmListener, String cancelText, OnClickListener cancelListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "377094480")) {
            ipChange.ipc$dispatch("377094480", new Object[]{context, fromTimes, fromTime, toTimes, toTime, confirmText, confirmListener, cancelText, cancelListener});
        } else if (!CollectionUtil.isEmpty(fromTimes) && !CollectionUtil.isEmpty(toTimes)) {
            // Both adapters show each string unchanged. They are final locals so the scroll
            // listener below can read the from wheel and refill the to wheel.
            final BaseWheelAdapter<String> fromTimeAdapter = new BaseWheelAdapter<String>(context) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "924236741")) {
                        return (String) ipChange.ipc$dispatch("924236741", new Object[]{this, str});
                    }
                    return str;
                }
            };
            final BaseWheelAdapter<String> toTimeAdapter = new BaseWheelAdapter<String>(context) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1693406756")) {
                        return (String) ipChange.ipc$dispatch("1693406756", new Object[]{this, str});
                    }
                    return str;
                }
            };
            // Null third-wheel arguments select showWheelDialog's two-wheel branch. The wheels are
            // bound, preset with fromTime and toTime, and shown before the from-wheel listener
            // below is attached. The coupling is therefore not applied to the presets by this
            // method.
            showWheelDialog(context, confirmText, confirmListener, cancelText, cancelListener, R.layout.widget_wheel_two, fromTimeAdapter, fromTimes, fromTime, toTimeAdapter, toTimes, toTime, null, null, null);
            // The listener reads fromTimeAdapter.getCurItem() rather than its str argument. The
            // to-wheel list thus follows the from wheel's current item.
            fromTimeAdapter.setDateChangeListener(new BaseWheelAdapter.IScrolledDataListener<String>() {
                private static transient IpChange $ipChange;

                @Override
                public void onScrolled(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1523537632")) {
                        ipChange.ipc$dispatch("1523537632", new Object[]{this, str});
                        return;
                    }
                    // This Utils is the fully qualified app utility class, not the nested
                    // DialogUtil.Utils, whose only member shown here is calculateDays. The current
                    // from item is turned into an index, and that index selects the list of
                    // allowed to-times.
                    List<String> otherArrangeTimes = com.baidu.lbs.xinlingshou.utils.Utils.getOtherArrangeTimes(com.baidu.lbs.xinlingshou.utils.Utils.getIndexByArrangeTime(fromTimeAdapter.getCurItem()));
                    // The to wheel is refilled and moved to the first entry of the new list. An
                    // empty list from getOtherArrangeTimes makes get(0) throw
                    // IndexOutOfBoundsException inside the scroll callback.
                    toTimeAdapter.updateDate(otherArrangeTimes, otherArrangeTimes.get(0));
                }
            });
        }
    }

    /**
     * 展示选择时间的滚轮
     */
    public static void showDateWheel(Context context, boolean longValid, long presetMillis, String confirmText, OnClickListener confirmListener, String cancelText, OnClickListener cancelListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "740074931")) {
            ipChange.ipc$dispatch("740074931", new Object[]{context, Boolean.valueOf(longValid), Long.valueOf(presetMillis), confirmText, confirmListener, cancelText, cancelListener});
            return;
        }
        // Three Integer wheels: year, month (1..12) and day of month. longValid sets the initial
        // long-valid state. presetMillis is the preset instant in milliseconds, with 0 meaning
        // today. confirmText and cancelText are the labels for the confirm and cancel listeners.
        final BaseWheelAdapter<Integer> yearAdapter = new BaseWheelAdapter<Integer>(context) {
            private static transient IpChange $ipChange;

            @Override
            public String getItemText(Integer num) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1520688573")) {
                    return (String) ipChange.ipc$dispatch("1520688573", new Object[]{this, num});
                }
                return String.valueOf(num);
            }
        };
        final BaseWheelAdapter<Integer> monthAdapter = new BaseWheelAdapter<Integer>(context) {
            private static transient IpChange $ipChange;

            @Override
            public String getItemText(Integer num) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-197951827")) {
                    return (String) ipChange.ipc$dispatch("-197951827", new Object[]{this, num});
                }
                return String.valueOf(num);
            }
        };
        final BaseWheelAdapter<Integer> dayAdapter = new BaseWheelAdapter<Integer>(context) {
            private static transient IpChange $ipChange;

            @Override
            public String getItemText(Integer num) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2123485138")) {
                    return (String) ipChange.ipc$dispatch("-2123485138", new Object[]{this, num});
                }
                return String.valueOf(num);
            }
        };
        // The year listener rebuilds the day list for the scrolled year and the current month,
        // clamping the day if needed. Only February changes with the year. With year 2100 there
        // are 28 days and with 2000 there are 29, so a selected day 29 becomes 28 when scrolling
        // from 2000 to 2100.
        yearAdapter.setDateChangeListener(new BaseWheelAdapter.IScrolledDataListener<Integer>() {
            private static transient IpChange $ipChange;

            @Override
            public void onScrolled(Integer year) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1132219476")) {
                    ipChange.ipc$dispatch("1132219476", new Object[]{this, year});
                    return;
                }
                // Month and day are read from the other two wheels at scroll time. The listener
                // depends on all three adapters already holding lists when the user scrolls.
                int month = monthAdapter.getCurItem().intValue();
                int day = dayAdapter.getCurItem().intValue();
                ArrayList days = new ArrayList();
                int calculateDays = Utils.calculateDays(year.intValue(), month);
                for (int i = 0; i < calculateDays; i++) {
                    days.add(Integer.valueOf(i + 1));
                }
                // Clamping keeps the selected day inside the new list. Without it, a day 31 preset
                // would be passed to updateDate for a list that stops at 30 or 28.
                if (day > calculateDays) {
                    day = calculateDays;
                }
                dayAdapter.updateDate(days, Integer.valueOf(day));
            }
        });
        // The month listener recomputes days for the current year and the scrolled month. For
        // example, day 31 selected and month scrolled to 4 gives calculateDays 30, days 1..30 and
        // the day wheel moved to 30. Scrolling back to 5 rebuilds 1..31 but keeps day 30.
        monthAdapter.setDateChangeListener(new BaseWheelAdapter.IScrolledDataListener<Integer>() {
            private static transient IpChange $ipChange;

            @Override
            public void onScrolled(Integer month) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1437266923")) {
                    ipChange.ipc$dispatch("-1437266923", new Object[]{this, month});
                    return;
                }
                int year = yearAdapter.getCurItem().intValue();
                int day = dayAdapter.getCurItem().intValue();
                ArrayList days = new ArrayList();
                int calculateDays = Utils.calculateDays(year, month.intValue());
                for (int i = 0; i < calculateDays; i++) {
                    days.add(Integer.valueOf(i + 1));
                }
                if (day > calculateDays) {
                    day = calculateDays;
                }
                dayAdapter.updateDate(days, Integer.valueOf(day));
            }
        });
        // The lists are raw ArrayLists filled with Integer values. They are handed to the Integer
        // adapters by updateDate at the end of the method.
        ArrayList years = new ArrayList();
        ArrayList months = new ArrayList();
        ArrayList days = new ArrayList();
        // MONTH is 0-based, hence the +1. These give today's date when no preset is given.
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        // Only presetMillis == 0 means no preset. Any other value, negative included, is read as
        // epoch milliseconds.
        if (presetMillis != 0) {
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(new Date(presetMillis));
            year = instance2.get(Calendar.YEAR);
            month = instance2.get(Calendar.MONTH) + 1;
            day = instance2.get(Calendar.DAY_OF_MONTH);
        }
        // The year range is always built around the current year, even when presetMillis points
        // elsewhere. With current year Y the wheel holds Y-20 through Y+49, which is 70 entries. A
        // preset year outside that span is not among the entries.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i5 = currentYear - 20; i5 < currentYear + 50; i5++) {
            years.add(Integer.valueOf(i5));
        }
        // The months list holds 1 through 12, matching the 1-based month derived from
        // Calendar.MONTH above.
        for (int i6 = 0; i6 < 12; i6++) {
            months.add(Integer.valueOf(i6 + 1));
        }
        // The first day list is sized from the preset year and month, not from today. For example,
        // a preset in February 2000 gives 29 entries and one in April gives 30.
        int calculateDays = Utils.calculateDays(year, month);
        for (int i7 = 0; i7 < calculateDays; i7++) {
            days.add(Integer.valueOf(i7 + 1));
        }
        // normal_header holds the confirm and cancel views looked up by numeric id below. It is
        // passed to setHeader, so it appears above the three wheels.
        View header = View.inflate(context, R.layout.normal_header, null);
        DateTripleWheelView dateTripleWheelView = new DateTripleWheelView(context);
        dateTripleWheelView.setAdapter(yearAdapter, monthAdapter, dayAdapter);
        // setLongValid sets the initial long-valid state of the DateTripleWheelView. The confirm
        // handler later reads the state back from the same view.
        dateTripleWheelView.setLongValid(longValid);
        // The content holder must stay the DateTripleWheelView: the confirm handler reads
        // isLongValid from dialog.getContentView() cast back to that type.
        final NiceDialog dialog = NiceDialog.newDialog(context).setContentHolder(new ViewHolder(dateTripleWheelView)).setCancelable(true).setHeader(header).setPadding(0, 0, 0, 0).setMargin(0, 0, 0, 0).setGravity(Gravity.BOTTOM).create();
        // Confirm view of the header. A null or empty confirmText becomes "" so the label is blank
        // rather than left at the layout's text.
        TextView confirmView = (TextView) header.findViewById(2131364450);
        if (TextUtils.isEmpty(confirmText)) {
            confirmText = "";
        }
        confirmView.setText(confirmText);
        confirmView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-484174851")) {
                    ipChange.ipc$dispatch("-484174851", new Object[]{this, view});
                } else if (confirmListener != null) {
                    long timeInMillis;
                    // In the long-valid state the listener gets -1 instead of a date. Otherwise
                    // calendar.set(year, month, day) changes only those fields, so hour, minute,
                    // second and millisecond stay those of the click moment. The month is moved
                    // back to 0-based: month 3 and day 15 call set with 2 and 15. The value
                    // reaches the listener autoboxed as a Long in objArr[0].
                    if (((DateTripleWheelView) dialog.getContentView()).isLongValid()) {
                        timeInMillis = -1L;
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(yearAdapter.getCurItem().intValue(), monthAdapter.getCurItem().intValue() - 1, dayAdapter.getCurItem().intValue());
                        timeInMillis = calendar.getTimeInMillis();
                    }
                    confirmListener.onClick(dialog, timeInMillis);
                }
            }
        });
        // Cancel view of the header, with the same blank fallback for a null or empty cancelText
        // as the confirm view.
        TextView cancelView = (TextView) header.findViewById(2131363997);
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = "";
        }
        cancelView.setText(cancelText);
        cancelView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1800688604")) {
                    ipChange.ipc$dispatch("1800688604", new Object[]{this, view});
                } else if (cancelListener != null) {
                    // Cancel reports no values, only the dialog, so objArr is an empty array.
                    cancelListener.onClick(dialog, new Object[0]);
                }
            }
        });
        // The wheels are filled last, after all four listeners exist. Year, month and day are each
        // preset from the values computed above, so the day list already matches the preset month.
        yearAdapter.updateDate(years, Integer.valueOf(year));
        monthAdapter.updateDate(months, Integer.valueOf(month));
        dayAdapter.updateDate(days, Integer.valueOf(day));
        dialog.show();
    }

    /**
     * 地址选择滚轮
     */
    public static void showAddressWheel(Context context, List<QualificationCityMo> cityList, QualificationCityMo qualificationCityMo1, QualificationCityMo qualificationCityMo2, QualificationCityMo qualificationCityMo3, String confirmText, OnClickListener confirmListener, String cancelText, OnClickListener cancelListener) {
        // Three linked wheels over a top-level list, each entry's getCityList and each city's
        // getCountyList. The presets are qualificationCityMo1, qualificationCityMo2 and
        // qualificationCityMo3. Confirm and cancel receive the dialog and the three current
        // QualificationCityMo items in wheel order.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6330168")) {
            ipChange.ipc$dispatch("6330168", new Object[]{context, cityList, qualificationCityMo1, qualificationCityMo2, qualificationCityMo3, confirmText, confirmListener, cancelText, cancelListener});
            return;
        }
        // An empty top-level list shows nothing, so the index lookups below always have at least
        // one entry.
        if (CollectionUtil.isEmpty(cityList)) {
            return;
        }
        // All three adapters label rows by getName. They are final so the two scroll listeners can
        // refill the second and third wheels.
        final BaseWheelAdapter<QualificationCityMo> baseWheelAdapter = new BaseWheelAdapter<QualificationCityMo>(context) {
            private static transient IpChange $ipChange;

            @Override
            public String getItemText(QualificationCityMo qualificationCityMo) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1133161014")) {
                    return (String) ipChange.ipc$dispatch("-1133161014", new Object[]{this, qualificationCityMo});
                }
                return qualificationCityMo.getName();
            }
        };
        final BaseWheelAdapter<QualificationCityMo> baseWheelAdapter2 = new BaseWheelAdapter<QualificationCityMo>(context) {
            private static transient IpChange $ipChange;

            @Override
            public String getItemText(QualificationCityMo qualificationCityMo) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "721184523")) {
                    return (String) ipChange.ipc$dispatch("721184523", new Object[]{this, qualificationCityMo});
                }
                return qualificationCityMo.getName();
            }
        };
        final BaseWheelAdapter<QualificationCityMo> baseWheelAdapter3 = new BaseWheelAdapter<QualificationCityMo>(context) {
            private static transient IpChange $ipChange;

            @Override
            public String getItemText(QualificationCityMo qualificationCityMo) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1719437236")) {
                    return (String) ipChange.ipc$dispatch("-1719437236", new Object[]{this, qualificationCityMo});
                }
                return qualificationCityMo.getName();
            }
        };
        // On a first-wheel scroll, the second wheel is refilled from the scrolled item's
        // getCityList, with that item as the preset. The third wheel is refilled from the county
        // list of the entry at the scrolled item's index in that list, or of entry 0 when indexOf
        // returns -1. An empty city list makes get throw IndexOutOfBoundsException.
        baseWheelAdapter.setDateChangeListener(new BaseWheelAdapter.IScrolledDataListener<QualificationCityMo>() {
            private static transient IpChange $ipChange;

            @Override
            public void onScrolled(QualificationCityMo qualificationCityMo) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-281187292")) {
                    ipChange.ipc$dispatch("-281187292", new Object[]{this, qualificationCityMo});
                    return;
                }
                List<QualificationCityMo> cityList = qualificationCityMo.getCityList();
                int indexOf = cityList.indexOf(qualificationCityMo);
                if (indexOf == -1) {
                    indexOf = 0;
                }
                List<QualificationCityMo> countyList = cityList.get(indexOf).getCountyList();
                // A city with no counties gets a single QualificationCityMo(0, "--") row. The
                // third wheel is never empty, and its current item is then that placeholder.
                if (CollectionUtil.isEmpty(countyList)) {
                    countyList = new ArrayList();
                    countyList.add(new QualificationCityMo(0, "--"));
                }
                baseWheelAdapter2.updateDate(cityList, qualificationCityMo);
                // The third wheel gets a null preset each time it is refilled after a scroll.
                baseWheelAdapter3.updateDate(countyList, null);
            }
        });
        // On a second-wheel scroll, only the third wheel changes. It receives the scrolled city's
        // counties, or the single "--" placeholder row, with a null preset.
        baseWheelAdapter2.setDateChangeListener(new BaseWheelAdapter.IScrolledDataListener<QualificationCityMo>() {
            private static transient IpChange $ipChange;

            @Override
            public void onScrolled(QualificationCityMo qualificationCityMo) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1405107910")) {
                    ipChange.ipc$dispatch("-1405107910", new Object[]{this, qualificationCityMo});
                    return;
                }
                List<QualificationCityMo> countyList = qualificationCityMo.getCountyList();
                if (CollectionUtil.isEmpty(countyList)) {
                    countyList = new ArrayList();
                    countyList.add(new QualificationCityMo(0, "--"));
                }
                baseWheelAdapter3.updateDate(countyList, null);
            }
        });
        // Presets are matched with List.indexOf, so matching uses QualificationCityMo.equals. A
        // preset that is not found, including null, falls back to entry 0 for choosing the
        // sub-lists, while the original preset objects are still passed to updateDate.
        int indexOf = cityList.indexOf(qualificationCityMo1);
        if (indexOf == -1) {
            indexOf = 0;
        }
        List<QualificationCityMo> cityList2 = cityList.get(indexOf).getCityList();
        // The second-level index falls back the same way. The third wheel then shows the counties
        // of the matched or first city.
        int indexOf2 = cityList2.indexOf(qualificationCityMo2);
        if (indexOf2 == -1) {
            indexOf2 = 0;
        }
        List<QualificationCityMo> countyList = cityList2.get(indexOf2).getCountyList();
        if (CollectionUtil.isEmpty(countyList)) {
            countyList = new ArrayList();
            countyList.add(new QualificationCityMo(0, "--"));
        }
        // Three non-null adapters select showWheelDialog's three-wheel branch with the
        // widget_wheel_three layout. Each wheel is paired with its list and preset in order.
        showWheelDialog(context, confirmText, confirmListener, cancelText, cancelListener, R.layout.widget_wheel_three, baseWheelAdapter, cityList, qualificationCityMo1, baseWheelAdapter2, cityList2, qualificationCityMo2, baseWheelAdapter3, countyList, qualificationCityMo3);
    }

    /**
     * Shared builder for one to three wheels of one element type T. The branch follows the last
     * non-null adapter. A non-null thirdAdapter binds all three wheels, a non-null secondAdapter
     * two and a non-null firstAdapter one. With all three null, the header and an empty WheelView
     * are shown with no click handlers. Each items list and preset belongs to the adapter just
     * before it.
     */
    private static <T> void showWheelDialog(Context context, String confirmText, final OnClickListener confirmListener, String cancelText, final OnClickListener cancelListener, int layoutId, final BaseWheelAdapter<T> firstAdapter, List<T> firstItems, T firstPreset, final BaseWheelAdapter<T> secondAdapter, List<T> secondItems, T secondPreset, final BaseWheelAdapter<T> thirdAdapter, List<T> thirdItems, T thirdPreset) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1305271750")) {
            ipChange.ipc$dispatch("-1305271750", new Object[]{context, confirmText, confirmListener, cancelText, cancelListener, Integer.valueOf(layoutId), firstAdapter, firstItems, firstPreset, secondAdapter, secondItems, secondPreset, thirdAdapter, thirdItems, thirdPreset});
            return;
        }
        View header = View.inflate(context, R.layout.normal_header, null);
        // WheelView builds its content from layoutId. Callers pair widget_wheel_one, _two and
        // _three with one, two and three adapters respectively.
        WheelView wheelView = new WheelView(context, layoutId);
        // Cancelable bottom dialog with no padding or margin. It is created before the click
        // handlers because they capture it and pass it to the listeners.
        final NiceDialog dialog = NiceDialog.newDialog(context).setContentHolder(new ViewHolder(wheelView)).setCancelable(true).setHeader(header).setPadding(0, 0, 0, 0).setMargin(0, 0, 0, 0).setGravity(Gravity.BOTTOM).create();
        TextView confirmView = (TextView) header.findViewById(2131364450);
        // Null or empty confirm and cancel texts are replaced by "" so both header labels are
        // always set.
        if (TextUtils.isEmpty(confirmText)) {
            confirmText = "";
        }
        confirmView.setText(confirmText);
        TextView cancelView = (TextView) header.findViewById(2131363997);
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = "";
        }
        cancelView.setText(cancelText);
        // In every branch the adapters are attached to the WheelView before updateDate fills them,
        // and in wheel order.
        if (thirdAdapter != null) {
            wheelView.setOneAdapter(firstAdapter);
            wheelView.setTwoAdapter(secondAdapter);
            wheelView.setThreeAdapter(thirdAdapter);
            firstAdapter.updateDate(firstItems, firstPreset);
            secondAdapter.updateDate(secondItems, secondPreset);
            thirdAdapter.updateDate(thirdItems, thirdPreset);
            confirmView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-932507551")) {
                        ipChange.ipc$dispatch("-932507551", new Object[]{this, view});
                    } else if (confirmListener != null) {
                        // getCurItem is read at click time, so the listener gets where the wheels
                        // rest, not the presets. Items arrive as objArr[0], objArr[1] and
                        // objArr[2].
                        confirmListener.onClick(dialog, firstAdapter.getCurItem(), secondAdapter.getCurItem(), thirdAdapter.getCurItem());
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1352355904")) {
                        ipChange.ipc$dispatch("1352355904", new Object[]{this, view});
                    } else if (cancelListener != null) {
                        // Cancel also reports the current items, so a caller can see the selection
                        // at dismissal or ignore it.
                        cancelListener.onClick(dialog, firstAdapter.getCurItem(), secondAdapter.getCurItem(), thirdAdapter.getCurItem());
                    }
                }
            });
        } else if (secondAdapter != null) {
            wheelView.setOneAdapter(firstAdapter);
            wheelView.setTwoAdapter(secondAdapter);
            firstAdapter.updateDate(firstItems, firstPreset);
            secondAdapter.updateDate(secondItems, secondPreset);
            confirmView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-657747937")) {
                        ipChange.ipc$dispatch("-657747937", new Object[]{this, view});
                    } else if (confirmListener != null) {
                        // Two-wheel branch: the listener gets the dialog, then the first and
                        // second current items.
                        confirmListener.onClick(dialog, firstAdapter.getCurItem(), secondAdapter.getCurItem());
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1627115518")) {
                        ipChange.ipc$dispatch("1627115518", new Object[]{this, view});
                    } else if (cancelListener != null) {
                        cancelListener.onClick(dialog, firstAdapter.getCurItem(), secondAdapter.getCurItem());
                    }
                }
            });
        } else if (firstAdapter != null) {
            wheelView.setOneAdapter(firstAdapter);
            firstAdapter.updateDate(firstItems, firstPreset);
            confirmView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-382988323")) {
                        ipChange.ipc$dispatch("-382988323", new Object[]{this, view});
                    } else if (confirmListener != null) {
                        // One-wheel branch: the single current item is objArr[0].
                        confirmListener.onClick(dialog, firstAdapter.getCurItem());
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1901875132")) {
                        ipChange.ipc$dispatch("1901875132", new Object[]{this, view});
                    } else if (cancelListener != null) {
                        cancelListener.onClick(dialog, firstAdapter.getCurItem());
                    }
                }
            });
        }
        // The dialog is shown after the handlers are bound, whichever branch ran.
        dialog.show();
    }

    /**
     * 提交订单报错的弹窗
     */
    public static void showSubmitError(Context context, String message, String okText, final OnClickListener okListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "74536672")) {
            ipChange.ipc$dispatch("74536672", new Object[]{context, message, okText, okListener});
            return;
        }
        // Centered, non-cancelable error dialog. It has one bulleted row per comma-separated piece
        // of message and a single ok button labelled okText.
        View contentView = View.inflate(context, R.layout.dialog_container, null);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.ll);
        // A null or empty message adds no rows, leaving the dialog with only its ok button.
        if (!TextUtils.isEmpty(message)) {
            // String.split drops trailing empty strings. "a,b" gives two rows, "a,b," still gives
            // two, and ",b" gives an empty first row followed by "b".
            String[] lines = message.split(",");
            if (!CollectionUtil.isEmpty(lines)) {
                for (String line : lines) {
                    // Each row has a fixed height of 25dp.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(25.0f));
                    TextView textView = new TextView(context);
                    textView.setLayoutParams(layoutParams);
                    // Centred vertically, which lines the text up with the bullet drawable.
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    // The bullet is a left compound drawable sized by its intrinsic bounds, set
                    // 10dp away from the text.
                    textView.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawable(R.drawable.circle_point), null, null, null);
                    textView.setCompoundDrawablePadding(DisplayUtils.dip2px(10.0f));
                    textView.setText(line);
                    linearLayout.addView(textView);
                }
            }
        }
        NiceDialogBuilder contentHolder = NiceDialog.newDialog(context).setContentHolder(new ViewHolder(contentView));
        // With an empty okText the button label is blank. The ok listener gets the dialog and no
        // extra values.
        contentHolder.setCancelable(false).setGravity(Gravity.CENTER).setPadding(0, 0, 0, 0).setOnOkClickListener(TextUtils.isEmpty(okText) ? "" : okText, 2131100067, new OnOkClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onOkClick(NiceDialog niceDialog, View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1281829802")) {
                    ipChange.ipc$dispatch("-1281829802", new Object[]{this, niceDialog, view});
                } else if (okListener != null) {
                    okListener.onClick(niceDialog, new Object[0]);
                }
            }
        });
        // The builder is turned into a dialog and shown at once. No reference to the dialog is
        // kept here; the ok listener receives the instance passed by the library callback.
        contentHolder.create().show();
    }

    /**
     * Single-wheel string picker that opens on preset. confirmText and cancelText are the labels
     * for confirmListener and cancelListener. Nothing is shown for an empty list.
     */
    public static void showPickingTime(Context context, List<String> list, String preset, String confirmText, OnClickListener confirmListener, String cancelText, OnClickListener cancelListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-939308929")) {
            ipChange.ipc$dispatch("-939308929", new Object[]{context, list, preset, confirmText, confirmListener, cancelText, cancelListener});
            return;
        }
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        // Shares widget_wheel_one and the single-wheel branch with the other one-list pickers.
        // Confirm and cancel receive the dialog plus the current String, shown unchanged on the
        // wheel.
        showWheelDialog(context, confirmText, confirmListener, cancelText, cancelListener, R.layout.widget_wheel_one, new BaseWheelAdapter<String>(context) {
            private static transient IpChange $ipChange;

            @Override
            public String getItemText(String str) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-215969685")) {
                    return (String) ipChange.ipc$dispatch("-215969685", new Object[]{this, str});
                }
                return str;
            }
        }, list, preset, null, null, null, null, null, null);
    }

    /**
     * Four-wheel string picker using the double hour/minute layout. title is the extra header
     * text, and confirmText and cancelText are the labels for the two listeners. Nothing is shown
     * unless all four lists are non-empty.
     */
    public static void showPickTime(Context context, List<String> startHours, String startHour, List<String> startMinutes, String startMinute, List<String> endHours, String endHour, List<String> endMinutes, String endMinute, String title, String confirmText, OnClickListener confirmListener, String cancelText, OnClickListener cancelListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-579551148")) {
            ipChange.ipc$dispatch("-579551148", new Object[]{context, startHours, startHour, startMinutes, startMinute, endHours, endHour, endMinutes, endMinute, title, confirmText, confirmListener, cancelText, cancelListener});
        } else if (!CollectionUtil.isEmpty(startHours) && !CollectionUtil.isEmpty(startMinutes) && !CollectionUtil.isEmpty(endHours) && !CollectionUtil.isEmpty(endMinutes)) {
            BaseWheelAdapter<String> startHourAdapter = new BaseWheelAdapter<String>(context) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "553200330")) {
                        return (String) ipChange.ipc$dispatch("553200330", new Object[]{this, str});
                    }
                    return str;
                }
            };
            BaseWheelAdapter<String> startMinuteAdapter = new BaseWheelAdapter<String>(context) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "295071476")) {
                        return (String) ipChange.ipc$dispatch("295071476", new Object[]{this, str});
                    }
                    return str;
                }
            };
            BaseWheelAdapter<String> endHourAdapter = new BaseWheelAdapter<String>(context) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1064241491")) {
                        return (String) ipChange.ipc$dispatch("1064241491", new Object[]{this, str});
                    }
                    return str;
                }
            };
            BaseWheelAdapter<String> endMinuteAdapter = new BaseWheelAdapter<String>(context) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1833411506")) {
                        return (String) ipChange.ipc$dispatch("1833411506", new Object[]{this, str});
                    }
                    return str;
                }
            };
            // Wheels in order: start hour, start minute, end hour, end minute. Listeners receive
            // these four current strings in that order after the dialog. This builder and the
            // dialog are set up before the coupling listener below.
            showHourMinuteWheelDialog(context, confirmText, confirmListener, cancelText, cancelListener, title, R.layout.widget_wheel_hour_minute_double, startHourAdapter, startHours, startHour, startMinuteAdapter, startMinutes, startMinute, endHourAdapter, endHours, endHour, endMinuteAdapter, endMinutes, endMinute);
            // A single-entry list, created once and reused by every scroll that lands on "24". The
            // fourth wheel can then only offer "00" for that hour.
            final ArrayList arrayList = new ArrayList();
            arrayList.add("00");
            // Couples the third wheel to the fourth. "24" leaves only "00" on the fourth wheel;
            // any other value restores endMinutes. Both paths select "00", so the fourth wheel
            // resets whenever the third wheel scrolls.
            endHourAdapter.setDateChangeListener(new BaseWheelAdapter.IScrolledDataListener<String>() {
                private static transient IpChange $ipChange;

                @Override
                public void onScrolled(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-602305554")) {
                        ipChange.ipc$dispatch("-602305554", new Object[]{this, str});
                    } else if (str.equals("24")) {
                        endMinuteAdapter.updateDate(arrayList, "00");
                    } else {
                        endMinuteAdapter.updateDate(endMinutes, "00");
                    }
                }
            });
        }
    }

    /**
     * Four-wheel business-hours picker built on BaseBusniessTimeWheelAdapter and the
     * widget_wheel_hour_minute_double2 layout. It takes no title or button texts:
     * showTimeWheelDialog's header shows a live summary, and the confirm and cancel views keep the
     * header layout's own text. Nothing is shown unless all four lists are non-empty.
     */
    public static void showBusinessTime(Context context, List<String> startHours, String startHour, List<String> startMinutes, String startMinute, List<String> endHours, String endHour, List<String> endMinutes, String endMinute, final OnClickListener confirmListener, final OnClickListener cancelListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1359085865")) {
            ipChange.ipc$dispatch("1359085865", new Object[]{context, startHours, startHour, startMinutes, startMinute, endHours, endHour, endMinutes, endMinute, confirmListener, cancelListener});
        } else if (!CollectionUtil.isEmpty(startHours) && !CollectionUtil.isEmpty(startMinutes) && !CollectionUtil.isEmpty(endHours) && !CollectionUtil.isEmpty(endMinutes)) {
            // All four adapters are built with the same constructor arguments and show each string
            // unchanged. They are passed inline, each followed by its list and preset.
            showTimeWheelDialog(context, confirmListener, cancelListener, R.layout.widget_wheel_hour_minute_double2, new BaseBusniessTimeWheelAdapter<String>(context, 5, 18, 18) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-923215760")) {
                        return (String) ipChange.ipc$dispatch("-923215760", new Object[]{this, str});
                    }
                    return str;
                }
            }, startHours, startHour, new BaseBusniessTimeWheelAdapter<String>(context, 5, 18, 18) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-154045745")) {
                        return (String) ipChange.ipc$dispatch("-154045745", new Object[]{this, str});
                    }
                    return str;
                }
            }, startMinutes, startMinute, new BaseBusniessTimeWheelAdapter<String>(context, 5, 18, 18) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "615124270")) {
                        return (String) ipChange.ipc$dispatch("615124270", new Object[]{this, str});
                    }
                    return str;
                }
            }, endHours, endHour, new BaseBusniessTimeWheelAdapter<String>(context, 5, 18, 18) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1384294285")) {
                        return (String) ipChange.ipc$dispatch("1384294285", new Object[]{this, str});
                    }
                    return str;
                }
            }, endMinutes, endMinute);
        }
    }

    /**
     * Two-wheel hour/minute picker. title is the extra header text, and confirmText and
     * cancelText are the labels for the two listeners. Nothing is shown unless both lists are
     * non-empty.
     */
    public static void showSelfPickTime(Context context, List<String> hours, String hour, List<String> minutes, String minute, final String title, String confirmText, OnClickListener confirmListener, String cancelText, final OnClickListener cancelListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "362265866")) {
            ipChange.ipc$dispatch("362265866", new Object[]{context, hours, hour, minutes, minute, title, confirmText, confirmListener, cancelText, cancelListener});
        } else if (!CollectionUtil.isEmpty(hours) && !CollectionUtil.isEmpty(minutes)) {
            BaseWheelAdapter<String> hourAdapter = new BaseWheelAdapter<String>(context) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2141502996")) {
                        return (String) ipChange.ipc$dispatch("-2141502996", new Object[]{this, str});
                    }
                    return str;
                }
            };
            BaseWheelAdapter<String> minuteAdapter = new BaseWheelAdapter<String>(context) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1372332981")) {
                        return (String) ipChange.ipc$dispatch("-1372332981", new Object[]{this, str});
                    }
                    return str;
                }
            };
            // Null third and fourth adapters select the two-wheel branch of
            // showHourMinuteWheelDialog. Confirm and cancel get the dialog, the current hour and
            // the current minute.
            showHourMinuteWheelDialog(context, confirmText, confirmListener, cancelText, cancelListener, title, R.layout.widget_wheel_hour_minute, hourAdapter, hours, hour, minuteAdapter, minutes, minute, null, null, null, null, null, null);
            // The same single-"00" list as in showPickTime. It replaces the minute list whenever
            // the hour wheel lands on "24".
            final ArrayList arrayList = new ArrayList();
            arrayList.add("00");
            // Couples the first wheel to the second. "24" leaves only "00"; any other value
            // restores minutes. Both paths select "00".
            hourAdapter.setDateChangeListener(new BaseWheelAdapter.IScrolledDataListener<String>() {
                private static transient IpChange $ipChange;

                @Override
                public void onScrolled(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1953300654")) {
                        ipChange.ipc$dispatch("-1953300654", new Object[]{this, str});
                    } else if (str.equals("24")) {
                        minuteAdapter.updateDate(arrayList, "00");
                    } else {
                        minuteAdapter.updateDate(minutes, "00");
                    }
                }
            });
        }
    }

    /**
     * Same four-wheel layout, argument order and header handling as showPickTime, but without an
     * end-hour listener. Here an end hour of "24" keeps the full end-minute list. Nothing is shown
     * unless all four lists are non-empty.
     */
    public static void showLimitOrderSettingTime(Context context, List<String> startHours, String startHour, List<String> startMinutes, String startMinute, List<String> endHours, String endHour, List<String> endMinutes, String endMinute, String title, String confirmText, final OnClickListener confirmListener, String cancelText, final OnClickListener cancelListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1051642474")) {
            ipChange.ipc$dispatch("-1051642474", new Object[]{context, startHours, startHour, startMinutes, startMinute, endHours, endHour, endMinutes, endMinute, title, confirmText, confirmListener, cancelText, cancelListener});
        } else if (!CollectionUtil.isEmpty(startHours) && !CollectionUtil.isEmpty(startMinutes) && !CollectionUtil.isEmpty(endHours) && !CollectionUtil.isEmpty(endMinutes)) {
            showHourMinuteWheelDialog(context, confirmText, confirmListener, cancelText, cancelListener, title, R.layout.widget_wheel_hour_minute_double, new BaseWheelAdapter<String>(context) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-861291820")) {
                        return (String) ipChange.ipc$dispatch("-861291820", new Object[]{this, str});
                    }
                    return str;
                }
            }, startHours, startHour, new BaseWheelAdapter<String>(context) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-92121805")) {
                        return (String) ipChange.ipc$dispatch("-92121805", new Object[]{this, str});
                    }
                    return str;
                }
            }, startMinutes, startMinute, new BaseWheelAdapter<String>(context) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "677048210")) {
                        return (String) ipChange.ipc$dispatch("677048210", new Object[]{this, str});
                    }
                    return str;
                }
            }, endHours, endHour, new BaseWheelAdapter<String>(context) {
                private static transient IpChange $ipChange;

                @Override
                public String getItemText(String str) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1446218225")) {
                        return (String) ipChange.ipc$dispatch("1446218225", new Object[]{this, str});
                    }
                    return str;
                }
            }, endMinutes, endMinute);
        }
    }

    /**
     * Business-time builder like showWheelDialog, but with up to four BaseBusniessTimeWheelAdapter
     * wheels in a WheelViewBusinessTime, header normal_header2 and create2 instead of create. The
     * header text is a summary from TimesUtil.getAllDailyTime over the four current values,
     * refreshed by every wheel's scroll listener. Confirm and cancel pass the dialog and the
     * current items in wheel order.
     */
    private static <T> void showTimeWheelDialog(Context context, final OnClickListener confirmListener, final OnClickListener cancelListener, int layoutId, final BaseBusniessTimeWheelAdapter<T> startHourAdapter, List<T> startHours, T startHour, final BaseBusniessTimeWheelAdapter<T> startMinuteAdapter, List<T> startMinutes, T startMinute, final BaseBusniessTimeWheelAdapter<T> endHourAdapter, List<T> endHours, T endHour, final BaseBusniessTimeWheelAdapter<T> endMinuteAdapter, List<T> endMinutes, T endMinute) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-468779114")) {
            ipChange.ipc$dispatch("-468779114", new Object[]{context, confirmListener, cancelListener, Integer.valueOf(layoutId), startHourAdapter, startHours, startHour, startMinuteAdapter, startMinutes, startMinute, endHourAdapter, endHours, endHour, endMinuteAdapter, endMinutes, endMinute});
            return;
        }
        View header = View.inflate(context, R.layout.normal_header2, null);
        WheelViewBusinessTime wheelViewBusinessTime = new WheelViewBusinessTime(context, layoutId);
        final NiceDialog dialog = NiceDialog.newDialog(context).setContentHolder(new ViewHolder(wheelViewBusinessTime)).setCancelable(true).setHeader(header).setPadding(0, 0, 0, 0).setMargin(0, 0, 0, 0).setGravity(Gravity.BOTTOM).create2();
        final TextView summaryView = (TextView) header.findViewById(2131364492);
        // The initial summary is built from the presets via String.valueOf, so a null preset is
        // passed on as the string "null".
        summaryView.setText(TimesUtil.getAllDailyTime(String.valueOf(startHour), String.valueOf(startMinute), String.valueOf(endHour), String.valueOf(endMinute)));
        TextView confirmView = (TextView) header.findViewById(2131364450);
        TextView cancelView = (TextView) header.findViewById(2131363997);
        // The three minute lists use five-minute steps with a 分 suffix. The first omits "0分", the
        // second holds only "0分" and the third holds all twelve steps from "0分" to "55分".
        final ArrayList minutesAfterZero = new ArrayList(Arrays.asList("5分", "10分", "15分", "20分", "25分", "30分", "35分", "40分", "45分", "50分", "55分"));
        final ArrayList zeroMinuteOnly = new ArrayList(Arrays.asList("0分"));
        final ArrayList everyFiveMinutes = new ArrayList(Arrays.asList("0分", "5分", "10分", "15分", "20分", "25分", "30分", "35分", "40分", "45分", "50分", "55分"));
        // The anonymous listener is typed for String and cast to T's listener type. This works
        // because the only caller passes T as String; any other T would fail with
        // ClassCastException on the first scroll.
        endHourAdapter.setDateChangeListener((BaseBusniessTimeWheelAdapter.IScrolledDataListener<T>) new BaseBusniessTimeWheelAdapter.IScrolledDataListener<String>() {
            private static transient IpChange $ipChange;

            @Override
            public void onScrolled(String hour) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1120807955")) {
                    ipChange.ipc$dispatch("-1120807955", new Object[]{this, hour});
                    return;
                }
                // "24时" limits the end minute to "0分". "0时" offers "5分" to "55分" with "5分"
                // selected, so the end time cannot be 0时0分. Every other hour restores all twelve
                // steps with "0分" selected.
                if (hour.equals("24时")) {
                    endMinuteAdapter.updateDate(zeroMinuteOnly, (T) "0分");
                } else if (hour.equals("0时")) {
                    endMinuteAdapter.updateDate(minutesAfterZero, (T) "5分");
                } else {
                    endMinuteAdapter.updateDate(everyFiveMinutes, (T) "0分");
                }
                // The summary is recomputed after the end-minute list changes, so it reflects the
                // reset minute rather than the one before the scroll.
                summaryView.setText(TimesUtil.getAllDailyTime(String.valueOf(startHourAdapter.getCurItem()), String.valueOf(startMinuteAdapter.getCurItem()), String.valueOf(endHourAdapter.getCurItem()), String.valueOf(endMinuteAdapter.getCurItem())));
            }
        });
        // The start-hour, start-minute and end-minute listeners only rebuild the summary from all
        // four current items. Scrolling any wheel therefore keeps the header text in step.
        startHourAdapter.setDateChangeListener((BaseBusniessTimeWheelAdapter.IScrolledDataListener<T>) new BaseBusniessTimeWheelAdapter.IScrolledDataListener<String>() {
            private static transient IpChange $ipChange;

            @Override
            public void onScrolled(String hour) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-95315956")) {
                    ipChange.ipc$dispatch("-95315956", new Object[]{this, hour});
                } else {
                    summaryView.setText(TimesUtil.getAllDailyTime(String.valueOf(startHourAdapter.getCurItem()), String.valueOf(startMinuteAdapter.getCurItem()), String.valueOf(endHourAdapter.getCurItem()), String.valueOf(endMinuteAdapter.getCurItem())));
                }
            }
        });
        startMinuteAdapter.setDateChangeListener((BaseBusniessTimeWheelAdapter.IScrolledDataListener<T>) new BaseBusniessTimeWheelAdapter.IScrolledDataListener<String>() {
            private static transient IpChange $ipChange;

            @Override
            public void onScrolled(String minute) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "930176043")) {
                    ipChange.ipc$dispatch("930176043", new Object[]{this, minute});
                } else {
                    summaryView.setText(TimesUtil.getAllDailyTime(String.valueOf(startHourAdapter.getCurItem()), String.valueOf(startMinuteAdapter.getCurItem()), String.valueOf(endHourAdapter.getCurItem()), String.valueOf(endMinuteAdapter.getCurItem())));
                }
            }
        });
        endMinuteAdapter.setDateChangeListener((BaseBusniessTimeWheelAdapter.IScrolledDataListener<T>) new BaseBusniessTimeWheelAdapter.IScrolledDataListener<String>() {
            private static transient IpChange $ipChange;

            @Override
            public void onScrolled(String minute) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1955668042")) {
                    ipChange.ipc$dispatch("1955668042", new Object[]{this, minute});
                } else {
                    summaryView.setText(TimesUtil.getAllDailyTime(String.valueOf(startHourAdapter.getCurItem()), String.valueOf(startMinuteAdapter.getCurItem()), String.valueOf(endHourAdapter.getCurItem()), String.valueOf(endMinuteAdapter.getCurItem())));
                }
            }
        });
        // Branch on the last non-null adapter, as in showWheelDialog. The only caller in this file
        // passes four adapters, so the four-wheel branch is the one used there.
        if (endMinuteAdapter != null) {
            wheelViewBusinessTime.setOneAdapter(startHourAdapter);
            wheelViewBusinessTime.setTwoAdapter(startMinuteAdapter);
            wheelViewBusinessTime.setThreeAdapter(endHourAdapter);
            wheelViewBusinessTime.setFourAdapter(endMinuteAdapter);
            // Presets are applied in wheel order after all four adapters are attached to the view.
            startHourAdapter.updateDate(startHours, startHour);
            startMinuteAdapter.updateDate(startMinutes, startMinute);
            endHourAdapter.updateDate(endHours, endHour);
            endMinuteAdapter.updateDate(endMinutes, endMinute);
            confirmView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "94144347")) {
                        ipChange.ipc$dispatch("94144347", new Object[]{this, view});
                    } else if (confirmListener != null) {
                        // The confirm listener receives the dialog, then start hour, start minute,
                        // end hour and end minute as read at click time.
                        confirmListener.onClick(dialog, startHourAdapter.getCurItem(), startMinuteAdapter.getCurItem(), endHourAdapter.getCurItem(), endMinuteAdapter.getCurItem());
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1178467195")) {
                        ipChange.ipc$dispatch("-1178467195", new Object[]{this, view});
                    } else if (cancelListener != null) {
                        // Cancel reports the same four current items, so the caller can see the
                        // selection at dismissal or ignore it.
                        cancelListener.onClick(dialog, startHourAdapter.getCurItem(), startMinuteAdapter.getCurItem(), endHourAdapter.getCurItem(), endMinuteAdapter.getCurItem());
                    }
                }
            });
        } else if (endHourAdapter != null) {
            wheelViewBusinessTime.setOneAdapter(startHourAdapter);
            wheelViewBusinessTime.setTwoAdapter(startMinuteAdapter);
            wheelViewBusinessTime.setThreeAdapter(endHourAdapter);
            startHourAdapter.updateDate(startHours, startHour);
            startMinuteAdapter.updateDate(startMinutes, startMinute);
            endHourAdapter.updateDate(endHours, endHour);
            confirmView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1106396260")) {
                        ipChange.ipc$dispatch("1106396260", new Object[]{this, view});
                    } else if (confirmListener != null) {
                        confirmListener.onClick(dialog, startHourAdapter.getCurItem(), startMinuteAdapter.getCurItem(), endHourAdapter.getCurItem());
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-903707581")) {
                        ipChange.ipc$dispatch("-903707581", new Object[]{this, view});
                    } else if (cancelListener != null) {
                        cancelListener.onClick(dialog, startHourAdapter.getCurItem(), startMinuteAdapter.getCurItem(), endHourAdapter.getCurItem());
                    }
                }
            });
        } else if (startMinuteAdapter != null) {
            wheelViewBusinessTime.setOneAdapter(startHourAdapter);
            wheelViewBusinessTime.setTwoAdapter(startMinuteAdapter);
            startHourAdapter.updateDate(startHours, startHour);
            startMinuteAdapter.updateDate(startMinutes, startMinute);
            confirmView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1381155874")) {
                        ipChange.ipc$dispatch("1381155874", new Object[]{this, view});
                    } else if (confirmListener != null) {
                        confirmListener.onClick(dialog, startHourAdapter.getCurItem(), startMinuteAdapter.getCurItem());
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-628947967")) {
                        ipChange.ipc$dispatch("-628947967", new Object[]{this, view});
                    } else if (cancelListener != null) {
                        cancelListener.onClick(dialog, startHourAdapter.getCurItem(), startMinuteAdapter.getCurItem());
                    }
                }
            });
        } else if (startHourAdapter != null) {
            wheelViewBusinessTime.setOneAdapter(startHourAdapter);
            startHourAdapter.updateDate(startHours, startHour);
            confirmView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1655915488")) {
                        ipChange.ipc$dispatch("1655915488", new Object[]{this, view});
                    } else if (confirmListener != null) {
                        confirmListener.onClick(dialog, startHourAdapter.getCurItem());
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-354188353")) {
                        ipChange.ipc$dispatch("-354188353", new Object[]{this, view});
                    } else if (cancelListener != null) {
                        cancelListener.onClick(dialog, startHourAdapter.getCurItem());
                    }
                }
            });
        }
        // Shown only after the summary, the adapters and the handlers are in place.
        dialog.show();
    }

    /**
     * Like showWheelDialog but with up to four wheels, plus an extra header text (title). The wheel
     * count follows the last non-null adapter, checked from the fourth one backwards. Listeners
     * get the dialog, then the current items in wheel order.
     */
    private static <T> void showHourMinuteWheelDialog(Context context, String confirmText, final OnClickListener confirmListener, String cancelText, final OnClickListener cancelListener, String title, int layoutId, final BaseWheelAdapter<T> firstAdapter, List<T> firstItems, T firstPreset, final BaseWheelAdapter<T> secondAdapter, List<T> secondItems, T secondPreset, final BaseWheelAdapter<T> thirdAdapter, List<T> thirdItems, T thirdPreset, final BaseWheelAdapter<T> fourthAdapter, List<T> fourthItems, T fourthPreset) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "245387534")) {
            ipChange.ipc$dispatch("245387534", new Object[]{context, confirmText, confirmListener, cancelText, cancelListener, title, Integer.valueOf(layoutId), firstAdapter, firstItems, firstPreset, secondAdapter, secondItems, secondPreset, thirdAdapter, thirdItems, thirdPreset, fourthAdapter, fourthItems, fourthPreset});
            return;
        }
        View header = View.inflate(context, R.layout.normal_header, null);
        WheelView wheelView = new WheelView(context, layoutId);
        final NiceDialog dialog = NiceDialog.newDialog(context).setContentHolder(new ViewHolder(wheelView)).setCancelable(true).setHeader(header).setPadding(0, 0, 0, 0).setMargin(0, 0, 0, 0).setGravity(Gravity.BOTTOM).create();
        // The title view is found by numeric id. Unlike showDatePickPop, a null or empty title is
        // written as "", clearing the layout's own text.
        TextView titleView = (TextView) header.findViewById(2131364492);
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        titleView.setText(title);
        TextView confirmView = (TextView) header.findViewById(2131364450);
        if (TextUtils.isEmpty(confirmText)) {
            confirmText = "";
        }
        confirmView.setText(confirmText);
        TextView cancelView = (TextView) header.findViewById(2131363997);
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = "";
        }
        cancelView.setText(cancelText);
        // Checked from the fourth adapter backwards, so the wheel count equals the position of the
        // last non-null adapter. Adapters before it are used without null checks.
        if (fourthAdapter != null) {
            wheelView.setOneAdapter(firstAdapter);
            wheelView.setTwoAdapter(secondAdapter);
            wheelView.setThreeAdapter(thirdAdapter);
            wheelView.setFourAdapter(fourthAdapter);
            firstAdapter.updateDate(firstItems, firstPreset);
            secondAdapter.updateDate(secondItems, secondPreset);
            thirdAdapter.updateDate(thirdItems, thirdPreset);
            fourthAdapter.updateDate(fourthItems, fourthPreset);
            confirmView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1930675102")) {
                        ipChange.ipc$dispatch("1930675102", new Object[]{this, view});
                    } else if (confirmListener != null) {
                        // Four-wheel branch: the listeners get the dialog and four current items
                        // in wheel order, read at click time.
                        confirmListener.onClick(dialog, firstAdapter.getCurItem(), secondAdapter.getCurItem(), thirdAdapter.getCurItem(), fourthAdapter.getCurItem());
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-79428739")) {
                        ipChange.ipc$dispatch("-79428739", new Object[]{this, view});
                    } else if (cancelListener != null) {
                        cancelListener.onClick(dialog, firstAdapter.getCurItem(), secondAdapter.getCurItem(), thirdAdapter.getCurItem(), fourthAdapter.getCurItem());
                    }
                }
            });
        } else if (thirdAdapter != null) {
            wheelView.setOneAdapter(firstAdapter);
            wheelView.setTwoAdapter(secondAdapter);
            wheelView.setThreeAdapter(thirdAdapter);
            firstAdapter.updateDate(firstItems, firstPreset);
            secondAdapter.updateDate(secondItems, secondPreset);
            thirdAdapter.updateDate(thirdItems, thirdPreset);
            confirmView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2089532580")) {
                        ipChange.ipc$dispatch("-2089532580", new Object[]{this, view});
                    } else if (confirmListener != null) {
                        // Three-wheel branch: the dialog and the first three current items are
                        // passed.
                        confirmListener.onClick(dialog, firstAdapter.getCurItem(), secondAdapter.getCurItem(), thirdAdapter.getCurItem());
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "932823174")) {
                        ipChange.ipc$dispatch("932823174", new Object[]{this, view});
                    } else if (cancelListener != null) {
                        cancelListener.onClick(dialog, firstAdapter.getCurItem(), secondAdapter.getCurItem(), thirdAdapter.getCurItem());
                    }
                }
            });
        } else if (secondAdapter != null) {
            wheelView.setOneAdapter(firstAdapter);
            wheelView.setTwoAdapter(secondAdapter);
            firstAdapter.updateDate(firstItems, firstPreset);
            secondAdapter.updateDate(secondItems, secondPreset);
            confirmView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1077280667")) {
                        ipChange.ipc$dispatch("-1077280667", new Object[]{this, view});
                    } else if (confirmListener != null) {
                        confirmListener.onClick(dialog, firstAdapter.getCurItem(), secondAdapter.getCurItem());
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1207582788")) {
                        ipChange.ipc$dispatch("1207582788", new Object[]{this, view});
                    } else if (cancelListener != null) {
                        cancelListener.onClick(dialog, firstAdapter.getCurItem(), secondAdapter.getCurItem());
                    }
                }
            });
        } else if (firstAdapter != null) {
            wheelView.setOneAdapter(firstAdapter);
            firstAdapter.updateDate(firstItems, firstPreset);
            confirmView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-802521053")) {
                        ipChange.ipc$dispatch("-802521053", new Object[]{this, view});
                    } else if (confirmListener != null) {
                        confirmListener.onClick(dialog, firstAdapter.getCurItem());
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1482342402")) {
                        ipChange.ipc$dispatch("1482342402", new Object[]{this, view});
                    } else if (cancelListener != null) {
                        cancelListener.onClick(dialog, firstAdapter.getCurItem());
                    }
                }
            });
        }
        // The dialog is shown after the branch has bound the wheels and handlers.
        dialog.show();
    }

    public static void showOtherWheel(Context context, List<QualificationTypeMo> list, QualificationTypeMo qualificationTypeMo, QualificationTypeMo qualificationTypeMo2, String confirmText, OnClickListener confirmListener, String cancelText, OnClickListener cancelListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "598824716")) {
            ipChange.ipc$dispatch("598824716", new Object[]{context, list, qualificationTypeMo, qualificationTypeMo2, confirmText, confirmListener, cancelText, cancelListener});
        }
    }

    /**
     * Centred, non-cancelable dialog over any layout resource. The ok button is always added, with
     * okText or a blank label, and calls okListener with the library-supplied dialog and an empty
     * objArr. A cancel button is added only when cancelText is non-empty, and its listener
     * likewise gets no extra values.
     */
    public static void showTvNormal(final Context context, int layoutId, String message, String okText, final OnClickListener okListener, String cancelText, final OnClickListener cancelListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1039143724")) {
            ipChange.ipc$dispatch("-1039143724", new Object[]{context, Integer.valueOf(layoutId), message, okText, okListener, cancelText, cancelListener});
            return;
        }
        // layoutId is a layout resource. A view with id R.id.tv is optional and shows message when
        // present.
        View contentView = View.inflate(context, layoutId, null);
        View messageView = contentView.findViewById(R.id.tv);
        // When present, the view with id tv is cast to TextView; a view of another type there
        // would throw ClassCastException.
        if (messageView != null) {
            TextView textView = (TextView) messageView;
            if (TextUtils.isEmpty(message)) {
                message = "";
            }
            textView.setText(message);
        }
        NiceDialogBuilder contentHolder = NiceDialog.newDialog(context).setContentHolder(new ViewHolder(contentView));
        // The ok button colour is the same numeric colour id used by showSubmitError and by the
        // cancel row in showQualificationPerson.
        contentHolder.setCancelable(false).setGravity(Gravity.CENTER).setOnOkClickListener(TextUtils.isEmpty(okText) ? "" : okText, 2131100067, new OnOkClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onOkClick(NiceDialog niceDialog, View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "849638300")) {
                    ipChange.ipc$dispatch("849638300", new Object[]{this, niceDialog, view});
                } else if (okListener != null) {
                    okListener.onClick(niceDialog, new Object[0]);
                }
            }
        });
        // Leaving cancelText null or empty gives a dialog with only the ok button.
        if (!TextUtils.isEmpty(cancelText)) {
            contentHolder.setOnCancelClickListener(TextUtils.isEmpty(cancelText) ? "" : cancelText, new OnCancelClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onCancelClick(NiceDialog niceDialog, View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "55602589")) {
                        ipChange.ipc$dispatch("55602589", new Object[]{this, niceDialog, view});
                    } else if (cancelListener != null) {
                        cancelListener.onClick(niceDialog, new Object[0]);
                    }
                }
            });
        }
        contentHolder.create().show();
    }

    /**
     * Cancelable bottom dialog from widget_claimnent showing title and message, with null values
     * replaced by "". Only the tv_ok view gets a handler. It calls okListener with the dialog and
     * an empty objArr and does not dismiss the dialog itself.
     */
    public static void showTvNormal(final Context context, String title, String message, final OnClickListener okListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "620600365")) {
            ipChange.ipc$dispatch("620600365", new Object[]{context, title, message, okListener});
            return;
        }
        if (title == null) {
            title = "";
        }
        if (message == null) {
            message = "";
        }
        View contentView = View.inflate(context, R.layout.widget_claimnent, null);
        // The dialog is created before the ok handler because the handler captures it. The text
        // views are filled afterwards; the order of these two steps does not matter.
        final NiceDialog dialog = NiceDialog.newDialog(context).setContentHolder(new ViewHolder(contentView)).setCancelable(true).setPadding(0, 0, 0, 0).setMargin(0, 0, 0, 0).setGravity(Gravity.BOTTOM).create();
        TextView titleView = (TextView) contentView.findViewById(2131364492);
        TextView messageView = (TextView) contentView.findViewById(2131364045);
        ((TextView) contentView.findViewById(R.id.tv_ok)).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-253001825")) {
                    ipChange.ipc$dispatch("-253001825", new Object[]{this, view});
                } else if (okListener != null) {
                    okListener.onClick(dialog);
                }
            }
        });
        titleView.setText(title);
        messageView.setText(message);
        dialog.show();
    }

    /**
     * Date picker whose wheels read like 2030年, 3月 and 15日, over the fixed years 2000 to 2100. A
     * positive presetMillis sets the starting date; otherwise the wheels open on today. Confirm
     * sends the chosen date as Long epoch milliseconds at the click's time of day. Cancel sends
     * only the dialog. There is no long-valid option here.
     */
    public static void showDatePickPop(Context context, long presetMillis, String title, String confirmText, final OnClickListener confirmListener, String cancelText, final OnClickListener cancelListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1501733258")) {
            ipChange.ipc$dispatch("-1501733258", new Object[]{context, Long.valueOf(presetMillis), title, confirmText, confirmListener, cancelText, cancelListener});
            return;
        }
        final BaseWheelAdapter<Integer> yearAdapter = new BaseWheelAdapter<Integer>(context) {
            private static transient IpChange $ipChange;

            @Override
            public String getItemText(Integer num) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-527268912")) {
                    return (String) ipChange.ipc$dispatch("-527268912", new Object[]{this, num});
                }
                return num + "年";
            }
        };
        final BaseWheelAdapter<Integer> monthAdapter = new BaseWheelAdapter<Integer>(context) {
            private static transient IpChange $ipChange;

            @Override
            public String getItemText(Integer num) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1842165073")) {
                    return (String) ipChange.ipc$dispatch("1842165073", new Object[]{this, num});
                }
                return num + "月";
            }
        };
        final BaseWheelAdapter<Integer> dayAdapter = new BaseWheelAdapter<Integer>(context) {
            private static transient IpChange $ipChange;

            @Override
            public String getItemText(Integer num) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1864862105")) {
                    return (String) ipChange.ipc$dispatch("-1864862105", new Object[]{this, num});
                }
                return num + "日";
            }
        };
        // The three wheels are coupled before any list is set, so the listeners are in place for
        // every later scroll.
        bindDateAdapters(yearAdapter, monthAdapter, dayAdapter);
        View header = View.inflate(context, R.layout.view_common_pop_header, null);
        DatePickView datePickView = new DatePickView(context);
        datePickView.setAdapter(yearAdapter, monthAdapter, dayAdapter);
        // The header is view_common_pop_header rather than normal_header. Its confirm and cancel
        // views are found by the same numeric ids as in the other pickers.
        final NiceDialog dialog = NiceDialog.newDialog(context).setHeader(header).setContentHolder(new ViewHolder(datePickView)).setCancelable(true).setPadding(0, 0, 0, 0).setMargin(0, 0, 0, 0).setGravity(Gravity.BOTTOM).create();
        // With an empty title the header keeps the layout's own text instead of being cleared.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) header.findViewById(2131364492)).setText(title);
        }
        TextView confirmView = (TextView) header.findViewById(2131364450);
        if (TextUtils.isEmpty(confirmText)) {
            confirmText = "";
        }
        confirmView.setText(confirmText);
        confirmView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1034009702")) {
                    ipChange.ipc$dispatch("1034009702", new Object[]{this, view});
                } else if (confirmListener != null) {
                    // The wheels hold a 1-based month, so one is subtracted for Calendar.
                    // calendar.set keeps the current hour, minute, second and millisecond, so
                    // equal dates picked at different moments give different millisecond values.
                    int year = yearAdapter.getCurItem().intValue();
                    int month = monthAdapter.getCurItem().intValue() - 1;
                    int day = dayAdapter.getCurItem().intValue();
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(year, month, day);
                    confirmListener.onClick(dialog, Long.valueOf(calendar.getTimeInMillis()));
                }
            }
        });
        TextView cancelView = (TextView) header.findViewById(2131363997);
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = "";
        }
        cancelView.setText(cancelText);
        cancelView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-976094139")) {
                    ipChange.ipc$dispatch("-976094139", new Object[]{this, view});
                } else if (cancelListener != null) {
                    cancelListener.onClick(dialog, new Object[0]);
                }
            }
        });
        ArrayList years = new ArrayList();
        ArrayList months = new ArrayList();
        ArrayList days = new ArrayList();
        Calendar instance = Calendar.getInstance();
        instance.get(Calendar.YEAR);
        instance.get(Calendar.MONTH);
        instance.get(Calendar.DAY_OF_MONTH);
        int year;
        int month;
        int day;
        // Only a positive presetMillis presets the wheels from that instant; otherwise they open
        // on today.
        if (presetMillis > 0) {
            instance.setTime(new Date(presetMillis));
        }
        year = instance.get(Calendar.YEAR);
        month = instance.get(Calendar.MONTH) + 1;
        day = instance.get(Calendar.DAY_OF_MONTH);
        // Years 2000 through 2100 inclusive, 101 entries, regardless of the current year or the
        // preset. A preset year outside that span is not among the entries.
        for (int i4 = 2000; i4 < 2101; i4++) {
            years.add(Integer.valueOf(i4));
        }
        for (int i5 = 1; i5 <= 12; i5++) {
            months.add(Integer.valueOf(i5));
        }
        // The day list matches the preset month. For example, a preset of February 2100 gives 28
        // days and February 2000 gives 29.
        int calculateDays = Utils.calculateDays(year, month);
        for (int i6 = 1; i6 <= calculateDays; i6++) {
            days.add(Integer.valueOf(i6));
        }
        // The int values are autoboxed to Integer for updateDate, in year, month, day order.
        yearAdapter.updateDate(years, year);
        monthAdapter.updateDate(months, month);
        dayAdapter.updateDate(days, day);
        dialog.show();
    }

    /**
     * Couples three Integer wheels so the day list always matches the selected year and month,
     * clamping the selected day. It only sets listeners; the caller must still fill the wheels
     * with updateDate.
     */
    private static void bindDateAdapters(final BaseWheelAdapter<Integer> yearAdapter, final BaseWheelAdapter<Integer> monthAdapter, final BaseWheelAdapter<Integer> dayAdapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1116557123")) {
            ipChange.ipc$dispatch("-1116557123", new Object[]{yearAdapter, monthAdapter, dayAdapter});
            return;
        }
        yearAdapter.setDateChangeListener(new BaseWheelAdapter.IScrolledDataListener<Integer>() {
            private static transient IpChange $ipChange;

            @Override
            public void onScrolled(Integer year) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1674600015")) {
                    ipChange.ipc$dispatch("1674600015", new Object[]{this, year});
                    return;
                }
                // The year listener first refills the month wheel with 1..12 at the same month,
                // then rebuilds the days for the scrolled year and that month. For example, year
                // 2100, month 2 and day 29 give calculateDays 28, so the day wheel moves to 28.
                int month = monthAdapter.getCurItem().intValue();
                ArrayList months = new ArrayList();
                Calendar.getInstance().get(Calendar.YEAR);
                Calendar.getInstance().get(Calendar.MONTH);
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                for (int i = 1; i <= 12; i++) {
                    months.add(Integer.valueOf(i));
                }
                monthAdapter.updateDate(months, Integer.valueOf(month));
                int day = dayAdapter.getCurItem().intValue();
                ArrayList days = new ArrayList();
                int calculateDays = Utils.calculateDays(year.intValue(), month);
                for (int i2 = 0; i2 < calculateDays; i2++) {
                    days.add(Integer.valueOf(i2 + 1));
                }
                if (calculateDays < day) {
                    day = calculateDays;
                }
                dayAdapter.updateDate(days, Integer.valueOf(day));
            }
        });
        // The month listener rebuilds the days for the current year and the scrolled month. For
        // example, day 31 with a scroll to month 6 gives 30 days, and the day wheel moves to 30.
        monthAdapter.setDateChangeListener(new BaseWheelAdapter.IScrolledDataListener<Integer>() {
            private static transient IpChange $ipChange;

            @Override
            public void onScrolled(Integer month) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-894886384")) {
                    ipChange.ipc$dispatch("-894886384", new Object[]{this, month});
                    return;
                }
                Calendar.getInstance().get(Calendar.YEAR);
                Calendar.getInstance().get(Calendar.MONTH);
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                int year = yearAdapter.getCurItem().intValue();
                int day = dayAdapter.getCurItem().intValue();
                ArrayList days = new ArrayList();
                int calculateDays = Utils.calculateDays(year, month.intValue());
                for (int i = 0; i < calculateDays; i++) {
                    days.add(Integer.valueOf(i + 1));
                }
                if (calculateDays < day) {
                    day = calculateDays;
                }
                dayAdapter.updateDate(days, Integer.valueOf(day));
            }
        });
    }

    /**
     * Bottom, cancelable settings panel. A radio group switches the platform and push environment.
     * Eight rows each pick one host from a fixed list and write it into a static field. A text
     * field is saved under "isolate" when the panel is closed through the view with the numeric
     * id. Three checkboxes toggle persisted or live network flags.
     */
    public static void showSwitchEnvironmentDialog(final Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-647067363")) {
            ipChange.ipc$dispatch("-647067363", new Object[]{context});
            return;
        }
        NiceDialogBuilder contentHolder = NiceDialog.newDialog(context);
        final View contentView = View.inflate(context, R.layout.dialog_switch_environment, null);
        contentHolder.setContentHolder(new ViewHolder(contentView)).setCancelable(true).setGravity(Gravity.BOTTOM);
        final NiceDialog dialog = contentHolder.create();
        // Filled before the listeners are attached, so the rows show the current hosts and the
        // saved "isolate" text on opening.
        refreshEnvironmentViews(contentView);
        // The stored type 1 selects daily_env and 3 selects ppe_env. Any other value, including
        // the default 0 and 2, selects product_env. check runs before setOnCheckedChangeListener,
        // so this initial selection does not trigger a switch.
        int environmentType = SettingsManager.getInstance().getInt("myEnvironmentType", 0);
        ((RadioGroup) contentView.findViewById(R.id.radio_group_env)).check(environmentType == 1 ? R.id.daily_env : environmentType == 3 ? R.id.ppe_env : R.id.product_env);
        ((RadioGroup) contentView.findViewById(R.id.radio_group_env)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1501716298")) {
                    ipChange.ipc$dispatch("-1501716298", new Object[]{this, radioGroup, Integer.valueOf(checkedId)});
                } else if (checkedId == R.id.daily_env) {
                    PlatformEnvManager.switchEnvironment(1);
                    PushManager.switchEnvironment(1);
                    DialogUtil.refreshEnvironmentViews(contentView);
                    AlertMessage.show("已切换到beta(altb)环境，如要切换Push环境，需要杀掉进程才能生效");
                } else if (checkedId == R.id.ppe_env) {
                    PlatformEnvManager.switchEnvironment(3);
                    PushManager.switchEnvironment(3);
                    DialogUtil.refreshEnvironmentViews(contentView);
                    AlertMessage.show("已切换到ppe环境，如要切换Push环境，需要杀掉进程才能生效");
                } else if (checkedId == R.id.product_env) {
                    PlatformEnvManager.switchEnvironment(2);
                    PushManager.switchEnvironment(2);
                    DialogUtil.refreshEnvironmentViews(contentView);
                    AlertMessage.show("已切换到生产环境，如要切换Push环境，需要杀掉进程才能生效");
                }
            }
        });
        // Each of the eight host rows follows one pattern. A ListSelectDialog opens over that
        // host's list with the same title. The selection is written straight into the matching
        // static field and into the row's text. Nothing in these handlers persists the choice.
        contentView.findViewById(R.id.ll_ua_env_set).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-426574911")) {
                    ipChange.ipc$dispatch("-426574911", new Object[]{this, view});
                    return;
                }
                ListSelectDialog listSelectDialog = new ListSelectDialog(context, PlatformEnvManager.URL_PASS_LIST, "切换环境");
                listSelectDialog.setOnItemSelectListener(new ListSelectDialog.OnContentSelectListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSelect(String host) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "499566162")) {
                            ipChange.ipc$dispatch("499566162", new Object[]{this, host});
                            return;
                        }
                        PlatformEnvManager.URL_PASS_HOST = host;
                        ((TextView) contentView.findViewById(R.id.tv_ua_env)).setText(host);
                    }
                });
                listSelectDialog.show();
            }
        });
        contentView.findViewById(R.id.ll_login_env_set).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1858288544")) {
                    ipChange.ipc$dispatch("1858288544", new Object[]{this, view});
                    return;
                }
                ListSelectDialog listSelectDialog = new ListSelectDialog(context, PlatformEnvManager.URL_LOGIN_LIST, "切换环境");
                listSelectDialog.setOnItemSelectListener(new ListSelectDialog.OnContentSelectListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSelect(String host) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1525058161")) {
                            ipChange.ipc$dispatch("1525058161", new Object[]{this, host});
                            return;
                        }
                        PlatformEnvManager.URL_LOGIN_HOST = host;
                        ((TextView) contentView.findViewById(R.id.tv_login_env)).setText(host);
                    }
                });
                listSelectDialog.show();
            }
        });
        contentView.findViewById(R.id.ll_mtop_env_set).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-151815297")) {
                    ipChange.ipc$dispatch("-151815297", new Object[]{this, view});
                    return;
                }
                ListSelectDialog listSelectDialog = new ListSelectDialog(context, MtopEnvUtil.URL_MTOP_LIST, "切换环境");
                listSelectDialog.setOnItemSelectListener(new ListSelectDialog.OnContentSelectListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSelect(String host) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1744417136")) {
                            ipChange.ipc$dispatch("-1744417136", new Object[]{this, host});
                            return;
                        }
                        MtopEnvUtil.HOST_MTOP = host;
                        ((TextView) contentView.findViewById(R.id.tv_mtop_env)).setText(host);
                    }
                });
                listSelectDialog.show();
            }
        });
        contentView.findViewById(R.id.ll_php_env_set).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2133048158")) {
                    ipChange.ipc$dispatch("2133048158", new Object[]{this, view});
                    return;
                }
                ListSelectDialog listSelectDialog = new ListSelectDialog(context, PlatformEnvManager.URL_PHP_LIST, "切换环境");
                listSelectDialog.setOnItemSelectListener(new ListSelectDialog.OnContentSelectListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSelect(String host) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-718925137")) {
                            ipChange.ipc$dispatch("-718925137", new Object[]{this, host});
                            return;
                        }
                        PlatformEnvManager.URL_HOST = host;
                        ((TextView) contentView.findViewById(R.id.tv_php_env)).setText(host);
                    }
                });
                listSelectDialog.show();
            }
        });
        contentView.findViewById(R.id.ll_node_env_set).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "860436616")) {
                    ipChange.ipc$dispatch("860436616", new Object[]{this, view});
                    return;
                }
                ListSelectDialog listSelectDialog = new ListSelectDialog(context, PlatformEnvManager.URL_NODE_LIST, "切换环境");
                listSelectDialog.setOnItemSelectListener(new ListSelectDialog.OnContentSelectListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSelect(String host) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "367062361")) {
                            ipChange.ipc$dispatch("367062361", new Object[]{this, host});
                            return;
                        }
                        PlatformEnvManager.URL_NODE = host;
                        ((TextView) contentView.findViewById(R.id.tv_node_env)).setText(host);
                    }
                });
                listSelectDialog.show();
            }
        });
        contentView.findViewById(R.id.ll_nodejs_env_set).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1149667225")) {
                    ipChange.ipc$dispatch("-1149667225", new Object[]{this, view});
                    return;
                }
                ListSelectDialog listSelectDialog = new ListSelectDialog(context, PlatformEnvManager.URL_NODEJS_LIST, "切换环境");
                listSelectDialog.setOnItemSelectListener(new ListSelectDialog.OnContentSelectListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSelect(String host) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1392554360")) {
                            ipChange.ipc$dispatch("1392554360", new Object[]{this, host});
                            return;
                        }
                        PlatformEnvManager.URL_NODEJS = host;
                        ((TextView) contentView.findViewById(R.id.tv_nodejs_env)).setText(host);
                    }
                });
                listSelectDialog.show();
            }
        });
        contentView.findViewById(R.id.ll_pizza_env_set).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1135196230")) {
                    ipChange.ipc$dispatch("1135196230", new Object[]{this, view});
                    return;
                }
                ListSelectDialog listSelectDialog = new ListSelectDialog(context, PlatformEnvManager.URL_PIZZA_LIST, "切换环境");
                listSelectDialog.setOnItemSelectListener(new ListSelectDialog.OnContentSelectListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSelect(String host) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1876920937")) {
                            ipChange.ipc$dispatch("-1876920937", new Object[]{this, host});
                            return;
                        }
                        PlatformEnvManager.URL_PIZZA = host;
                        ((TextView) contentView.findViewById(R.id.tv_pizza_env)).setText(host);
                    }
                });
                listSelectDialog.show();
            }
        });
        contentView.findViewById(R.id.ll_pic_env_set).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-874907611")) {
                    ipChange.ipc$dispatch("-874907611", new Object[]{this, view});
                    return;
                }
                ListSelectDialog listSelectDialog = new ListSelectDialog(context, PlatformEnvManager.URL_PIC_LIST, "切换环境");
                listSelectDialog.setOnItemSelectListener(new ListSelectDialog.OnContentSelectListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSelect(String host) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-851428938")) {
                            ipChange.ipc$dispatch("-851428938", new Object[]{this, host});
                            return;
                        }
                        // The picture host is set through the PlatformEnvManager instance's setter
                        // rather than a static field, matching how refreshEnvironmentViews reads
                        // it back with getPicUrl.
                        PlatformEnvManager.getInstance().setPicUrl(host);
                        ((TextView) contentView.findViewById(R.id.tv_pic_env)).setText(host);
                    }
                });
                listSelectDialog.show();
            }
        });
        // Closing through this view dismisses the panel first and then saves the input. The other
        // ways of closing the cancelable dialog skip this save.
        contentView.findViewById(2131362073).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1409955844")) {
                    ipChange.ipc$dispatch("1409955844", new Object[]{this, view});
                    return;
                }
                dialog.dismiss();
                String input = ((EditText) contentView.findViewById(R.id.et_text_input)).getText().toString();
                // An empty input is saved as "", so the next refreshEnvironmentViews shows an
                // empty field.
                SharedPrefManager.getInstance().putString("isolate", TextUtils.isEmpty(input) ? "" : input);
            }
        });
        CheckBox checkBox = (CheckBox) contentView.findViewById(R.id.cb_mtop_request_downgrade);
        // The checkbox starts from the stored isSpdyEnabled value, with false as default. Each
        // toggle both applies it to NetworkConfigCenter and stores it.
        checkBox.setChecked(SettingsManager.getInstance().getBoolean("isSpdyEnabled", false));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2017154881")) {
                    ipChange.ipc$dispatch("2017154881", new Object[]{this, compoundButton, Boolean.valueOf(isChecked)});
                    return;
                }
                NetworkConfigCenter.setSpdyEnabled(isChecked);
                SettingsManager.getInstance().putBoolean("isSpdyEnabled", isChecked);
            }
        });
        CheckBox checkBox2 = (CheckBox) contentView.findViewById(R.id.cb_mtop_wireshark);
        // This checkbox reads the live NetworkConfigCenter state rather than a stored setting.
        // Toggling it goes through MtopEnvUtil.setSSLEnabled, and nothing is written to
        // SettingsManager here.
        checkBox2.setChecked(NetworkConfigCenter.isSSLEnabled());
        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1839802912")) {
                    ipChange.ipc$dispatch("-1839802912", new Object[]{this, compoundButton, Boolean.valueOf(isChecked)});
                } else {
                    MtopEnvUtil.setSSLEnabled(isChecked);
                }
            }
        });
        CheckBox checkBox3 = (CheckBox) contentView.findViewById(R.id.cb_use_mtl_update);
        // This checkbox only reads and writes the use_mtl_update setting; this panel applies no
        // other effect when it is toggled.
        checkBox3.setChecked(SettingsManager.getInstance().getBoolean("use_mtl_update"));
        checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1401793409")) {
                    ipChange.ipc$dispatch("-1401793409", new Object[]{this, compoundButton, Boolean.valueOf(isChecked)});
                    return;
                }
                SettingsManager.getInstance().putBoolean("use_mtl_update", isChecked);
            }
        });
        dialog.show();
    }

    /**
     * Copies the current host values into the eight row text views and the saved "isolate" string
     * into et_text_input. It runs when the panel opens and after each radio switch.
     */
    private static void refreshEnvironmentViews(View contentView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1344776532")) {
            ipChange.ipc$dispatch("-1344776532", new Object[]{contentView});
            return;
        }
        ((TextView) contentView.findViewById(R.id.tv_ua_env)).setText(PlatformEnvManager.URL_PASS_HOST);
        ((TextView) contentView.findViewById(R.id.tv_login_env)).setText(PlatformEnvManager.URL_LOGIN_HOST);
        ((TextView) contentView.findViewById(R.id.tv_mtop_env)).setText(MtopEnvUtil.HOST_MTOP);
        ((TextView) contentView.findViewById(R.id.tv_php_env)).setText(PlatformEnvManager.URL_HOST);
        ((TextView) contentView.findViewById(R.id.tv_node_env)).setText(PlatformEnvManager.URL_NODE);
        ((TextView) contentView.findViewById(R.id.tv_nodejs_env)).setText(PlatformEnvManager.URL_NODEJS);
        ((TextView) contentView.findViewById(R.id.tv_pizza_env)).setText(PlatformEnvManager.URL_PIZZA);
        ((TextView) contentView.findViewById(R.id.tv_pic_env)).setText(PlatformEnvManager.getInstance().getPicUrl());
        String savedInput = SharedPrefManager.getInstance().getString("isolate", "");
        // et_text_input is an EditText, so reading it as a TextView is enough to set its text. A
        // missing stored value becomes "".
        TextView textView = (TextView) contentView.findViewById(R.id.et_text_input);
        if (TextUtils.isEmpty(savedInput)) {
            savedInput = "";
        }
        textView.setText(savedInput);
    }

    /**
     * 设置提醒时间
     */
    public static void showBookingOrderNoticeTime(Context context, List<String> times, String time, String confirmText, OnClickListener confirmListener, String cancelText, OnClickListener cancelListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2068394331")) {
            ipChange.ipc$dispatch("-2068394331", new Object[]{context, times, time, confirmText, confirmListener, cancelText, cancelListener});
        }
    }

    /**
     * Callback used by every dialog here; it is distinct from View.OnClickListener, which this
     * code always names in full. objArr carries what each dialog reports. Wheel dialogs pass their
     * current items in wheel order. showQualificationPerson passes the tapped QualificationTypeMo.
     * showDateWheel passes a Long, or -1 in the long-valid state, and showDatePickPop passes a
     * Long. Cancel buttons and message dialogs pass nothing extra.
     */
    public interface OnClickListener {
        void onClick(NiceDialog niceDialog, Object... objArr);
    }

    public static class Utils {
        private static transient IpChange $ipChange;

        /**
         * The private constructor means Utils cannot be instantiated outside its class, so
         * calculateDays is reached only statically.
         */
        private Utils() {
        }

        /**
         * Returns the number of days in month (1-based, January = 1) of year. February follows
         * the Gregorian rule. Any month outside 1..12 returns 0, which makes every caller
         * build an empty day list.
         */
        static int calculateDays(int year, int month) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1807917432")) {
                return ((Integer) ipChange.ipc$dispatch("1807917432", new Object[]{Integer.valueOf(year), Integer.valueOf(month)})).intValue();
            }
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    return 31;
                case 2:
                    // Example trace: 2100 is divisible by 4 and by 100, so the first group is
                    // true, and 2100 % 400 is 100, giving 28. 2000 % 400 is 0, giving 29. 2004 is
                    // divisible by 4 and not by 100, so the first group is false, giving 29.
                    if ((year % 4 != 0 || year % 100 == 0) && year % 400 != 0) {
                        return 28;
                    }
                    return 29;
                case 4:
                case 6:
                case 9:
                case 11:
                    return 30;
                default:
                    return 0;
            }
        }
    }
}
