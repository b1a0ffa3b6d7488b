/*
 * Reports prefetch events to Trackers under the Prefetch module: a send count, a hit-rate sample,
 * and a statistics trace with the time saved. Each method catches and prints any exception, so a
 * reporting failure never reaches the caller.
 */
package com.valravel.ebai.prefetch.monitor;

import com.valravel.ebai.monitor.answers.tracker.Trackers;
import com.valravel.ebai.prefetch.config.entity.PrefetchRequestConfig;
import com.valravel.ebai.prefetch.executor.state.PrefetchState;
import com.valravel.ebai.prefetch.utility.Utility;

/**
 * 基于 Trackers 的预请求监控
 *
 */

public class DefaultPrefetchMonitor implements IPrefetchMonitor {
    @Override
    public void uploadPrefetchSend(PrefetchRequestConfig requestConfig) {
        try {
            Trackers.timingBuilder("dataPrefetchSend", 1L)
                    .tag("api", requestConfig.getApiName())
                    .tag("pageNameKey", requestConfig.getPageKey())
                    .module("Prefetch")
                    .log();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadPrefetchHitRate(PrefetchState state) {
        if (state != null) {
            try {
                // Any code from waiting upward counts as a hit with value 1, while STATE_NONE and
                // STATE_NOT_SUPPORT log 0.
                boolean prefetchHit = state.state >= PrefetchState.STATE_WAITING;
                Utility.d("uploadPrefetchHitRate: prefetchHit=%b", prefetchHit);
                // The status tag maps 1 to success, codes above 1 to fail, and everything below 1,
                // negative codes included, to waiting.
                Trackers.timingBuilder("dataPrefetchRate", prefetchHit ? 1L : 0L)
                    .module("Prefetch")
                    .tag("api", state.getApiName())
                    .tag("statusCode", String.valueOf(state.state))
                    .tag("status", state.state == PrefetchState.STATE_SUCCESS ? "success" : (state.state > PrefetchState.STATE_SUCCESS ? "fail" : "waiting"))
                    .tag("pageNameKey", state.getPageKey())
                    .extra("prefetchKey", state.prefetchKey)
                    .extra("requestConfig", Utility.toJsonString(state.getJsonData()))
                    .log();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void uploadPrefetchStatistics(PrefetchState state) {
        if (state != null) {
            try {
                // Example: start 1000, end 1300, prefetch call 900 and page call 1050 give net
                // 300, page delay 150 and saved 150; with a page call of 0, saved is the full 300.
                final long netConsumedTime = state.statistics.mtopEndTime - state.statistics.mtopStartTime;
                // A page call time of 0 is treated as unset, giving 0 instead of a negative offset
                // from the prefetch call.
                final long pageMtopCallTime = state.statistics.pageMtopCallTime == 0L ? 0L : state.statistics.pageMtopCallTime - state.statistics.prefetchCallTime;
                // When set, saved time is capped at how long after the prefetch the page made its
                // call, since no more than that wait could be saved.
                final long savedTime = state.statistics.pageMtopCallTime == 0L ? netConsumedTime : Math.min(netConsumedTime, pageMtopCallTime);
                Utility.d("uploadStatistic: netConsumedTime=%d, pageMtopCallTime=%d, savedTime=%d",
                        netConsumedTime, pageMtopCallTime, savedTime);
                Trackers.traceBuilder("prefetch_statistics")
                    .field("savedTime", savedTime)
                    .tag("api", state.getApiName())
                    .tag("statusCode", String.valueOf(state.state))
                    .tag("status", state.state == PrefetchState.STATE_SUCCESS ? "success" : (state.state > PrefetchState.STATE_SUCCESS ? "fail" : "waiting"))
                    .tag("pageNameKey", state.getPageKey())
                    .extra("prefetchKey", state.prefetchKey)
                    .extra("netConsumedTime", netConsumedTime)
                    .extra("pageMtopCallTime", pageMtopCallTime)
                    .extra("savedTime", savedTime)
                    .extra("requestConfig", Utility.toJsonString(state.getJsonData()))
                    .module("Prefetch")
                    .log();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
