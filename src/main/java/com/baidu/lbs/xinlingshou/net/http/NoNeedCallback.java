/*
 * Callback that ignores every outcome: completion, transport failure and cancellation all return
 * without effect. Each method only forwards to the static $ipChange hook when
 * AndroidInstantRuntime.support claims its id. No alert, shard-key update or data handling happens
 * here.
 */
package com.baidu.lbs.xinlingshou.net.http;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.net.callback.JsonDataCallback;

import java.io.IOException;

import okhttp3.Call;

/**
 * 当完全不需要回调时，请使用这个类
 */
public class NoNeedCallback extends JsonDataCallback {

    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * The errno, message and data are all dropped.
     */
    @Override
    public void onRequestComplete(int errno, String errmsg, Object data) {
        if (AndroidInstantRuntime.support($ipChange, "1819160460")) {
            $ipChange.ipc$dispatch("1819160460", new Object[]{this, errno, errmsg, data});
        }
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
        if (AndroidInstantRuntime.support($ipChange, "-467337110")) {
            $ipChange.ipc$dispatch("-467337110", new Object[]{this, call, e});
        }
    }

    @Override
    public void onCallCancel(Call call) {
        if (AndroidInstantRuntime.support($ipChange, "-1646151426")) {
            $ipChange.ipc$dispatch("-1646151426", new Object[]{this, call});
        }
    }
}
