/*
 * Records the outcome of a third-party payment twice: once as an APFLog entry tagged
 * pay_sdk/third_party, and once as a FrameworkTracker pay event, with one parameter map for both.
 * AlipayApi and CmbPayApi call it alongside their own result reporting.
 */
package me.ele.pay.thirdparty;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;

import me.ele.foundation.FrameworkApp;
import me.ele.pay.APFLog;
import me.ele.tracker.FrameworkTracker;

public class PayTracker {
    private static transient IpChange $ipChange;

    /**
     * Package-private constructor; every method is static, so no instance is needed.
     */
    PayTracker() {
    }

    public static void trackThirdPartyFail(String payMethod, String payInfo, String error) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1785768175")) {
            change.ipc$dispatch("1785768175", new Object[]{payMethod, payInfo, error});
            return;
        }
        // Null arguments are stored as null values, which HashMap allows.
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("type", "third_party");
        parameters.put("pay_method", payMethod);
        parameters.put("pay_info", payInfo);
        parameters.put("error_msg", error);
        parameters.put("result", "failure");
        APFLog.track((new APFLog.Builder("pay_sdk", "third_party")).setExtraInfo(parameters).build());
        // The same map goes to both sinks, so both receive identical keys and values.
        FrameworkTracker.event(FrameworkApp.PAY, "pay_fail", parameters);
    }

    public static void trackThirdPartySuccess(String payMethod, String payInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-170043092")) {
            change.ipc$dispatch("-170043092", new Object[]{payMethod, payInfo});
            return;
        }
        // Same keys as the failure record, except that error_msg is absent and result is
        // "success".
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("pay_method", payMethod);
        parameters.put("pay_info", payInfo);
        parameters.put("type", "third_party");
        parameters.put("result", "success");
        APFLog.track((new APFLog.Builder("pay_sdk", "third_party")).setExtraInfo(parameters).build());
        FrameworkTracker.event(FrameworkApp.PAY, "pay_success", parameters);
    }
}
