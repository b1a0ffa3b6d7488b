/*
 * Flattens an MTOP network response into a map of log fields: the result code and status, request
 * statistics, and a trace id read from the response headers. A field is added only when its source
 * is present, so a null response yields a map holding just the client name. Any exception while
 * reading yields null instead of a map.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopStatistics;

public class MtopResponseParseUtils {

    public static HashMap<String, Object> parseMtopResponse(MtopResponse response){
        try {
            HashMap<String,Object> logDataMap = new HashMap<>();
            logDataMap.put("http_client", "mtop");
            if (response != null) {
                if (!TextUtils.isEmpty(response.getRetCode())) {
                    logDataMap.put("error_code", response.getRetCode());
                    // Status is 1 for a SUCCESS or UNKNOWN_FAIL_CODE result code and 0 for any
                    // other code. The status key is left out when the code is empty.
                    int status = (("SUCCESS".equals(response.getRetCode()))
                            || ("UNKNOWN_FAIL_CODE".equals(response.getRetCode()))) ? 1 : 0;
                    logDataMap.put("status", status);
                }
                logDataMap.put("error_domain", response.getRetMsg());
                MtopStatistics stat = response.getMtopStat();
                if (stat != null) {
                    logDataMap.put("url", stat.url);
                    logDataMap.put("http_code", stat.statusCode);
                    // netStatus reflects only the HTTP layer: it is 1 for exactly 200 and 0 for
                    // any other code, including other 2xx codes.
                    int netStatus = (stat.statusCode == 200) ? 1 : 0;
                    logDataMap.put("netStatus", netStatus);
                    logDataMap.put("clientTraceId", stat.clientTraceId);
                    logDataMap.put("time", stat.netTotalTime);
                    if (stat.netStats != null) {
                        logDataMap.put("retryTimes", stat.netStats.retryTimes);
                        logDataMap.put("ip", stat.netStats.ip_port);
                    }
                }
                Map<String, List<String>> headers = response.getHeaderFields();
                if (headers != null) {
                    String eagleEye_traceId = null;
                    if (headers.containsKey("x-eagleeye-id")) {
                        List<String> id = headers.get("x-eagleeye-id");
                        if (id.size() > 0) {
                            eagleEye_traceId = id.get(0);
                        }
                    }
                    // Once headers exist, both trace keys always hold a string: the first
                    // x-eagleeye-id value, or an empty string when the header is absent, has no
                    // values or its first value is empty.
                    if (TextUtils.isEmpty(eagleEye_traceId)) {
                        eagleEye_traceId = "";
                    }
                    logDataMap.put("request_id", eagleEye_traceId);
                    logDataMap.put("eagleEye_traceId", eagleEye_traceId);
                }
            }
            return logDataMap;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
