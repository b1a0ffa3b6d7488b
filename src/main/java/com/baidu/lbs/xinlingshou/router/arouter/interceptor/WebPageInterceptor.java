/*
 * An ARouter interceptor that, like the native-page one, interrupts a null postcard and lets every
 * other continue. init keeps the context, and process answers each navigation with exactly one
 * callback call.
 */
package com.baidu.lbs.xinlingshou.router.arouter.interceptor;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class WebPageInterceptor implements IInterceptor {
    private static transient IpChange $ipChange;
    public String TAG = WebPageInterceptor.class.getSimpleName();
    private Context mContext;

    public WebPageInterceptor() {
    }

    public void process(Postcard postcard, InterceptorCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1721780522")) {
            change.ipc$dispatch("1721780522", new Object[]{this, postcard, callback});
        } else {
            // A null postcard is interrupted with no reason given, and the method returns before
            // anything else is read.
            if (postcard == null) {
                callback.onInterrupt(null);
                return;
            }

            Uri uri = postcard.getUri();
            if (uri != null) {
                uri.toString();
            }

            // Every non-null postcard continues unchanged, whether or not it carries a URI.
            callback.onContinue(postcard);
        }

    }

    public void init(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1312821143")) {
            change.ipc$dispatch("1312821143", new Object[]{this, context});
        } else {
            // The context is kept for the interceptor's lifetime; process does not read it.
            this.mContext = context;
        }

    }
}
