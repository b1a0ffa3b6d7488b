/*
 * Decides whether a string counts as secret and gives the compressed form of a value and its key.
 * willBeEncrypt is true only when the string is non-null, the demote config does not switch
 * encryption off, and the string contains a match for LONGITUDE_LATITUDE_REGEX. getPublicInfo
 * replaces the value with its GzipUtils.compress output, and getPublicKey prefixes the key with
 * "gzip_" to mark the compressed form. The pattern is compiled on first use and kept in a static
 * field.
 */
package me.ele.wp.apfanswers.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import me.ele.wp.apfanswers.core.ApmLogger;
import me.ele.wp.apfanswers.core.Interceptor.demote.DemoteConfigManager;
import me.ele.wp.apfanswers.response.DemoteConfig;

public class UserPrivacyUtil {
    private static transient IpChange $ipChange;
    public static final String EMPTY_STR = "";
    private static final String GZIP_KEY_PREFIX = "gzip_";
    private static final String LONGITUDE_LATITUDE_REGEX = "/^(180\\.0{5,20})|(0?\\d{1,2}\\.\\d{5,20})|(1[0-7]?\\d\\.\\d{5,20})$/";
    /**
     * Compiled on the first isSecretInfo call. If compilation fails it stays null, so each later
     * call retries, logs again and returns false.
     */
    private static Pattern secretPattern;

    public static boolean isSecretInfo(String info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1073280790")) {
            return ((Boolean) ipChange.ipc$dispatch("1073280790", new Object[]{info})).booleanValue();
        }
        if (secretPattern == null) {
            try {
                secretPattern = Pattern.compile(LONGITUDE_LATITUDE_REGEX);
            } catch (PatternSyntaxException e) {
                ApmLogger.getInstance().recordInternalError("ERROR_PATTERN_MATCHER", "Longitude and latitude pattern create exception.");
            }
        }
        if (secretPattern != null) {
            // find() accepts a match anywhere in info; the whole string does not have to match.
            return secretPattern.matcher(info).find();
        }
        return false;
    }

    public static String getPublicInfo(String info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1020293385")) {
            return (String) ipChange.ipc$dispatch("1020293385", new Object[]{info});
        }
        if (info == null || info.isEmpty()) {
            return "";
        }
        // When compression fails, "" is returned here instead of null, so callers always get a
        // non-null string.
        String gzipStr = GzipUtils.compress(info);
        if (gzipStr == null) {
            return "";
        }
        return gzipStr;
    }

    public static String getPublicKey(String key) {
        IpChange ipChange = $ipChange;
        // The literal here equals GZIP_KEY_PREFIX; for example, key "loc" becomes "gzip_loc".
        return AndroidInstantRuntime.support(ipChange, "1665134086") ? (String) ipChange.ipc$dispatch("1665134086", new Object[]{key}) : "gzip_" + key;
    }

    public static boolean willBeEncrypt(String targetString) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1726118376") ? ((Boolean) ipChange.ipc$dispatch("-1726118376", new Object[]{targetString})).booleanValue() : targetString != null && needEncryptSecretInfo() && isSecretInfo(targetString);
    }

    public static boolean needEncryptSecretInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "893426641")) {
            return ((Boolean) ipChange.ipc$dispatch("893426641", new Object[0])).booleanValue();
        }
        DemoteConfig config = DemoteConfigManager.getConfig();
        // Encryption is on by default: a missing config at any level, or secretNotEncrypt equal to
        // 0, gives true. Only a non-zero secretNotEncrypt turns it off.
        return config == null || config.getConfig() == null || config.getConfig().getCommon() == null || config.getConfig().getCommon().getSecretNotEncrypt() == 0;
    }
}
