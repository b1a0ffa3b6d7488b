/*
 * Builds the push SDK configuration on a background task and starts the push client with it,
 * wiring in a registration callback and a connection-state listener that both report to the React
 * Native layer. When registration succeeds, the device token is stored in PushManager and, ten
 * seconds later on the main thread, sent to React Native under "deviceId". Connecting sends "1"
 * and disconnecting sends "0" under "isOpen", through refreshAccsEvent. Any exception thrown while
 * building or starting the client goes to dealWithInitException with the tag "initAccsAgoo", so it
 * never reaches the caller of init.
 */
package com.baidu.lbs.xinlingshou.init.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.agoo.service.EbaiAccsService;
import com.baidu.lbs.xinlingshou.agoo.service.EbaiAgooService;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.utils.TtidUtil;
import com.valravel.ebai.push.AppPush;
import com.valravel.ebai.push.config.Config;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.taobao.accs.base.AccsConnectStateListener;
import com.taobao.accs.base.TaoBaseService;
import com.taobao.agoo.IRegister;
import com.taobao.aranger.exception.IPCException;

/**
 * Agoo推送等初始化
 */
public class PushInitTask extends AsyncInitTask {

    public void init() {
        runAsync(new Runnable() {
            public void run() {
                try {
                    // The connection service is registered under the name "default", and SDK
                    // logging is turned off; the two callbacks below are attached to this same
                    // builder before it is built.
                    Config.Builder builder = Config.newBuilder()
                            .withAppKey(PushManager.APP_KEY)
                            .withEnv(PushManager.ENV)
                            .withTtid(TtidUtil.getTtid())
                            .withAgooReceiveService(EbaiAgooService.class.getName())
                            .withAccsService("default", EbaiAccsService.class.getName())
                            .withAppSecret(PushManager.APP_SECRET)
                            .withOpenLog(false)
                            .withAgooRegister(new IRegister() {
                                @Override
                                public void onSuccess(final String deviceToken) {
                                    final String ailiDeviceId = deviceToken;
                                    // The token is stored right away, so PushManager holds it
                                    // during the ten-second wait before React Native is told.
                                    PushManager.getInstance().setAgooDeviceId(ailiDeviceId);
                                    // Posting to the main looper with a delay of 1000 * 10L =
                                    // 10,000 ms sends the event on the main thread ten seconds
                                    // after registration, not on the thread that ran the callback.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            WritableMap params = Arguments.createMap();
                                            params.putString("deviceId", ailiDeviceId);
                                            RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "NA_TO_RN_AgooDeviceidChange", params);
                                        }
                                    }, 1000 * 10L);
                                }

                                @Override
                                public void onFailure(String s, String s1) {

                                }
                            }).withAccsConnectListener(new AccsConnectStateListener() {
                                @Override
                                public void onConnected(TaoBaseService.ConnectInfo connectInfo) throws IPCException {
                                    // Connection state is reported as the string "1" for connected
                                    // and "0" for disconnected, not as a boolean.
                                    refreshAccsEvent("1");
                                }

                                @Override
                                public void onDisconnected(TaoBaseService.ConnectInfo connectInfo) throws IPCException {
                                    refreshAccsEvent("0");
                                }
                            });
                    // The configuration is built and the client started in one step, inside the
                    // try, so a failure in either one is caught below.
                    AppPush.getInstance().init(builder.build());
                } catch (Exception e) {
                    dealWithInitException("initAccsAgoo", e);
                }

            }
        });
    }

    /**
     * Also public and static, so it can be called outside the listener; it sends the state string
     * unchanged as "isOpen" and writes it to the error-level log under the tag "AccsState".
     */
    public static void refreshAccsEvent(String isOpen) {
        WritableMap params = Arguments.createMap();
        params.putString("isOpen", isOpen);
        RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "NA_TO_RN_ACCSStateChange", params);
        Log.e("AccsState", "refreshAccsEvent" + isOpen);
    }
}
