/*
 * Exposes getChannel, which returns whatever a.a yields for the application context, the PASSWORD
 * constant and an empty default string. Nothing is cached here.
 */
package com.baidu.lbs.manager;

import com.a.a.a.a;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 多渠道管理
 */
public class MultiChannelManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    //读取渠道信息用的password
    private final static String PASSWORD = "";

    public static String getChannel() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1191, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1191, new Class[0], String.class);
        }
        return a.a(DuApp.getAppContext(), PASSWORD, "");
    }
}
