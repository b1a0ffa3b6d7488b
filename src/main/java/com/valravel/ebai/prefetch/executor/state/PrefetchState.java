/*
 * Holds one prefetch request's config, state code, response holder and timing statistics. The
 * typed-config constructor takes the call time from the config, while the map constructor stamps
 * the current elapsed realtime. update moves the state: waiting stamps the network start time, and
 * any code from success upward stamps the end time and uploads statistics through the prefetch
 * monitor. The getters read the typed config first, then the map, then fall back to an empty
 * string.
 */
package com.valravel.ebai.prefetch.executor.state;

import android.os.SystemClock;

import com.valravel.ebai.prefetch.Prefetch;
import com.valravel.ebai.prefetch.config.entity.PrefetchRequestConfig;
import com.valravel.ebai.prefetch.executor.mtop.ResponseHolder;

import java.util.HashMap;

public class PrefetchState {
    /**
     * Negative codes mean no request was sent, 0 means an open request, and 1 and above mean a
     * finished one; update and the monitor compare against these ranges.
     */
    public static final int STATE_NONE = -1;
    public static final int STATE_NOT_SUPPORT = -2;
    public static final int STATE_WAITING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_SYSTEM_ERROR = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_CACHED = 4;

    public final Statistics statistics = new Statistics();
    public final String prefetchKey;
    public PrefetchRequestConfig requestConfig;
    public HashMap<String, Object> requestConfigMap;
    public int state;
    public ResponseHolder response;

    public PrefetchState(PrefetchRequestConfig requestConfig, String prefetchKey) {
        this.requestConfig = requestConfig;
        this.prefetchKey = prefetchKey;
        this.statistics.prefetchCallTime = requestConfig.getPrefetchCallTime();
    }

    public PrefetchState(HashMap<String, Object> requestConfigMap, String prefetchKey) {
        this.requestConfigMap = requestConfigMap;
        this.prefetchKey = prefetchKey;
        this.statistics.prefetchCallTime = SystemClock.elapsedRealtime();
    }

    @Override
    public String toString() {
        return "PrefetchState{" +
                "state=" + state +
                '}';
    }

    /**
     * STATE_NONE and STATE_NOT_SUPPORT only store the state and response, and stamp and upload
     * nothing.
     */
    public void update(int state, ResponseHolder response) {
        this.state = state;
        this.response = response;
        if (state == STATE_WAITING) {
            statistics.mtopStartTime = SystemClock.elapsedRealtime();
        } else if (state >= STATE_SUCCESS) {
            statistics.mtopEndTime = SystemClock.elapsedRealtime();
            Prefetch.get().getPrefetchMonitor().uploadPrefetchStatistics(this);
        }
    }

    public String getApiName() {
        if (requestConfig != null) {
            return requestConfig.getApiName();
        } else if (requestConfigMap != null && requestConfigMap.containsKey("api")) {
            return (String) requestConfigMap.get("api");
        } else {
            return "";
        }
    }

    /**
     * States built from a map have no page key and return an empty string.
     */
    public String getPageKey() {
        if (requestConfig != null) {
            return requestConfig.getPageKey();
        } else {
            return "";
        }
    }

    public Object getJsonData() {
        if (requestConfig != null) {
            return requestConfig;
        } else if (requestConfigMap != null) {
            return requestConfigMap;
        } else {
            return "";
        }
    }

    /**
     * pageMtopCallTime stays 0 until assigned, which the monitor reads as unset.
     */
    public static class Statistics {
        public long prefetchCallTime;
        public long pageMtopCallTime;
        public long mtopStartTime;
        public long mtopEndTime;
    }
}
