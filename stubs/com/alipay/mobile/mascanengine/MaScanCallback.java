// Stand-in for the mPaaS scan kit: the callback of the code (MA) engine.
package com.alipay.mobile.mascanengine;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanResult;

public interface MaScanCallback extends BQCScanEngine.EngineCallback {
    void onResultMa(MultiMaScanResult result);

    void onGetMaProportionAndSource(float proportion, int source, boolean torch);

    boolean onMaCodeInterceptor(BQCScanResult result);

    void onScanResultType(int type, MultiMaScanResult result);

    String getCurrentActivity();

    int getCodeStatus(String code);

    String getSourceId();

    ScanRecognizeState onScanRecognizeState();

    /** Where the host stands in handling a recognised code. */
    class ScanRecognizeState {
        public boolean recognizing;
    }
}
