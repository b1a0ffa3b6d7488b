/*
 * Starts the biometrics activity and signals detection screens through broadcasts that carry the
 * restart and finish actions. Both broadcasts go through LocalBroadcastUtils for the given context
 * and are skipped without notice when the context is null, and receivers must match these exact
 * action strings.
 */
package com.alibaba.security.realidentity.ui.d;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.security.common.util.LocalBroadcastUtils;
import com.alibaba.security.realidentity.biz.config.RPBizConfig;
import com.alibaba.security.realidentity.ui.activity.ALBiometricsActivity;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 负责 Activity 的启动, 及广播的发送.
 */
public final class BiometricsNavigator {

    private static transient IpChange $ipChange;

    /**
     * Launch Android Activity
     *
     * @param context Context
     * @param bizConfig bizConfig
     */
    private static void launchActivity(Context context, RPBizConfig bizConfig) {
        IpChange ipChange = $ipChange;
        boolean supported = AndroidInstantRuntime.support(ipChange, "556934695");
        if (supported) {
            ipChange.ipc$dispatch("556934695", new Object[]{context, bizConfig});
        } else {
            // Everything the activity gets comes from the context and bizConfig handed to
            // ALBiometricsActivity.launch.
            ALBiometricsActivity.launch(context, bizConfig);
        }
    }


    /**
     * send the restart broadcast.
     *
     * @param context context
     * @param data param
     */
    public static void sendRestartBroadcast(Context context, Bundle data) {
        IpChange ipChange = $ipChange;
        boolean supported = AndroidInstantRuntime.support(ipChange, "-554982415");
        if (supported) {
            ipChange.ipc$dispatch("-554982415", new Object[]{context, data});
        } else {
            // A null context sends nothing and reports nothing, so callers cannot tell the
            // broadcast was dropped.
            if (null != context) {
                Intent intent = new Intent();
                intent.setAction("KEY_ACTION_RESTART_BIOMETRICS");
                // The Bundle travels under the extra key "data"; a null Bundle is still sent, so
                // receivers reading that extra can get null.
                intent.putExtra("data", data);
                LocalBroadcastUtils.getInstance(context).sendBroadcast(intent);
            }

        }
    }

    /**
     * send the finish broadcast.
     *
     * @param context context
     */
    public static void sendFinishBroadcast(Context context) {
        IpChange ipChange = $ipChange;
        boolean supported = AndroidInstantRuntime.support(ipChange, "58639363");
        if (supported) {
            ipChange.ipc$dispatch("58639363", new Object[]{context});
        } else {
            if (null != context) {
                Intent intent = new Intent();
                // Unlike the restart broadcast, no extras are attached; the action alone tells
                // receivers to finish.
                intent.setAction("KEY_ACTION_FINISH_BIOMETRICS");
                LocalBroadcastUtils.getInstance(context).sendBroadcast(intent);
            }

        }
    }

}
