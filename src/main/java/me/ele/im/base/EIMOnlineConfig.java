/*
 * Abstract dynamic config whose subclasses supply useIMVersion, which EIMGrayConfig reads;
 * getValue ignores namespace and key and returns the given default.
 */
package me.ele.im.base;

import me.ele.wp.apfanswers.APFAnswers.iDynamicConfig;

public abstract class EIMOnlineConfig implements iDynamicConfig {
    private transient static com.android.alibaba.ip.runtime.IpChange $ipChange;
    public abstract EIMAvailableState useIMVersion();


    /**
     * Override to serve real values; as written, a null valueDef yields null.
     */
    @Override
    public <T> T getValue(String nameSpace, String key, T valueDef) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "844293150")) {
            return (T) $ipChange.ipc$dispatch("844293150", new Object[]{this, nameSpace, key, valueDef});
        }
        return valueDef;
    }
}
