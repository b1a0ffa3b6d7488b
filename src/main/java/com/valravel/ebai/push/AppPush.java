/*
 * Sets up push delivery through a lazily created singleton: init applies log settings and the
 * environment, builds and starts an ACCS client tagged "default", binds the app to it, registers
 * extra ACCS services, then registers Agoo against the same "default" tag and starts the vendor
 * channels through AssistManager with AssistCallbackImpl. Config supplies every key, environment
 * and app callback, and each callback is wrapped in an Impl class that logs or tracks the event
 * before forwarding it. The bind action is kept as one Runnable that is shared with
 * AccsConnectListenerImpl.
 */
package com.valravel.ebai.push;

import android.text.TextUtils;

import anet.channel.AwcnConfig;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.push.callback.AccsConnectListenerImpl;
import com.valravel.ebai.push.callback.AppReceiverImpl;
import com.valravel.ebai.push.callback.AssistCallbackImpl;
import com.valravel.ebai.push.callback.RegisterImpl;
import com.valravel.ebai.push.config.Config;
import com.valravel.ebai.util.AppUtils;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.accs.AccsException;
import com.taobao.accs.client.GlobalClientInfo;
import com.taobao.accs.utl.ALog;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.orange.accssupport.OrangeAccsService;

import java.util.Map;

import org.android.agoo.assist.AssistManager;

/**
 * <p>
 *   App推送接入SDK
 *   初始化Accs
 *   初始化AgooPush
 *
 */
public class AppPush {
    /**
     * Patch hook used by every method in this class: when AndroidInstantRuntime.support reports a
     * replacement for a method key, the call goes through ipc$dispatch and the method's own body
     * is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Volatile is what makes the double-checked locking below correct, so another thread never
     * sees a partly constructed instance.
     */
    public static volatile AppPush instance;

    public static AppPush getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "841483438")) {
            return (AppPush) $ipChange.ipc$dispatch("841483438", new Object[0]);
        }
        // The outer check avoids taking the class lock once the instance exists; the inner check
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AppPush.class) {
                if (instance == null) {
                    instance = new AppPush();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化Accs
     * @param config
     */
    public void init(Config config) {
        if (AndroidInstantRuntime.support($ipChange, "913886491")) {
            $ipChange.ipc$dispatch("913886491", new Object[]{this, config});
            return;
        }
        try {
            // Runs before any client is created; with isOpenLog false it changes nothing.
            applyLogSettings(config.isOpenLog());
            // The same environment value goes to this static field, ACCSClient, the builder and
            // TaobaoRegister, so ACCS and Agoo all target one environment.
            AccsClientConfig.mEnv = config.getEnv();
            AwcnConfig.setAccsSessionCreateForbiddenInBg(false);
            ACCSClient.setEnvironment(AppUtils.getApplicationContext(), config.getEnv());

            //初始化accs
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            // The "default" tag set here is the same one later passed to
            // TaobaoRegister.setAccsConfigTag and register, so both parts share one ACCS
            // configuration.
            builder.setAppKey(config.getAppKey())//appkey
                    .setAppSecret(config.getAppSecret())//appsecret
                    .setConfigEnv(config.getEnv()) //环境
                    .setDisableChannel(false)
                    .setQuickReconnect(true)//快速重连
                    .setTag("default");// 自定义标签

            // Any AccsException thrown here or further down skips every remaining step, including
            // the Agoo and vendor setup.
            ACCSClient accsClient = ACCSClient.getAccsClient(ACCSClient.init(AppUtils.getApplicationContext(), builder.build()));
            // Final copies let the anonymous Runnable capture the client and the receiver.
            final ACCSClient accsClientInner = accsClient;
            // The receiver answers service lookups from a map that merges the app receiver's own
            // services with config.getAccsServices.
            AppReceiverImpl appReceiver = new AppReceiverImpl(config.getAppReceiver(), config.getAccsServices());
            final AppReceiverImpl appReceiverInner = appReceiver;
            /**
             * 绑定App的动作：这里先执行一次，连接建立后由 AccsConnectListenerImpl 按需再次执行
             */
            final Runnable doAfterBindApp = new Runnable() {
                private transient IpChange $ipChange;

                @Override
                public void run() {
                    if (!AndroidInstantRuntime.support($ipChange, "-1388455045")) {
                        // Every run binds with the same ttid and the same AppReceiverImpl, so
                        // reconnect rebinds report to one receiver.
                        accsClientInner.bindApp(config.getTtid(), appReceiverInner);
                    } else {
                        $ipChange.ipc$dispatch("-1388455045", new Object[]{this});
                    }
                }
            };
            doAfterBindApp.run();

            // The wrapped listener from Config may be null; the wrapper checks before forwarding.
            accsClient.registerConnectStateListener(new AccsConnectListenerImpl(config.getAccsConnectListener(), doAfterBindApp));

            //自定义其他服务
            GlobalClientInfo instance = GlobalClientInfo.getInstance(AppUtils.getApplicationContext());
            // Unlike the Config services below, "orange" is only registered, not bound with
            // bindService.
            instance.registerService("orange", OrangeAccsService.class.getName());
            Map<String, String> map = config.getAccsServices();
            // A null or empty map skips the loop; entries with a null or empty key are skipped,
            // while the value is passed on as is.
            if (map != null && !map.isEmpty()) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    if (!TextUtils.isEmpty(key)) {
                        instance.registerService(key, entry.getValue());
                        accsClient.bindService(key);
                    }
                }
            }

            //初始化Agoo
            TaobaoRegister.setEnv(AppUtils.getApplicationContext(), config.getEnv());
            // Agoo takes the same environment as ACCS.
            TaobaoRegister.setAgooMsgReceiveService(config.getAgooReceiveService());//消息接收服务

            TaobaoRegister.setAccsConfigTag(AppUtils.getApplicationContext(), "default");
            RegisterImpl registerImpl = new RegisterImpl(config.getAgooRegister());
            // Uses the same app key, secret and ttid as ACCS; the result goes to RegisterImpl,
            // which tracks it and then forwards it to config.getAgooRegister.
            TaobaoRegister.register(AppUtils.getApplicationContext(), "default", config.getAppKey(), config.getAppSecret(), config.getTtid(), registerImpl);

            //初始化厂商通道
            AssistManager.init(AppUtils.getApplicationContext(), new AssistCallbackImpl());
        } catch (AccsException e) {
            // Only AccsException is caught; init then returns with setup partly done, and other
            // runtime exceptions propagate to the caller.
            e.printStackTrace();
        }
    }

    /**
     * Only ever turns extra logging on: with true, both ACCS and network ALog stop using TLog and
     * network logs print at level 1; with false nothing is reset, so a setting applied by an
     * earlier call stays in effect.
     */
    private void applyLogSettings(boolean isOpenLog) {
        if (AndroidInstantRuntime.support($ipChange, "1765917572")) {
            $ipChange.ipc$dispatch("1765917572", new Object[]{this, isOpenLog});
            return;
        }
        if (isOpenLog) {
            ALog.setUseTlog(false);
            anet.channel.util.ALog.setUseTlog(false);
            anet.channel.util.ALog.setPrintLog(true);
            anet.channel.util.ALog.setLevel(1);
        }
    }
}
