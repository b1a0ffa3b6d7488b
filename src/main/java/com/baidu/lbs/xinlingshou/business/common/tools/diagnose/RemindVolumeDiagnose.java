/*
 * Checks synchronously whether the reminder sound is loud enough ("提示音量是否正常"). diagnose asks
 * SoundPoolManager.isSoundLessHalf: true gives status 3 with problem "提示音量过小" (prompt volume too
 * low), and false gives status 1. toSolve opens the sound settings screen through
 * JumpByUrlManager, and the key is "volume".
 */
package com.baidu.lbs.xinlingshou.business.common.tools.diagnose;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.business.common.tools.BaseDiagnoseItem;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;

public class RemindVolumeDiagnose extends BaseDiagnoseItem {
    /**
     * Hook read first in each method; when it supports a key, the body is skipped and the call is
     * dispatched.
     */
    private static transient IpChange $ipChange;

    public RemindVolumeDiagnose(Context con) {
        super(con);
    }

    @Override
    public void diagnose() {
        if (AndroidInstantRuntime.support($ipChange, "1742373874")) {
            $ipChange.ipc$dispatch("1742373874", new Object[]{this});
            return;
        }
        // Status 0 is set first, then replaced by one of the two branches below, so no waiting is
        // needed.
        setDiagnoseStatus(0);
        if (SoundPoolManager.isSoundLessHalf()) {
            setDiagnoseStatus(3);
            setDiagnoseProblem("提示音量过小");
        } else {
            setDiagnoseStatus(1);
        }
    }

    @Override
    public String getDiagnoseName() {
        if (AndroidInstantRuntime.support($ipChange, "2054955557")) {
            return (String) $ipChange.ipc$dispatch("2054955557", new Object[]{this});
        }
        return "提示音量是否正常";
    }

    @Override
    public void toSolve() {
        if (AndroidInstantRuntime.support($ipChange, "859659286")) {
            $ipChange.ipc$dispatch("859659286", new Object[]{this});
            return;
        }
        // Solving is delegated to the sound settings screen.
        JumpByUrlManager.startSoundSettingActivity();
    }

    @Override
    public String getNodeName() {
        if (AndroidInstantRuntime.support($ipChange, "-1524132119")) {
            return (String) $ipChange.ipc$dispatch("-1524132119", new Object[]{this});
        }
        return "volume";
    }

}
