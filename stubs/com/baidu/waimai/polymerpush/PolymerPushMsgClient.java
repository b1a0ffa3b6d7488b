// Stand-in for the polymer push kit's client (a push service, not rebuilt): there is no push
// service on the device, so the device never gets an id and no callback comes; the user and tags
// asked for are kept per app id.
package com.baidu.waimai.polymerpush;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolymerPushMsgClient {
    public static boolean IS_DEBUG = false;
    private static final Map<String, String> USERS = new HashMap<>();
    private static final Map<String, List<String>> TAGS = new HashMap<>();

    public static synchronized void bindDevice(Context context, String appId, String miAppId, String miAppKey,
                                               PolymerPushMsgCallback callback) {
    }

    public static synchronized void unbindDevice(Context context, String appId) {
        USERS.remove(appId);
        TAGS.remove(appId);
    }

    public static synchronized void bindUser(Context context, String appId, String userId) {
        USERS.put(appId, userId);
    }

    public static synchronized void setTag(Context context, String appId, List<String> tags) {
        TAGS.put(appId, tags == null ? new ArrayList<String>() : new ArrayList<>(tags));
    }
}
