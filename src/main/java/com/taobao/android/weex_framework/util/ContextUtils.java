package com.taobao.android.weex_framework.util;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class ContextUtils {
  /**
   * Unwraps ContextWrapper layers until an Activity, Application or Service is reached. Otherwise
   * it returns the innermost unwrapped context, or null for null.
   */
  public static Context getRootContext(Context context) {
    Context ret = context;
    while (ret instanceof ContextWrapper){
      if(ret instanceof Activity || ret instanceof Application || ret instanceof Service){
        return ret;
      }
      ret = ((ContextWrapper)ret).getBaseContext();
    }
    return ret;
  }

  /**
   * Find {@link Activity} in the context and try our best to find an activity
   * @param context context to find
   * @return found activity
   */
  public static Activity findActivityInContext(Context context) {
    // Recurses through wrapper base contexts. Returns null for null input or when no Activity is
    // in the chain.
    if (context instanceof Activity) {
      return (Activity) context;
    }
    // get activity from ContextWrapper, for example context could be ContextThemeWrapper
    if (context instanceof ContextWrapper) {
      context = ((ContextWrapper) context).getBaseContext();
      return findActivityInContext(context);
    }
    return null;
  }

  private static boolean isActivityDestroyed(Activity activity) {
    boolean isDestroyed = true;
    // Below API 17 isDestroyed() is unavailable, so the activity counts as destroyed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      isDestroyed = activity.isDestroyed();
    }

    return isDestroyed;
  }
}
