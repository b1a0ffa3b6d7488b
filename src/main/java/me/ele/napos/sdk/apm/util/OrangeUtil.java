/*
 * Keeps a local copy of the Orange config group perfmonitor_config. requestConfig asks
 * OrangeConfig for the group and registers a listener, and each update for that group makes
 * saveConfigs copy every non-null entry into the SharedPreferences from SpUtils.getSp. The
 * instance is a lazily created singleton, and the listener captures the Context given to
 * requestConfig for later saves.
 */
package me.ele.napos.sdk.apm.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import java.util.Map;

public class OrangeUtil {
    private static transient IpChange $ipChange;
    private static final String CONFIG_KEY = "perfmonitor_config";


    /**
     * Holder is loaded by the JVM on the first call, so the single instance is created lazily and
     * only once.
     */
    public static OrangeUtil getInstance() {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "625846532")) {
            return (OrangeUtil) iPatchIncrementalChange.ipc$dispatch("625846532", new Object[0]);
        }
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final OrangeUtil INSTANCE = new OrangeUtil();

    }

    /**
     * The first getConfigs result is discarded, so nothing is saved until the listener fires, and
     * updates for other config names are ignored. Each call adds another listener.
     */
    public void requestConfig(final Context context) {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "1535581038")) {
            iPatchIncrementalChange.ipc$dispatch("1535581038", new Object[] {this, context});
            return;
        }
        OrangeConfig.getInstance().getConfigs(CONFIG_KEY);
        OrangeConfig.getInstance().registerListener(new String[]{CONFIG_KEY}, new OConfigListener() {
            private transient IpChange $ipChange;

            @Override
            public void onConfigUpdate(String configName, Map<String, String> map) {
                IpChange iPatchIncrementalChange = $ipChange;
                if (AndroidInstantRuntime.support(iPatchIncrementalChange, "914690195")) {
                    iPatchIncrementalChange.ipc$dispatch("914690195", new Object[] {this, configName, map});
                    return;
                }
                if (CONFIG_KEY.equals(configName)){
                    saveConfigs(context);
                }

            }
        }, false);
    }

    /**
     * Reads the group again instead of using the map given to the listener. It writes nothing for
     * a null context or a null or empty group, leaves stored keys that are absent from the group
     * in place, and commits entries one at a time.
     */
    private void saveConfigs(Context context) {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "-78677851")) {
            iPatchIncrementalChange.ipc$dispatch("-78677851", new Object[] {this, context});
            return;
        }
        Map<String, String> configs = OrangeConfig.getInstance().getConfigs(CONFIG_KEY);
        if (context == null || configs == null || configs.isEmpty()){
            return;
        }
        SharedPreferences sharedPreferences = SpUtils.getSp(context.getApplicationContext());
        for (Map.Entry<String, String> stringEntry : configs.entrySet()) {
            String key = stringEntry.getKey();
            String value = stringEntry.getValue();
            if (value != null){
                sharedPreferences.edit().putString(key, value).commit();
            }
        }

    }
}
