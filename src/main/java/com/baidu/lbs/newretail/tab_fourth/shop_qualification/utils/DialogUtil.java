/*
 * Builds and shows the pickers and prompts used on the shop qualification screens: a
 * year/month/day date picker, a province/city/region picker, one- and two-column list pickers, a
 * tappable list of qualification types, a list of submit errors and a plain text prompt. Pickers
 * are built from BaseWheelAdapter instances. Their scroll listeners push each change down to the
 * next column, and the private showWheel builder decides how many columns to wire from which
 * adapters are non-null. Most public methods first let PatchProxy divert the call through
 * changeQuickRedirect; otherwise they build a CustomDialog2 and show it straight away. Choices
 * come back through the nested OnClickListener, whose varargs carry the selected values.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.QualificationCity;
import com.baidu.lbs.net.type.QualificationType;
import com.baidu.lbs.net.type.ShopBiz;
import com.baidu.lbs.net.type.ShopCategory;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.DateTripleWheelView;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.WheelView;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.adapters.BaseWheelAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Holds only static members. Apart from changeQuickRedirect it keeps no state between calls, so
 * every dialog keeps its own adapters and listeners inside the closures that show it creates.
 */
public final class DialogUtil {
    /**
     * Redirect checked by the PatchProxy guards in this class's static methods. Each anonymous
     * class below declares its own field of the same name for its instance methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shows a bottom-anchored three-column date picker with OK/Cancel buttons in a header view. It
     * starts on dateTime, or on today when dateTime is 0. The year and month adapters resize the
     * day column whenever either one scrolls. On OK, listener receives the dialog and one long: -1
     * when the long-valid flag is on, otherwise the picked date in epoch milliseconds. isLongValid
     * seeds that flag on the wheel view.
     */
    public static void showDateWheel(Context context, boolean isLongValid, long dateTime, String okBtnText, final OnClickListener listener, String cancelBtnText, final OnClickListener cancelListener) {
        // When PatchProxy reports a redirect for this call, the redirect runs instead of
        // everything below. The boolean is boxed as a Byte of 1 or 0 so it fits the Object array.
        if (PatchProxy.isSupport(new Object[]{context, new Byte(isLongValid ? (byte) 1 : (byte) 0), new Long(dateTime), okBtnText, listener, cancelBtnText, cancelListener}, null, changeQuickRedirect, true, 4340, new Class[]{Context.class, Boolean.TYPE, Long.TYPE, String.class, OnClickListener.class, String.class, OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(isLongValid ? (byte) 1 : (byte) 0), new Long(dateTime), okBtnText, listener, cancelBtnText, cancelListener}, null, changeQuickRedirect, true, 4340, new Class[]{Context.class, Boolean.TYPE, Long.TYPE, String.class, OnClickListener.class, String.class, OnClickListener.class}, Void.TYPE);
            return;
        }
        // The three adapters are final so that the scroll listeners and the OK handler below can
        // read each other's current items.
        final BaseWheelAdapter<Integer> yearWheelAdapter = new BaseWheelAdapter<Integer>(context) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String getItemText(Integer item) {
                // Uses string concatenation, so 5 is shown as "5" with no zero padding.
                return PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 4333, new Class[]{Integer.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 4333, new Class[]{Integer.class}, String.class) : item + "";
            }
        };
        final BaseWheelAdapter<Integer> monthWheelAdapter = new BaseWheelAdapter<Integer>(context) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String getItemText(Integer item) {
                return PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 4334, new Class[]{Integer.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 4334, new Class[]{Integer.class}, String.class) : item + "";
            }
        };
        final BaseWheelAdapter<Integer> dayWheelAdapter = new BaseWheelAdapter<Integer>(context) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String getItemText(Integer item) {
                return PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 4310, new Class[]{Integer.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 4310, new Class[]{Integer.class}, String.class) : item + "";
            }
        };
        // Only February depends on the year, but the day list is rebuilt on every year scroll. For
        // example, day 29 of month 2 in a leap year is clamped to 28 when the year scrolls to a
        // common year.
        yearWheelAdapter.setDateChangeListener(new BaseWheelAdapter.IScrolledDataListener<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onScrolled(Integer item) {
                if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 4311, new Class[]{Integer.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 4311, new Class[]{Integer.class}, Void.TYPE);
                    return;
                }
                final int currentYear = item.intValue();
                // Reads the other columns' current selections, since the listener only receives
                // the scrolled value.
                final int currentMonth = ((Integer) monthWheelAdapter.getCurItem()).intValue();
                int currentDay = ((Integer) dayWheelAdapter.getCurItem()).intValue();
                ArrayList<Integer> items = new ArrayList<>();
                // Rebuilds the day column as 1..days. If the month is outside 1..12, calculateDays
                // gives 0 and the list stays empty.
                final int days = Utils.calculateDays(currentYear, currentMonth);
                for (int i = 0; i < days; i++) {
                    items.add(Integer.valueOf(i + 1));
                }
                // Clamps the previous day so it still exists in the new month length instead of
                // pointing past the end of the list.
                if (currentDay > days) {
                    currentDay = days;
                }
                final int finalCurrentDay = currentDay;
                // Replaces the day items and selects the clamped day in one call.
                dayWheelAdapter.updateDate(items, Integer.valueOf(finalCurrentDay));
            }
        });
        // Scrolling the month changes the month length. For example, day 31 in month 3 becomes 30
        // when the month moves to 4, and 28 or 29 when it moves to 2.
        monthWheelAdapter.setDateChangeListener(new BaseWheelAdapter.IScrolledDataListener<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onScrolled(Integer item) {
                if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 4312, new Class[]{Integer.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 4312, new Class[]{Integer.class}, Void.TYPE);
                    return;
                }
                final int currentYear = ((Integer) yearWheelAdapter.getCurItem()).intValue();
                final int currentMonth = item.intValue();
                final int currentDay = ((Integer) dayWheelAdapter.getCurItem()).intValue();
                ArrayList<Integer> items = new ArrayList<>();
                final int days = Utils.calculateDays(currentYear, currentMonth);
                for (int i = 0; i < days; i++) {
                    items.add(Integer.valueOf(i + 1));
                }
                // Same clamp as the year listener, written inline.
                final int finalCurrentDay = currentDay > days ? days : currentDay;
                dayWheelAdapter.updateDate(items, Integer.valueOf(finalCurrentDay));
            }
        });
        final List<Integer> yearList = new ArrayList<>();
        final List<Integer> monthList = new ArrayList<>();
        final List<Integer> dayList = new ArrayList<>();
        // The starting selection defaults to the device's current date in the default time zone.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives the 1..12 range that calculateDays and
        // the month list use.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // A dateTime of 0 means "start at today". Any other value, including a negative one, is
        // read as epoch milliseconds.
        if (dateTime != 0) {
            Calendar dateTimeCalendar = Calendar.getInstance();
            Date date = new Date(dateTime);
            dateTimeCalendar.setTime(date);
            currentYear = dateTimeCalendar.get(Calendar.YEAR);
            currentMonth = dateTimeCalendar.get(Calendar.MONTH) + 1;
            currentDay = dateTimeCalendar.get(Calendar.DAY_OF_MONTH);
        }
        // The year range is built around the system year, not dateTime. For system year Y the list
        // holds Y-20 through Y+49, which is 70 entries.
        int currentSystemYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = currentSystemYear - 20; i < currentSystemYear + 50; i++) {
            yearList.add(i);
        }
        for (int i = 0; i < 12; i++) {
            monthList.add(i + 1);
        }
        // The initial day list is sized for the starting year and month, so the preselected day
        // fits it. For example, month 2 of a common year gives 28 entries.
        int days = Utils.calculateDays(currentYear, currentMonth);
        for (int i = 0; i < days; i++) {
            dayList.add(i + 1);
        }
        // The OK/Cancel bar is a separate inflated view installed as the dialog header, so the
        // buttons are found in tempView rather than in the wheel view.
        final View tempView = View.inflate(context, R.layout.view_temp_btn_ok_cancel, null);
        DateTripleWheelView wheelView = new DateTripleWheelView(context);
        wheelView.setAdapter(yearWheelAdapter, monthWheelAdapter, dayWheelAdapter);
        // Seeds the long-valid flag. The OK handler reads it back from the dialog's content view,
        // not from this parameter.
        wheelView.setLongValid(isLongValid);
        // A full-width dialog with a bottom animation, anchored to the bottom of the screen, with
        // the cancelable flag set.
        final CustomDialog2 dialog = CustomDialog2.builder(context).setContent(new DialogContentView(wheelView)).setCancelable(true).setHeaderView(tempView).setFullWidth().setBottomAnim().setGravity(Gravity.BOTTOM).create();
        TextView btnOK = (TextView) tempView.findViewById(R.id.tv_ok);
        // A null or empty label leaves the button text blank.
        btnOK.setText(TextUtils.isEmpty(okBtnText) ? "" : okBtnText);
        btnOK.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4313, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4313, new Class[]{View.class}, Void.TYPE);
                } else if (listener != null) {
                    // This cast relies on the content view being the DateTripleWheelView passed to
                    // setContent above.
                    boolean longValid = ((DateTripleWheelView) dialog.getContentView()).isLongValid();
                    long datetime;
                    // a long-term valid date is reported as -1
                    if (longValid) {
                        datetime = -1;
                    } else {
                        Calendar dateTimeCalendar = Calendar.getInstance();
                        // The month is converted back to zero-based. This three-argument set keeps
                        // the hour, minute, second and millisecond of the moment the button is
                        // tapped, so the result carries the current time of day.
                        dateTimeCalendar.set(((Integer) yearWheelAdapter.getCurItem()).intValue(), ((Integer) monthWheelAdapter.getCurItem()).intValue() - 1, ((Integer) dayWheelAdapter.getCurItem()).intValue());
                        datetime = dateTimeCalendar.getTimeInMillis();
                    }
                    // The handler does not dismiss the dialog; it passes the dialog to the
                    // listener along with the boxed long. Nothing happens when listener is null.
                    listener.onClick(dialog, datetime);
                }
            }
        });
        TextView btnCancel = (TextView) tempView.findViewById(R.id.tv_cancel);
        btnCancel.setText(TextUtils.isEmpty(cancelBtnText) ? "" : cancelBtnText);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4314, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4314, new Class[]{View.class}, Void.TYPE);
                } else if (cancelListener != null) {
                    // Cancel passes only the dialog, with no date.
                    cancelListener.onClick(dialog);
                }
            }
        });
        // The data is loaded last, after the scroll listeners and buttons are wired. Each adapter
        // gets its full list and the starting value to select.
        yearWheelAdapter.updateDate(yearList, Integer.valueOf(currentYear));
        monthWheelAdapter.updateDate(monthList, Integer.valueOf(currentMonth));
        dayWheelAdapter.updateDate(dayList, Integer.valueOf(currentDay));
        dialog.show();
    }

    /**
     * Shows a three-column province/city/region picker from provinceList. curProvince, curCity and
     * curRegion give the starting selections. Scrolling a column repopulates the columns below it.
     * Nothing is shown when provinceList is empty.
     */
    public static void showAddressWheel(Context context, List<QualificationCity> provinceList, QualificationCity curProvince, QualificationCity curCity, QualificationCity curRegion, String okBtnText, final OnClickListener listener, String cancelBtnText, final OnClickListener cancelListener) {
        if (PatchProxy.isSupport(new Object[]{context, provinceList, curProvince, curCity, curRegion, okBtnText, listener, cancelBtnText, cancelListener}, null, changeQuickRedirect, true, 4341, new Class[]{Context.class, List.class, QualificationCity.class, QualificationCity.class, QualificationCity.class, String.class, OnClickListener.class, String.class, OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, provinceList, curProvince, curCity, curRegion, okBtnText, listener, cancelBtnText, cancelListener}, null, changeQuickRedirect, true, 4341, new Class[]{Context.class, List.class, QualificationCity.class, QualificationCity.class, QualificationCity.class, String.class, OnClickListener.class, String.class, OnClickListener.class}, Void.TYPE);
        } else if (!CollectionUtil.isEmpty(provinceList)) {
            final BaseWheelAdapter<QualificationCity> provinceWheelAdapter = new BaseWheelAdapter<QualificationCity>(context) {
                public static ChangeQuickRedirect changeQuickRedirect;

                public String getItemText(QualificationCity item) {
                    // Each column shows the entry's name.
                    return PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 4315, new Class[]{QualificationCity.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 4315, new Class[]{QualificationCity.class}, String.class) : item.getName();
                }
            };
            final BaseWheelAdapter<QualificationCity> cityWheelAdapter = new BaseWheelAdapter<QualificationCity>(context) {
                public static ChangeQuickRedirect changeQuickRedirect;

                public String getItemText(QualificationCity item) {
                    return PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 4316, new Class[]{QualificationCity.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 4316, new Class[]{QualificationCity.class}, String.class) : item.getName();
                }
            };
            final BaseWheelAdapter<QualificationCity> regionWheelAdapter = new BaseWheelAdapter<QualificationCity>(context) {
                public static ChangeQuickRedirect changeQuickRedirect;

                public String getItemText(QualificationCity item) {
                    return PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 4317, new Class[]{QualificationCity.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 4317, new Class[]{QualificationCity.class}, String.class) : item.getName();
                }
            };
            // Scrolling the province replaces the city column with that province's cities. The
            // region column gets the counties of the city found by indexOf on the scrolled item,
            // falling back to the first city when indexOf returns -1.
            provinceWheelAdapter.setDateChangeListener(new BaseWheelAdapter.IScrolledDataListener<QualificationCity>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onScrolled(QualificationCity item) {
                    if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 4318, new Class[]{QualificationCity.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 4318, new Class[]{QualificationCity.class}, Void.TYPE);
                        return;
                    }
                    // A province is expected to have a non-empty city list, because get(index)
                    // runs with index 0 as the fallback.
                    List<QualificationCity> curCityList = item.getCityList();
                    int index = curCityList.indexOf(item);
                    if (index == -1) {
                        index = 0;
                    }
                    QualificationCity firstItem = curCityList.get(index);
                    List<QualificationCity> curRegionList = firstItem.getCountyList();
                    if (CollectionUtil.isEmpty(curRegionList)) {
                        curRegionList = new ArrayList<>();
                        // A city with no counties gets a single entry with id 0 and name "--", so
                        // the region column never ends up empty.
                        curRegionList.add(new QualificationCity(0, "--"));
                    }
                    cityWheelAdapter.updateDate(curCityList, item);
                    regionWheelAdapter.updateDate(curRegionList, null);
                }
            });
            // Scrolling the city only refreshes the region column. The province column is not
            // touched.
            cityWheelAdapter.setDateChangeListener(new BaseWheelAdapter.IScrolledDataListener<QualificationCity>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onScrolled(QualificationCity item) {
                    if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 4319, new Class[]{QualificationCity.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 4319, new Class[]{QualificationCity.class}, Void.TYPE);
                        return;
                    }
                    List<QualificationCity> curRegionList = item.getCountyList();
                    if (CollectionUtil.isEmpty(curRegionList)) {
                        curRegionList = new ArrayList<>();
                        curRegionList.add(new QualificationCity(0, "--"));
                    }
                    regionWheelAdapter.updateDate(curRegionList, null);
                }
            });
            // Picks the city list to show first. If curProvince is null or not in provinceList,
            // indexOf gives -1 and the first province is used instead.
            int index = provinceList.indexOf(curProvince);
            if (index == -1) {
                index = 0;
            }
            List<QualificationCity> curCityList = provinceList.get(index).getCityList();
            // The same fallback applies to the city. For example, a curCity from another province
            // gives -1, so the first city of the chosen province supplies the counties.
            int index2 = curCityList.indexOf(curCity);
            if (index2 == -1) {
                index2 = 0;
            }
            QualificationCity curCityTemp = curCityList.get(index2);
            List<QualificationCity> curRegionList = curCityTemp.getCountyList();
            if (CollectionUtil.isEmpty(curRegionList)) {
                curRegionList = new ArrayList<>();
                curRegionList.add(new QualificationCity(0, "--"));
            }
            // The original curProvince, curCity and curRegion are passed as selections even when
            // the lookups above fell back to index 0.
            showWheel(context, okBtnText, listener, cancelBtnText, cancelListener, R.layout.view_wheel_address, provinceWheelAdapter, provinceList, curProvince, cityWheelAdapter, curCityList, curCity, regionWheelAdapter, curRegionList, curRegion);
        }
    }

    /**
     * Shared builder for the list pickers. It inflates the wheel layout, builds a bottom dialog
     * with an OK/Cancel header, attaches one to three adapters and loads each one's data and
     * starting value. Both buttons report the current item of every attached column, in column
     * order.
     */
    private static <T> void showWheel(Context context, String okBtnText, final OnClickListener listener, String cancelBtnText, final OnClickListener cancelListener, int wheelViewLayoutId, BaseWheelAdapter<T> wheelAdapter1, List<T> wheelData1, T curWheelData1, BaseWheelAdapter<T> wheelAdapter2, List<T> wheelData2, T curWheelData2, BaseWheelAdapter<T> wheelAdapter3, List<T> wheelData3, T curWheelData3) {
        if (PatchProxy.isSupport(new Object[]{context, okBtnText, listener, cancelBtnText, cancelListener, new Integer(wheelViewLayoutId), wheelAdapter1, wheelData1, curWheelData1, wheelAdapter2, wheelData2, curWheelData2, wheelAdapter3, wheelData3, curWheelData3}, null, changeQuickRedirect, true, 4342, new Class[]{Context.class, String.class, OnClickListener.class, String.class, OnClickListener.class, Integer.TYPE, BaseWheelAdapter.class, List.class, Object.class, BaseWheelAdapter.class, List.class, Object.class, BaseWheelAdapter.class, List.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, okBtnText, listener, cancelBtnText, cancelListener, new Integer(wheelViewLayoutId), wheelAdapter1, wheelData1, curWheelData1, wheelAdapter2, wheelData2, curWheelData2, wheelAdapter3, wheelData3, curWheelData3}, null, changeQuickRedirect, true, 4342, new Class[]{Context.class, String.class, OnClickListener.class, String.class, OnClickListener.class, Integer.TYPE, BaseWheelAdapter.class, List.class, Object.class, BaseWheelAdapter.class, List.class, Object.class, BaseWheelAdapter.class, List.class, Object.class}, Void.TYPE);
            return;
        }
        final View tempView = View.inflate(context, R.layout.view_temp_btn_ok_cancel, null);
        // wheelViewLayoutId decides the column layout, such as the simple, combination and address
        // layouts used by the callers.
        WheelView wheelView = new WheelView(context, wheelViewLayoutId);
        final CustomDialog2 dialog = CustomDialog2.builder(context).setContent(new DialogContentView(wheelView)).setCancelable(true).setHeaderView(tempView).setFullWidth().setBottomAnim().setGravity(Gravity.BOTTOM).create();
        TextView btnOK = (TextView) tempView.findViewById(R.id.tv_ok);
        btnOK.setText(TextUtils.isEmpty(okBtnText) ? "" : okBtnText);
        TextView btnCancel = (TextView) tempView.findViewById(R.id.tv_cancel);
        btnCancel.setText(TextUtils.isEmpty(cancelBtnText) ? "" : cancelBtnText);
        // Takes the branch for the highest-numbered non-null adapter, so the later adapters and
        // their data are ignored when null. If all three are null, no adapter is attached and the
        // buttons get no handlers, but the dialog is still shown.
        if (wheelAdapter3 != null) {
            wheelView.setOneAdapter(wheelAdapter1);
            wheelView.setTwoAdapter(wheelAdapter2);
            wheelView.setThreeAdapter(wheelAdapter3);
            // Data is loaded only after each adapter is attached to the wheel view.
            wheelAdapter1.updateDate(wheelData1, curWheelData1);
            wheelAdapter2.updateDate(wheelData2, curWheelData2);
            wheelAdapter3.updateDate(wheelData3, curWheelData3);
            btnOK.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4321, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4321, new Class[]{View.class}, Void.TYPE);
                    } else if (listener != null) {
                        // The OK handler passes the dialog and three selected items, for example
                        // the province, city and region. It does not dismiss the dialog.
                        listener.onClick(dialog, wheelAdapter1.getCurItem(), wheelAdapter2.getCurItem(), wheelAdapter3.getCurItem());
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4322, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4322, new Class[]{View.class}, Void.TYPE);
                    } else if (cancelListener != null) {
                        // Unlike the date picker, cancel here also reports the current selections.
                        cancelListener.onClick(dialog, wheelAdapter1.getCurItem(), wheelAdapter2.getCurItem(), wheelAdapter3.getCurItem());
                    }
                }
            });
        } else if (wheelAdapter2 != null) {
            // Two-column case, used by the booking time picker. wheelData3 and curWheelData3 are
            // ignored.
            wheelView.setOneAdapter(wheelAdapter1);
            wheelView.setTwoAdapter(wheelAdapter2);
            wheelAdapter1.updateDate(wheelData1, curWheelData1);
            wheelAdapter2.updateDate(wheelData2, curWheelData2);
            btnOK.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4323, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4323, new Class[]{View.class}, Void.TYPE);
                    } else if (listener != null) {
                        listener.onClick(dialog, wheelAdapter1.getCurItem(), wheelAdapter2.getCurItem());
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4324, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4324, new Class[]{View.class}, Void.TYPE);
                    } else if (cancelListener != null) {
                        cancelListener.onClick(dialog, wheelAdapter1.getCurItem(), wheelAdapter2.getCurItem());
                    }
                }
            });
        } else if (wheelAdapter1 != null) {
            // Single-column case, used by the category, business and qualification pickers.
            wheelView.setOneAdapter(wheelAdapter1);
            wheelAdapter1.updateDate(wheelData1, curWheelData1);
            btnOK.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4325, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4325, new Class[]{View.class}, Void.TYPE);
                    } else if (listener != null) {
                        listener.onClick(dialog, wheelAdapter1.getCurItem());
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4326, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4326, new Class[]{View.class}, Void.TYPE);
                    } else if (cancelListener != null) {
                        cancelListener.onClick(dialog, wheelAdapter1.getCurItem());
                    }
                }
            });
        }
        dialog.show();
    }

    public static void showOtherWheel(Context context, List<QualificationType> list, QualificationType selectedItem, QualificationType item2, String okBtnText, OnClickListener listener, String cancelBtnText, OnClickListener cancelListener) {
    }

    /**
     * Shows a two-column string picker on the combination layout. Nothing is shown unless both
     * wheelData1 and wheelData2 are non-empty.
     */
    public static void showBookingOrderArrangeTime(Context context, List<String> wheelData1, String curWheelData1, List<String> wheelData2, String curWheelData2, String okBtnText, OnClickListener listener, String cancelBtnText, OnClickListener cancelListener) {
        if (PatchProxy.isSupport(new Object[]{context, wheelData1, curWheelData1, wheelData2, curWheelData2, okBtnText, listener, cancelBtnText, cancelListener}, null, changeQuickRedirect, true, 4339, new Class[]{Context.class, List.class, String.class, List.class, String.class, String.class, OnClickListener.class, String.class, OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, wheelData1, curWheelData1, wheelData2, curWheelData2, okBtnText, listener, cancelBtnText, cancelListener}, null, changeQuickRedirect, true, 4339, new Class[]{Context.class, List.class, String.class, List.class, String.class, String.class, OnClickListener.class, String.class, OnClickListener.class}, Void.TYPE);
        } else if (!CollectionUtil.isEmpty(wheelData1) && !CollectionUtil.isEmpty(wheelData2)) {
            final BaseWheelAdapter<String> wheelAdapter1 = new BaseWheelAdapter<String>(context) {
                public static ChangeQuickRedirect changeQuickRedirect;

                public String getItemText(String item) {
                    // Strings are displayed as they are, with no PatchProxy check.
                    return item;
                }
            };
            BaseWheelAdapter<String> wheelAdapter2 = new BaseWheelAdapter<String>(context) {
                public static ChangeQuickRedirect changeQuickRedirect;

                public String getItemText(String item) {
                    return item;
                }
            };
            // Passing null for the third adapter sends showWheel into its two-column branch. The
            // listeners receive two Strings.
            showWheel(context, okBtnText, listener, cancelBtnText, cancelListener, R.layout.view_wheel_combination, wheelAdapter1, wheelData1, curWheelData1, wheelAdapter2, wheelData2, curWheelData2, null, null, null);
        }
    }

    public static void showBookingOrderNoticeTime(Context context, List<String> wheelData1, String curWheelData1, String okBtnText, OnClickListener listener, String cancelBtnText, OnClickListener cancelListener) {
    }

    /**
     * Single-column picker of shop categories, labelled by name. It does nothing when wheelData is
     * empty, and the listeners receive the dialog and one ShopCategory.
     */
    public static void showShopCatagoryWheel(Context context, List<ShopCategory> wheelData, ShopCategory curWheelData, String okBtnText, OnClickListener listener, String cancelBtnText, OnClickListener cancelListener) {
        if (PatchProxy.isSupport(new Object[]{context, wheelData, curWheelData, okBtnText, listener, cancelBtnText, cancelListener}, null, changeQuickRedirect, true, 4337, new Class[]{Context.class, List.class, ShopCategory.class, String.class, OnClickListener.class, String.class, OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, wheelData, curWheelData, okBtnText, listener, cancelBtnText, cancelListener}, null, changeQuickRedirect, true, 4337, new Class[]{Context.class, List.class, ShopCategory.class, String.class, OnClickListener.class, String.class, OnClickListener.class}, Void.TYPE);
        } else if (!CollectionUtil.isEmpty(wheelData)) {
            final BaseWheelAdapter<ShopCategory> wheelAdapter = new BaseWheelAdapter<ShopCategory>(context) {
                public static ChangeQuickRedirect changeQuickRedirect;

                public String getItemText(ShopCategory item) {
                    return PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 4331, new Class[]{ShopCategory.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 4331, new Class[]{ShopCategory.class}, String.class) : item.getName();
                }
            };
            showWheel(context, okBtnText, listener, cancelBtnText, cancelListener, R.layout.view_wheel_simple, wheelAdapter, wheelData, curWheelData, null, null, null, null, null, null);
        }
    }

    /**
     * Single-column picker of shop business entries, labelled by name. It does nothing when
     * wheelData is empty.
     */
    public static void showShopBizWheel(Context context, List<ShopBiz> wheelData, ShopBiz curWheelData, String okBtnText, OnClickListener listener, String cancelBtnText, OnClickListener cancelListener) {
        if (PatchProxy.isSupport(new Object[]{context, wheelData, curWheelData, okBtnText, listener, cancelBtnText, cancelListener}, null, changeQuickRedirect, true, 4338, new Class[]{Context.class, List.class, ShopBiz.class, String.class, OnClickListener.class, String.class, OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, wheelData, curWheelData, okBtnText, listener, cancelBtnText, cancelListener}, null, changeQuickRedirect, true, 4338, new Class[]{Context.class, List.class, ShopBiz.class, String.class, OnClickListener.class, String.class, OnClickListener.class}, Void.TYPE);
        } else if (!CollectionUtil.isEmpty(wheelData)) {
            final BaseWheelAdapter<ShopBiz> wheelAdapter = new BaseWheelAdapter<ShopBiz>(context) {
                public static ChangeQuickRedirect changeQuickRedirect;

                public String getItemText(ShopBiz item) {
                    return PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 4332, new Class[]{ShopBiz.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 4332, new Class[]{ShopBiz.class}, String.class) : item.getName();
                }
            };
            showWheel(context, okBtnText, listener, cancelBtnText, cancelListener, R.layout.view_wheel_simple, wheelAdapter, wheelData, curWheelData, null, null, null, null, null, null);
        }
    }

    /**
     * Single-column picker of qualification types, labelled by name. It does nothing when
     * wheelData is empty.
     */
    public static void showQualificationWheel(Context context, List<QualificationType> wheelData, QualificationType curWheelData, String okBtnText, OnClickListener listener, String cancelBtnText, OnClickListener cancelListener) {
        if (PatchProxy.isSupport(new Object[]{context, wheelData, curWheelData, okBtnText, listener, cancelBtnText, cancelListener}, null, changeQuickRedirect, true, 4336, new Class[]{Context.class, List.class, QualificationType.class, String.class, OnClickListener.class, String.class, OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, wheelData, curWheelData, okBtnText, listener, cancelBtnText, cancelListener}, null, changeQuickRedirect, true, 4336, new Class[]{Context.class, List.class, QualificationType.class, String.class, OnClickListener.class, String.class, OnClickListener.class}, Void.TYPE);
        } else if (!CollectionUtil.isEmpty(wheelData)) {
            final BaseWheelAdapter<QualificationType> wheelAdapter = new BaseWheelAdapter<QualificationType>(context) {
                public static ChangeQuickRedirect changeQuickRedirect;

                public String getItemText(QualificationType item) {
                    return PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 4330, new Class[]{QualificationType.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 4330, new Class[]{QualificationType.class}, String.class) : item.getName();
                }
            };
            showWheel(context, okBtnText, listener, cancelBtnText, cancelListener, R.layout.view_wheel_simple, wheelAdapter, wheelData, curWheelData, null, null, null, null, null, null);
        }
    }

    /**
     * Shows a bottom sheet with one tappable row per qualification type plus one extra row at the
     * end. There are no OK/Cancel buttons, and nothing is shown when dataList is empty.
     */
    public static void showQualificationPerson(Context context, List<QualificationType> dataList, final OnClickListener noLegalListener, final OnClickListener otherListener) {
        if (PatchProxy.isSupport(new Object[]{context, dataList, noLegalListener, otherListener}, null, changeQuickRedirect, true, 4335, new Class[]{Context.class, List.class, OnClickListener.class, OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, dataList, noLegalListener, otherListener}, null, changeQuickRedirect, true, 4335, new Class[]{Context.class, List.class, OnClickListener.class, OnClickListener.class}, Void.TYPE);
        } else if (!CollectionUtil.isEmpty(dataList)) {
            final View tempView = View.inflate(context, R.layout.view_temp_wheel_type_selector, null);
            // No header view is set, because each row acts as its own button.
            final CustomDialog2 dialog = CustomDialog2.builder(context).setContent(new DialogContentView(tempView)).setCancelable(true).setFullWidth().setBottomAnim().setGravity(Gravity.BOTTOM).create();
            LinearLayout mLayoutTypesContainer = (LinearLayout) tempView.findViewById(R.id.layout_type_item_content);
            // Rows are added in list order. type is final so each row's handler keeps its own
            // entry.
            for (final QualificationType type : dataList) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.view_wheel_selector_item_1, mLayoutTypesContainer, false);
                // Type rows show ic_divider, while the extra row below shows layout_bottom_divider
                // instead.
                itemView.findViewById(R.id.ic_divider).setVisibility(View.VISIBLE);
                TextView tvText = (TextView) itemView.findViewById(R.id.item_text);
                tvText.setText(type.getName());
                itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4309, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4309, new Class[]{View.class}, Void.TYPE);
                        } else if (noLegalListener != null) {
                            // Tapping a type row passes the dialog and that QualificationType to
                            // noLegalListener.
                            noLegalListener.onClick(dialog, type);
                        }
                    }
                });
                mLayoutTypesContainer.addView(itemView);
            }
            // The extra last row uses a string resource label and its own text color, and reports
            // to otherListener.
            final View itemView = LayoutInflater.from(context).inflate(R.layout.view_wheel_selector_item_1, mLayoutTypesContainer, false);
            itemView.findViewById(R.id.layout_bottom_divider).setVisibility(View.VISIBLE);
            TextView tvText = (TextView) itemView.findViewById(R.id.item_text);
            tvText.setText(ResUtil.getStringRes(R.string.review_subject_no_legal_person));
            tvText.setTextColor(ResUtil.getColor(R.color.aration_doube));
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4320, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4320, new Class[]{View.class}, Void.TYPE);
                    } else if (otherListener != null) {
                        // This row passes only the dialog, with no type.
                        otherListener.onClick(dialog);
                    }
                }
            });
            mLayoutTypesContainer.addView(itemView);
            dialog.show();
        }
    }

    /**
     * Shows a centered, non-cancelable dialog listing the error messages from errorText, with a
     * single OK button that calls listener with the dialog.
     */
    public static void showSubmitError(Context context, String errorText, String okBtnText, final OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{context, errorText, okBtnText, listener}, null, changeQuickRedirect, true, 4343, new Class[]{Context.class, String.class, String.class, OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, errorText, okBtnText, listener}, null, changeQuickRedirect, true, 4343, new Class[]{Context.class, String.class, String.class, OnClickListener.class}, Void.TYPE);
            return;
        }
        final View tempView = View.inflate(context, R.layout.qualification_submit_error, null);
        LinearLayout container = (LinearLayout) tempView.findViewById(R.id.layout_type_item_content);
        if (!TextUtils.isEmpty(errorText)) {
            // Splits on commas into one row per piece. Java's split drops trailing empty pieces,
            // so "a,b," gives 2 rows while "a,,b" gives 3 rows, the middle one blank.
            String errorTextArray[] = errorText.split(",");
            if (!CollectionUtil.isEmpty(errorTextArray)) {
                for (String errorTextItem : errorTextArray) {
                    // Each row is full width and 25dp tall, converted to pixels for this context.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(context, 25.0f));
                    TextView itemView = new TextView(context);
                    itemView.setLayoutParams(params);
                    itemView.setGravity(Gravity.CENTER_VERTICAL);
                    // The help icon sits to the left of the text, 10dp away.
                    itemView.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawable(R.drawable.inspection_ic_help_normal16x16), null, null, null);
                    itemView.setCompoundDrawablePadding(Util.dip2px(context, 10.0f));
                    itemView.setText(errorTextItem);
                    container.addView(itemView);
                }
            }
        }
        final DialogBuilder builder = CustomDialog2.builder(context);
        // Cancelable is false, so the OK button is the only route this code offers to act on the
        // dialog.
        builder.setContent(new DialogContentView(tempView)).setCancelable(false).setGravity(Gravity.CENTER).setFullWidth().setOkButton(TextUtils.isEmpty(okBtnText) ? "" : okBtnText, R.color.aration_doube, new OnOkClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onOkClick(CustomDialog2 dialog, View view) {
                if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 4327, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 4327, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                } else if (listener != null) {
                    listener.onClick(dialog);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Shows a centered, non-cancelable dialog built from the caller's layout viewRes, with a
     * required OK button and an optional Cancel button.
     */
    public static void showTvNormal(Context context, int viewRes, String content, String okBtnText, final OnClickListener listener, String cancelBtnText, final OnClickListener cancelListener) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(viewRes), content, okBtnText, listener, cancelBtnText, cancelListener}, null, changeQuickRedirect, true, 4344, new Class[]{Context.class, Integer.TYPE, String.class, String.class, OnClickListener.class, String.class, OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(viewRes), content, okBtnText, listener, cancelBtnText, cancelListener}, null, changeQuickRedirect, true, 4344, new Class[]{Context.class, Integer.TYPE, String.class, String.class, OnClickListener.class, String.class, OnClickListener.class}, Void.TYPE);
            return;
        }
        final View itemView = View.inflate(context, viewRes, null);
        View tvoc = itemView.findViewById(R.id.item_text);
        // Layouts without an item_text view are still shown, but content is then ignored. A view
        // with that id is assumed to be a TextView.
        if (tvoc != null) {
            TextView tv = (TextView) tvoc;
            tv.setText(TextUtils.isEmpty(content) ? "" : content);
        }
        DialogBuilder builder = CustomDialog2.builder(context);
        builder.setContent(new DialogContentView(itemView)).setCancelable(false).setGravity(Gravity.CENTER).setOkButton(TextUtils.isEmpty(okBtnText) ? "" : okBtnText, R.color.aration_doube, new OnOkClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onOkClick(CustomDialog2 dialog, View view) {
                if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 4328, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 4328, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                } else if (listener != null) {
                    listener.onClick(dialog);
                }
            }
        });
        // The Cancel button is added only when cancelBtnText is non-empty, so an empty label gives
        // a dialog with only OK.
        if (!TextUtils.isEmpty(cancelBtnText)) {
            builder.setCancelButton(TextUtils.isEmpty(cancelBtnText) ? "" : cancelBtnText, new OnCancelClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onCancelClick(CustomDialog2 dialog, View view) {
                    if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 4329, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 4329, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                    } else if (cancelListener != null) {
                        cancelListener.onClick(dialog);
                    }
                }
            });
        }
        builder.create().show();
    }

    /**
     * Callback for every dialog here. The dialog is passed back instead of being dismissed for the
     * caller.
     */
    public interface OnClickListener {

        /**
         * What data holds depends on the dialog: one Long for the date picker, one selected item
         * per column for the wheel pickers, the tapped QualificationType for a type row, and
         * nothing for the remaining buttons.
         */
        void onClick(CustomDialog2 dialog, Object... data);
    }

    public static class Utils {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The private constructor stops instances; only the static helper is used.
         */
        private Utils() {
        }

        /**
         * Returns the number of days in a 1-based month, using Gregorian leap-year rules. For
         * example, month 4 gives 30 and month 2 gives 29 in a leap year.
         */
        static int calculateDays(int year, int month) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    return 31;
                case 4:
                case 6:
                case 9:
                case 11:
                    return 30;
                case 2:
                    // Years not divisible by 4, and century years, enter this block, where only
                    // multiples of 400 get 29. So 2000 gives 29, 1900 gives 28, and 2023 gives 28.
                    // A year such as 2024, divisible by 4 but not by 100, skips the block and gets
                    // 29.
                    if (year % 4 != 0 || year % 100 == 0) {
                        if (year % 400 == 0) {
                            return 29;
                        }
                        return 28;
                    }
                    return 29;
                default:
                    // Months outside 1..12 give 0, which leaves the day list empty.
                    return 0;
            }
        }
    }
}
