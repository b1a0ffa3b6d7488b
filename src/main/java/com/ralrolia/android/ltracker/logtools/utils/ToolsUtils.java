/*
 * Static helpers for the tracker's log tools. They measure the full display size and report it in
 * the rotation-0 orientation. They run a script in a view that is a platform WebView, a UC WebView
 * found by class name through reflection, or a view tagged with a MUSInstance. They also classify
 * an Activity as H5, mini-app or native from class-name lists supplied by the tracker adapter, and
 * reduce an argument map to the keys in the heatmap expand list. Each method first offers its call
 * to the $ipChange hook and runs its own body only when the hook is not supported.
 */
package com.ralrolia.android.ltracker.logtools.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.util.TypeUtils;
import com.ralrolia.android.ltracker.UTMonitor.LTrackerAdapterHelper;
import com.ralrolia.android.ltracker.logtools.heatmap.HeatMapManager;
import com.ralrolia.android.ltracker.logtools.spmlocation.SpmLocation;
import com.ralrolia.android.ltracker.logtools.utils.device.DeviceInfo;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.ralrolia.android.ltracker.utils.ReflectUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class ToolsUtils {
    /**
     * Checked at the start of every method here: when AndroidInstantRuntime.support accepts it for
     * the method's key, the arguments go to ipc$dispatch and that result is returned instead.
     */
    private static transient IpChange $ipChange;

    public static DeviceInfo readScreenSize(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1625345645")) {
            return (DeviceInfo) change.ipc$dispatch("1625345645", new Object[]{context});
        } else {
            DeviceInfo deviceInfo = new DeviceInfo();
            Point outSize = new Point();
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            // getRealSize measures the whole display, including areas taken by system bars.
            wm.getDefaultDisplay().getRealSize(outSize);
            int rotation = wm.getDefaultDisplay().getRotation();
            int x = outSize.x;
            int y = outSize.y;
            // Rotation constants run 0 to 3, so an even value (0 or 180 degrees) keeps x and y,
            // and an odd one (90 or 270) swaps them. For example, a landscape reading of x=2340,
            // y=1080 with rotation 1 gives width 1080 and height 2340.
            if(rotation % 2 == 0) {
                deviceInfo.setScreenWidth(x);
                deviceInfo.setScreenHeight(y);
            } else {
                deviceInfo.setScreenWidth(y);
                deviceInfo.setScreenHeight(x);
            }
            return deviceInfo;
        }
    }

    /**
     * Picks the first matching kind of view: platform WebView, then UC WebView, then a
     * MUSInstance-tagged view. Any other view, or a null one, is ignored. The callback is passed
     * on only in the two WebView cases; the MUS path drops it.
     */
    public static void evaluateJavascript(View view, String s, ValueCallback<String> callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "159683729")) {
            change.ipc$dispatch("159683729", new Object[]{view, s, callback});
        } else {
            if (view == null) {
                return;
            }
            if (view instanceof WebView) {
                ((WebView)view).evaluateJavascript(s, callback);
            } else if (ReflectUtils.isAssignableFrom("com.uc.webview.export.WebView", view.getClass())) {
                // The UC WebView is reached by reflection, so this class needs no compile-time
                // dependency on it.
                ReflectUtils.invoke(view, "evaluateJavascript", s, callback);
            } else if (isMUSWebview(view)) {
                executeMusScript(view, s);
            }
        }
    }

    /**
     * Counts only platform and UC WebViews; a MUS-backed view gives false here and is detected by
     * isMUSWebview.
     */
    public static boolean isWebview(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1289802450")) {
            return ((Boolean) change.ipc$dispatch("1289802450", new Object[]{view})).booleanValue();
        } else {
            return view != null && (view instanceof WebView || (ReflectUtils.isAssignableFrom("com.uc.webview.export.WebView", view.getClass())));
        }
    }

    public static boolean isMUSWebview(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "363493143")) {
            return ((Boolean) change.ipc$dispatch("363493143", new Object[]{view})).booleanValue();
        } else {
            if (view == null) return false;

            // The instance is looked up as a view tag under the key from
            // LTrackerUtils.getWXInstTagId, and its class is compared by name through reflection.
            Object musInstance = view.getTag(LTrackerUtils.getWXInstTagId());
            return musInstance != null && ReflectUtils.isAssignableFrom("com.taobao.android.weex_framework.MUSInstance", musInstance.getClass());
        }
    }

    /**
     * Repeats the tag and class check from isMUSWebview, so it does nothing for a view without a
     * MUSInstance tag.
     */
    private static void executeMusScript(View view, String s) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-678454907")) {
            change.ipc$dispatch("-678454907", new Object[]{view, s});
        } else {
            if (view == null) {
                return;
            }
            Object musInstance = view.getTag(LTrackerUtils.getWXInstTagId());
            if (musInstance != null && ReflectUtils.isAssignableFrom("com.taobao.android.weex_framework.MUSInstance", musInstance.getClass())) {
                // The script is converted with the platform default charset and run under the
                // fixed name "ltracker_heatmap"; no result is returned to the caller.
                ReflectUtils.invoke(musInstance, "executeScript", s.getBytes(), "ltracker_heatmap");
            }
        }
    }

    /**
     * Returns NATIVE for a null activity, a missing adapter, or a class name found in none of the
     * lists.
     */
    public static SpmLocation.PageType getPageType(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-566974070")) {
            return (SpmLocation.PageType) change.ipc$dispatch("-566974070", new Object[]{activity});
        } else {
            if (activity == null) {
                return SpmLocation.PageType.NATIVE;
            }
            LTrackerAdapterHelper.ILTrackerAdapter adapter = LTrackerAdapterHelper.getlTrackerAdapter();
            // Lists are checked in order H5, PHA, mini-app, and the first match wins, so a class
            // in both the H5 and mini-app lists is reported as H5.
            if (adapter != null && adapter.getH5PageClasses() != null && adapter.getH5PageClasses().contains(activity.getComponentName().getClassName())) {
                return SpmLocation.PageType.H5;
            }
            // PHA pages are classified the same as H5 pages.
            if (adapter != null && adapter.getPHAPageClasses() != null && adapter.getPHAPageClasses().contains(activity.getComponentName().getClassName())) {
                return SpmLocation.PageType.H5;
            }
            if (adapter != null && adapter.getMiniPageClasses() != null && adapter.getMiniPageClasses().contains(activity.getComponentName().getClassName())) {
                return SpmLocation.PageType.MINIAPP;
            }
            return SpmLocation.PageType.NATIVE;
        }
    }

    /**
     * Always returns a new map, never null; null or empty input gives an empty map, and the input
     * is left unchanged.
     */
    public static Map<String, String> filterArgs(final Map<String, String> map) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1670160520")) {
            return (Map) change.ipc$dispatch("-1670160520", new Object[]{map});
        } else {
            Map<String, String> params = new HashMap<>();
            if(map != null && !map.isEmpty()) {
                for(String key : map.keySet()) {
                    // Keeps a key only if the heatmap expand list contains it and it is not blank;
                    // every other key is dropped.
                    if(HeatMapManager.instance().getExpandList().contains(key) && StringUtils.isNotBlank(key)) {
                        String value = TypeUtils.castToString(map.get(key));
                        // Values that look like JSON are URL-encoded before they are stored; plain
                        // values are copied as they are.
                        if(LTrackerUtils.isJson(value)) {
                            params.put(key, LTrackerUtils.urlEncode(value));
                        } else {
                            params.put(key, value);
                        }
                    }
                }
            }
            return params;
        }
    }
}
