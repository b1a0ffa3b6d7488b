/*
 * Reports DNS metrics through one APFAnswers client tagged with the SDK name watercube-dns. Each
 * record method builds a fresh attribute map, and sometimes a data map carrying the IP, then sends
 * one count or timing event under a fixed event name. The limit events carry only the app's
 * package name as bundleId.
 */
package me.ele.wp.watercube.httpdns.internal;

import java.util.HashMap;

import me.ele.foundation.Application;
import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.watercube.httpdns.IRemoteConfig;

public class AnswerInstance {

    private static final String SDK_NAME = "watercube-dns";

    private APFAnswers apfAnswers;

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, which
     * gives lazy, thread-safe, one-time construction.
     */
    private static class AnswerInstanceHolder {

        private static AnswerInstance instance = new AnswerInstance();
    }

    public static AnswerInstance getInstance() {
        return AnswerInstanceHolder.instance;
    }

    private AnswerInstance() {
        apfAnswers = new APFAnswers();
        apfAnswers.setSdk(SDK_NAME, "1.0");
    }

    public void recordLocalFailLimit() {
        HashMap<String, String> attr = new HashMap<>();
        // The package name is read from Application's context on every call, not cached.
        String bundleId = Application.getApplicationContext().getPackageName();
        attr.put("bundleId", bundleId);
        apfAnswers.logCount("dns_local_limit", null, attr);
    }

    public void recordLocalFail(String host) {
        HashMap<String, String> attr = new HashMap<>();
        String bundleId = Application.getApplicationContext().getPackageName();
        attr.put("bundleId", bundleId);
        attr.put("host", host);
        apfAnswers.logCount("dns_local_fail", null, attr);
    }

    public void recordHttpDNSFailLimit() {
        HashMap<String, String> attr = new HashMap<>();
        String bundleId = Application.getApplicationContext().getPackageName();
        attr.put("bundleId", bundleId);
        apfAnswers.logCount("dns_http_limit", null, attr);
    }

    public void recordCertificateErrorLimit() {
        HashMap<String, String> attr = new HashMap<>();
        String bundleId = Application.getApplicationContext().getPackageName();
        attr.put("bundleId", bundleId);
        apfAnswers.logCount("certificate_error_limit", null, attr);
    }

    /**
     * Sends a timing event only when the config's enableRecordCostTime is true; null counts as
     * off. The status goes out as its decimal string, so 200 becomes "200".
     */
    public void recordLocalDnsCostTime(String host, int status, long cost, IRemoteConfig config) {
        Boolean enable = config.enableRecordCostTime();
        if (enable == null || !enable) {
            return;
        }
        HashMap<String, String> attr = new HashMap<>();
        attr.put("host", host);
        attr.put("status", status + "");
        apfAnswers.logTiming("dns_time", cost, null, attr);
    }

    /**
     * The host goes in the attribute map and the raw IP string in the data map.
     * recordCertificateError below does the same and also adds the error type as a string.
     */
    public void recordIPConvertFail(String host, String ip) {
        HashMap<String, String> attr = new HashMap<>();
        attr.put("host", host);
        HashMap<String, Object> data = new HashMap<>();
        data.put("ip", ip);
        apfAnswers.logCount("convert_fail", data, attr);
    }

    public void recordCertificateError(String host, String ip, int errorType) {
        HashMap<String, String> attr = new HashMap<>();
        attr.put("host", host);
        attr.put("errorType", errorType + "");
        HashMap<String, Object> data = new HashMap<>();
        data.put("ip", ip);
        apfAnswers.logCount("certificate_error", data, attr);
    }
}
