/*
 * Static trackers that turn UI callbacks into AES.sendAutoLog calls: view clicks, AdapterView item
 * clicks, RadioGroup changes, dialog button or list-item clicks, and ExpandableListView group and
 * child clicks. Each tracker first stops when isCommonCheckReturn reports auto logging off. Most
 * trackers then drop views that AESUtil marks as ignored and resolve the host activity with
 * findActivityForView, which gives null when the activity or the view's fragment is excluded in
 * AESAutoLog. They then read the feature, text and xpath from AESUtil and send the log. Dialogs
 * instead take their own path with a 500 ms debounce, and every tracker catches Exception so that
 * tracking errors do not reach the caller.
 */
package com.alibaba.aes.autolog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.aes.AES;
import com.alibaba.aes.autolog.util.AESUtil;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Method;
import java.util.HashMap;

import p.r.o.x.y.PrivacyApi;

/**
 * 可以取代代码埋点的写法，提供更简单的无埋点方式。
 */
public class AESAutoLogHelper {

    /**
     * Dispatch hook checked at the top of every method in this class; when
     * AndroidInstantRuntime.support accepts it for the method's key, the arguments go to
     * ipc$dispatch and the local body is skipped.
     */
    private static transient IpChange $ipChange;

    private final static String TAG = "AESAutoLogHelper";

    /**
     * Last accepted time per tracked object, keyed by hashCode() and written only by
     * isRecentlyTracked; times come from SystemClock.elapsedRealtime, so changes to the wall clock
     * do not shift the window.
     */
    private static HashMap<Integer, Long> lastClickTimes = new HashMap<Integer, Long>();

    private static boolean isRecentlyTracked(Object trackedObj) { // 判断该点击事件是否发生过
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "665131737")) {
            return ((Boolean) change.ipc$dispatch("665131737", new Object[]{trackedObj})).booleanValue();
        }
        // A hit inside the 500 ms window returns true without updating the stored time, so the
        // window runs from the last accepted event; e.g. events at 0, 300 and 600 ms: 0 is stored,
        // 300 is rejected (300 < 500), and 600 is accepted because 600 - 0 is not below 500.
        long now = SystemClock.elapsedRealtime();
        Long lastTime = lastClickTimes.get(trackedObj.hashCode());
        if (null != lastTime && now - lastTime.longValue() < 500L) {
            return true;
        }
        lastClickTimes.put(Integer.valueOf(trackedObj.hashCode()), Long.valueOf(now));
        return false;
    }

    /**
     * Overload for callers that have no pressed state: it reads view.isPressed() and delegates; a
     * null view is ignored.
     */
    public static void trackViewOnClick(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-574263086")) {
            change.ipc$dispatch("-574263086", new Object[]{view});
        } else if (view == null) {
        } else {
            trackViewOnClick(view, view.isPressed());
        }
    }

    public static void trackViewOnClick(View view, boolean isPressed) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-622240702")) {
            change.ipc$dispatch("-622240702", new Object[]{view, Boolean.valueOf(isPressed)});
        } else if (view == null) {
        } else {
            try {
                if (!isCommonCheckReturn()) {
                    if (!AESUtil.isViewIgnored(view)) {
                        // A null result means no activity was found, or the activity or its
                        // fragment is excluded from auto logging, and the click is then dropped.
                        Object activity = findActivityForView(view);
                        if (activity == null) {
                            return;
                        }
                        // The double-click filter runs only after the ignore and activity checks
                        // have passed.
                        if (!AESUtil.isDoubleClick(view)) {
                            // Sends the activity, the view feature, all text under the view and
                            // its xpath; the last argument is null.
                            AES.sendAutoLog(activity, AESUtil.getViewFeature(view), AESUtil.getTotalViewText(view), AESUtil.getXpath(view), null);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Logs an item click from the clicked row view, with the same checks and fields as the
     * two-argument trackViewOnClick; a null row view is ignored.
     */
    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1796656442")) {
            change.ipc$dispatch("1796656442", new Object[]{adapterView, view, Integer.valueOf(position)});
        } else if (view == null) {
        } else {
            try {
                if (!isCommonCheckReturn()) {
                    if (!AESUtil.isViewIgnored(view)) {
                        Object activity = findActivityForView(view);
                        if (activity == null) {
                            return;
                        }
                        if (!AESUtil.isDoubleClick(view)) {
                            AES.sendAutoLog(activity, AESUtil.getViewFeature(view), AESUtil.getTotalViewText(view), AESUtil.getXpath(view), null);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Logs a selection change from the checked button's feature, text and xpath, but the ignore
     * and activity checks use the group; a change reported while that button is not in the pressed
     * state is not logged, and there is no double-click filter.
     */
    public static void trackRadioGroup(RadioGroup radioGroup, int checkedId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1462434515")) {
            change.ipc$dispatch("1462434515", new Object[]{radioGroup, Integer.valueOf(checkedId)});
        } else if (radioGroup == null) {
        } else {
            try {
                if (!isCommonCheckReturn()) {
                    if (!AESUtil.isViewIgnored(radioGroup)) {
                        // checkedId is the checked button id, not an index. A cleared selection gives -1,
                        // and findViewById returns null for it.
                        View checkedButton = radioGroup.findViewById(checkedId);
                        if (checkedButton != null && checkedButton.isPressed()) {
                            Object activity = findActivityForView(radioGroup);
                            if (activity == null) {
                                return;
                            }
                            AES.sendAutoLog(activity, AESUtil.getViewFeature(checkedButton), AESUtil.getTotalViewText(checkedButton), AESUtil.getXpath(checkedButton), null);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Logs a dialog button or list-item click under the fixed feature "dialog". Because the dialog
     * is debounced through isRecentlyTracked, a second callback for the same dialog within 500 ms
     * is dropped.
     */
    public static void trackDialog(DialogInterface dialogInterface, int which) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "710575643")) {
            change.ipc$dispatch("710575643", new Object[]{dialogInterface, Integer.valueOf(which)});
            return;
        }
        try {
            if (!isCommonCheckReturn()) {
                // DialogInterface implementations that are not a Dialog give null and are skipped.
                Dialog dialog = dialogInterface instanceof Dialog ? (Dialog) dialogInterface : null;
                if (dialog != null && !isRecentlyTracked(dialog)) {
                    // The activity comes from the dialog's context and falls back to
                    // getOwnerActivity(); if both are null, the check below still passes and the
                    // log is sent with a null activity, while a found activity must pass
                    // AESAutoLog.isAutoLog.
                    Activity fromContext = AESUtil.getActivityFromContext(dialog.getContext(), null);
                    if (fromContext == null) {
                        fromContext = dialog.getOwnerActivity();
                    }
                    if (fromContext == null || AESAutoLog.instance().isAutoLog(fromContext.getClass())) {
                        // Ignoring Dialog.class in AESAutoLog turns off all dialog tracking here.
                        if (!AESAutoLog.instance().isViewIgnored(Dialog.class)) {
                            Class androidxClass = null;
                            try {
                                androidxClass = Class.forName("androidx.appcompat.app.AlertDialog");
                            } catch (Exception e) {
                            }
                            Class supportClass = null;
                            try {
                                supportClass = Class.forName("android.support.v7.app.AlertDialog");
                            } catch (Exception e2) {
                            }
                            // If neither AlertDialog class can be loaded, nothing is
                            // logged, even for a framework AlertDialog.
                            if (androidxClass == null && supportClass == null) {
                                return;
                            }
                            // When both classes load, the androidx AlertDialog is preferred, and
                            // only that one class is tested in the reflective branch below.
                            Class clazz = androidxClass != null ? androidxClass : supportClass;
                            View button = null;
                            String buttonName = null;
                            // which is either a negative button constant or an item position in a list
                            // dialog. getButton returns null for positions, so list dialogs take
                            // the list branch.
                            if (dialog instanceof AlertDialog) {
                                button = ((AlertDialog) dialog).getButton(which);
                                if (button != null) {
                                    // An empty label gives an empty name here rather than null.
                                    buttonName = ((Button) button).getText().toString();
                                } else {
                                    ListView listView = ((AlertDialog) dialog).getListView();
                                    if (listView != null) {
                                        // Only String items supply a name; other adapter items
                                        // leave buttonName null but can still supply the row view.
                                        Object item = listView.getAdapter().getItem(which);
                                        if (item != null && (item instanceof String)) {
                                            buttonName = (String) item;
                                        }
                                        // getChildAt takes an index among the attached rows, so
                                        // the adapter position is shifted by the first visible
                                        // position; e.g. which 12 with first visible 10 gives
                                        // child 2, while an off-screen row gives null, button
                                        // stays null and nothing is logged.
                                        View childView = listView.getChildAt(which - listView.getFirstVisiblePosition());
                                        if (childView != null) {
                                            button = childView;
                                        }
                                    }
                                }
                            } else if (clazz.isInstance(dialog)) {
                                // getButton and getListView are looked up by reflection on the
                                // dialog's runtime class; any failure is swallowed and only leaves
                                // button null.
                                Method getButtonMethod = null;
                                try {
                                    getButtonMethod = dialog.getClass().getMethod("getButton",
                                            Integer.TYPE);
                                    if (getButtonMethod != null) {
                                        Button btn = (Button) PrivacyApi.invoke(getButtonMethod, dialog,
                                                which);
                                        if (btn != null) {
                                            button = btn;
                                            // Unlike the framework branch, an empty label leaves
                                            // buttonName null.
                                            if (!TextUtils.isEmpty(btn.getText())) {
                                                buttonName = btn.getText().toString();
                                            }
                                        }
                                    }
                                } catch (Exception e3) {
                                }
                                // Same list fallback as the framework branch, used when no button
                                // matches which.
                                if (button == null) {
                                    try {
                                        Method methodGetListView = dialog.getClass().getMethod("getListView");
                                        if (methodGetListView != null) {
                                            ListView lv = (ListView) PrivacyApi.invoke(methodGetListView, dialog);
                                            if (lv != null) {
                                                Object item = lv.getAdapter().getItem(which);
                                                if (item != null && (item instanceof String)) {
                                                    buttonName = (String) item;
                                                }
                                                View lvChildAt = lv.getChildAt(which - lv.getFirstVisiblePosition());
                                                if (lvChildAt != null) {
                                                    button = lvChildAt;
                                                }
                                            }
                                        }
                                    } catch (Exception e4) {
                                    }
                                }
                            }
                            // A view is required for the xpath, so nothing is sent without one;
                            // buttonName may still be null.
                            if (button != null) {
                                AES.sendAutoLog(fromContext, "dialog", buttonName, AESUtil.getXpath(button), null);
                            }
                        }
                    }
                }
            }
        } catch (Exception e5) {
        }
    }

    /**
     * Logs a group header click under the fixed feature "ExpandableListView", using the header's
     * text and xpath; the class-level ignore in AESAutoLog and the per-view ignore on the list are
     * checked, and there is no double-click filter.
     */
    public static void trackExpandableListViewOnGroupClick(ExpandableListView expandableListView, View view, int groupPosition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-114835671")) {
            change.ipc$dispatch("-114835671", new Object[]{expandableListView, view, Integer.valueOf(groupPosition)});
        } else if (expandableListView == null || view == null) {
        } else {
            try {
                if (!isCommonCheckReturn()) {
                    if (!AESAutoLog.instance().isViewIgnored(ExpandableListView.class)) {
                        if (!AESUtil.isViewIgnored(expandableListView)) {
                            Object activity = findActivityForView(expandableListView);
                            if (activity == null) {
                                return;
                            }
                            AES.sendAutoLog(activity, "ExpandableListView", AESUtil.getTotalViewText(view), AESUtil.getXpath(view), null);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same as the group tracker but also honours an ignore mark on the clicked child view itself.
     */
    public static void trackExpandableListViewOnChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1022349417")) {
            change.ipc$dispatch("-1022349417", new Object[]{expandableListView, view, Integer.valueOf(groupPosition), Integer.valueOf(childPosition)});
        } else if (expandableListView == null || view == null) {
        } else {
            try {
                if (!isCommonCheckReturn()) {
                    if (!AESAutoLog.instance().isViewIgnored(ExpandableListView.class)) {
                        if (!AESUtil.isViewIgnored(expandableListView)) {
                            if (!AESUtil.isViewIgnored(view)) {
                                Object activity = findActivityForView(expandableListView);
                                if (activity == null) {
                                    return;
                                }
                                AES.sendAutoLog(activity, "ExpandableListView", AESUtil.getTotalViewText(view), AESUtil.getXpath(view), null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * True means stop: every tracker returns early when AES.isAutoLog() is false.
     */
    public static boolean isCommonCheckReturn() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "886398802")) {
            return ((Boolean) change.ipc$dispatch("886398802", new Object[0])).booleanValue();
        }
        return !AES.isAutoLog();
    }

    /**
     * Returns the activity only when both its class and the class of any fragment found for the
     * view pass AESAutoLog.isAutoLog; a view with no activity always yields null, even when its
     * fragment passes.
     */
    private static Object findActivityForView(View view) { // 获取Activity
        Object activity;
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-929383668")) {
            return change.ipc$dispatch("-929383668", new Object[]{view});
        }
        Context context = view.getContext();
        if (context == null) {
            return null;
        }
        Activity fromContext = AESUtil.getActivityFromContext(context, view);
        if (fromContext != null) {
            if (!AESAutoLog.instance().isAutoLog(fromContext.getClass())) {
                return null;
            }
            activity = fromContext;
        } else {
            activity = null;
        }
        // fromContext may be null here and is passed on; a view with no fragment is judged by its
        // activity alone.
        Object fragment = AESUtil.getFragmentFromView(view, fromContext);
        if (fragment == null || AESAutoLog.instance().isAutoLog(fragment.getClass())) {
            return activity;
        }
        return null;
    }
}
