/*
 * Runnable that hands a fixed list of diagnose items to the helper's runDiagnoses when it is run.
 */
package com.valravel.ebai.netdiagnose;

import java.util.List;

public class DiagnoseRunner implements Runnable {
    final NetDiagnoseHelper helper;
    final List diagnoses;

    DiagnoseRunner(NetDiagnoseHelper helper, List diagnoses) {
        this.helper = helper;
        this.diagnoses = diagnoses;
    }

    @Override
    public void run() {
        helper.runDiagnoses(diagnoses);
    }
}
