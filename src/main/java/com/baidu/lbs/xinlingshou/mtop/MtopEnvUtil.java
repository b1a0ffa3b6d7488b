/*
 * Holds the shared Mtop instance and switches it between test, pre-release and online hosts.
 * initMtopEnv must run first, because each switch method does nothing while mtopInstance is null.
 * switchEnvironment maps an int code to the matching switch: 1 is test, 3 is pre-release, and 2 or
 * any other value is online. It then re-initializes WMPass and stores the code under
 * myEnvironmentType, which CommonHeaderProvider reads. HOST_MTOP records the host last applied by
 * a switch.
 */
package com.baidu.lbs.xinlingshou.mtop;

import anet.channel.Config;
import anet.channel.SessionCenter;
import anet.channel.entity.ENV;
import anet.channel.entity.SessionType;
import anet.channel.util.HttpUrl;
import anet.channel.util.StringUtils;

import anetwork.channel.config.NetworkConfigCenter;

import com.baidu.lbs.xinlingshou.app.DuApp;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AppUtils;

import java.util.Arrays;
import java.util.List;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.intf.Mtop;

/**
 * mtop环境设置
 */
public class MtopEnvUtil {
    public static String TAG = MtopEnvUtil.class.getSimpleName();
    public static final String KEY_IS_SPDY_ENABLED = "isSpdyEnabled";
    public static Mtop mtopInstance;
    public static String HOST_TEST = "acs.waptest.taobao.com";
    public static String HOST_PREPARE = "pre-shop-api.example";
    public static String HOST_ONLINE = "shop-api.example";//正式环境

    /**
     * Lists the test, pre-release and online hosts in that order; these entries must be kept in
     * step with the HOST_ fields by hand.
     */
    public static List<String> URL_MTOP_LIST = Arrays.asList(
            "acs.waptest.taobao.com", "pre-shop-api.example", "shop-api.example");

    public static String HOST_MTOP = HOST_ONLINE;//当前环境地址

    /**
     * Switches to online before turning logging on, because switchEnvOnline turns logging off;
     * swapping the two calls would leave logging disabled after init.
     */
    public static void initMtopEnv() {
        mtopInstance = Mtop.instance(AppUtils.getApplicationContext());
        switchEnvOnline();
        mtopInstance.logSwitch(true);
    }

    /**
     * Opens a long-lived session to the online host for any code other than 1 and 3; for example 2
     * or 0 both open it, while 1 or 3 do nothing.
     */
    public static void keepAliveForHost(int env) {

        if (env != 1 && env != 3) {//非测试 非预发
            Config config = new Config.Builder()
                    .setAppkey("YOUR_APP_KEY")
                    .setEnv(ENV.valueOf(EnvModeEnum.ONLINE.getEnvMode())).build();
            String httpUrl = StringUtils.concatString("https", "://", HOST_ONLINE);
            SessionCenter.getInstance(config).get(HttpUrl.parse(httpUrl), SessionType.LONG_LINK, 0);
        }
    }

    /**
     * The stored code is the raw argument. An unknown code such as 5 therefore runs the online
     * switch but is saved as 5, and CommonHeaderProvider then adds the isolation header for it.
     */
    public static void switchEnvironment(int indexEnv) {
        switch (indexEnv) {
            case 1:
                switchEnvTest();
                break;
            case 3:
                switchEnvPrepare();
                break;
            case 2:
            default:
                switchEnvOnline();
                break;
        }

        //切换环境后重新初始化WMPass
        DuApp.initWMPass();

        // Written last, after the switch and the WMPass re-initialization have run.
        SettingsManager.getInstance().putInt("myEnvironmentType", indexEnv);
    }

    public static void switchEnvOnline() {
        if (mtopInstance != null) {
            MtopEnvUtil.HOST_MTOP = HOST_ONLINE;
            mtopInstance.getMtopConfig().mtopDomain.updateDomain(EnvModeEnum.ONLINE, HOST_ONLINE);
            mtopInstance.switchEnvMode(EnvModeEnum.ONLINE);
            // Only the online switch turns logging off; the test and pre-release switches leave
            // the log flag as it was.
            mtopInstance.logSwitch(false);
            TBSdkLog.d(MtopEnvUtil.TAG, "env=ONLINE");
        }
    }

    public static void switchEnvPrepare() {
        if (mtopInstance != null) {
            MtopEnvUtil.HOST_MTOP = HOST_PREPARE;
            mtopInstance.getMtopConfig().mtopDomain.updateDomain(EnvModeEnum.PREPARE, HOST_PREPARE);
            mtopInstance.switchEnvMode(EnvModeEnum.PREPARE);
            TBSdkLog.d(MtopEnvUtil.TAG, "env=PRE");
        }
    }

    public static void switchEnvTest() {
        if (mtopInstance != null) {
            MtopEnvUtil.HOST_MTOP = HOST_TEST;
            mtopInstance.getMtopConfig().mtopDomain.updateDomain(EnvModeEnum.TEST, HOST_TEST);
            mtopInstance.switchEnvMode(EnvModeEnum.TEST);
            TBSdkLog.d(MtopEnvUtil.TAG, "env=DAILY");
        }
    }

    /**
     * 修改HTTPS安全模式
     */
    public static void setSSLEnabled(boolean isEnabled) {
        // Passes the flag straight to NetworkConfigCenter; this class keeps no copy of it.
        NetworkConfigCenter.setSSLEnabled(isEnabled);
    }
}
