/*
 * Walks a view tree depth-first from a start view and turns visible leaf views and finished web
 * views into ViewInfo rectangles, sorted into a list of loaded content or, when tagged so, a list
 * of excluded content. collectValid and collectAssorted both reset the per-pass state, which is
 * the set of drawables already counted and the edit-focus flag, and then call collectViews.
 * collectViews prunes invisible subtrees, obeys view tags for page roots, master views and
 * explicit valid or invalid marks, and otherwise asks isViewLoadFinish about each leaf. The walk
 * also stores side results in fields: a tagged page root replaces rootView, which becomes the
 * container for the next pass, and a tagged master view is kept for getMasterView.
 */
package com.taobao.monitor.impl.data.calculator;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.monitor.impl.common.DynamicConstants;
import com.taobao.monitor.impl.data.DefaultWebView;
import com.taobao.monitor.impl.data.ViewUtils;
import com.taobao.monitor.impl.data.WebViewProxy;
import com.taobao.monitor.impl.data.calculator.autonomous.AutonomousWeexProcessorProxy;
import com.taobao.monitor.impl.data.calculator.autonomous.IAutonomousWeexProcessor;
import com.taobao.monitor.procedure.ViewToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * View信息收集(View Tree遍历)
 */
public class ViewInfoCollector {

    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Set only during a walk when isMasterView accepts a view, and never cleared between passes,
     * so it keeps the last match.
     */
    private View masterView;
    /**
     * Drawables already counted in the current pass, so an image shared by several ImageViews
     * makes only the first one count; emptied at the start of each pass and by releaseRes.
     */
    private final HashSet<Drawable> drawableSet = new HashSet<>();
    private boolean editFocus = false;
    /**
     * The pass always begins here, while rootView is the container that positions are measured
     * against and may be replaced during a pass.
     */
    private final View startView;
    private View rootView;

    public ViewInfoCollector(View currentRootView, View webViewTop) {
        this.startView = currentRootView;
        this.rootView = webViewTop;
    }

    public boolean isEditFocus() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-400648335") ? ((Boolean) ipChange.ipc$dispatch("-400648335", new Object[]{this})).booleanValue() : this.editFocus;
    }

    public View getMasterView() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1647375318") ? (View) ipChange.ipc$dispatch("1647375318", new Object[]{this}) : this.masterView;
    }

    public View getRootView() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1794637526") ? (View) ipChange.ipc$dispatch("1794637526", new Object[]{this}) : this.rootView;
    }

    public List<ViewInfo> collectValid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1083661312")) {
            return (List) ipChange.ipc$dispatch("1083661312", new Object[]{this});
        }
        this.drawableSet.clear();
        this.editFocus = false;
        List<ViewInfo> validList = new ArrayList<>();
        // Passing null as the invalid list means views tagged invalid_view are dropped, because
        // addViewInfo ignores a null list.
        collectViews(this.startView, this.rootView, validList, null);
        return validList;
    }

    public void collectAssorted(List<ViewInfo> validList, List<ViewInfo> invalidList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1749825370")) {
            ipChange.ipc$dispatch("1749825370", new Object[]{this, validList, invalidList});
            return;
        }
        this.drawableSet.clear();
        this.editFocus = false;
        // Entries are appended to the caller's lists, which are not cleared first.
        collectViews(this.startView, this.rootView, validList, invalidList);
    }

    public void releaseRes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1254772512")) {
            ipChange.ipc$dispatch("-1254772512", new Object[]{this});
        } else {
            this.drawableSet.clear();
        }
    }

    private void collectViews(View child, View vContainerView, List<ViewInfo> validList, List<ViewInfo> invalidList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1985181897")) {
            ipChange.ipc$dispatch("1985181897", new Object[]{this, child, vContainerView, validList, invalidList});
            return;
        }
        // A view that fails the visibility check is skipped together with its whole subtree.
        if (!checkBasicViewInfo(child, vContainerView)) {
            return;
        }
        try {
            // A tagged page root below the container ends this branch and becomes the container
            // for the next pass; its siblings in this pass are still measured against the old
            // vContainerView argument.
            if (isPageRootViewChange(child, vContainerView)) {
                this.rootView = child;
                return;
            }
            if (isMasterView(child, vContainerView)) {
                this.masterView = child;
                return;
            }
            // An explicit valid or invalid tag decides the view by itself and stops descent into
            // its children; any other tag value falls through to the normal checks.
            Object tag = child.getTag(ViewToken.APM_VIEW_TOKEN);
            if (tag instanceof String) {
                if ("valid_view".equals(tag)) {
                    addViewInfo(validList, ViewInfo.obtainWithCheck(child, vContainerView));
                    return;
                }
                if ("invalid_view".equals(tag)) {
                    addViewInfo(invalidList, ViewInfo.obtainWithCheck(child, vContainerView));
                    return;
                }
            }
        } catch (Exception e) {
        }
        if (child instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) child;
            // A web view counts as one whole rectangle once its progress reaches 100; until then
            // its children are walked like those of any other group.
            if (isWebView(viewGroup) && isWebViewLoadFinish(viewGroup)) {
                addViewInfo(validList, ViewInfo.obtainWithCheck(child, vContainerView));
                return;
            }
            for (View view : ViewUtils.getChildren(viewGroup)) {
                // A null child ends the loop, so the remaining siblings of this group are not
                // visited.
                if (view == null) {
                    return;
                }
                collectViews(view, vContainerView, validList, invalidList);
            }
            return;
        }
        // The one-element array lets isViewLoadFinish report an EditText's focusability back to
        // this method.
        boolean[] childEditFocus = new boolean[1];
        if (isViewLoadFinish(child, false, this.drawableSet, childEditFocus)) {
            addViewInfo(validList, ViewInfo.obtainWithCheck(child, vContainerView));
        }
        // Once any leaf reports edit focus, the flag stays set for the rest of the pass.
        this.editFocus |= childEditFocus[0];
    }

    public static boolean checkBasicViewInfo(View child, View vContainerView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1382011996")) {
            return ((Boolean) ipChange.ipc$dispatch("-1382011996", new Object[]{child, vContainerView})).booleanValue();
        }
        // INVISIBLE and GONE views and their subtrees are skipped.
        if (!ViewUtils.isInVisibleArea(child, vContainerView) || child.getVisibility() != View.VISIBLE) {
            return false;
        }
        return true;
    }

    public static boolean isPageRootViewChange(View child, View vContainerView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "765905709")) {
            return ((Boolean) ipChange.ipc$dispatch("765905709", new Object[]{child, vContainerView})).booleanValue();
        }
        // Only a Boolean.TRUE tag counts. When the container itself carries the tag it is not
        // treated as a change, so on the next pass the walk goes into the new root instead of
        // stopping at it.
        Object tag = child.getTag(ViewToken.APM_PAGE_ROOT_VIEW);
        if (!Boolean.TRUE.equals(tag)) {
            return false;
        }
        if (vContainerView != child) {
            return true;
        }
        return false;
    }

    public static boolean isMasterView(View child, View vContainerView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-154054708")) {
            return ((Boolean) ipChange.ipc$dispatch("-154054708", new Object[]{child, vContainerView})).booleanValue();
        }
        // ViewUtils.isMasterView is asked only when DynamicConstants.supportMasterView is on and
        // the view has a Boolean.TRUE VIEW_MANUAL_CALCULATE tag; 0.7f is passed as its third
        // argument.
        if (DynamicConstants.supportMasterView) {
            Object tag = child.getTag(ViewToken.VIEW_MANUAL_CALCULATE);
            if (Boolean.TRUE.equals(tag)) {
                return ViewUtils.isMasterView(child, vContainerView, 0.7f);
            }
        }
        return false;
    }

    public static boolean isWebView(ViewGroup viewGroup) {
        IpChange ipChange = $ipChange;
        // A platform WebView is recognised directly, and any other group is referred to
        // WebViewProxy.
        return AndroidInstantRuntime.support(ipChange, "1418598437") ? ((Boolean) ipChange.ipc$dispatch("1418598437", new Object[]{viewGroup})).booleanValue() : viewGroup instanceof WebView ? true : WebViewProxy.INSTANCE.isWebView(viewGroup);
    }

    public static boolean isWebViewLoadFinish(ViewGroup viewGroup) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1314413812")) {
            return ((Boolean) ipChange.ipc$dispatch("-1314413812", new Object[]{viewGroup})).booleanValue();
        }
        // Only a progress of exactly 100 counts as finished. It is read from DefaultWebView for a
        // platform WebView and from WebViewProxy otherwise, and a group that neither recognises is
        // never finished.
        if (viewGroup instanceof WebView) {
            if (DefaultWebView.INSTANCE.webViewProgress((WebView) viewGroup) == 100) {
                return true;
            }
            return false;
        } else if (WebViewProxy.INSTANCE.isWebView(viewGroup)) {
            if (WebViewProxy.INSTANCE.webViewProgress(viewGroup) == 100) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Decides whether a leaf view counts as loaded. With isReturnValid true, background wrappers
     * are not unwrapped, Buttons and DXNativeFastText get no shortcut, and unrecognised views
     * return true instead of false. drawableSet must be non-null for an ImageView.
     */
    public static boolean isViewLoadFinish(View mView, boolean isReturnValid, HashSet<Drawable> drawableSet, boolean[] editFocus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "781420413")) {
            return ((Boolean) ipChange.ipc$dispatch("781420413", new Object[]{mView, Boolean.valueOf(isReturnValid), drawableSet, editFocus})).booleanValue();
        }
        // A null editFocus is replaced by a scratch array, so the focus result is then thrown
        // away.
        if (editFocus == null) {
            editFocus = new boolean[1];
        }
        if (mView instanceof ImageView) {
            Drawable drawable = ((ImageView) mView).getDrawable();
            // On API 23 and later a DrawableWrapper is unwrapped, so the inner drawable is the one
            // checked and remembered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (drawable instanceof DrawableWrapper)) {
                drawable = ((DrawableWrapper) drawable).getDrawable();
            }
            // The first ImageView showing a given valid drawable instance counts. A later view
            // with the same instance falls through to its background and counts only if that
            // background is valid and not yet seen.
            if (isValidDrawable(drawable) && !drawableSet.contains(drawable)) {
                drawableSet.add(drawable);
                return true;
            }
            Drawable backgroundDrawable = mView.getBackground();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isReturnValid && (backgroundDrawable instanceof DrawableWrapper)) {
                backgroundDrawable = ((DrawableWrapper) backgroundDrawable).getDrawable();
            }
            if (isValidDrawable(backgroundDrawable) && !drawableSet.contains(backgroundDrawable)) {
                drawableSet.add(backgroundDrawable);
                return true;
            }
            return false;
        } else if (mView instanceof TextView) {
            if (mView instanceof EditText) {
                // An EditText counts as loaded even when empty; its focusability is reported
                // through editFocus.
                editFocus[0] = mView.isFocusable();
                return true;
            } else if (!isReturnValid && (mView instanceof Button)) {
                return true;
            } else {
                // Any other TextView counts only when its text is not empty.
                return !TextUtils.isEmpty(((TextView) mView).getText().toString());
            }
        } else if (!isReturnValid && "com.taobao.android.dinamicx.view.DXNativeFastText".equals(mView.getClass().getName())) {
            return true;
        } else {
            return isReturnValid;
        }
    }

    public static boolean isValidDrawable(Drawable drawable) {
        IpChange ipChange = $ipChange;
        // Only these five drawable classes count as real content; a null drawable fails every
        // instanceof test and so is invalid.
        return AndroidInstantRuntime.support(ipChange, "1484819401") ? ((Boolean) ipChange.ipc$dispatch("1484819401", new Object[]{drawable})).booleanValue() : (drawable instanceof BitmapDrawable) || (drawable instanceof NinePatchDrawable) || (drawable instanceof AnimationDrawable) || (drawable instanceof ShapeDrawable) || (drawable instanceof PictureDrawable);
    }

    private void addViewInfo(List<ViewInfo> validList, ViewInfo viewInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1823250629")) {
            ipChange.ipc$dispatch("-1823250629", new Object[]{this, validList, viewInfo});
        } else if (validList != null) {
            validList.add(viewInfo);
        }
    }

    public static boolean isAutonomousWeexView(View mView) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-392745155") ? ((Boolean) ipChange.ipc$dispatch("-392745155", new Object[]{mView})).booleanValue() : AutonomousWeexProcessorProxy.INSTANCE.isAutonomousWeexView(mView);
    }

    public static boolean isAutonomousWeexViewLoadFinish(View mView, HashSet<Drawable> drawableSet) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1071303423")) {
            return ((Boolean) ipChange.ipc$dispatch("1071303423", new Object[]{mView, drawableSet})).booleanValue();
        }
        // The decision is left to the processor installed through setAutonomousWeexProcessor, and
        // only a progress of exactly 100 counts as finished.
        if (AutonomousWeexProcessorProxy.INSTANCE.autonomousWeexViewProgress(mView, drawableSet) == 100) {
            return true;
        }
        return false;
    }

    public static void setAutonomousWeexProcessor(IAutonomousWeexProcessor autonomousWeexProcessor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "134250495")) {
            ipChange.ipc$dispatch("134250495", new Object[]{autonomousWeexProcessor});
        } else {
            // The processor is handed to AutonomousWeexProcessorProxy.INSTANCE, the same object
            // that isAutonomousWeexView and isAutonomousWeexViewLoadFinish consult.
            AutonomousWeexProcessorProxy.INSTANCE.setReal(autonomousWeexProcessor);
        }
    }
}
