/*
 * Log interceptor that enriches a record's attributes before passing it down the chain: when the
 * "extra" map holds a "basic" map, it writes the app key into that map and records the current
 * network state under "tags".
 */
package me.ele.wp.apfanswers.core.Interceptor;

import com.alibaba.analytics.core.ClientVariables;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.util.DeviceInfo;

public class SupplementIntercepttor implements LogInterceptor {
    private static transient IpChange $ipChange;

    public SupplementIntercepttor() {
    }

    @Override
    public LogResponse intercept(chain chain) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "565330918")) {
            return (LogResponse) change.ipc$dispatch("565330918", new Object[]{this, chain});
        }
        HashMap<String, Object> attributes = chain.attributes();
        Object extra = attributes.get("extra");
        // Both nested checks use instanceof, so a null or non-map "extra" or "basic" value skips
        // all enrichment without throwing.
        if (extra instanceof Map) {
            Object basic = ((Map) extra).get("basic");
            if (basic instanceof Map) {
                ((Map) basic).put("app_key", ClientVariables.getInstance().getAppKey());

                Object tags = attributes.get("tags");
                if (tags instanceof Map) {
                    ((Map) tags).put("network", DeviceInfo.getNetworkState());
                } else {
                    // A missing or non-map "tags" value is replaced by a new map holding only the
                    // network entry.
                    HashMap<String, Object> tagsMap = new HashMap<>();
                    tagsMap.put("network", DeviceInfo.getNetworkState());
                    attributes.put("tags", tagsMap);
                }
            }
        }
        // Records without an extra.basic map reach here unchanged.
        return chain.proceed(chain.type(), chain.attributes());
    }
}
