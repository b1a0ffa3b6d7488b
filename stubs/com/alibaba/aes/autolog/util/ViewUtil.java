// Stand-in for the auto-tracking kit (AES): view paths ("/Root[0]/Child[i]/..."; i counts same-class siblings,
// as AESUtil.getChildIndex does), heat-map labels, and the kit's reading of material-design views.
package com.alibaba.aes.autolog.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.alibaba.aes.autolog.ViewNode;
import com.alibaba.aes.autolog.bean.AutologCommonBean;
import com.alibaba.aes.autolog.cache.ViewCache;

import java.lang.reflect.Method;
import java.util.Locale;

public final class ViewUtil {
    private ViewUtil() {
    }

    public static ViewNode getViewPathAndPosition(View view) {
        return getViewPathAndPosition(view, false);
    }

    /** Null for no view, or for a view that doesn't show itself unless anyVisibility is set. */
    public static ViewNode getViewPathAndPosition(View view, boolean anyVisibility) {
        if (view == null || (!anyVisibility && !isViewSelfVisible(view))) {
            return null;
        }
        StringBuilder path = new StringBuilder();
        View current = view;
        while (current != null) {
            ViewParent parent = current.getParent();
            int index = parent instanceof ViewGroup ? Math.max(AESUtil.getChildIndex(parent, current), 0) : 0;
            path.insert(0, "/" + ViewCache.getInstance().getCanonicalName(current) + "[" + index + "]");
            current = parent instanceof View ? (View) parent : null;
        }
        return new ViewNode(view, path.toString());
    }

    /** A label over the view with its share of the page's clicks; offsetY is the overlay's top on screen. */
    public static View getHotView(Activity activity, View view, AutologCommonBean trackData, int offsetY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        TextView hotView = new TextView(activity);
        hotView.setText(String.format(Locale.ROOT, "%.1f%%", trackData.percentage / 10f));
        hotView.setTextColor(Color.WHITE);
        hotView.setGravity(Gravity.CENTER);
        hotView.setBackgroundColor(Color.argb(0x99, 0xFF, 0x5A, 0x00));
        hotView.setMinWidth(view.getWidth());
        hotView.setMinHeight(view.getHeight());
        hotView.setX(location[0]);
        hotView.setY(location[1] - offsetY);
        return hotView;
    }

    /** Shown by itself: visible, not transparent and with some part on screen. */
    public static boolean isViewSelfVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE && view.getAlpha() > 0f
                && view.getLocalVisibleRect(new Rect());
    }

    /** The class's canonical name; its binary name for a local or anonymous class. */
    public static String getCanonicalName(Class<?> clazz) {
        String name = clazz.getCanonicalName();
        return name != null ? name : clazz.getName();
    }

    /** The tab of a material-design tab view; null for any other view. */
    public static Object instanceOfTabView(View view) {
        if (!view.getClass().getName().endsWith("TabLayout$TabView")) {
            return null;
        }
        Object tab = ReflectUtil.findField(view.getClass(), view, "tab");
        return tab != null ? tab : ReflectUtil.findField(view.getClass(), view, "mTab");
    }

    /** The tab's text; "" when it has none. */
    public static String getTabLayoutContent(Object tab) {
        Object text = invoke(tab, "getText");
        return text == null ? "" : text.toString();
    }

    public static boolean instanceOfBottomNavigationItemView(View view) {
        return view.getClass().getName().endsWith(".BottomNavigationItemView");
    }

    /** The menu item a bottom-navigation item shows. */
    public static Object getItemData(View view) {
        return invoke(view, "getItemData");
    }

    public static boolean instanceOfNavigationView(View view) {
        return view.getClass().getName().endsWith(".NavigationView");
    }

    /** Forgets what the walks recorded about views. */
    public static void clear() {
        ViewCache.getInstance().clear();
    }

    private static Object invoke(Object target, String methodName) {
        try {
            Method method = target.getClass().getMethod(methodName);
            return method.invoke(target);
        } catch (Exception e) {
            return null;
        }
    }
}
