/*
 * Declares two native methods backed by the keeplive-lib library, which is loaded when the class
 * is first initialised.
 */
package com.baidu.lbs.services.keeplive;

import com.meituan.robust.ChangeQuickRedirect;

public class Watcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public native void connectToService();

    public native void createKeepLiveServerSocket(String uid);

    static {
        System.loadLibrary("keeplive-lib");
    }
}
