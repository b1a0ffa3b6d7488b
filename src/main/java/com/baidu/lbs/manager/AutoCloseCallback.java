/*
 * Handles the request that turns automatic receiving off. It keeps a reference to the
 * AutoReceiveStatusManager that created it but ignores both success and failure, because that
 * manager has already cleared and saved its local flag before sending the request.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.http.NetCallback;
import com.meituan.robust.ChangeQuickRedirect;

public class AutoCloseCallback extends NetCallback<Void> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AutoReceiveStatusManager manager;

    AutoCloseCallback(AutoReceiveStatusManager autoReceiveStatusManager) {
        manager = autoReceiveStatusManager;
    }

    @Override
    public void onRequestSuccess(int statusCode, String errorMsg, Void responseObj) {
    }

    @Override
    public void onRequestFailure(int statusCode, String errorMsg, Void responseObj) {
    }
}
