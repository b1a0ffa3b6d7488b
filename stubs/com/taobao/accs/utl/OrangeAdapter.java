// Stand-in for the push connection kit (accs): its switches from the remote config client.
package com.taobao.accs.utl;

import android.content.Context;

import com.taobao.orange.OrangeConfig;

public final class OrangeAdapter {
    private static final String NAMESPACE = "accs";

    private OrangeAdapter() {
    }

    /** The registration id kept by the config client, or null. */
    public static String getRegId(Context context) {
        return OrangeConfig.getInstance().getConfig(NAMESPACE, "reg_id", null);
    }

    public static boolean isRegIdSwitchEnableAndValid(Context context) {
        return "true".equals(OrangeConfig.getInstance().getConfig(NAMESPACE, "reg_id_switch", "false"))
                && getRegId(context) != null;
    }
}
