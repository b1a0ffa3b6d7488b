// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): reports one request to the page debugger's network panel; no debugger attaches here, so nothing is reported.
package com.taobao.android.weex_framework.devtool;

import com.taobao.android.weex_framework.common.MUSRequest;

import java.util.List;
import java.util.Map;

public class NetworkTracker {
    public void willBeSent(MUSRequest request) {
    }

    public void responseReceived(int statusCode, boolean fromCache, Map<String, List<String>> headers) {
    }

    public void dataReceived(byte[] data) {
    }

    public void loadingFinished() {
    }

    public void loadingFailed(int statusCode, String message) {
    }
}
