/*
 * Reports Weex image-load failures as "weex2Exception" counters through Trackers, with a
 * process-wide cap on how many are sent. onImageLoadFailed bumps a shared static counter and,
 * under the cap, passes through reportException to trackException. That method builds tags for
 * page name, error type and code, plus extras for bundle URL, message and stack trace, and logs
 * them under module "weex2".
 */
package com.baidu.lbs.xinlingshou.weex2.monitor;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.weex2.core.epkg.util.Util;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.taobao.android.weex.WeexInstance;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WeexMonitor {
    private static transient IpChange $ipChange;

    /**
     * Static, so the cap is shared by every WeexMonitor instance in the process; nothing shown
     * here resets it.
     */
    public static AtomicInteger sImageFailedCount = new AtomicInteger(0);

    public void onImageLoadFailed(WeexInstance instance, String pageName,
                                  int stage, String errorMsg) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "1758255495")) {
            ipChange.ipc$dispatch("1758255495", new Object[]{this, instance, pageName, stage, errorMsg});
            return;
        }
        // The count is incremented before the check, so failures 1 through 10 are reported and
        // from the 11th on (11 > 10) they are dropped while still counted.
        sImageFailedCount.incrementAndGet();
        if (sImageFailedCount.get() > 10) {
            return;
        }
        // The load stage becomes the error code and errorMsg becomes the exception message.
        reportException(instance, pageName, "IMAGE_FAILED",
                stage, new Exception(errorMsg));
    }

    private void reportException(WeexInstance instance, String pageName,
                                 final String errorType, final int errorCode, final Exception exception) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "-1301860350")) {
            ipChange.ipc$dispatch("-1301860350", new Object[]{this, instance, pageName, errorType, errorCode, exception});
            return;
        }
        trackException(instance, pageName, errorType, errorCode, exception);
    }

    private void trackException(WeexInstance instance, String pageName,
                                final String errorType, final int errorCode, final Exception exception) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "364753431")) {
            ipChange.ipc$dispatch("364753431", new Object[]{this, instance, pageName, errorType, errorCode, exception});
            return;
        }
        Map<String, String> tags = new HashMap<>();
        Map<String, Object> extras = new HashMap<>();

        if (instance != null) {
            final String source = Util.getBundleUrl(instance);
            // An empty pageName is replaced by one parsed from the bundle URL. Without an instance
            // it stays as given and may be left out of the tags.
            if (TextUtils.isEmpty(pageName)) {
                pageName = Util.parsePageName(source);
            }
            extras.put("fullUrl", source);
        }

        if (!TextUtils.isEmpty(pageName)) {
            tags.put("pageName", pageName);
        }

        if (!TextUtils.isEmpty(errorType)) {
            tags.put("errorType", errorType);
        }

        // errorCode is always tagged, even when 0, while pageName and errorType are tagged only
        // when non-empty.
        tags.put("errorCode", String.valueOf(errorCode));
        extras.put("errorMsg", exception.getMessage());
        // The stack trace is stored as the raw StackTraceElement array, not as formatted text.
        extras.put("errorStacktrace", exception.getStackTrace());

        Trackers.countBuilder("weex2Exception")
                .module("weex2")
                .tags(tags)
                .extras(extras)
                .log();
    }
}
