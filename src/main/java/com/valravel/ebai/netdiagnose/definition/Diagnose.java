package com.valravel.ebai.netdiagnose.definition;

import android.content.Context;
import android.os.Handler;

import com.valravel.ebai.netdiagnose.NetDiagnoseHelper;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;
import com.valravel.ebai.netdiagnose.model.DiagnoseStragtegy;

import java.util.Map;

/** One step of a network diagnosis: it is bound to its run, then executed once. */
public interface Diagnose {
    Diagnose bindContext(Context context);

    Diagnose bindDiagnoseListener(DiagnoseListener listener);

    Diagnose bindExtraData(Map extraData);

    Diagnose bindHandler(Handler handler);

    Diagnose bindHelper(NetDiagnoseHelper helper);

    Diagnose bindHostsAndIps(Map map);

    BaseDiagnoseMo executeDiagnose();

    /** The key the step's result is written under. */
    String getNodeName();

    String getDiagnoseName();

    DiagnoseStragtegy getDiagnoseStragtegy();

    /** Seconds the step may take; 0 for no limit. */
    long getTimeOut();

    void stopDiagnose();
}
