/*
 * Registers this device with the polymer push service and attaches the logged-in user and a shop
 * tag to it. bindDevice reads the user id and shop id from LoginManager into the static fields,
 * then calls the bind, user-bind and tag calls in turn. The callback's onDeviceBind sends the user
 * and tags again, reading those same static fields when it runs. unbindDevice only unregisters the
 * device. Every method here first asks PatchProxy and, when a patch handles the call, returns
 * without running its own body.
 */
package com.baidu.lbs.services.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.waimai.polymerpush.PolymerPushMsgCallback;
import com.baidu.waimai.polymerpush.PolymerPushMsgClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DuPushMsgClient {
    /**
     * Checked by PatchProxy.isSupport at the top of each method; when it reports support,
     * accessDispatch runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String WAIMAI_APP_ID = "YOUR_WAIMAI_APP_ID";
    private static final String TAG = "DuPushMsgClient";
    private static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    /**
     * Starts empty and is overwritten on each bindDevice call; onDeviceBind reads it, so a
     * device-bind callback binds whichever user the most recent bindDevice stored.
     */
    static String mUserId = "";
    /**
     * Stays null until a non-empty shop id is seen, and is reset to null when a later shop id is
     * empty.
     */
    static List<String> mTags = null;
    /**
     * Passed to PolymerPushMsgClient.bindDevice; onDeviceBind repeats the user bind and tag set
     * with the static fields as they stand when the callback fires.
     */
    private static PolymerPushMsgCallback mPolymerPushMsgCallback = new PolymerPushMsgCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public final void onDeviceBind(Context context, String devId) {
            if (PatchProxy.isSupport(new Object[]{context, devId}, this, changeQuickRedirect, false, 4278, new Class[]{Context.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, devId}, this, changeQuickRedirect, false, 4278, new Class[]{Context.class, String.class}, Void.TYPE);
                return;
            }
            Log.e(TAG, "callback device bind " + devId);
            PolymerPushMsgClient.bindUser(context, WAIMAI_APP_ID, mUserId);
            PolymerPushMsgClient.setTag(context, WAIMAI_APP_ID, mTags);
        }


        @Override
        public final void onUserBind(Context context, String userId) {
            if (PatchProxy.isSupport(new Object[]{context, userId}, this, changeQuickRedirect, false, 4279, new Class[]{Context.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, userId}, this, changeQuickRedirect, false, 4279, new Class[]{Context.class, String.class}, Void.TYPE);
                return;
            }
            Log.e(TAG, "callback on user bind");
        }

        @Override
        public final void onTagsSet(Context context, List<String> list) {
            if (PatchProxy.isSupport(new Object[]{context, list}, this, changeQuickRedirect, false, 4280, new Class[]{Context.class, List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, list}, this, changeQuickRedirect, false, 4280, new Class[]{Context.class, List.class}, Void.TYPE);
                return;
            }
            Log.e(TAG, "callback on tags set");
        }
    };

    public static void bindDevice() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4281, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4281, new Class[0], Void.TYPE);
            return;
        }
        // Debug mode is switched on for the push client on every bind.
        PolymerPushMsgClient.IS_DEBUG = true;
        mUserId = LoginManager.getInstance().getUserId();
        String shopId = LoginManager.getInstance().getShopId();
        // For shop id "123", mTags becomes the single-element list ["wid:123"]; an empty or null
        // shop id sends null tags instead.
        if (!TextUtils.isEmpty(shopId)) {
            Log.e(TAG, "set tag: wid:" + shopId);
            List<String> tags = new ArrayList<>();
            tags.add("wid:" + shopId);
            mTags = tags;
        } else {
            mTags = null;
        }
        Context context = DuApp.getAppContext();
        // The callback is registered here, and bindUser and setTag are sent at once and sent again
        // from onDeviceBind when the device bind reports back.
        PolymerPushMsgClient.bindDevice(context, WAIMAI_APP_ID, XIAOMI_APP_ID, XIAOMI_APP_KEY, mPolymerPushMsgCallback);
        PolymerPushMsgClient.bindUser(context, WAIMAI_APP_ID, mUserId);
        PolymerPushMsgClient.setTag(context, WAIMAI_APP_ID, mTags);
    }

    public static void unbindDevice() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4282, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4282, new Class[0], Void.TYPE);
        } else {
            // mUserId and mTags are not cleared, so they keep their values until the next
            // bindDevice.
            PolymerPushMsgClient.unbindDevice(DuApp.getAppContext(), WAIMAI_APP_ID);
        }
    }
}
