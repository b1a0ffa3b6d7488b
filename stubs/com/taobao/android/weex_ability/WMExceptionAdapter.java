// Stand-in for the Weex engine abilities (an engine, not rebuilt): the default script-exception log
package com.taobao.android.weex_ability;

public class WMExceptionAdapter implements com.taobao.android.weex_framework.adapter.IWeex2ExceptionAdapter {
    @Override
    public void onJSException(String instanceId, String bundleUrl, String exception) {
        android.util.Log.e("WeexJSException", instanceId + " " + bundleUrl + ": " + exception);
    }
}
