package com.valravel.ebai.netdiagnose.definition;

import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;

import org.json.JSONObject;

/** Told of each step's result and of the whole diagnosis, on the main thread. */
public interface DiagnoseListener {
    void onDiagnoseResultUpdate(String nodeName, BaseDiagnoseMo result);

    /** result holds every step's result by node name; errorCode counts the network errors. */
    void onDiagnoseFinished(JSONObject result, int errorCode);
}
