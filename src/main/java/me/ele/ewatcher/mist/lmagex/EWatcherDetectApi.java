/*
 * Exposes "eWatcherTriggerDetect", which starts detection through the trigger for the caller's
 * context and always returns null.
 */
package me.ele.ewatcher.mist.lmagex;

import java.util.Map;

import me.ele.android.lmagex.LMagexContext;
import me.ele.android.lmagex.api.IApi;
import me.ele.ewatcher.trigger.EWatcherDetectTrigger;

/**
 *  开启探测
 */

public class EWatcherDetectApi implements IApi {
    private static final String detectApiName = "eWatcherTriggerDetect";

    @Override
    public Object invoke(LMagexContext context, Object data, Map attrs, IApiCallback callback) {
        if (context != null && context.getContext() != null) {
            EWatcherDetectTrigger.getInstance().detect(context.getContext());
        } else {
            // A missing context or inner context still triggers detection, with null passed as the
            // target.
            EWatcherDetectTrigger.getInstance().detect(null);
        }
        return null;
    }

    @Override
    public String getName() {
        return detectApiName;
    }
}
