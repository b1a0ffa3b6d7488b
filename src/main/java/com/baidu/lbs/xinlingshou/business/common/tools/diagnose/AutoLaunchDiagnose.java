package com.baidu.lbs.xinlingshou.business.common.tools.diagnose;

import android.content.Context;

import com.baidu.lbs.xinlingshou.business.common.tools.BaseDiagnoseItem;
import com.baidu.lbs.xinlingshou.manager.SoundDiagnoseManager;

/**
 * Auto-start: the system gives no way to read whether the app may start itself, so the item is a
 * warning that asks the merchant to check it, and its fix opens the brand's auto-start settings.
 */
public class AutoLaunchDiagnose extends BaseDiagnoseItem {

    public AutoLaunchDiagnose(Context context) {
        super(context);
    }

    @Override
    public void diagnose() {
        setDiagnoseStatus(2);
        setDiagnoseProblem("请检查");
        done = true;
    }

    @Override
    public void toSolve() {
        SoundDiagnoseManager.getInstance().toSetAutoRun();
    }

    @Override
    public String getDiagnoseName() {
        return "是否允许自启动";
    }

    @Override
    public String getNodeName() {
        return "autoLaunch";
    }
}
