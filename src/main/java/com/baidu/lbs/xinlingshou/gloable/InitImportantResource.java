/*
 * Starts the app's core services in a fixed order and wires their callbacks together.
 * initImportantSDK sets up the keep-alive service, then the web container, then the package-app
 * and privacy SDKs, wraps each step in an APM begin/end pair, and attaches a sound-play listener
 * last. The keep-alive listener chains into login: once resources are ready it waits for a login
 * success, which starts screen monitoring, printer reconnection and the schedule whose ticks poll
 * orders. The sound listener turns a starting order sound into a tab-count poll and, for new
 * orders, a refresh of the first tab's list.
 */
package com.baidu.lbs.xinlingshou.gloable;

import android.taobao.windvane.config.GlobalConfig;
import android.taobao.windvane.packageapp.WVPackageAppManager;

import com.alibaba.wireless.aliprivacyext.AliPrivacy;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.print.printer.MyBluetoothService;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.init.ApmStrategy;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.SysStatusManager;
import com.baidu.lbs.xinlingshou.web.WebContainerManager;
import com.baidu.lbs.xinlingshou.web.pha.PHAInitializer;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.keeplive.KeepLiveService;
import com.valravel.ebai.keeplive.KeepLiveServiceListener;
import com.valravel.ebai.keeplive.ScreenManager;
import com.valravel.ebai.soundpool.BaseSoundPoolManager;
import com.valravel.ebai.soundpool.SoundMo;
import com.valravel.ebai.soundpool.SoundPool;
import com.valravel.ebai.util.AppUtils;

public class InitImportantResource {
    public static final String TAG = InitImportantResource.class.getSimpleName();

    public static final String APPVERSION = "6.34.2";

    /**
     * 初始化重要的SDK
     */
    public static void initImportantSDK() {

        // Begin and end use the same name around a single call, so each timing covers only that
        // step.
        ApmStrategy.beginProcedure("initKeepLiveService");
        initKeepLiveService();
        ApmStrategy.endProcedure("initKeepLiveService");

        ApmStrategy.beginProcedure("initWebContainer");
        initWebContainer();
        ApmStrategy.endProcedure("initWebContainer");

        ApmStrategy.beginProcedure("initWindVaneAndZcache");
        initWindVane();
        ApmStrategy.endProcedure("initWindVaneAndZcache");

        registerSoundPlayListener();
    }

    private static void registerSoundPlayListener() {
        SoundPoolManager.getInstance().addSoundPlayListener(new BaseSoundPoolManager.SoundPlayListener() {
            @Override
            public void onPlayStart(SoundMo currentMo, SoundPool soundPool) {
                // The two checks run independently. For an ORDER_NEW sound with the flag on, the
                // tab count is polled first, and then the first tab list is refreshed with that
                // sound's order id.
                if (DuConstant.updateTabCountByMsg && shouldUpdateTabCount(currentMo)) {
                    OrderLooperManager.getInstance().loopTabCount();
                }
                if (isNewOrderSound(currentMo)) {
                    GlobalEvent.sendMsgRefreshFistTabOrderList(false, currentMo.getOrderId());
                }
            }

            @Override
            public void onPlayEnd(SoundMo currentMo, SoundPool soundPool) {

            }
        });
    }

    private static boolean shouldUpdateTabCount(SoundMo sound) {
        // When tabCountDemote is set, every sound triggers a tab-count poll. Otherwise only the
        // six multi and six single order sounds below do: the multi cases fall through to the
        // shared return true, and any other sound returns false.
        if (DuConstant.tabCountDemote) return true;
        switch (sound.getSound()) {
            case ORDER_REMIND_MULTI:
            case ORDER_NEW_MULTI:
            case ORDER_ERROR_MULTI:
            case ORDER_CANCEL_MULTI:
            case ORDER_REFUND_MULTI:
            case ORDER_ORDER_MULTI:
                //下面几个是单一的
            case ORDER_NEW://新订单
            case ORDER_REFUND://订单退单
            case ORDER_ERROR://订单出错
            case ORDER_REMIND://催单
            case ORDER_ORDER://下单成功
            case ORDER_CANCEL://订单取消
                return true;
            default:
                return false;
        }
    }

    private static boolean isNewOrderSound(SoundMo sound) {
        // Only ORDER_NEW and ORDER_NEW_MULTI return true. Remind, cancel, refund, error and order
        // sounds never trigger the first-tab refresh.
        switch (sound.getSound()) {
            case ORDER_NEW_MULTI:
            case ORDER_NEW://新订单
                return true;
            default:
                return false;
        }
    }

    /**
     * 初始化保活服务
     */
    private static void initKeepLiveService() {
        KeepLiveService.setKLSListener(new KeepLiveServiceListener() {
            @Override
            public void onResourceInit() {
                // The listener is added before checkLogin is called, so a success reported by that
                // check already reaches it. A new listener is added on every onResourceInit call.
                LoginManager.getInstance().addListener(new LoginManager.LoginListener() {
                    @Override
                    public void onLoginSuccess(int statusCode, String accountName) {
                        // 监听手机状态变化
                        ScreenManager.getInstance().listenScreenAction();
                        // 登录成功后，蓝牙打印机没有连接时，进行重连
                        MyBluetoothService.tryToReConnectedPrinter();
                        // This listener starts the schedule only after a login succeeds, and its
                        // failure callback does nothing. Each tick of the schedule arrives as
                        // onTimeToDoTask, which polls the order API.
                        KeepLiveService.runSchedule();
                    }

                    @Override
                    public void onLoginFailed(int statusCode, String accountName) {
                    }
                });
                LoginManager.getInstance().checkLogin();
            }

            @Override
            public void onTimeToDoTask() {
                OrderLooperManager.getInstance().loopApi();
            }

            @Override
            public void onTimerScheduleDiagnoseError() {
                // Timer diagnosis errors are passed on to the system status manager rather than
                // handled here.
                SysStatusManager.getInstance().onTimerScheduleError();
            }
        });
    }

    /**
     * 初始化Web容器
     */
    private static void initWebContainer() {
        // The web container is set up before PHA, and both take the application context rather
        // than an activity.
        WebContainerManager.init(AppUtils.getApplicationContext());
        PHAInitializer.initialize(AppUtils.getApplicationContext());
    }

    private static void initWindVane() {
        WVPackageAppManager.getInstance().init(AppUtils.getApplicationContext(), true);
        GlobalConfig.zType = "3";
        AliPrivacy.init(AppUtils.getApplicationContext());
    }
}
