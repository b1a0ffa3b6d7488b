// Stand-in for the Weex engine abilities (an engine, not rebuilt): the default script-exception log
package com.taobao.android.weex_ability;

public class WMExceptionAdapter implements com.taobao.android.weex_framework.adapter.IWeex2ExceptionAdapter {
    @Override
    public void onJSException(String instanceId, String bundleUrl, String exception) {
        android.util.Log.e("WeexJSException", instanceId + " " + bundleUrl + ": " + exception);
    }

    @Override
    public void reportExceptionInnerInfo(int code, String module, String errorCode, String message, String instanceId) {
        android.util.Log.e("WeexInnerException", code + " " + module + " " + errorCode + " " + message + " " + instanceId);
    }
}
