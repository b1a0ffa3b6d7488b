package com.baidu.lbs.xinlingshou.weex2.config.exception;

import com.taobao.android.weex_framework.adapter.IWeex2ExceptionAdapter;
import com.taobao.tao.log.TLog;

/**
 * Writes the script exceptions of Weex pages to the app log.
 */
public class WeexExceptionAdapter implements IWeex2ExceptionAdapter {

    @Override
    public void onJSException(String instanceId, String bundleUrl, String exception) {
        TLog.loge("Weex", "JSException", "instance=" + instanceId + " url=" + bundleUrl + " " + exception);
    }

    @Override
    public void reportExceptionInnerInfo(int code, String module, String errorCode, String message, String instanceId) {
        TLog.loge("Weex", module, "code=" + code + " error=" + errorCode + " " + message + " instance=" + instanceId);
    }
}
