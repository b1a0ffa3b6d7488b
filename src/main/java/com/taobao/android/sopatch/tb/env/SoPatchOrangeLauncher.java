/*
 * Subscribes to the remote config group "SoPatch" and copies each update into Switcher and into
 * the "AdaLace" shared preferences. TBSoPatchLauncher reads NEED_SO_PATCH from those same
 * preferences in initPart1. init first requests the group's current configs, then registers an
 * OrangeListener. On every callback the listener re-reads the whole group rather than only the
 * changed keys, and saveConfigs writes it in two places: the in-memory Switcher and the
 * preferences file.
 */
package com.taobao.android.sopatch.tb.env;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.sopatch.common.Global;
import com.taobao.android.sopatch.common.Switcher;
import com.taobao.android.sopatch.logger.Logger;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import java.util.Map;

public class SoPatchOrangeLauncher {
    private static transient IpChange $ipChange;

    private static final String logTag = "SoPatchOrangeLauncher";

    private static final String configGroup = "SoPatch";

    /**
     * constructor.
     */
    public SoPatchOrangeLauncher() {
    }

    /**
     * init the launcher.
     */
    public void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-687273081")) {
            change.ipc$dispatch("-687273081", new Object[]{this});
            return;
        }

        // stock init.
        OrangeConfig.getInstance().getConfigs(configGroup);
        // listen data update.
        OrangeConfig.getInstance().registerListener(new String[]{configGroup}, new OrangeListener(), true);
    }

    public static class OrangeListener implements OConfigListener {
        private static transient IpChange $ipChange;

        /**
         * The constructor is private, so listeners are created only inside SoPatchOrangeLauncher,
         * as init does.
         */
        private OrangeListener() {
            // nothing to do.
        }

        @Override
        public void onConfigUpdate(final String namespace, final Map<String, String> changedConfigs) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1441021882")) {
                change.ipc$dispatch("1441021882", new Object[]{this, namespace, changedConfigs});
                return;
            }

            // namespace and changedConfigs are ignored, and the full group is fetched again. A
            // null or empty result skips saving, so previously stored values stay in place.
            final Map<String, String> configs = OrangeConfig.getInstance().getConfigs(configGroup);
            if (configs != null && configs.size() > 0) {
                // save changes.
                saveConfigs(configs);
            }
        }

        private void saveConfigs(final Map<String, String> configs) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1641376226")) {
                change.ipc$dispatch("1641376226", new Object[]{this, configs});
                return;
            }

            // If Switcher.update throws ClassCastException, it is logged and the preferences are
            // still written.
            try {
                Switcher.update(configs);
                Logger.d("orange", configs);
            } catch (final ClassCastException ex) {
                Logger.throwException(ex);
            }

            // update shared preferences.
            final SharedPreferences.Editor editor =
                    Global.instance().context().getSharedPreferences("AdaLace", Context.MODE_PRIVATE).edit();
            // Each entry is written on its own, so one failing put does not stop the rest. Keys
            // absent from the new map keep their old stored values, because the editor is never
            // cleared.
            for (final Map.Entry<String, String> entry : configs.entrySet()) {
                try {
                    editor.putString(entry.getKey(), entry.getValue());
                } catch (final Exception ex) {
                    Logger.throwException(ex);
                }
            }
            // apply writes asynchronously. The stored values matter when
            // TBSoPatchLauncher.initPart1 next reads NEED_SO_PATCH.
            editor.apply();
        }
    }
}
