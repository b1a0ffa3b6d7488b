// Stand-in for the push notification kit (agoo): no push server is reached, so registering the
// device and setting an alias answer with a failure; settings are kept.
package com.taobao.agoo;

import android.content.Context;

public final class TaobaoRegister {
    public static final String NO_SERVER = "NO_PUSH_SERVER";

    private static volatile int env;
    private static volatile String msgReceiveService;
    private static volatile String accsConfigTag = "default";

    private TaobaoRegister() {
    }

    public static void setEnv(Context context, int environment) {
        env = environment;
    }

    public static int getEnv() {
        return env;
    }

    public static void setAgooMsgReceiveService(String serviceClassName) {
        msgReceiveService = serviceClassName;
    }

    public static String getAgooMsgReceiveService() {
        return msgReceiveService;
    }

    public static void setAccsConfigTag(Context context, String tag) {
        accsConfigTag = tag;
    }

    public static String getAccsConfigTag() {
        return accsConfigTag;
    }

    public static void register(Context context, String tag, String appKey, String appSecret, String ttid, IRegister callback) {
        if (callback != null) {
            callback.onFailure(NO_SERVER, "no push server is set");
        }
    }

    public static void setAlias(Context context, String alias, ICallback callback) {
        if (callback != null) {
            callback.onFailure(NO_SERVER, "no push server is set");
        }
    }

    public static void removeAlias(Context context, ICallback callback) {
        if (callback != null) {
            callback.onFailure(NO_SERVER, "no push server is set");
        }
    }

    public static void clickMessage(Context context, String msgId, String extData) {
    }

    public static void dismissMessage(Context context, String msgId, String extData) {
    }
}
