/*
 * WindVane JS bridge plugin that handles only openAesAutologView, opening the auto-log view and
 * reporting success; any other action returns false as unhandled.
 */
package com.alibaba.aes.autolog;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.aes.AES;

public class WVAesAutoLog extends WVApiPlugin {

    private static final String AES_AUTOLOG_VIEW_METHOD = "openAesAutologView";

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        if (AES_AUTOLOG_VIEW_METHOD.equals(action)) {
            AES.startAutoLogView(getContext());
            callback.success();
            return true;
        }
        return false;
    }
}
