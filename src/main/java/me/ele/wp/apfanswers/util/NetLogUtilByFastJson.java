/*
 * Parses a buffer of comma-separated JSON log records, pairs the "network" and "network_business"
 * records that share a request_id, and sends the result either to upload or back to a file buffer.
 * Both entry points run parseAndMergeNetLogs, then splitBufferedLogs, then hand the finished bytes
 * in mmapLogs to CoreFacade. Records that are still waiting for a partner go through
 * rewriteMmapLogs so a later pass can merge them. The maps are built fresh on each call and only
 * passed down the chain, so calls share nothing. The getters return a default instead of throwing,
 * and the remaining helpers trim log ranges and strip log_id before upload.
 */
package me.ele.wp.apfanswers.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.util.TypeUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import me.ele.wp.apfanswers.core.ALog;
import me.ele.wp.apfanswers.core.ApmConfig;
import me.ele.wp.apfanswers.core.CoreFacade;
import me.ele.wp.apfanswers.core.Interceptor.demote.DemoteConfigManager;
import me.ele.wp.apfanswers.core.LogData;
import me.ele.wp.apfanswers.response.DemoteConfig;

public class NetLogUtilByFastJson {

    /**
     * Returns null when the object or key is missing or empty; a value that fastjson cannot turn
     * into an object is logged and also yields null.
     */
    public static JSONObject getJSONObject(JSONObject jsonObject, String key) {
        JSONObject result = null;
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.containsKey(key)) {
            try {
                result = jsonObject.getJSONObject(key);
            } catch (Throwable throwable) {
                ALog.error(throwable.toString());
            }
        }
        return result;
    }

    /**
     * Unlike getJSONObject, this never converts: a key whose value is not already a JSONArray
     * yields null.
     */
    public static JSONArray getJSONArray(JSONObject jsonObject, String key) {
        JSONArray result = null;
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.containsKey(key)) {
            try {
                Object object = jsonObject.get(key);
                if (object instanceof JSONArray) {
                    result = (JSONArray) object;
                }
            } catch (Throwable throwable) {
                ALog.error(throwable.toString());
            }
        }
        return result;
    }

    /**
     * Returns a sorted, de-duplicated copy of the string array, or null when the key is absent,
     * the array is empty or conversion fails.
     */
    public static TreeSet<String> getJsonStringSet(JSONObject jsonObject, String key) {
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.containsKey(key)) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                if (jsonArray != null && !jsonArray.isEmpty()) {
                    return new TreeSet<>(jsonArray.toJavaList(String.class));
                }
            } catch (Throwable throwable) {
                ALog.error(throwable.toString());
            }
        }
        return null;
    }

    public static String getString(JSONObject jsonObject, String key) {
        String result = null;
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.containsKey(key)) {
            try {
                result = jsonObject.getString(key);
            } catch (Throwable throwable) {
                ALog.error(throwable);
            }
        }
        return result;
    }

    /**
     * Both a missing key and a key whose value is null give defaultValue; a conversion failure
     * also falls back to it.
     */
    public static String getString(JSONObject jsonObject, String key, String defaultValue) {
        String result = defaultValue;
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.containsKey(key)) {
            try {
                result = jsonObject.getString(key);
            } catch (Throwable throwable) {
                ALog.error(throwable);
            }
            if (result == null) {
                result = defaultValue;
            }
        }
        return result;
    }

    /**
     * fastjson returns a boxed Boolean here, so a null value fails on unboxing; the catch then
     * logs it and leaves false.
     */
    public static boolean getBoolean(JSONObject jsonObject, String key) {
        boolean result = false;
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.containsKey(key)) {
            try {
                result =  jsonObject.getBoolean(key);
            } catch (Throwable throwable) {
                ALog.error(throwable);
            }
        }
        return result;
    }


    /**
     * A missing, null or non-numeric value leaves 0. parseAndMergeNetLogs relies on this, since a
     * record without a timestamp is treated as time 0.
     */
    public static long getLong(JSONObject jsonObject, String key) {
        long result = 0;
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.containsKey(key)) {
            try {
                result = jsonObject.getLong(key);
            } catch (Throwable throwable) {
                ALog.error(throwable);
            }
        }
        return result;
    }

    /**
     * getIntValue already maps a null value to 0, so 0 is returned both for a missing key and for
     * a null value.
     */
    public static int getInt(JSONObject jsonObject, String key) {
        int result = 0;
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.containsKey(key)) {
            try {
                result = jsonObject.getIntValue(key);
            } catch (Throwable throwable) {
                ALog.error(throwable);
            }
        }
        return result;
    }

    /**
     * castToInt accepts numbers and numeric strings and returns null for a null value, which keeps
     * the default. Callers pass -1 so that records with no usable log_id can be told apart from id
     * 0.
     */
    private static int getIntWithDefault(JSONObject jsonObject, String key, int defaultValue) {
        int result = defaultValue;
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.containsKey(key)) {
            try {
                Integer res = TypeUtils.castToInt(jsonObject.get(key));
                if (res != null) {
                    result = res;
                }
            } catch (Throwable throwable) {
                ALog.error(throwable);
            }
        }
        return result;
    }


    private static boolean hasNonEmptyKey(JSONObject object, String key) {
        return object != null && !TextUtils.isEmpty(key) && object.containsKey(key);
    }


    /**
     * Whole elapsed seconds must exceed the interval. With an interval of 3, a record 5500 ms old
     * gives 5 > 3 and counts as expired, while 3999 ms gives 3 and does not.
     */
    private static boolean isExpired(long timestamp, int appendIntervalInSeconds) {
        return (System.currentTimeMillis() - timestamp) / 1000 > appendIntervalInSeconds;
    }


    /**
     * DataOutputStream writes big-endian, so the output is a 20-byte header of five ints followed
     * by the records in the collection's iteration order. Null records are skipped, and null is
     * returned for empty input or missing logData.
     */
    private static byte[] encodeLogsWithHeader(Collection<byte[]> bytesCollection,
                                       LogData logData) throws IOException {
        if (bytesCollection == null || bytesCollection.size() == 0 || logData == null) {
            return null;
        }

        byte[] array = null;
        ByteArrayOutputStream bos= null;
        try {
            bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            dos.writeInt(logData.getUsedSize());
            dos.writeInt(logData.getUploadingMinLogID());
            dos.writeInt(logData.getUploadingSize());
            dos.writeInt(logData.getMinLogId());
            dos.writeInt(logData.getCurrentLogId());

            for (byte[] value : bytesCollection) {
                if (value != null) {
                    dos.write(value);
                }
            }
            dos.flush();
            array = bos.toByteArray();
        } catch (IOException e) {
            throw new IOException(e);
        } finally {
            FileUtil.closeStream(bos);
        }

        return array;
    }

    /**
     * Concatenates the non-null arrays with no header or separator. Any failure is rethrown
     * wrapped, so the caller's catch decides what to do.
     */
    public static byte[] getMergedByteArray(Collection<byte[]> bytesCollection) throws Throwable{
        if (bytesCollection == null || bytesCollection.size() == 0) {
            return null;
        }

        byte[] array = null;
        ByteArrayOutputStream bos= null;
        try {
            bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            for (byte[] value : bytesCollection) {
                if (value != null) {
                    dos.write(value);
                }
            }
            dos.flush();
            array = bos.toByteArray();
        } catch (Throwable throwable) {
            throw new Throwable(throwable);
        } finally {
            FileUtil.closeStream(bos);
        }
        return array;

    }

    /**
     * Copies every entry of remains into target and returns target, so when a key is in both, the
     * value from remains wins. If either argument is null, the other is returned as it is.
     */
    private static JSONObject mergeJsonObjects(JSONObject remains, JSONObject target) {
        if (remains == null) {
            return target;
        }
        if (target == null) {
            return remains;
        }

        Set<Map.Entry<String, Object>> entrySet = remains.entrySet();
        if (entrySet != null && entrySet.size() > 0) {
            for (Map.Entry<String, Object> entryInfo: entrySet) {
                String mapKey = entryInfo.getKey();
                Object mapValue = entryInfo.getValue();
                target.put(mapKey, mapValue);
            }
        }
        return target;
    }

    private static void removeKey(JSONObject jsonObject, String key) {
        if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.containsKey(key)) {
            jsonObject.remove(key);
        }
    }

    /**
     * An empty or null value is never stored, so an existing tags or extra object is not replaced
     * by an empty one.
     */
    private static void putJsonObjectIfNotEmpty(JSONObject target, String key, JSONObject value) {
        if (target != null && !TextUtils.isEmpty(key) && value != null && value.size() > 0) {
            target.put(key, value);
        }
    }

    /**
     * Each record is stored with a trailing comma so records can be concatenated into a buffer
     * that parseLogList later wraps in brackets. Empty input gives "" rather than a bare comma.
     */
    private static String appendComma(String value) {
        if (!TextUtils.isEmpty(value)) {
            value += ",";
        } else {
            value = "";
        }
        return value;
    }

    /**
     * mmapLogs is keyed by log_id, so the merged bytes go out in ascending id order. Records
     * waiting for a partner are rewritten even after an upload. Any failure is reported to
     * CoreFacade as a failed upload of the given range.
     */
    public static void mergeNetLogAndUpload(byte[] dataStrings, int uploadingMinLogID, int uploadingSize) {
        try {
            int totalSize = 0;
            TreeMap<Integer, byte[]> mmapLogs = new TreeMap<>();
            TreeMap<String, JSONObject> networkMap = new TreeMap<>();
            TreeMap<Integer, JSONObject> otherTypeLogs = new TreeMap<>();
            totalSize = parseAndMergeNetLogs(dataStrings, mmapLogs, networkMap);

            totalSize = splitBufferedLogs(mmapLogs, networkMap, otherTypeLogs, totalSize);

            if (mmapLogs.size() > 0 && totalSize > 0) {
                byte[] dataBytes = getMergedByteArray(mmapLogs.values());
                if (dataBytes != null && dataBytes.length > 0) {
                    // BytesUtils.getCharsbyTrim turns the bytes into chars, and nothing is fired
                    // when that gives no chars.
                    char[] chars = BytesUtils.getCharsbyTrim(dataBytes);
                    if (chars != null && chars.length > 0) {
                        CoreFacade.fireUploadData(chars, uploadingMinLogID, uploadingSize);
                    }
                }
                mmapLogs.clear();
            }
            rewriteMmapLogs(otherTypeLogs);
        } catch (Throwable throwable){
            ALog.error(throwable);
            CoreFacade.onUploadingLog(uploadingMinLogID, uploadingSize, false);
        }
        
    }

    /**
     * The new header reuses every field of logData except the used size, which becomes totalSize,
     * the byte count of the record payload only. The 20-byte header is not counted in it.
     */
    public static void mergeNetLogAndFlushToFile(LogData logData, byte[] dataStrings) {
        try {
            int totalSize = 0;
            TreeMap<Integer, byte[]> mmapLogs = new TreeMap<>();
            TreeMap<String, JSONObject> networkMap = new TreeMap<>();
            TreeMap<Integer, JSONObject> otherTypeLogs = new TreeMap<>();
            totalSize = parseAndMergeNetLogs(dataStrings,mmapLogs, networkMap);

            totalSize = splitBufferedLogs(mmapLogs, networkMap, otherTypeLogs,totalSize);

            // totalSize counts the bytes added to mmapLogs, so the file is written only when at
            // least one record survived.
            if (mmapLogs.size() > 0 && totalSize > 0) {
                LogData newLogData = new LogData(totalSize,
                        logData.getUploadingMinLogID(),
                        logData.getUploadingSize(),
                        logData.getMinLogId(),
                        logData.getCurrentLogId());
                byte[] dataBytes = encodeLogsWithHeader(mmapLogs.values(), newLogData);
                if (dataBytes != null && dataBytes.length > 0) {
                    CoreFacade.flushBufferToFile(newLogData, dataBytes);
                }
                mmapLogs.clear();
            }

            rewriteMmapLogs(otherTypeLogs);

        } catch (Exception e) {
            ALog.error(e);
        }
    }

    /**
     * Records that are not network types, or that have no request_id, go straight into mmapLogs as
     * comma-terminated bytes and their size is returned. Network records are gathered in
     * networkMap by request_id for splitBufferedLogs. A later record with the same log_id replaces
     * an earlier one.
     */
    private static int parseAndMergeNetLogs(byte[] data, TreeMap<Integer, byte[]> mmapLogs,
                                            TreeMap<String, JSONObject> networkMap) {
        int totalSize = 0;
        if (data == null || data.length <= 0 || mmapLogs == null || networkMap == null) {
            return totalSize;
        }
        // Read once per buffer so that every record in this pass is judged against the same
        // interval.
        int appendIntervalInSeconds = getNetAppendIntervalConfig();
        List<JSONObject> list = parseLogList(data);

        DemoteConfig.ConfigDTO.CommonDTO commonDTO = NetLogUtil.getCommon();
        // AggregateUtils.aggregateLogs runs on the parsed list when there is no common config or
        // its aggregate flag is 1.
        if (commonDTO == null || commonDTO.getAggregate() == 1) {
            list = AggregateUtils.aggregateLogs(list);
        }

        if (null != list && list.size() > 0) {
            for (JSONObject logData : list) {
                // Records without a log_id (-1) or without a type are dropped here and reach
                // neither map.
                int log_id = getIntWithDefault(logData, "log_id", -1);
                String type = getString(logData, "type");
                if (logData != null && log_id != -1 && !TextUtils.isEmpty(type)) {
                    JSONObject params = getJSONObject(logData, "params");
                    String requestId = getString(params, "request_id");
                    if (isNetworkType(type) && !TextUtils.isEmpty(requestId)) {
                        JSONObject btags = getJSONObject(params, "tags");
                        JSONObject bextra = getJSONObject(params, "extra");
                        JSONObject totalLogdata = networkMap.get(requestId);

                        // On the first record for a request, isMerged holds whether it is already
                        // too old to wait for a partner. An expired record is later written out
                        // alone as if merged.
                        if (totalLogdata == null) {
                            boolean isExpired = isExpired(getLong(logData, "timestamp"), appendIntervalInSeconds);
                            logData.put("isMerged", Boolean.valueOf(isExpired));
                            networkMap.put(requestId, logData);
                        } else {
                            JSONObject totalParams = getJSONObject(totalLogdata, "params");
                            JSONObject totalTags = getJSONObject(totalParams, "tags");
                            JSONObject totalExtra = getJSONObject(totalParams, "extra");
                            // In both orders the network_business tags, extra and status win any
                            // conflict, and the result is stored in the "network" record. If the
                            // network record arrives second, the stored business values are copied
                            // over its own. If the business record arrives second, its values are
                            // copied over the stored ones.
                            if ("network".equals(type)) {
                                JSONObject tags_obj = mergeJsonObjects(totalTags, btags);
                                JSONObject extra_obj = mergeJsonObjects(totalExtra, bextra);
                                putJsonObjectIfNotEmpty(params, "tags", tags_obj);
                                putJsonObjectIfNotEmpty(params, "extra", extra_obj);
                                logData.put("isMerged", Boolean.valueOf(true));
                                if (hasNonEmptyKey(totalParams, "status")) {
                                    params.put("status", Integer.valueOf(getInt(totalParams, "status")));
                                }
                                networkMap.put(requestId, logData);
                            } else if ("network_business".equals(type)) {
                                JSONObject tags_obj = mergeJsonObjects(btags, totalTags);
                                JSONObject extra_obj = mergeJsonObjects(bextra, totalExtra);
                                putJsonObjectIfNotEmpty(totalParams, "tags", tags_obj);
                                putJsonObjectIfNotEmpty(totalParams, "extra", extra_obj);
                                totalLogdata.put("isMerged", Boolean.valueOf(true));
                                if (hasNonEmptyKey(params, "status")) {
                                    totalParams.put("status", Integer.valueOf(getInt(params, "status")));
                                }
                                networkMap.put(requestId, totalLogdata);
                            }

                        }
                    } else {
                        // The record is written back with any fields added by parsing or
                        // aggregation, not as the raw bytes it was read from.
                        byte[] valuesBytes = appendComma(logData.toString()).getBytes();
                        mmapLogs.put(log_id, valuesBytes);
                        totalSize += valuesBytes.length;
                    }
                }
            }
            list.clear();
        }
        return totalSize;
    }

    /**
     * Each waiting record is split back into sdk_id, sdk_version, type and params and handed to
     * CoreFacade.reWriteMmapLog. A missing string field becomes "" and missing params become null.
     */
    private static void rewriteMmapLogs(TreeMap<Integer, JSONObject> otherTypeLogs) {
        if (otherTypeLogs != null && otherTypeLogs.size() > 0) {
            for (Map.Entry<Integer, JSONObject> entryInfo: otherTypeLogs.entrySet()) {
                JSONObject value = entryInfo.getValue();
                CoreFacade.reWriteMmapLog(getString(value, "sdk_id", ""),
                        getString(value, "sdk_version", ""),
                        getString(value, "type", ""),
                        getMap(value, "params"));
            }
            otherTypeLogs.clear();
        }
    }


    /**
     * Converts by serialising the params object and parsing it again as a HashMap. A conversion
     * failure is logged and yields null.
     */
    private static HashMap<String, Object> getMap(JSONObject jsonObject, String key) {
        HashMap<String, Object> hashMap = null;
        try {
            if (jsonObject != null && !TextUtils.isEmpty(key) && jsonObject.containsKey(key)) {
                JSONObject obj =  jsonObject.getJSONObject(key);
                if (obj != null) {
                    hashMap = (HashMap<String, Object>) FastJsonUtil.fromJson(obj.toString(), new TypeReference<HashMap<String,Object>>() {}.getType());
                }
            }
        }catch (Exception e) {
            ALog.error(e);
        }
        return hashMap;
    }

    /**
     * Only "network" records flagged isMerged are written out, after the flag is removed. Unmerged
     * ones are sorted by type into waiting maps and sized as they would be written. The returned
     * total adds the bytes written to the incoming totalSize.
     */
    private static int splitBufferedLogs(TreeMap<Integer, byte[]> mmapLogs, TreeMap<String, JSONObject> networkMap,
                                         TreeMap<Integer, JSONObject> otherTypeLogs, int totalSize) {
        if (networkMap.size() > 0) {
            int networkBufferSize = 0;
            int otherBufferSize = 0;
            TreeMap<Integer, byte[]> networkTypeLogs = new TreeMap<>();
            TreeMap<Integer, JSONObject> networkLogs = new TreeMap<>();
            TreeMap<Integer, JSONObject> otherLogs = new TreeMap<>();

            for(Map.Entry<String, JSONObject> mapEntry : networkMap.entrySet()) {
                JSONObject value = mapEntry.getValue();
                if (value != null) {
                    String type = getString(value, "type");
                    int log_id_tmp = getInt(value, "log_id");
                    if (getBoolean(value, "isMerged")) {
                        if ("network".equals(type)) {
                            removeKey(value, "isMerged");
                            byte[] bytes = appendComma(value.toString()).getBytes();
                            mmapLogs.put(log_id_tmp, bytes);
                            totalSize += bytes.length;
                        }
                    } else {
                        byte[] bytes = appendComma(value.toString()).getBytes();
                        if ("network".equals(type)) {
                            networkBufferSize += bytes.length;
                            networkLogs.put(log_id_tmp, value);
                            networkTypeLogs.put(log_id_tmp, bytes);
                        } else {
                            otherBufferSize += bytes.length;
                            otherLogs.put(log_id_tmp, value);
                        }
                    }
                }
            }
            networkMap.clear();
            // Unmerged logs above two thirds of the buffer: flush the network ones as they are
            if (networkBufferSize + otherBufferSize > ApmConfig.getMaxBufferSize() * 2L / 3L) {
                mmapLogs.putAll(networkTypeLogs);
                totalSize += networkBufferSize;
                networkTypeLogs.size();
            } else {
                // Below the limit, both kinds of waiting records go back to the caller for
                // rewriting, so a partner arriving in a later buffer can still merge with them.
                otherTypeLogs.putAll(networkLogs);
                otherTypeLogs.putAll(otherLogs);
            }
            networkLogs.clear();
            otherLogs.clear();
        }
        return totalSize;
    }

    /**
     * Falls back to 1 when the remote config, its inner config or the common section is absent, or
     * when reading them throws.
     */
    public static int getIsNetAppend() {
        DemoteConfig demoteConfig = DemoteConfigManager.getConfig();
        try{
            if (demoteConfig != null && demoteConfig.getConfig() != null && demoteConfig.getConfig().getCommon() != null) {
                return demoteConfig.getConfig().getCommon().getIsNetAppend();
            }
        } catch (Exception e){
            ALog.error(e);
        }
        return 1;

    }

    /**
     * Falls back to 3 seconds, and a configured value of zero or less is ignored.
     */
    private static int getNetAppendIntervalConfig() {
        int result = 3;
        try {
            DemoteConfig demoteConfig = DemoteConfigManager.getConfig();
            if (demoteConfig != null && demoteConfig.getConfig() != null
                    && demoteConfig.getConfig().getCommon() != null
                    && demoteConfig.getConfig().getCommon().getNetAppendInterval() > 0) {
                result = demoteConfig.getConfig().getCommon().getNetAppendInterval();
            }
        } catch (Exception e){
            ALog.error(e);
        }
        return result;

    }

    /**
     * Keeps records whose log_id is above logId. When logId <= endId, it also keeps only those
     * below endId: logId 10 and endId 20 keep ids 11 to 19, and logId 30 with endId 20 keeps every
     * id above 30. Empty data gives null; otherwise the map may be empty.
     */
    public static TreeMap<Integer, byte[]> removeFileContentByEndId(int endId, int logId,String data) {
        TreeMap<Integer, byte[]> mmapLogs = null;
        if (TextUtils.isEmpty(data)) {
            return mmapLogs;
        }

        mmapLogs = new TreeMap<>();
        List<JSONObject> list = parseLogStringList(data);

        if (null != list && list.size() > 0) {
            if (logId > endId) {
                for (JSONObject logData : list) {
                    int log_id = NetLogUtilByFastJson.getIntWithDefault(logData, "log_id", -1);
                    if (logData != null && log_id != -1 && log_id > logId) {
                        byte[] valuesBytes = appendComma(logData.toString()).getBytes();
                        mmapLogs.put(log_id, valuesBytes);
                    }
                }
            } else {
                for (JSONObject logData : list) {
                    int log_id = NetLogUtilByFastJson.getIntWithDefault(logData, "log_id", -1);
                    if (logData != null && log_id != -1 && log_id > logId && log_id < endId) {
                        byte[] valuesBytes = appendComma(logData.toString()).getBytes();
                        mmapLogs.put(log_id, valuesBytes);
                    }
                }
            }
        }
        return mmapLogs;
    }

    private static boolean isNetworkType(String type) {
        return "network".equals(type) || "network_business".equals(type);
    }

    /**
     * Turns the concatenated buffer into a JSON array: "{a},{b}," becomes "[{a},{b}]". Only a
     * single trailing comma is removed, and the bytes are decoded with the platform default
     * charset.
     */
    private static List<JSONObject> parseLogList(byte[] data) {
        List<JSONObject> result = null;
        if (data != null && data.length > 0) {
            StringBuilder sb = new StringBuilder("[");
            sb.append(new String(data));
            if (sb.lastIndexOf(",") == sb.length() - 1) {
                sb.delete(sb.length() - 1, sb.length());
            }
            sb.append("]");
            result = (List<JSONObject>) FastJsonUtil.fromJson(sb.toString(), new TypeReference<List<JSONObject>>() {}.getType());
        }
        return result;
    }

    /**
     * Does the same wrapping as parseLogList for data that is already a String.
     */
    private static List<JSONObject> parseLogStringList(String data) {
        List<JSONObject> result = null;
        if (TextUtils.isEmpty(data)) {
            return result;
        }
        StringBuilder sb = new StringBuilder("[");
        sb.append(data);
        if (sb.lastIndexOf(",") == sb.length() - 1) {
            sb.delete(sb.length() - 1, sb.length());
        }
        sb.append("]");
        result = (List<JSONObject>) FastJsonUtil.fromJson(sb.toString(), new TypeReference<List<JSONObject>>() {}.getType());

        return result;
    }

    /**
     * When the common config is absent or its isUploadLogId is 0, log_id is removed from every
     * object in the top-level "logs" array. If there is no "logs" key, the config asks to keep
     * ids, or parsing fails, the input string is returned unchanged.
     */
    public static String removeLogIdFromLogs(String data) {
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        String result = "";
        try {

            DemoteConfig demoteConfig = DemoteConfigManager.getConfig();
            int configIsUploadLogId = 0;
            if (demoteConfig != null && demoteConfig.getConfig() != null
                    && demoteConfig.getConfig().getCommon() != null) {
                configIsUploadLogId = demoteConfig.getConfig().getCommon().getIsUploadLogId();
            }
            if (configIsUploadLogId == 0) {
                JSONObject backJSONObject = JSON.parseObject(data);
                if (backJSONObject.containsKey("logs")) {
                    JSONArray logs = backJSONObject.getJSONArray("logs");
                    if (logs != null && logs.size() > 0) {
                        int logSize = logs.size();
                        for (int i = 0; i < logSize; i++) {
                            JSONObject logJsonObject = logs.getJSONObject(i);
                            if (logJsonObject != null && logJsonObject.containsKey("log_id")) {
                                logJsonObject.remove("log_id");
                            }
                        }
                    }
                    result = backJSONObject.toString();
                }
            }
        } catch (Throwable throwable) {
            ALog.error(throwable);
        }
        // result stays empty on every path that changed nothing, so the original text comes back.
        return TextUtils.isEmpty(result) ? data : result;
    }



}
