/*
 * Sends counter events to the TrackProvider from ConfigManager's config; events with a null or
 * empty id, or sent while the config or provider is null, are dropped without notice.
 */
package me.ele.hb.superlocation.utils;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;

import me.ele.hb.superlocation.config.ConfigManager;
import me.ele.hb.superlocation.provider.TrackProvider;

public class TrackUtils {

    private transient static IpChange $ipChange;
    /**
     * Event ids used by LocationUtils for mock-provider fixes and for location errors.
     */
    public interface Event {
        String MOCK_PROVIDER = "mock_provider";
        String LOCATION_ERROR = "location_error";
    }

    public static void logCount(String eventId,
                                HashMap<String,Object> params,
                                HashMap<String, String> options) {
        IpChange ipChange$jscall = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$jscall, "-1859661068")){
            ipChange$jscall.ipc$dispatch("-1859661068", new Object[]{eventId, params, options});
            return;
        }
        // A null or empty id returns before the config is read.
        if (TextUtils.isEmpty(eventId)){
            return;
        }
        if (ConfigManager.getInstance().getConfig() != null) {
            TrackProvider trackProvider
                    = ConfigManager.getInstance().getConfig().getTrackProvider();
            if (trackProvider != null) {
                // params and options pass through as given; options may be null.
                trackProvider.logCount(eventId, params, options);
            }
        }
    }

    public static void logCount(String eventId, HashMap<String,Object> params) {
        IpChange ipChange$jscall = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange$jscall, "-1744581537")){
            // Passes null options, so the two-argument form goes through the same checks as the
            // three-argument form.
            logCount(eventId, params, null);
        } else {
            ipChange$jscall.ipc$dispatch("-1744581537", new Object[]{eventId, params});
        }

    }

}
