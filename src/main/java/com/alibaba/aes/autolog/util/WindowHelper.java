/*
 * Finds the app's window root views and labels each one as a main, dialog, popup or custom window.
 * init picks hidden framework classes by API level, resolves the window manager's view list and
 * the decor view classes by reflection, and caches them in static fields; a failed lookup leaves
 * its field null. collectWindowViews reads that list, or falls back to the foreground activity's
 * decor view. getSortedWindowViews then puts the current root window first. getWindowPrefix labels
 * a view using AppStateManager's root-window hash code and the cached classes.
 */
package com.alibaba.aes.autolog.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.aes.autolog.AppStateManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * @ClassName WindowHelper
 */

public class WindowHelper {
  /**
   * Read from a static field in init; it stays null if reflection fails, which sends
   * collectWindowViews to the activity fallback.
   */
  private static Object windowManagerInstance;

  private static Field viewsField;

  /**
   * At most one of these two flags is set, based on the declared type of mViews; if neither is
   * set, collectWindowViews returns an empty array.
   */
  private static boolean viewsAreList;

  private static boolean viewsAreArray;

  private static Class decorViewClass;

  private static Class popupDecorViewClass;

  /**
   * Set at the end of init even when lookups failed, so init never retries.
   */
  private static boolean initialized;

  private static Method itemDataMethod;

  private static Class<?> listMenuItemViewClass;

  private static final String mainWindowSuffix = "/MainWindow";
  private static final String popupWindowSuffix = "/PopupWindow";
  private static final String customWindowSuffix = "/CustomWindow";
  public static final String sDialogWindowPrefix = "/DialogWindow";

  public static void init() {
    if (initialized) {
      return;
    }

    // From API 17 the window list lives in WindowManagerGlobal; older releases keep it in
    // WindowManagerImpl.
    final String wmClsName =
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    ? "android.view.WindowManagerGlobal"
                    : "android.view.WindowManagerImpl";

    try {
      Class<?> wmImplCls = Class.forName(wmClsName);

      String viewsFieldName;

      // The field holding the singleton has a different name in each of three API ranges.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        viewsFieldName = "sDefaultWindowManager";
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
        viewsFieldName = "sWindowManager";
      } else {
        viewsFieldName = "mWindowManager";
      }

      // mViews is resolved first, so if the singleton field is missing, viewsField is set but
      // windowManagerInstance stays null.
      viewsField = wmImplCls.getDeclaredField("mViews");
      Field windowManagerField = wmImplCls.getDeclaredField(viewsFieldName);

      viewsField.setAccessible(true);
      if (viewsField.getType() == ArrayList.class) {
        viewsAreList = true;
      } else if (viewsField.getType() == View[].class) {
        viewsAreArray = true;
      }

      windowManagerField.setAccessible(true);
      // Passing null reads a static field.
      windowManagerInstance = windowManagerField.get(null);
    } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException e) {
    }

    try {
      listMenuItemViewClass = Class.forName("com.android.internal.view.menu.ListMenuItemView");
      itemDataMethod = Class.forName("com.android.internal.view.menu.MenuView$ItemView").getDeclaredMethod("getItemData");
    } catch (ClassNotFoundException | NoSuchMethodException e) {
    }
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // On API 23+ the decor view is first tried as a class nested in PhoneWindow, then as a
        // top-level class.
        try {
          decorViewClass = Class.forName("com.android.internal.policy.PhoneWindow$DecorView");
        } catch (java.lang.ClassNotFoundException e) {
          decorViewClass = Class.forName("com.android.internal.policy.DecorView");
        }
      } else {
        decorViewClass =
                Class.forName("com.android.internal.policy.impl.PhoneWindow$DecorView");
      }
    } catch (java.lang.ClassNotFoundException e) {
    }
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        popupDecorViewClass = Class.forName("android.widget.PopupWindow$PopupDecorView");

      } else {
        popupDecorViewClass = Class.forName("android.widget.PopupWindow$PopupViewContainer");
      }
    } catch (java.lang.ClassNotFoundException e) {
    }
    initialized = true;
  }

  /**
   * Runs init lazily; matches either the activity/dialog decor class or the popup container class.
   */
  public static boolean isDecorView(Class viewClass) {
    if (!initialized) {
      init();
    }
    return viewClass == decorViewClass || viewClass == popupDecorViewClass;
  }

  /**
   * Ignores the reflected window list. With a foreground activity it returns a one-element array
   * holding its decor view, or null in that slot when the window is not active; with no foreground
   * activity it returns an empty array.
   */
  public static View[] getCurrentWindowViews() {
    View[] resultArray = new View[]{};
    final Activity activity = AppStateManager.getInstance().getForegroundActivity();
    View activityDecorView = null;
    if (activity != null) {
      Window window = activity.getWindow();
      if (window.isActive()) {
        //如果当前window 已经活跃(已经在屏幕上绘制)
        activityDecorView = window.getDecorView();
      }
    }
    if (activity != null) {
      return new View[]{activityDecorView};
    }
    return resultArray;
  }

  /**
   * 获取Windows列表
   */
  private static View[] collectWindowViews() {
    // This empty array serves as the toArray type hint and as the result when reflection yields
    // nothing.
    View[] result = new View[]{};
    // Without the window manager this gives the same result as getCurrentWindowViews and skips the
    // null filter, so its single slot can be null.
    if (windowManagerInstance == null) {
        View activityDecorView = null;
        final Activity activity = AppStateManager.getInstance().getForegroundActivity();
        if (activity != null) {
          Window window = activity.getWindow();
          if (window.isActive()) {
            //如果当前window 已经活跃(已经在屏幕上绘制)
            activityDecorView = window.getDecorView();
          }
        }

        if (activity != null) {
          return new View[]{activityDecorView};
        }

        return result;
    }

    try {
      View[] views = null;
      if(viewsAreList){
        // toArray with an empty array allocates a new array sized to the list.
        views = (View[]) ((List) viewsField.get(windowManagerInstance)).toArray(result);
      }else if(viewsAreArray){
        views = (View[]) viewsField.get(windowManagerInstance);
      }
      // views中包含null
      if (views != null) {
        result = views;
      }
    } catch (Exception e) {
    }
    // If reflection throws, result is still empty; otherwise this removes null slots and keeps the
    // order of the rest.
    result = filterNonNullViews(result);
    return result;
  }

  public static View[] getSortedWindowViews() {
    View[] views = collectWindowViews();

    // Arrays of zero or one view are returned without copying or sorting.
    if (views.length > 1) {
      views = Arrays.copyOf(views, views.length);
      Arrays.sort(views, sortComparator);
    }

    return views;
  }

  // 当前根窗口排在最前，其余按面积从大到小排列
  private static Comparator<View> sortComparator =
          new Comparator<View>() {
            @Override
            public int compare(View lhs, View rhs) {
              int lHash = lhs.hashCode();
              int rHash = rhs.hashCode();
              int top =
                      AppStateManager.getInstance().getCurrentRootWindowsHashCode();
              // The left view is checked first, so if both views carry the root hash, the left one
              // sorts first.
              if (lHash == top) {
                return -1;
              }

              // Otherwise area decides, larger first: with lhs 1080x1920 (2,073,600) and rhs
              // 1080x600 (648,000) this returns -1,425,600, so lhs comes first.
              return rHash == top
                      ? 1
                      : rhs.getWidth() * rhs.getHeight() - lhs.getWidth() * lhs.getHeight();
            }
          };

  /**
   * An empty input yields an empty array.
   */
  private static View[] filterNonNullViews(View[] views) {
    List<View> nonNullViewList = new ArrayList<View>(views.length);
    long l = System.currentTimeMillis();
    for (View view : views) {
      if (view != null) {
        nonNullViewList.add(view);
      }
    }

    views = new View[nonNullViewList.size()];

    nonNullViewList.toArray(views);
    return views;
  }

  /**
   * The root window is matched by hashCode against the value AppStateManager records; every other
   * view is labeled by its window type.
   */
  public static String getWindowPrefix(View view) {
    String windowPrefix;
    if (view.hashCode() == AppStateManager.getInstance()
            .getCurrentRootWindowsHashCode()) {
      windowPrefix = getMainWindowPrefix();
    } else {
      windowPrefix = getPrefixByLayoutType(view);
    }

    return windowPrefix;
  }

  /**
   * Checks window type ranges in rising order. A view without WindowManager.LayoutParams, or with
   * a type at or beyond LAST_SYSTEM_WINDOW, falls through to the class checks.
   */
  private static String getPrefixByLayoutType(View view) {
    ViewGroup.LayoutParams lp = view.getLayoutParams();
    if (lp != null && lp instanceof WindowManager.LayoutParams) {
      WindowManager.LayoutParams layoutParams =
              (WindowManager.LayoutParams) lp;
      int windowLevel = layoutParams.type;
      // TYPE_BASE_APPLICATION gets the main label even when the view is not the recorded root.
      if (windowLevel == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
        return mainWindowSuffix;
      }

      // Application-range types count as dialogs only for decor views. For example,
      // TYPE_APPLICATION on a plain view fails this check and the popup check, then gets the
      // custom label.
      if (windowLevel < WindowManager.LayoutParams.LAST_APPLICATION_WINDOW
              && view.getClass() == decorViewClass) {
        return sDialogWindowPrefix;
      }

      if (windowLevel < WindowManager.LayoutParams.LAST_SUB_WINDOW
              && view.getClass() == popupDecorViewClass) {
        return popupWindowSuffix;
      }

      if (windowLevel < WindowManager.LayoutParams.LAST_SYSTEM_WINDOW) {
        return customWindowSuffix;
      }
    }

    // Classification by class alone, used when the layout params gave no label.
    Class clz = view.getClass();
    if (clz == decorViewClass) {
      return sDialogWindowPrefix;
    }

    if (clz == popupDecorViewClass) {
      return popupWindowSuffix;
    }

    return customWindowSuffix;
  }

  public static String getMainWindowPrefix() {
    return mainWindowSuffix;
  }
}
