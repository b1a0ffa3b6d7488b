/*
 * Chooses between a default and a skin variant of a resource id, then applies it to a view's
 * background or a TextView's text colour. Every choice goes through getSkinResource, which asks
 * getIsShowSkin. That method returns false without reading anything, so unless a patch replaces
 * getSkinResource, the default id is picked. A separate integer switch is stored in
 * SharedPrefManager under skin_style_switch, with a default of 0. The selection code shown here
 * does not consult it.
 */
package com.baidu.lbs.manager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SkinStyleManager {
    public static final String SKIN_STYLE_SWITCH_KEY = "skin_style_switch";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean getIsShowSkin() {
        return false;
    }

    /**
     * Example: getSkinResource(10, 20) returns 10 while getIsShowSkin is false, and it would
     * return 20 if getIsShowSkin returned true.
     */
    public static int getSkinResource(int defaultResid, int skinResid) {
        if (PatchProxy.isSupport(new Object[]{new Integer(defaultResid), new Integer(skinResid)}, null, changeQuickRedirect, true, 1351, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(defaultResid), new Integer(skinResid)}, null, changeQuickRedirect, true, 1351, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
        } else if (getIsShowSkin()) {
            return skinResid;
        } else {
            return defaultResid;
        }
    }

    public static void setSkinStyleBg(View view, int defaultResid, int skinResid) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(defaultResid), new Integer(skinResid)}, null, changeQuickRedirect, true, 1352, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(defaultResid), new Integer(skinResid)}, null, changeQuickRedirect, true, 1352, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // view must be non-null. The chosen id goes to setBackgroundResource, so it must name a
        // resource usable as a background drawable.
        view.setBackgroundResource(getSkinResource(defaultResid, skinResid));
    }

    public static void setSkinStyleTextColor(Context context, TextView view, int defaultResid, int skinResid) {
        if (PatchProxy.isSupport(new Object[]{context, view, new Integer(defaultResid), new Integer(skinResid)}, null, changeQuickRedirect, true, 1353, new Class[]{Context.class, TextView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, view, new Integer(defaultResid), new Integer(skinResid)}, null, changeQuickRedirect, true, 1353, new Class[]{Context.class, TextView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Both ids must be colour resources, because the chosen one is resolved to a colour
            // value through the context's Resources before it is set. An unknown id makes getColor
            // throw Resources.NotFoundException.
            view.setTextColor(context.getResources().getColor(getSkinResource(defaultResid, skinResid)));
        }
    }

    public static int getSwitchKey() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1354, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1354, new Class[0], Integer.TYPE)).intValue();
        }
        return SharedPrefManager.getInt(SKIN_STYLE_SWITCH_KEY, 0);
    }

    public static void setSwitchKey(int key) {
        if (PatchProxy.isSupport(new Object[]{new Integer(key)}, null, changeQuickRedirect, true, 1355, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(key)}, null, changeQuickRedirect, true, 1355, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            SharedPrefManager.saveInt(SKIN_STYLE_SWITCH_KEY, key);
        }
    }
}
