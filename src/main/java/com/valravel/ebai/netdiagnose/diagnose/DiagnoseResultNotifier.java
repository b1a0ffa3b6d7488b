/*
 * Runnable posted on the bound handler that gives one finished result to the diagnose's listener
 * under its node name, then clears that listener reference.
 */
package com.valravel.ebai.netdiagnose.diagnose;

import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;

public class DiagnoseResultNotifier implements Runnable {
    final BaseDiagnoseImpl impl;
    final BaseDiagnoseMo mo;

    DiagnoseResultNotifier(BaseDiagnoseImpl impl, BaseDiagnoseMo mo) {
        this.impl = impl;
        this.mo = mo;
    }

    @Override
    public void run() {
        impl.mDiagnoseListener.onDiagnoseResultUpdate(impl.getNodeName(), mo);
        impl.mDiagnoseListener = null;
    }
}
