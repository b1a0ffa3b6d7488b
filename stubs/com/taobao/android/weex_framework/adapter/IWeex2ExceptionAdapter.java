// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): hears script exceptions of pages
package com.taobao.android.weex_framework.adapter;

public interface IWeex2ExceptionAdapter {
    void onJSException(String instanceId, String bundleUrl, String exception);

    /** An engine module's own failure (e.g. a gateway call), by code and module name. */
    void reportExceptionInnerInfo(int code, String module, String errorCode, String message, String instanceId);
}
