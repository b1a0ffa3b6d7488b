/*
 * Runnable that passes the helper's resultJson and netErrorCount to its listener, reading both
 * fields when run rather than when built.
 */
package com.valravel.ebai.netdiagnose;

/**
 * 诊断结果通知
 */
public class FinishNotifier implements Runnable {
    final NetDiagnoseHelper helper;

    FinishNotifier(NetDiagnoseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.diagnoseListener.onDiagnoseFinished(helper.resultJson, helper.netErrorCount);
    }
}
