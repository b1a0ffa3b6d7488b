// Stand-in for the APM monitor kit: start-up sub-task timings, kept on the launch procedure.
package com.taobao.monitor.adapter;

import android.os.SystemClock;

import com.taobao.monitor.ProcedureGlobal;

public class TBAPMAdapterSubTaskManager {
    public static void onStartTask(String name) {
        ProcedureGlobal.PROCEDURE_MANAGER.getLauncherProcedure().stage("taskStart_" + name, SystemClock.uptimeMillis());
    }

    public static void onEndTask(String name) {
        ProcedureGlobal.PROCEDURE_MANAGER.getLauncherProcedure().stage("taskEnd_" + name, SystemClock.uptimeMillis());
    }
}
