/*
 * Mirrors selected keys of the android_ele_apm remote config group into SharedPreferences so they
 * can be read synchronously later. registerApmListener attaches one listener; on each update it
 * posts work to ElemeGlobal's handler, which re-reads the whole group and stores every watched key
 * under the same name. loadOrangeValue then serves the last stored value, or an empty string when
 * nothing was stored or no Context has been set on ElemeGlobal.
 */
package me.ele.apm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ElemeConfig {

    private static final String ORANGE_GROUP = "android_ele_apm";
    private static final String PREFS_NAME = ORANGE_GROUP + "_sp";
    private static final String EMPTY_VALUE = "";

    /**
     * Keys to mirror; filled in the static block below, before any listener can be registered.
     */
    private static List<String> orangeKeys = new ArrayList<>();

    public static final String KEY_STOP_PROCESSOR_INDEPENDENCE_THREAD_DOWNGRADE = "stop_processor_independence_thread_downgrade";
    public static final String VALUE_TRUE = "1";

    static {
        orangeKeys.add(KEY_STOP_PROCESSOR_INDEPENDENCE_THREAD_DOWNGRADE);
    }

    private static final AtomicBoolean registered = new AtomicBoolean(false);

    public static void registerApmListener() {
        // compareAndSet lets only the first call register; repeated calls do nothing.
        if (registered.compareAndSet(false, true)) {
            registerOrangeListener(orangeKeys);
        }
    }

    private static void registerOrangeListener(final List<String> orangeKeys) {
        if (orangeKeys == null || orangeKeys.size() == 0) {
            return;
        }

        OrangeConfig.getInstance().registerListener(new String[]{ORANGE_GROUP}, new OConfigListener() {
            @Override
            public void onConfigUpdate(final String group, Map<String, String> configs) {

                ElemeGlobal.instance().handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The group is fetched afresh instead of using the callback's configs
                        // argument, so the stored values are whatever the config holds when the
                        // task runs.
                        Map<String, String> configs = OrangeConfig.getInstance().getConfigs(ORANGE_GROUP);

                        for (String key : orangeKeys) {
                            if (TextUtils.isEmpty(key)) {
                                continue;
                            }

                            String value = configs.get(key);
                            if (ApmDynamicLog.logOpen()) {
                                ApmDynamicLog.getInstance().v("ElemeConfig", Pair.create(key, value));
                            }
                            putValue(key, value);
                        }

                    }
                });

            }
        }, true);

    }

    private static void putValue(String key, String value) {
        Context context = ElemeGlobal.instance().context();
        // Without a Context the value is dropped, not queued, so updates arriving before
        // setContext are lost.
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String loadOrangeValue(String key) {
        Context context = ElemeGlobal.instance().context();
        if (context == null) {
            return EMPTY_VALUE;
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, EMPTY_VALUE);
    }


}
