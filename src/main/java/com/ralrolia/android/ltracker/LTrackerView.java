/*
 * Attaches a tracking spm and an argument map to an Android View as a view tag, and reads them
 * back later through a weak reference to that view. The constructor puts the data in one of two
 * tag slots, the parent slot when the args flag it and the own slot otherwise, and then binds the
 * view. The getters read whatever ViewInfo is in those slots at the time of the call, so a later
 * LTrackerView on the same view replaces what an earlier one stored. Once the view has been
 * garbage-collected, every getter except isDialogView returns null.
 */
package com.ralrolia.android.ltracker;

import android.view.View;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LTrackerView {

    /**
     * Patch dispatcher checked at the top of most methods: when AndroidInstantRuntime reports
     * support for a method's id, the call goes to the dispatcher and the method body below is
     * skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * args 中此键为 "true" 时，视图信息按父视图标记保存
     */
    public static final String KEY_IS_PARENT_VIEW_TAG = "__LTRACKER__IS__PARENT__VIEW__TAG__";

    public static final int LTRACKER_PAGE_TAG = -11399;

    /**
     * Evaluates to -11199, and parentViewTagKey evaluates to -11299. View.setTag(int, Object)
     * rejects keys whose top byte is below 2; these negative values have a top byte of 0xFF, so
     * both keys are accepted.
     */
    private final int viewTagKey = LTRACKER_PAGE_TAG + 200;

    private final int parentViewTagKey = LTRACKER_PAGE_TAG + 100;
    private boolean dialogView;

    public LTrackerView(View view, String spm,
            Map<String, String> map) {
        this(view, spm, map, false);
    }

    public LTrackerView(View view, String spm,
            Map<String, String> map, boolean isDialogView) {
        // With a null view or a blank spm, nothing is tagged or bound. viewRef stays null and
        // dialogView stays false even when isDialogView is true, so every getter except
        // isDialogView then returns null.
        if (view == null) {
            return;
        }
        if (!StringUtils.isNotBlank(spm)) {
            return;
        }
        // The flag must be exactly the string "true". The args map is stored as passed, flag entry
        // included, and it is the same map that getArgs or getParentArgs return.
        boolean isParentView = map != null && "true".equals(
                map.get(KEY_IS_PARENT_VIEW_TAG));
        if (isParentView) {
            view.setTag(parentViewTagKey, new ViewInfo(spm, map));
        } else {
            view.setTag(viewTagKey, new ViewInfo(spm, map));
        }
        bindView(view);
        this.dialogView = isDialogView;
    }

    public String viewKey = "";
    private WeakReference<View> viewRef;

    private void bindView(View view) {
        if (AndroidInstantRuntime.support($ipChange,"-2039532923")) {
            $ipChange.ipc$dispatch("-2039532923", new Object[]{this, view});
            return;
        }
        // viewKey is computed once here and never refreshed; it stays "" when the constructor
        // returned early.
        viewKey = SpmUtils.getObjectKey(view);
        viewRef = new WeakReference<>(view);
    }

    public View getView() {
        if (AndroidInstantRuntime.support($ipChange,"1812087739")) {
            return (View)$ipChange.ipc$dispatch("1812087739", new Object[]{this});
        }
        return viewRef != null ? viewRef.get() : null;
    }

    public String getSpm() {
        if (AndroidInstantRuntime.support($ipChange,"1838975620")) {
            return (String)$ipChange.ipc$dispatch("1838975620", new Object[]{this});
        }
        ViewInfo viewInfo = getViewInfo();
        if (viewInfo != null) {
            return viewInfo.spm;
        }

        return null;
    }

    public String getParentSpm() {
        if (AndroidInstantRuntime.support($ipChange,"-900460614")) {
            return (String)$ipChange.ipc$dispatch("-900460614", new Object[]{this});
        }
        ViewInfo viewInfo = getParentViewInfo();
        if (viewInfo != null) {
            return viewInfo.spm;
        }

        return null;
    }

    public Map<String, String> getArgs() {
        if (AndroidInstantRuntime.support($ipChange,"-294518026")) {
            return (Map<String, String>)$ipChange.ipc$dispatch("-294518026", new Object[]{this});
        }
        ViewInfo viewInfo = getViewInfo();
        if (viewInfo != null) {
            return viewInfo.args;
        }
        return null;
    }

    public boolean isDialogView() {
        if (AndroidInstantRuntime.support($ipChange,"540121443")) {
            return (Boolean)$ipChange.ipc$dispatch("540121443", new Object[]{this});
        }
        return dialogView;
    }

    public Map<String, String> getParentArgs() {
        if (AndroidInstantRuntime.support($ipChange,"-963289684")) {
            return (Map<String, String>)$ipChange.ipc$dispatch("-963289684", new Object[]{this});
        }
        ViewInfo viewInfo = getParentViewInfo();
        if (viewInfo != null) {
            return viewInfo.args;
        }
        return null;
    }

    /**
     * Reads the tag from the live view rather than from a field, so the result is the latest
     * ViewInfo that any LTrackerView wrote to the own slot. A view tagged only in the parent slot
     * gives null here.
     */
    private ViewInfo getViewInfo() {
        if (AndroidInstantRuntime.support($ipChange,"-922444897")) {
            return (ViewInfo)$ipChange.ipc$dispatch("-922444897", new Object[]{this});
        }
        View view = getView();
        if (view != null) {
            Object object = view.getTag(viewTagKey);
            if (object instanceof ViewInfo) {
                return (ViewInfo) object;
            }
        }
        return null;
    }

    private ViewInfo getParentViewInfo() {
        if (AndroidInstantRuntime.support($ipChange,"-1769153879")) {
            return (ViewInfo)$ipChange.ipc$dispatch("-1769153879", new Object[]{this});
        }
        View view = getView();
        if (view != null) {
            Object object = view.getTag(parentViewTagKey);
            if (object instanceof ViewInfo) {
                return (ViewInfo) object;
            }
        }
        return null;
    }

    /**
     * A non-static inner class, so each stored ViewInfo also holds its LTrackerView, which stays
     * reachable as long as the view keeps the tag.
     */
    class ViewInfo {

        ViewInfo(String spm, Map<String, String> args) {
            this.spm = spm;
            this.args = args;
        }

        public String spm;
        public Map<String, String> args;
    }

}
