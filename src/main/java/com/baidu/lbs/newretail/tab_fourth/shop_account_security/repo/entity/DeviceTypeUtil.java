/*
 * Classifies the running device as tablet or phone from the app context's screen size class and
 * returns that DeviceType constant's name.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.repo.entity;

import android.content.res.Configuration;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DeviceTypeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getType() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3418, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3418, new Class[0], String.class);
        }
        // large or bigger screens count as tablets
        boolean isIpad = (DuApp.getAppContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // Enum toString gives the constant name, so an xlarge screen (size 4, at least large's 3)
        // yields "IPAD" and a normal one (2) yields "MOBILE".
        return isIpad ? DeviceType.IPAD.toString() : DeviceType.MOBILE.toString();
    }
}
