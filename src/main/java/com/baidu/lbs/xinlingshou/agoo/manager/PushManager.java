package com.baidu.lbs.xinlingshou.agoo.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.xinlingshou.agoo.receiver.AgooMsgReceiver;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.gloable.DuConstant;
import com.baidu.lbs.xinlingshou.utils.DeviceIdUtil;
import com.taobao.agoo.ICallback;
import com.taobao.agoo.TaobaoRegister;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.EIMClient;

/**
 * The push channel's settings and this device's push identity: the app key, the environment, the
 * device's umid and push token, and the aliases (the signed-in shop, and for a stall its merchant)
 * that the push server sends the shop's messages to.
 */
public class PushManager {
    private static final String TAG = "PushManager";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    /** Where the push environment chosen by switchEnvironment is kept until the next start. */
    private static final String KEY_PUSH_ENV = "push_env";
    /**
     * Push environment: 0 online, 1 pre-release, 2 daily. Read once, at start: a switch takes
     * effect only after the process restarts.
     */
    public static final int ENV = SettingsManager.getInstance().getInt(KEY_PUSH_ENV, 0);
    /** Broadcast action under which EbaiAgooService hands the push messages to AgooMsgReceiver. */
    public static final String ACTION_AGOO_MESSAGE = "com.valravel.ebai.agooMsgReceiver";

    private static volatile PushManager instance;
    private String agooDeviceId;
    private String stallAlias;
    private final List<String> pushDeviceAlias = new ArrayList<>();
    private AgooMsgReceiver agooMsgReceiver;

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Chooses the push environment for the next start, given the platform environment (1 daily,
     * 3 pre-release, any other production, as in PlatformEnvManager.switchEnvironment).
     */
    public static void switchEnvironment(int environmentType) {
        int pushEnv = environmentType == 3 ? 1 : environmentType == 1 ? 2 : 0;
        SettingsManager.getInstance().putInt(KEY_PUSH_ENV, pushEnv);
    }

    public interface UnbindListener {
        void unbindSucc();

        void unbindFail();
    }

    /** Works out this device's umid once and keeps it in the settings. */
    public void initUmid() {
        String umid = DeviceIdUtil.getDeviceID(AppUtils.getApplicationContext());
        if (!TextUtils.isEmpty(umid)) {
            SettingsManager.getInstance().putString(DuConstant.UMID_VALUE, umid);
        }
    }

    public String getUmid() {
        String umid = SettingsManager.getInstance().getString(DuConstant.UMID_VALUE, "");
        if (TextUtils.isEmpty(umid)) {
            initUmid();
            umid = SettingsManager.getInstance().getString(DuConstant.UMID_VALUE, "");
        }
        return umid;
    }

    /** The token that the push server gave this device when it registered. */
    public void setAgooDeviceId(String agooDeviceId) {
        this.agooDeviceId = agooDeviceId;
    }

    public String getAgooDeviceId() {
        return agooDeviceId;
    }

    public boolean isPPEEnv() {
        return ENV == 1;
    }

    public EIMClient.EIMEnv getIMEnv() {
        if (ENV == 1) {
            return EIMClient.EIMEnv.PRERELEASE;
        }
        return ENV == 2 ? EIMClient.EIMEnv.DEBUG : EIMClient.EIMEnv.ONLINE;
    }

    /** The aliases this device is bound to now. */
    public synchronized List<String> getPushDeviceAlias() {
        return new ArrayList<>(pushDeviceAlias);
    }

    /** Binds this device to the signed-in shop, and a stall account also to its merchant. */
    public void setAlias() {
        Context context = AppUtils.getApplicationContext();
        final String shopId = LoginManager.getInstance().getShopId();
        if (!TextUtils.isEmpty(shopId)) {
            TaobaoRegister.setAlias(context, shopId, new ICallback() {
                @Override
                public void onSuccess() {
                    addAlias(shopId);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    Log.e(TAG, "setAlias " + shopId + " failed: " + errorCode + " " + errorMsg);
                }
            });
        }
        if ("12".equals(LoginManager.getInstance().getRole())) {
            final String merchantId = LoginManager.getInstance().getMerchantId();
            if (!TextUtils.isEmpty(merchantId)) {
                TaobaoRegister.setAlias(context, merchantId, new ICallback() {
                    @Override
                    public void onSuccess() {
                        stallAlias = merchantId;
                        addAlias(merchantId);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        Log.e(TAG, "setAlias " + merchantId + " failed: " + errorCode + " " + errorMsg);
                    }
                });
            }
        }
    }

    private synchronized void addAlias(String alias) {
        if (!pushDeviceAlias.contains(alias)) {
            pushDeviceAlias.add(alias);
        }
    }

    /** Unbinds the stall's merchant alias. */
    public synchronized void removeStallAlias() {
        if (stallAlias != null) {
            pushDeviceAlias.remove(stallAlias);
            stallAlias = null;
        }
    }

    /**
     * Unbinds this device from its aliases, so the shop's messages stop coming here. On logout
     * the aliases are forgotten at once; otherwise only once the server confirms.
     */
    public void removeAlias(final UnbindListener listener, boolean isLogout) {
        if (isLogout) {
            clearAlias();
        }
        TaobaoRegister.removeAlias(AppUtils.getApplicationContext(), new ICallback() {
            @Override
            public void onSuccess() {
                clearAlias();
                if (listener != null) {
                    listener.unbindSucc();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.e(TAG, "removeAlias failed: " + errorCode + " " + errorMsg);
                if (listener != null) {
                    listener.unbindFail();
                }
            }
        });
    }

    private synchronized void clearAlias() {
        pushDeviceAlias.clear();
        stallAlias = null;
    }

    /** Registers the receiver that turns push messages into the app's notices. */
    public synchronized void registerReceiver() {
        if (agooMsgReceiver != null) {
            return;
        }
        agooMsgReceiver = new AgooMsgReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppUtils.getApplicationContext().registerReceiver(agooMsgReceiver, new IntentFilter(ACTION_AGOO_MESSAGE), Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppUtils.getApplicationContext().registerReceiver(agooMsgReceiver, new IntentFilter(ACTION_AGOO_MESSAGE));
        }
    }
}
