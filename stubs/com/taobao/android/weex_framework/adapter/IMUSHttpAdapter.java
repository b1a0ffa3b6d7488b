// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): fetches page scripts and resources
package com.taobao.android.weex_framework.adapter;

import com.taobao.android.weex_framework.common.MUSRequest;
import com.taobao.android.weex_framework.common.MUSResponse;
import java.util.List;
import java.util.Map;

public interface IMUSHttpAdapter {
    void sendRequest(MUSRequest request, HttpRequestListener listener);
    interface HttpRequestListener {
        void onHttpStart();
        void onHeadersReceived(int status, Map<String, List<String>> headers);
        void onHttpUploadProgress(int uploadProgress);
        void onHttpResponseProgress(int progress);
        void onHttpFinish(MUSResponse response);
    }
}
