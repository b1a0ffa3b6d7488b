/*
 * Looks up strings, colors and drawables by resource id through DuApp.getAppContext(), so callers
 * need no Context of their own. Each method first asks PatchProxy.isSupport, passing the shared
 * changeQuickRedirect and the method's own number and signature. When that answers true, the
 * method returns what PatchProxy.accessDispatch gives instead of running its own body.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 资源工具类
 */
public final class ResUtil {
    /**
     * All four methods pass this same target to PatchProxy. It is public and static, so code
     * outside the class can assign it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getStringRes(int id) {
        if (PatchProxy.isSupport(new Object[]{id} , null , changeQuickRedirect , true , 4358 , new Class[]{Integer.TYPE} , String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{id} , null , changeQuickRedirect , true , 4358 , new Class[]{Integer.TYPE} , String.class);
        }
        return DuApp.getAppContext().getResources().getString(id);
    }

    public static String getStringRes(int id, Object... formatArgs) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), formatArgs}, null, changeQuickRedirect, true, 4359, new Class[]{Integer.TYPE, Object[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(id), formatArgs}, null, changeQuickRedirect, true, 4359, new Class[]{Integer.TYPE, Object[].class}, String.class);
        }
        // formatArgs follow the format rules of Resources.getString: a string "%1$d items" with
        // argument 3 yields "3 items".
        return DuApp.getAppContext().getResources().getString(id, formatArgs);
    }

    public static int getColor(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, null, changeQuickRedirect, true, 4360, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, null, changeQuickRedirect, true, 4360, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // From API 23 the color comes from ContextCompat.getColor with the application context.
        // Older releases call Resources.getColor(int) directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(DuApp.getAppContext(), id);
        } else {
            return DuApp.getAppContext().getResources().getColor(id);
        }
    }


    public static Drawable getDrawable(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, null, changeQuickRedirect, true, 4361, new Class[]{Integer.TYPE}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, null, changeQuickRedirect, true, 4361, new Class[]{Integer.TYPE}, Drawable.class);
        }
        // The cut-off here is API 22, one level below the one getColor uses. Below it,
        // Resources.getDrawable(int) loads the drawable without a theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return ContextCompat.getDrawable(DuApp.getAppContext(), id);
        } else {
            return DuApp.getAppContext().getResources().getDrawable(id);
        }
    }
}
