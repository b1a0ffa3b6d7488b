/*
 * Attaches an spm string and args map to a view as a view tag and keeps only a weak reference to
 * that view. The info goes under one of two tag ids, chosen by a flag in args. Getters read the
 * tag again from the live view on each call. So they return null once the view is collected, when
 * the constructor skipped a null view or blank spm, or when the info sits under the other id: a
 * view tagged as parent gives null from getSpm but its spm from getParentSpm.
 */
package com.ralrolia.android.ltracker.ext;

import android.view.View;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LTrackerView {
    /**
     * An args entry with this key equal to "true" stores the info under the parent tag id instead
     * of the self one.
     */
    public static final String KEY_IS_PARENT_VIEW_TAG = "__LTRACKER__IS__PARENT__VIEW__TAG__";
    public static final int LTRACKER_PAGE_TAG = -11399;

    //目标View,弱引用，防止内存泄露
    private WeakReference<View> viewRef;
    /**
     * Two distinct ids, so self and parent info can sit side by side on one view.
     */
    private final int selfTagId = -11199;
    private final int parentTagId = -11299;
    private boolean dialogView;

    /**
     * Stays "" when the constructor did not bind a view.
     */
    public String viewKey = "";

    public LTrackerView(View view, String spm, Map<String, String> args) {
        this(view, spm, args, false);
    }

    public LTrackerView(View view, String spm, Map<String, String> args, boolean dialog) {
        if (view != null && StringUtils.isNotBlank(spm)) {
            // Null args or a missing or non-"true" value means a self tag.
            boolean isParentViewTag = args != null ? "true".equals(args.get(KEY_IS_PARENT_VIEW_TAG)) : false;
            if (isParentViewTag) {
                view.setTag(parentTagId, new ViewInfo(spm, args));
            } else {
                view.setTag(selfTagId, new ViewInfo(spm, args));
            }
            bindView(view);
            // Only set when a view was bound, otherwise it stays false.
            this.dialogView = dialog;
        }
    }

    private void bindView(final View view) {
        // The key is computed once, at bind time.
        viewKey = SpmUtils.getObjectKey(view);
        this.viewRef = new WeakReference<View>(view);
    }

    public View getView() {
        return this.viewRef != null ? this.viewRef.get() : null; // null if expired
    }

    public String getSpm() {
        ViewInfo info = getSelfInfo();
        if (info != null) {
            return info.spm;
        } else {
            return null;
        }
    }

    public String getParentSpm() {
        ViewInfo info = getParentInfo();
        if (info != null) {
            return info.spm;
        } else {
            return null;
        }
    }

    public Map<String, String> getArgs() {
        ViewInfo info = getSelfInfo();
        if (info != null) {
            return info.args;
        } else {
            return null;
        }
    }

    public boolean isDialogView() {
        return dialogView;
    }

    public Map<String, String> getParentArgs() {
        ViewInfo info = getParentInfo();
        if (info != null) {
            return info.args;
        } else {
            return null;
        }
    }

    /**
     * Null when the view is gone or the self tag holds anything other than a ViewInfo.
     */
    private ViewInfo getSelfInfo() {
        View view = getView();
        if (view != null) {
            Object obj = view.getTag(selfTagId);
            if (obj instanceof ViewInfo) {
                return (ViewInfo) obj;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same as getSelfInfo, but reads the parent tag id.
     */
    private ViewInfo getParentInfo() {
        View view = getView();
        if (view != null) {
            Object obj = view.getTag(parentTagId);
            if (obj instanceof ViewInfo) {
                return (ViewInfo) obj;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Inner holder storing the given spm and the same args map reference.
     */
    class ViewInfo {
        public String spm;
        public Map<String, String> args;

        ViewInfo(String spm, Map<String, String> args) {
            this.spm = spm;
            this.args = args;
        }
    }
}
