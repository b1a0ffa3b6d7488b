/*
 * Each record method stamps the current time on an ImageStatistics object and then reports a named
 * request stage to the image flow monitor held by the Phenix singleton. All reporting goes through
 * the three-argument log, which fetches the monitor on every call. When no monitor is registered,
 * the timestamps are still written but the event is silently dropped.
 */
package com.taobao.phenix;

import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.request.ImageFlowMonitor;
import com.taobao.phenix.request.ImageStatistics;
import com.taobao.phenix.request.ImageUriInfo;

/**
 * 图片加载FullTrace上报辅助类
 */
public class FullTraceHelper {
    /**
     * Stage keys passed as the process argument to ImageFlowMonitor.onProcess, one per record
     * method.
     */
    public static String BIZ_REQ_START = "bizReqStart";
    public static String BIZ_REQ_PROCESS_START = "bizReqProcessStart";
    public static String BIZ_RSP_PROCESS_START = "bizRspProcessStart";
    public static String BIZ_RSP_CB_START = "bizRspCbStart";
    public static String BIZ_RSP_CB_DISPATCH = "bizRspCbDispatch";
    public static String BIZ_RSP_CB_END = "bizRspCbEnd";
    public static String BIZ_FINISH = "bizFinish";

    /**
     * Uses the setter rather than a field, and also reports the request path (from getUriPath) as
     * the message.
     */
    public static void recordReqStart(ImageStatistics stat) {
        stat.setRequestStartTime(System.currentTimeMillis());
        log(stat, BIZ_REQ_START, "url=" + getUriPath(stat));
    }

    public static void recordReqProcessStart(ImageStatistics stat) {
        stat.mReqProcessStart = System.currentTimeMillis();
        log(stat, BIZ_REQ_PROCESS_START);
    }

    public static void recordRspProcessStart(ImageStatistics stat) {
        stat.mRspProcessStart = System.currentTimeMillis();
        log(stat, BIZ_RSP_PROCESS_START);
    }

    public static void recordRspCbStart(ImageStatistics stat) {
        stat.mRspCbStart = System.currentTimeMillis();
        log(stat, BIZ_RSP_CB_START);
    }

    public static void recordRspCbDispatch(ImageStatistics stat) {
        stat.mRspCbDispatch = System.currentTimeMillis();
        log(stat, BIZ_RSP_CB_DISPATCH);
    }

    public static void recordRspCbEnd(ImageStatistics stat) {
        stat.mRspCbEnd = System.currentTimeMillis();
        log(stat, BIZ_RSP_CB_END);
    }

    /**
     * Unlike the other stages, no timestamp is stored; only the caller's message is forwarded.
     */
    public static void recordFinish(ImageStatistics stat, String msgInfo) {
        log(stat, BIZ_FINISH, msgInfo);
    }

    /**
     * Forwards an empty message, so the monitor always receives a non-null msgInfo.
     */
    public static void log(ImageStatistics stat, String process) {
        log(stat, process, "");
    }

    public static void log(ImageStatistics stat, String process, String msgInfo) {
        ImageFlowMonitor imageFlowMonitor = Phenix.instance().getImageFlowMonitor();
        if (imageFlowMonitor != null) {
            imageFlowMonitor.onProcess(stat, process, msgInfo);
        }
    }

    /**
     * Returns "" when the stats object or its URI info is null, so the "url=" message never
     * contains "null".
     */
    private static String getUriPath(final ImageStatistics stat) {
        if (stat == null) {
            return "";
        }
        final ImageUriInfo uriInfo = stat.getUriInfo();
        return uriInfo == null ? "" : uriInfo.getPath();
    }
}
