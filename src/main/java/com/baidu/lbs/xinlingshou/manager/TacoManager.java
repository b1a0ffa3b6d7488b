/*
 * Holds the static Taco push credentials and selects the Taco environment. switchEnvironment maps
 * an int to one of three private methods. Mirror and test both install the beta key and secret and
 * set TacoEnv.BETA, while any other value installs the release key and secret and sets
 * TacoEnv.RELEASE. The getters return whatever the last switch or setter wrote, so the switch
 * should run before credentials are read.
 */
package com.baidu.lbs.xinlingshou.manager;

import me.ele.mt.taco.internal.TacoEnv;

public class TacoManager {
    /**
     * APP_ID is never changed by switchEnvironment, only through setAppId.
     */
    private static String APP_ID = "YOUR_TACO_APP_ID";
    private static String APP_KEY = "YOUR_TACO_APP_KEY";
    private static String APP_KEY_BETA = "YOUR_TACO_APP_KEY_BETA";
    private static String APP_SECRET = "YOUR_TACO_APP_SECRET";
    private static String APP_SECRET_BETA = "YOUR_TACO_APP_SECRET_BETA";
    /**
     * The instance holds no state; every field and accessor is static.
     */
    private static TacoManager mInstance;

    private TacoManager() {
    }

    public static TacoManager getInstance() {
        if (mInstance == null) {
            synchronized (TacoManager.class) {
                if (mInstance == null) {
                    mInstance = new TacoManager();
                }
            }
        }
        return mInstance;
    }

    // 0: mirror, 1: test, otherwise production
    public static void switchEnvironment(int switchType) {
        // Every branch overwrites APP_KEY and APP_SECRET, so values set earlier through setAppKey
        // or setAppSecret are lost. Call the setters after switching to keep them.
        if (switchType == 0) {
            mirrorEnvironment();
        } else if (switchType == 1) {
            testEnvironment();
        } else {
            produceEnvironment();
        }
    }

    private static void testEnvironment() {
        String ENV_APP_KEY = APP_KEY_BETA;
        String ENV_APP_SECRET = APP_SECRET_BETA;

        APP_KEY = ENV_APP_KEY;
        APP_SECRET = ENV_APP_SECRET;
        TacoEnv.setEnv(TacoEnv.BETA);
    }

    private static void mirrorEnvironment() {
        String ENV_APP_KEY = APP_KEY_BETA;
        String ENV_APP_SECRET = APP_SECRET_BETA;

        APP_KEY = ENV_APP_KEY;
        APP_SECRET = ENV_APP_SECRET;
        TacoEnv.setEnv(TacoEnv.BETA);
    }

    /**
     * Uses its own literals instead of the stored fields, so it restores the release credentials
     * even after a beta switch.
     */
    private static void produceEnvironment() {
        String ENV_APP_KEY = "YOUR_TACO_APP_KEY";
        String ENV_APP_SECRET = "YOUR_TACO_APP_SECRET";

        APP_KEY = ENV_APP_KEY;
        APP_SECRET = ENV_APP_SECRET;
        TacoEnv.setEnv(TacoEnv.RELEASE);
    }

    public static String getAppId() {
        return APP_ID;
    }

    public static void setAppId(String appId) {
        APP_ID = appId;
    }

    public static String getAppKey() {
        return APP_KEY;
    }

    public static void setAppKey(String appKey) {
        APP_KEY = appKey;
    }

    public static String getAppSecret() {
        return APP_SECRET;
    }

    public static void setAppSecret(String appSecret) {
        APP_SECRET = appSecret;
    }
}
