/*
 * Holds a lazily created singleton that fetches anti-spam data for this device and keeps the
 * latest result. updateCheatInfo reads the device id and asks CheatInfoHelper for the data
 * asynchronously. The result arrives in mCallback, which replaces mCheatInfo, and getCheatInfo
 * returns it.
 */
package com.baidu.lbs.manager;

import android.text.TextUtils;

import com.baidu.lbs.comwmlib.DeviceInfo;
import com.baidu.lbs.waimai.antispam.CheatInfoHelper;
import com.baidu.lbs.waimai.antispam.CheatInfoHelper.CheatInfoCallback;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class CheatInfoManager {
    private static CheatInfoManager mInstance;

    HashMap<String, String> mCheatInfo;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The helper is set up once, with the application context, when the singleton is first built;
     * mCallback is already assigned here because field initialisers run before the constructor
     * body.
     */
    private CheatInfoManager() {
        CheatInfoHelper.init(DuApp.getAppContext());
    }

    public static CheatInfoManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1149, new Class[0], CheatInfoManager.class)) {
            return (CheatInfoManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1149, new Class[0], CheatInfoManager.class);
        }
        if (mInstance == null) {
            mInstance = new CheatInfoManager();
        }
        return mInstance;
    }

    /**
     * Null until the first callback completes; each completion replaces the whole map.
     */
    public HashMap<String, String> getCheatInfo() {
        return mCheatInfo;
    }

    public void updateCheatInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1150, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1150, new Class[0], Void.TYPE);
            return;
        }

        DeviceInfo info = DeviceInfo.getInstance(DuApp.getAppContext());
        String deviceId = info.getDeviceId();
        // Without a device id no request is made and the previous map stays.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        try {
            CheatInfoHelper.getAsyncCheatData(deviceId, mCallback);
        } catch (Exception ee) {
            // A failure to start the request is only printed, and mCheatInfo is left as it was.
            ee.printStackTrace();
        }
    }

    private CheatInfoCallback mCallback = new CheatInfoCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onComplete(HashMap<String, String> data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 1148, new Class[]{HashMap.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 1148, new Class[]{HashMap.class}, Void.TYPE);
                return;
            }
            // Stored as given, so a null result clears the previous map.
            mCheatInfo = data;
        }
    };
}
