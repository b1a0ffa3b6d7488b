/*
 * Gives a static entry point for network-log handling. Merging byte arrays, merging and uploading,
 * flushing to file, removing file content by end id and stripping log ids from JSON all forward
 * unchanged to NetLogUtilByFastJson, so their behaviour lives there. The other methods read the
 * demote configuration from DemoteConfigManager and fall back to defaults when parts of it are
 * missing. getSafeHashMap gives callers a map they may change without touching the argument. Like
 * the other utilities, each method first offers the call to ipChange.
 */
package me.ele.wp.apfanswers.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Collection;
import java.util.HashMap;
import java.util.TreeMap;

import me.ele.wp.apfanswers.core.ALog;
import me.ele.wp.apfanswers.core.Interceptor.demote.DemoteConfigManager;
import me.ele.wp.apfanswers.core.LogData;
import me.ele.wp.apfanswers.response.DemoteConfig;

public class NetLogUtil {
    private static transient IpChange $ipChange;

    /**
     * The declared Throwable lets whatever NetLogUtilByFastJson.getMergedByteArray throws pass
     * straight to the caller.
     */
    public static byte[] getMergedByteArray(Collection<byte[]> allBytes) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1751031819")) {
            return (byte[]) ipChange.ipc$dispatch("1751031819", new Object[]{allBytes});
        }
        return NetLogUtilByFastJson.getMergedByteArray(allBytes);
    }

    public static void mergeNetLogAndUpload(byte[] contentBytes, int netStartId, int netEndId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1143511166")) {
            ipChange.ipc$dispatch("1143511166", new Object[]{contentBytes, Integer.valueOf(netStartId), Integer.valueOf(netEndId)});
            return;
        }
        NetLogUtilByFastJson.mergeNetLogAndUpload(contentBytes, netStartId, netEndId);
    }

    public static void mergeNetLogAndFlushToFile(LogData logData, byte[] contentBytes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1476520336")) {
            ipChange.ipc$dispatch("-1476520336", new Object[]{logData, contentBytes});
            return;
        }
        NetLogUtilByFastJson.mergeNetLogAndFlushToFile(logData, contentBytes);
    }

    public static TreeMap<Integer, byte[]> removeFileContentByEndId(int removeTaskId, int endId, String fileName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "313797639")) {
            return (TreeMap) ipChange.ipc$dispatch("313797639", new Object[]{Integer.valueOf(removeTaskId), Integer.valueOf(endId), fileName});
        }
        // The TreeMap from NetLogUtilByFastJson is returned as is, and both ids and fileName are
        // passed through unchanged.
        return NetLogUtilByFastJson.removeFileContentByEndId(removeTaskId, endId, fileName);
    }

    public static int getIsNetAppend() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-789959956")) {
            return ((Integer) ipChange.ipc$dispatch("-789959956", new Object[0])).intValue();
        }
        // The flag starts at 1. With no config loaded, getConfig returns null, the block is
        // skipped and 1 is returned; with common.isNetAppend set to 0, the method returns 0.
        DemoteConfig config = DemoteConfigManager.getConfig();
        int isNetAppend = 1;
        if (config != null) {
            try {
                if (!(config.getConfig() == null || config.getConfig().getCommon() == null)) {
                    isNetAppend = config.getConfig().getCommon().getIsNetAppend();
                }
            } catch (Exception e) {
                // An exception from the getters is logged and the default 1 is kept instead of
                // being thrown on.
                ALog.error(e);
            }
        }
        return isNetAppend;
    }

    public static String removeLogIdFromLogs(String json) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1104059344")) {
            return (String) ipChange.ipc$dispatch("-1104059344", new Object[]{json});
        }
        return NetLogUtilByFastJson.removeLogIdFromLogs(json);
    }

    public static HashMap<String, Object> getSafeHashMap(HashMap<String, Object> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1212398319")) {
            return (HashMap) ipChange.ipc$dispatch("-1212398319", new Object[]{map});
        }
        // A new map is returned even for null input, so callers can put into it without a null
        // check. putAll copies entries shallowly, so the value objects themselves are shared with
        // the argument.
        HashMap<String, Object> safeHashMap = new HashMap<>();
        if (map != null) {
            safeHashMap.putAll(map);
        }
        return safeHashMap;
    }

    public static DemoteConfig.ConfigDTO.CommonDTO getCommon() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1690329598")) {
            return (DemoteConfig.ConfigDTO.CommonDTO) ipChange.ipc$dispatch("-1690329598", new Object[0]);
        }
        DemoteConfig mDemoteConfig = DemoteConfigManager.getConfig();
        // Null is returned when there is no config or no config section; otherwise the result is
        // whatever getCommon yields, which may itself be null.
        if (mDemoteConfig == null || mDemoteConfig.getConfig() == null) {
            return null;
        }
        return mDemoteConfig.getConfig().getCommon();
    }
}
