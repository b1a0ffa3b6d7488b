/*
 * An ARouter interceptor that lets every non-null navigation through unchanged and interrupts a
 * null one. init stores the context it receives, and process settles each navigation by calling
 * exactly one callback method.
 */
package com.baidu.lbs.xinlingshou.router.arouter.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class NAPageInterceptor implements IInterceptor {
    private static transient IpChange $ipChange;
    public String TAG = NAPageInterceptor.class.getSimpleName();
    private Context mContext;

    public void process(Postcard postcard, InterceptorCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "923110697")) {
            change.ipc$dispatch("923110697", new Object[]{this, postcard, callback});
        } else {
            // onInterrupt gets null, so the router receives no failure reason; returning at once
            // keeps the callback from being answered twice.
            if (postcard == null) {
                callback.onInterrupt(null);
                return;
            }

            // The postcard is passed on untouched, so this interceptor never alters or blocks a
            // real route.
            callback.onContinue(postcard);
        }

    }

    public void init(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1103108246")) {
            change.ipc$dispatch("1103108246", new Object[]{this, context});
        } else {
            this.mContext = context;
        }

    }
}
