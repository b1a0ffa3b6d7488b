/*
 * Extracts descriptors from Android views for automatic event logging: display text, "feature"
 * markers parsed from pipe-separated tag strings, resource entry names, sibling indexes, the
 * owning Activity and fragment, plus click debouncing, screen geometry, date-range lookup and
 * per-page track statistics. Text lookup is layered: getTotalViewText first tries
 * getCustomViewText, which parses a "text=" segment from the content description or the
 * aes_tag_view_data tag, then falls back to widget-specific reads, recursing through ViewGroups
 * with traverseView and getViewText. Per-view state lives in view tags (click timestamp, ignored
 * flag, fragment name). Every method first asks AndroidInstantRuntime whether $ipChange handles
 * its key and, if so, returns the dispatched result instead of running its own body.
 */
package com.alibaba.aes.autolog.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.aes.AES;
import com.alibaba.aes.autolog.bean.AutologCommonBean;
import com.alibaba.aes.autolog.cache.ViewCache;
import com.alibaba.aes.autolog.visual.TrackerPluginAdata;
import com.alibaba.aes.autolog.visual.ViewTreeStatusObservable;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.ut.mini.IUTPageTrack;

import java.util.List;

import p.r.o.x.y.PrivacyApi;

/**
 * AES工具类
 */
public class AESUtil {

    /**
     * Read at the start of every method; when AndroidInstantRuntime.support accepts it for that
     * method's key, the method's work is replaced by change.ipc$dispatch with the same arguments.
     */
    private static transient IpChange $ipChange;

    private static final String TAG = "AESUtil";

    /**
     * 遍历ViewGroup中可见的子View，用"-"拼接其文本
     *
     * @return textValue
     */
    public static String traverseView(StringBuilder stringBuilder, ViewGroup layout) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1103149465")) {
            return (String) change.ipc$dispatch("-1103149465", new Object[]{stringBuilder, layout});
        }
        StringBuilder traverseViewBuilder = stringBuilder;
        try {
            // A null builder gets a fresh one, and a null layout returns whatever the builder
            // already holds.
            if (traverseViewBuilder == null) {
                traverseViewBuilder = new StringBuilder();
            }
            if (layout == null) {
                return traverseViewBuilder.toString();
            }
            // Depth-first in child order, with nested ViewGroups appending into the same builder,
            // so the result is one flat list where each nonempty leaf text is followed by "-",
            // e.g. children "A", group{"B"}, "" give "A-B-".
            for (int index = 0, total = layout.getChildCount(); index < total; index++) {
                View childView = layout.getChildAt(index);
                // Children that are INVISIBLE or GONE are skipped together with their whole
                // subtree.
                if (childView == null || childView.getVisibility() != View.VISIBLE) {
                    continue;
                }
                if (childView instanceof ViewGroup) {
                    traverseView(traverseViewBuilder, (ViewGroup) childView);
                } else {
                    String text = getViewText(childView);
                    if (!TextUtils.isEmpty(text)) {
                        traverseViewBuilder.append(text).append("-");
                    }
                }
            }
            return traverseViewBuilder.toString();
        } catch (Throwable ex) {
            // A failure partway through returns the text gathered so far instead of throwing.
            return traverseViewBuilder != null ? traverseViewBuilder.toString() : "";
        }
    }

    /**
     * 获取自定义View的文本
     * * 先从content_description中解析text
     * * 再从标签数据中解析text
     *
     * @return text
     */
    public static String getCustomViewText(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1310099959")) {
            return (String) change.ipc$dispatch("1310099959", new Object[]{view});
        }
        String contentDescription = null;
        // The content description wins, and the data tag is consulted only when the description
        // has no "text=" segment. The result is null when neither source has one, and view must be
        // non-null.
        if (!TextUtils.isEmpty(view.getContentDescription())) {
            contentDescription = getViewText(String.valueOf(view.getContentDescription()));
        }
        // The tag is cast to String, so a tag of another type throws ClassCastException here.
        String dataTag = (String) view.getTag(R.id.aes_tag_view_data);
        if (TextUtils.isEmpty(contentDescription) && !TextUtils.isEmpty(dataTag)) {
            contentDescription = getViewText(dataTag);
        }
        return contentDescription;
    }

    public static String getTotalViewText(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-191209930")) {
            return (String) change.ipc$dispatch("-191209930", new Object[]{view});
        }
        // The default leaves EditText content out of the result.
        return getTotalViewText(view, false);
    }

    public static String getTotalViewText(View view, boolean isIncludeEditText) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1106218358")) {
            return (String) change.ipc$dispatch("1106218358", new Object[]{view, isIncludeEditText});
        }
        // Annotated text wins outright; every widget-specific fallback below runs only when it is
        // empty.
        CharSequence text = getCustomViewText(view);
        if (TextUtils.isEmpty(text)) {
            // Branch order matters because these widgets subclass one another (CheckBox and
            // ToggleButton are CompoundButtons, which are Buttons, which are TextViews), so more
            // specific types must be tested first.
            if (view instanceof CheckBox) {
                text = ((CheckBox) view).getText();
            } else if (view instanceof RadioButton) {
                text = ((RadioButton) view).getText();
            } else if (view instanceof ToggleButton) {
                text = getCompoundButtonText(view);
            } else if (view instanceof CompoundButton) {
                text = getCompoundButtonText(view);
            } else if (view instanceof Button) {
                text = ((Button) view).getText();
            } else if (view instanceof CheckedTextView) {
                text = ((CheckedTextView) view).getText();
            } else if (view instanceof TextView) {
                text = ((TextView) view).getText();
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                if (!TextUtils.isEmpty(imageView.getContentDescription())) {
                    text = imageView.getContentDescription().toString();
                }
            } else if (view instanceof RatingBar) {
                text = String.valueOf(((RatingBar) view).getRating());
            } else if (view instanceof SeekBar) {
                text = String.valueOf(((SeekBar) view).getProgress());
            } else if (view instanceof Spinner) {
                // For a Spinner the visible child texts are joined and the trailing "-" is cut,
                // e.g. "Apple-" becomes "Apple".
                try {
                    text = traverseView(new StringBuilder(), (ViewGroup) view);
                    if (!TextUtils.isEmpty(text)) {
                        text = text.toString().substring(0, text.length() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Views matching no widget type are probed through ViewUtil as tab views, bottom
                // navigation items and navigation views, in that order. Any other ViewGroup uses
                // its content description or, failing that, its traversed child texts.
                Object tabView = ViewUtil.instanceOfTabView(view);
                if (tabView != null) {
                    text = ViewUtil.getTabLayoutContent(tabView);
                } else if (ViewUtil.instanceOfBottomNavigationItemView(view)) {
                    Object menuItemData = ViewUtil.getItemData(view);
                    if (menuItemData != null) {
                        try {
                            // The menu item's title is read from MenuItemImpl's mTitle field by
                            // reflection; any failure leaves text empty for the fallbacks below.
                            Class<?> menuItemImpl = ReflectUtil.getCurrentClass(new String[]{"androidx.appcompat.view.menu.MenuItemImpl"});
                            if (menuItemImpl != null) {
                                String title = (String) ReflectUtil.findField(menuItemImpl, menuItemData, "mTitle");
                                if (!TextUtils.isEmpty(title)) {
                                    text = title;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } else if (ViewUtil.instanceOfNavigationView(view)) {
                    // A navigation view reports its state rather than a label: "Open" when
                    // ViewUtil.isViewSelfVisible holds, otherwise "Close".
                    if (ViewUtil.isViewSelfVisible(view)) {
                        text = "Open";
                    } else {
                        text = "Close";
                    }
                } else {
                    if (view instanceof ViewGroup) {
                        text = view.getContentDescription();
                        if (TextUtils.isEmpty(text)) {
                            try {
                                text = traverseView(new StringBuilder(), (ViewGroup) view);
                                if (!TextUtils.isEmpty(text)) {
                                    text = text.toString().substring(0, text.length() - 1);
                                }
                            } catch (Exception e2) {
                            }
                        }
                    }
                }
            }
            // Fallback chain for still-empty text: TextView hint first, then content description.
            if (TextUtils.isEmpty(text) && (view instanceof TextView)) {
                text = ((TextView) view).getHint();
            }
            if (TextUtils.isEmpty(text)) {
                text = view.getContentDescription();
            }
            // For an EditText this overrides whatever was found above: it yields the typed text
            // only when isIncludeEditText is true, and blank otherwise.
            if (view instanceof EditText) {
                if (isIncludeEditText) {
                    text = ((EditText) view).getText();
                } else {
                    text = "";
                }
            }
            // Null is normalized to "" so the toString below cannot dereference null.
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
        }
        return text.toString();
    }

    /**
     * 获取自动打点View文本
     *
     * @return text
     */
    public static String getViewText(String tagValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2062383100")) {
            return (String) change.ipc$dispatch("2062383100", new Object[]{tagValue});
        }
        String text = null;
        // Splits on "|" and, for each segment containing "text=", keeps the trimmed part after the
        // first "text=". A later matching segment overwrites an earlier one, e.g. "id=5|text= Pay
        // |x=1" gives "Pay". Returns null for empty input or when no segment matches.
        if (!TextUtils.isEmpty(tagValue)) {
            String[] contentDescriptions = tagValue.split("\\|");
            for (String contentDescription : contentDescriptions) {
                if (contentDescription.contains("text=")) {
                    text = contentDescription.split("text=", -1)[1].trim();
                }
            }
        }
        return text;
    }

    public static String getViewText(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1534290200")) {
            return (String) change.ipc$dispatch("-1534290200", new Object[]{view});
        }
        // An EditText always yields "", so typed input never enters this result.
        if (view instanceof EditText) {
            return "";
        }
        // The SwitchCompat class is looked up by name, androidx first and then the older support
        // library. If neither is present, switches fall through to the later branches.
        Class<?> switchClass = null;
        try {
            switchClass = Class.forName("androidx.appcompat.widget.SwitchCompat");
        } catch (Exception e) {
        }
        if (switchClass == null) {
            try {
                switchClass = Class.forName("android.support.v7.widget.SwitchCompat");
            } catch (Exception e) {
            }
        }
        try {
            CharSequence text = null;
            if (view instanceof CheckBox) {
                text = ((CheckBox) view).getText();
            } else if (switchClass != null && switchClass.isInstance(view)) {
                text = (String) PrivacyApi.invoke(((CompoundButton) view).isChecked()
                        ? view.getClass().getMethod("getTextOn") : view.getClass().getMethod("getTextOff"), view);
            } else if (view instanceof RadioButton) {
                text = ((RadioButton) view).getText();
            } else if (view instanceof ToggleButton) {
                text = ((ToggleButton) view).isChecked() ? ((ToggleButton) view).getTextOn() : ((ToggleButton) view)
                        .getTextOff();
            } else if (view instanceof Button) {
                text = ((Button) view).getText();
            } else if (view instanceof CheckedTextView) {
                text = ((CheckedTextView) view).getText();
            } else if (view instanceof TextView) {
                text = ((TextView) view).getText();
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                if (!TextUtils.isEmpty(imageView.getContentDescription())) {
                    text = imageView.getContentDescription().toString();
                }
            } else {
                text = view.getContentDescription();
            }
            if (TextUtils.isEmpty(text) && (view instanceof TextView)) {
                text = ((TextView) view).getHint();
            }
            // Any exception, including a non-String result from the reflective call, ends in the
            // "" return below. Unlike getTotalViewText, this method never returns null and does
            // not recurse.
            if (text != null && !TextUtils.isEmpty(text)) {
                return text.toString();
            }
        } catch (Exception e3) {
        }
        return "";
    }

    public static String getViewFeature(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1020158043")) {
            return (String) change.ipc$dispatch("1020158043", new Object[]{view});
        }
        // Uses the same source order as getCustomViewText but extracts "feature=" segments. When
        // neither source has one, the view's class canonical name from ViewUtil is returned
        // instead.
        String contentDescription = null;
        if (!TextUtils.isEmpty(view.getContentDescription())) {
            contentDescription = getViewFeature(String.valueOf(view.getContentDescription()));
        }
        String dataTag = (String) view.getTag(R.id.aes_tag_view_data);
        if (TextUtils.isEmpty(contentDescription) && !TextUtils.isEmpty(dataTag)) {
            contentDescription = getViewFeature(dataTag);
        }
        if (TextUtils.isEmpty(contentDescription)) {
            return ViewUtil.getCanonicalName(view.getClass());
        }
        return contentDescription;
    }

    public static String getViewFeature(String tagValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1318898647")) {
            return (String) change.ipc$dispatch("-1318898647", new Object[]{tagValue});
        }
        String contentDescription = null;
        // String.valueOf turns a null tag into "null", which holds no "feature=" segment, so null
        // input returns null. Example: "text=Pay|feature=btn_pay" gives "btn_pay", and the last
        // matching segment wins.
        for (String segment : String.valueOf(tagValue).split("\\|")) {
            if (segment.contains("feature=")) {
                contentDescription = segment.split("feature=", -1)[1].trim();
            }
        }
        return contentDescription;
    }

    public static String getCompoundButtonText(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-620990192")) {
            return (String) change.ipc$dispatch("-620990192", new Object[]{view});
        }
        try {
            // Looks up getTextOn or getTextOff on the view's runtime class by checked state. A
            // non-CompoundButton view, a missing method or a non-String result all give "UNKNOWN".
            return (String) PrivacyApi.invoke(((CompoundButton) view).isChecked()
                    ? view.getClass().getMethod("getTextOn") : view.getClass().getMethod("getTextOff"), view);
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    public static String getXpath(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-196968049")) {
            return (String) change.ipc$dispatch("-196968049", new Object[]{view});
        }
        // The path comes from the node that ViewTreeStatusObservable keeps for this view.
        return ViewTreeStatusObservable.getInstance().getViewNode(view).getViewOriginalPath();
    }

    public static boolean isViewIgnored(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1015178825")) {
            return ((Boolean) change.ipc$dispatch("-1015178825", new Object[]{view})).booleanValue();
        }
        try {
            // With no tag set, unboxing null throws and the catch returns false, so only an
            // explicit true Boolean tag marks a view as ignored.
            return ((Boolean) view.getTag(R.id.aes_tag_view_ignored)).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public static Activity getActivityFromContext(Context context, View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1005371466")) {
            return (Activity) change.ipc$dispatch("-1005371466", new Object[]{context, view});
        }
        Activity activity = null;
        if (context == null) {
            return null;
        }
        try {
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                // Unwraps ContextWrapper layers through getBaseContext until an Activity or a
                // non-wrapper context is reached. The result is null if the chain ends without an
                // Activity.
                while (!(context instanceof Activity) && (context instanceof ContextWrapper)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
            }
        } catch (Exception e) {
        }
        return activity;
    }

    public static boolean isDoubleClick(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-476310527")) {
            return ((Boolean) change.ipc$dispatch("-476310527", new Object[]{view})).booleanValue();
        }
        if (view == null) {
            return false;
        }
        try {
            // elapsedRealtime is monotonic, so wall-clock changes don't affect the interval. The
            // previous stamp is stored as a String tag.
            long currentDoubleTabStamp = SystemClock.elapsedRealtime();
            String lastDoubleTabStampStr = (String) view.getTag(R.id.aes_tag_view_onclick_timestamp);
            if (!TextUtils.isEmpty(lastDoubleTabStampStr)) {
                long lastDoubleTabStamp = Long.parseLong(lastDoubleTabStampStr);
                // A click under 500 ms after the stored stamp returns true without refreshing the
                // stamp, so the window counts from the last accepted click. Clicks at 1000, 1300
                // and 1600 ms give false, true (300), then false (600) with 1600 stored.
                if (currentDoubleTabStamp - lastDoubleTabStamp < 500L) {
                    return true;
                }
            }
            view.setTag(R.id.aes_tag_view_onclick_timestamp, String.valueOf(currentDoubleTabStamp));
        } catch (Exception e) {
        }
        return false;
    }

    public static int getChildIndex(ViewParent viewParent, View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1162834829")) {
            return ((Integer) change.ipc$dispatch("-1162834829", new Object[]{viewParent, view})).intValue();
        }
        // Returns the view's position among siblings for which Pathfinder.hasClassName matches the
        // view's own class name from ViewCache. Children [TextView, ImageView, TextView(target)]
        // give 1. It returns -1 when the parent is not a ViewGroup, when the view is not found, or
        // on error.
        int i = 0;
        if (!(viewParent instanceof ViewGroup)) {
            return -1;
        }
        try {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            String className = ViewCache.getInstance().getCanonicalName(view);
            int j = 0;
            while (i < viewGroup.getChildCount()) {
                View child = viewGroup.getChildAt(i);
                if (!Pathfinder.hasClassName(child, className)) {
                    i++;
                } else if (child == view) {
                    return j;
                } else {
                    j++;
                    i++;
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }

    public static String getViewId(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-64445510")) {
            return (String) change.ipc$dispatch("-64445510", new Object[]{view});
        }
        String viewIdName = null;
        try {
            // The entry name is resolved only for ids that pass isValidResourceId. Otherwise, or
            // when resolution throws, null is returned.
            if (TextUtils.isEmpty(null) && isValidResourceId(view.getId())) {
                viewIdName = view.getContext().getResources().getResourceEntryName(view.getId());
            }
        } catch (Exception e) {
        }
        return viewIdName;
    }

    public static Object getFragmentFromView(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "84427629")) {
            return change.ipc$dispatch("84427629", new Object[]{view});
        }
        // With no Activity given, one is derived from the view's context.
        return getFragmentFromView(view, null);
    }

    public static Object getFragmentFromView(View view, Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2039770139")) {
            return change.ipc$dispatch("2039770139", new Object[]{view, activity});
        } else if (view == null) {
            return null;
        } else {
            try {
                // A fragment name tagged directly on the view takes priority over any ancestor
                // search.
                String fragmentName = (String) view.getTag(R.id.aes_tag_view_fragment_name);
                if (!TextUtils.isEmpty(fragmentName)) {
                    return FragmentCacheUtil.getFragmentFromCache(fragmentName);
                }
                if (activity == null) {
                    activity = getActivityFromContext(view.getContext(), view);
                }
                if (activity != null) {
                    Window window = activity.getWindow();
                    // Ancestors are searched only when the Activity's window is active and its
                    // root decor view carries a fragment-name tag. Otherwise fragmentName stays
                    // null when passed to the cache lookup.
                    if (window != null && window.isActive()) {
                        if (window.getDecorView().getRootView().getTag(R.id.aes_tag_view_fragment_name) != null) {
                            fragmentName = findFragmentTag(view);
                        }
                    }
                }
                return FragmentCacheUtil.getFragmentFromCache(fragmentName);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }

    private static String findFragmentTag(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1354512873")) {
            return (String) change.ipc$dispatch("-1354512873", new Object[]{view});
        }
        try {
            ViewParent viewParent = view.getParent();
            String fragmentTag = null;
            // Walks up the parents and stops at the first nonempty fragment-name tag, or when a
            // parent is no longer a View at the top of the hierarchy. It returns null if none is
            // found and "" on error.
            while (TextUtils.isEmpty(fragmentTag) && (viewParent instanceof View)) {
                fragmentTag = (String) ((View) viewParent).getTag(R.id.aes_tag_view_fragment_name);
                viewParent = viewParent.getParent();
            }
            return fragmentTag;
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static String getFragmentName(Object fragment) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-111244173")) {
            return (String) change.ipc$dispatch("-111244173", new Object[]{fragment});
        } else if (fragment instanceof IUTPageTrack) {
            return ((IUTPageTrack) fragment).getPageName();
        } else {
            String fragmentSimpleName = fragment.getClass().getSimpleName();
            if (fragmentSimpleName.toLowerCase().endsWith("fragment")) {
                return fragmentSimpleName.substring(0, fragmentSimpleName.length() - 8);
            }
            return fragmentSimpleName;
        }
    }

    private static boolean isValidResourceId(int id) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1772495113")) {
            return ((Boolean) change.ipc$dispatch("-1772495113", new Object[]{id})).booleanValue();
        }
        // -1 is View.NO_ID. Both the top byte and the next byte must be nonzero (masks 0xFF000000
        // and 0x00FF0000), e.g. 0x7f0a0012 passes and 0x00000012 fails.
        return id != -1 && (-16777216 & id) != 0 && (16711680 & id) != 0;
    }

    public static void getVisibleRect(View view, Rect r, boolean onScreen) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-783304859")) {
            change.ipc$dispatch("-783304859", new Object[]{view, r, onScreen});
        } else if (onScreen) {
            view.getGlobalVisibleRect(r);
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            view.getLocalVisibleRect(r);
            r.offset(location[0], location[1]);
        }
    }

    public static boolean isStatusBarShown(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1533970108")) {
            return ((Boolean) change.ipc$dispatch("-1533970108", new Object[]{activity})).booleanValue();
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Clearing bit 1024 leaves the flags unchanged only when that bit was already clear, so
        // the result is true exactly when bit 1024 is off.
        if ((params.flags & ~1024) == params.flags) {
            return true;
        }
        return false;
    }

    public static boolean isMIUIDevice() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-179545988")) {
            return ((Boolean) change.ipc$dispatch("-179545988", new Object[0])).booleanValue();
        }
        // Compares Build.MANUFACTURER with a fixed string, exactly and case-sensitively.
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    public static int getStatusBarHeight(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1258291781")) {
            return ((Integer) change.ipc$dispatch("1258291781", new Object[]{context})).intValue();
        }
        return getSystemComponentDimen(context, "status_bar_height");
    }

    public static int getSystemComponentDimen(Context context, String name) {
        int statusHeight = -1;
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "821207292")) {
            return ((Integer) change.ipc$dispatch("821207292", new Object[]{context, name})).intValue();
        }
        try {
            // Reads the named static field of the platform's internal dimen class as a resource
            // id, then resolves it to a pixel size. Any failure leaves the -1 default.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            statusHeight = context.getResources().getDimensionPixelSize(Integer.parseInt(clazz.getField(name).get(clazz.newInstance()).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public static String[] getDateSelect(String text) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1497789019")) {
            return (String[]) change.ipc$dispatch("1497789019", new Object[]{text});
        }
        // Maps a Chinese range label (today, this or last week, this or last month, yesterday,
        // last 7/14/30/90 days with or without today) to the matching TimeUtil range. Unknown
        // labels fall back to today, and a null label throws on the switch.
        switch (text) {
            case "今天":
                return TimeUtil.getToday();
            case "本周":
                return TimeUtil.getCurrentWeek();
            case "上周":
                return TimeUtil.getOriginalWeek();
            case "本月":
                return TimeUtil.getMonth();
            case "上月":
                return TimeUtil.getOriginalMonth();
            case "近7天":
                return TimeUtil.getNearlyDays(7);
            case "近14天":
                return TimeUtil.getNearlyDays(14);
            case "近30天":
                return TimeUtil.getNearlyDays(30);
            case "近90天":
                return TimeUtil.getNearlyDays(90);
            case "昨天":
                return TimeUtil.getYesterday();
            case "近7天(不包含今天)":
                return TimeUtil.getNearlyNoTodayDays(7);
            case "近14天(不包含今天)":
                return TimeUtil.getNearlyNoTodayDays(14);
            case "近30天(不包含今天)":
                return TimeUtil.getNearlyNoTodayDays(30);
            case "近90天(不包含今天)":
                return TimeUtil.getNearlyNoTodayDays(90);

            default:
                return TimeUtil.getToday();
        }
    }

    public static List<AutologCommonBean> getTrackData(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1661916980")) {
            return (List) change.ipc$dispatch("-1661916980", new Object[]{activity});
        }
        String pageName = AES.getPageID(activity);
        // The schema is looked up by the Activity's page id, and an empty schema yields null.
        String trackData = TrackerPluginAdata.getInstance().getSchema(pageName);
        if (TextUtils.isEmpty(trackData)) {
            return null;
        }
        try {
            // Only the "data" array of the schema JSON is bound to AutologCommonBean entries.
            List<AutologCommonBean> trackDataList = JSONObject.parseArray(JSONObject.parseObject(trackData).getJSONArray
                            ("data").toJSONString(),
                    //绑定实体模型
                    AutologCommonBean.class);
            int totalCount = 0;
            // The "PV" indicator weighs entries by autolog_pv; any other indicator uses
            // autolog_uv.
            if (TextUtils.equals("PV", TrackerPluginAdata.getInstance().getDataIndicators())) {
                for (AutologCommonBean entity : trackDataList) {
                    totalCount += entity.autolog_pv;
                }
                for (AutologCommonBean entity : trackDataList) {
                    // The share is per-thousand with integer division, e.g. pv 30 of a total of
                    // 120 gives 30*1000/120 = 250. A zero total throws ArithmeticException, which
                    // is caught below like parse failures and yields null.
                    entity.percentage = (entity.autolog_pv * 1000) / totalCount;
                }
            } else {
                for (AutologCommonBean entity : trackDataList) {
                    totalCount += entity.autolog_uv;
                }
                for (AutologCommonBean entity : trackDataList) {
                    entity.percentage = (entity.autolog_uv * 1000) / totalCount;
                }
            }
            return trackDataList;
        } catch (Exception e) {
            return null;
        }
    }
}
