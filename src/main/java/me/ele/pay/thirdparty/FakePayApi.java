/*
 * Implements both pay methods as no-ops: unless a registered IpChange takes the call, nothing runs
 * and no callback or PayEvents update is produced.
 */
package me.ele.pay.thirdparty;

import android.app.Activity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pay.biz.BizPayCallback;

public class FakePayApi implements IPayApi {
    private static transient IpChange $ipChange;

    /**
     * A public constructor, unlike the singleton APIs, so each user creates its own instance.
     */
    public FakePayApi() {
    }

    public void pay(Activity activity, String payMethodName, String payInfo, String params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1487243240")) {
            change.ipc$dispatch("-1487243240", new Object[]{this, activity, payMethodName, payInfo, params});
        }
    }

    public void pay(Activity activity, String payMethodName, String payInfo, String params, BizPayCallback payCallback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1972867580")) {
            change.ipc$dispatch("-1972867580", new Object[]{this, activity, payMethodName, payInfo, params, payCallback});
        }
    }
}
