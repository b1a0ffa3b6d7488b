/*
 * Checks synchronously whether a Bluetooth printer is connected ("蓝牙打印机是否连接"). The item passes
 * when BlueToothManager reports a connection, or when the stored "PRINT_USED_KEY" preference
 * equals "NO_MORE_USE"; otherwise status 3 is set with problem "未连接". toSolve hands off to
 * JumpByUrlManager's Bluetooth connect screen, and the key is "printer".
 */
package com.baidu.lbs.xinlingshou.business.common.tools.diagnose;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.tools.BaseDiagnoseItem;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.data.SharedPrefManager;

public class PrinterDiagnose extends BaseDiagnoseItem {
    /**
     * Hook checked first; a supported key sends the call to ipc$dispatch instead of the body.
     */
    private static transient IpChange $ipChange;

    public PrinterDiagnose(Context con) {
        super(con);
    }

    @Override
    public void diagnose() {
        if (AndroidInstantRuntime.support($ipChange, "636263045")) {
            $ipChange.ipc$dispatch("636263045", new Object[]{this});
            return;
        }
        // Status 0 is set first and replaced in every branch below.
        setDiagnoseStatus(0);
        boolean isBlueConnected = BlueToothManager.getInstance().getBlueConnecteStatus();
        // The empty-string default makes a missing entry not match "NO_MORE_USE".
        boolean hasNoMoreUse = SharedPrefManager.getInstance()
                .getString("PRINT_USED_KEY","").equals("NO_MORE_USE");
        // A live connection wins first. For example, connected false with the preference
        // "NO_MORE_USE" gives status 1, and both false gives status 3.
        if (isBlueConnected) {
            setDiagnoseStatus(1);
        } else if (hasNoMoreUse) {
            setDiagnoseStatus(1);
        } else {
            setDiagnoseStatus(3);
            setDiagnoseProblem("未连接");
        }
    }

    @Override
    public String getDiagnoseName() {
        if (AndroidInstantRuntime.support($ipChange, "-1326944328")) {
            return (String) $ipChange.ipc$dispatch("-1326944328", new Object[]{this});
        }
        return "蓝牙打印机是否连接";
    }

    @Override
    public void toSolve() {
        if (AndroidInstantRuntime.support($ipChange, "269788963")) {
            $ipChange.ipc$dispatch("269788963", new Object[]{this});
            return;
        }
        // Solving is delegated to the Bluetooth connection screen opened through JumpByUrlManager.
        JumpByUrlManager.startBluetoothConnectActivity();
    }

    @Override
    public String getNodeName() {
        if (AndroidInstantRuntime.support($ipChange, "120038908")) {
            return (String) $ipChange.ipc$dispatch("120038908", new Object[]{this});
        }
        return "printer";
    }

}
