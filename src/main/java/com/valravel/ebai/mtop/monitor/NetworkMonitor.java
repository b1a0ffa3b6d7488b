/*
 * Turns one MTOP response into a flat map of analytics fields and records it under the "network"
 * event. The map holds the return code, a derived status flag, the message, and timing and network
 * details from the response statistics. It also holds the first request-id header. Any exception
 * while building or recording is printed and swallowed, so callers never see a failure from
 * reporting.
 */
package com.valravel.ebai.mtop.monitor;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.wp.apfanswers.APFAnswers;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopStatistics;

public class NetworkMonitor {

  public static void uploadNetworkEvent(MtopResponse response) {
    try {
      if (response != null && response.getMtopStat() != null) {
        // Responses whose statistics carry status code -200 or -202 are not reported at all. A
        // null response or missing statistics still passes through.
        if (response.getMtopStat().statusCode == -200 || response.getMtopStat().statusCode == -202) {
          return;
        }
      }
      // With a null response, only the "http_client" entry is recorded.
      HashMap<String, Object> params = new HashMap<>();
      params.put("http_client", "mtop");
      if (response != null) {
        if (!TextUtils.isEmpty(response.getRetCode())) {
          params.put("error_code", response.getRetCode());
          // Status is 1 for "SUCCESS" or "UNKNOWN_FAIL_CODE" and 0 for any other non-empty code.
          // For example, "FAIL_SYS_TIMEOUT" gives 0. With an empty code neither "error_code" nor
          // "status" is set.
          params.put("status",
              ("SUCCESS".equals(response.getRetCode()) ||
                  "UNKNOWN_FAIL_CODE".equals(response.getRetCode())) ? 1 : 0);
        }
        params.put("error_domain", response.getRetMsg());

        MtopStatistics ms = response.getMtopStat();
        if (ms != null) {
          params.put("url", ms.url);
          params.put("http_code", ms.statusCode);
          // netStatus is 1 only for HTTP 200, so a 304 counts as 0.
          params.put("netStatus", (ms.statusCode == 200) ? 1 : 0);
          params.put("clientTraceId", ms.clientTraceId);
          params.put("allTime", ms.allTime);
          params.put("time", ms.netTotalTime);
          params.put("requestPocTime", ms.requestPocTime);
          params.put("callbackPocTime", ms.callbackPocTime);
          if (ms.netStats != null) {
            params.put("retryTimes", ms.netStats.retryTimes);
            params.put("ip", ms.netStats.ip_port);
          }
        }
        Map<String, List<String>> headers = response.getHeaderFields();
        if (headers != null) {
          String reqId = null;
          if (headers.containsKey("x-eagleeye-id")) {
            List<String> id = headers.get("x-eagleeye-id");
            if (id != null && !id.isEmpty()) {
              reqId = id.get(0);
            }
          }
          // Only the first value of the header is used. When header fields exist but the id is
          // absent or empty, an empty string is stored instead of null.
          params.put("request_id", TextUtils.isEmpty(reqId) ? "" : reqId);
        }
      }

      APFAnswers.getDefaultInstance().record("network", params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
