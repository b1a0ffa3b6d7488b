/*
 * Builds the JSON text that carries logs to the server. init captures device fields once into a
 * serialized {"meta":{...}} object and a "logs" array prefix. gCacheEvent turns one event into a
 * JSON object followed by a comma, and gUploadEvent joins a run of such events with the prefix and
 * the meta fields into one object. All state lives in static fields shared by every caller, and
 * init must run before gUploadEvent, which reads logsPrefix and metaJson.
 */
package me.ele.wp.apfanswers.core;

import android.content.Context;
import android.text.TextUtils;

import com.ut.device.UTDevice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.wp.apfanswers.util.FastJsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApmParseDataHelper {
    /**
     * Serialized form of {"meta":{...}} kept as chars, so gUploadEvent can copy it without its
     * outer braces.
     */
    private static char[] metaJson;
    private static char[] logsPrefix;
    private static String deviceId;
    private static String utdid;
    private static String osName;
    private static String osVersion;
    private static String rom;
    private static String model;
    private static boolean rooted;
    private static String userId;
    private static String city;

    public static void init(Context context) {
        initDeviceInfo(context);
        initLogsPrefix();
    }

    public static void setUserId(String userId) {
        ApmParseDataHelper.userId = userId;
    }

    public static void setCity(String city) {
        ApmParseDataHelper.city = city;
        // Before init metaJson is null, so only the field is stored; initDeviceInfo reads it later
        // when it first builds meta.
        if (metaJson != null) {
            try {
                JSONObject jsonObject = new JSONObject(new String(metaJson));
                JSONObject meta = (JSONObject) jsonObject.get("meta");
                // A null or empty city removes the key instead of writing an empty value.
                if (!TextUtils.isEmpty(city)) {
                    meta.put("city", ApmParseDataHelper.city);
                } else {
                    meta.remove("city");
                }

                // Re-serializing is what makes the new city reach later uploads, since
                // gUploadEvent only reads metaJson.
                metaJson = jsonObject.toString().toCharArray();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public static String getCity() {
        return city;
    }

    public static void setUtdid(String utdid) {
        ApmParseDataHelper.utdid = utdid;
    }

    public static String getUtdid() {
        return utdid;
    }
    
    private static void initDeviceInfo(Context context) {
        deviceId = Device.getFoundationDeviceId();
        setUtdid(UTDevice.getUtdid(context));
        osVersion = Device.getOSVersion();
        rom = Rom.getName();
        // Brand and model joined by an underscore, e.g. "Brand_Model".
        model = Device.getBrand() + "_" + Device.getModel();
        rooted = Device.rooted();

        JSONObject jsonObject = new JSONObject();
        JSONObject meta = new JSONObject();
        try {
            meta.put("device_id", deviceId);
            // City appears here only if setCity ran before init.
            if (!TextUtils.isEmpty(city)) {
                meta.put("city", city);
            }
            meta.put("utdid", utdid);
            meta.put("os", "Android");
            meta.put("os_version", osVersion);
            meta.put("rom", rom);
            meta.put("model", model);

            jsonObject.put("meta", meta);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a put throws, whatever was filled so far is still serialized.
        metaJson = jsonObject.toString().toCharArray();
    }


    private static void initLogsPrefix() {
        // Only the key and the opening bracket; gUploadEvent supplies the leading '{' and turns
        // the data's last comma into the closing ']'.
        logsPrefix = "\"logs\":[".toCharArray();
    }



    /**
     * attributes must be non-null; it is modified (a Long timestamp is removed) and embedded as
     * "params". Returns the event JSON plus a trailing comma, or null if serialization throws.
     */
    public static String gCacheEvent(String sdkId, String sdkVersion, String type, int logId, HashMap<String, Object> attributes, Set<String> uniqueTags, Set<String> uniqueFields) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("bundle_version", Application.getVersionName());
        event.put("type", type);
        event.put("log_id", logId);
        // A non-empty tag set or field set marks the event as aggregate, and each set is stored as
        // a JSON string.
        if (uniqueTags != null && uniqueTags.size() > 0) {
            event.put("is_aggregate", true);
            event.put("unique_tags", FastJsonUtil.toJson(uniqueTags));
        }
        if (uniqueFields != null && uniqueFields.size() > 0) {
            event.put("is_aggregate", true);
            event.put("unique_fields", FastJsonUtil.toJson(uniqueFields));
        }
        if (!TextUtils.isEmpty(userId)) {
            event.put("user_id", userId);
        }

        if (!TextUtils.isEmpty(sdkId)) {
            event.put("sdk_id", sdkId);
        }

        if (!TextUtils.isEmpty(sdkVersion)) {
            event.put("sdk_version", sdkVersion);
        }
        // A Long timestamp moves from params to the event; any other type, or none, keeps params
        // as is and stamps the current time.
        Object ots = attributes.get("timestamp");
        if (ots instanceof Long) {
            event.put("timestamp", (Long) ots);
            attributes.remove("timestamp");
        } else {
            event.put("timestamp", System.currentTimeMillis());
        }
        event.put("params", attributes);
        String eventData = null;

        try {
            JSONObject jsonObject = new JSONObject(event);
            eventData = jsonObject.toString();
            // The trailing comma lets events be concatenated directly into the array body.
            eventData += ",";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventData;
    }


    /**
     * data是gCacheEvent生成的日志拼接，拼上logsPrefix前缀和metaJson（model、city等）组成上传数据
     *
     * @param data
     * @return
     */
    public static String gUploadEvent(char[] data) {
        // data is modified in place; an empty array throws on index -1, which is caught and yields
        // null.
        try {
            //data最后一个字符是','，替换成']'
            int limit = data.length;
            data[limit - 1] = ']';
            // Size is '{' + prefix + data + ',' + meta without its two braces + '}'. With an
            // 8-char prefix, 10 data chars and a 20-char metaJson: 1+8+10+1+18+1 = 39.
            final int all = 1 + logsPrefix.length + limit + 1 + metaJson.length - 2 + 1;
            char[] newChars = new char[all];

            int bufferOffset = 0;
            newChars[bufferOffset] = '{';
            bufferOffset += 1;

            System.arraycopy(logsPrefix, 0, newChars, bufferOffset, logsPrefix.length);
            bufferOffset += logsPrefix.length;

            System.arraycopy(data, 0, newChars, bufferOffset, limit);
            bufferOffset += limit;

            //去掉metaJson最外层的{}后接在logs后面
            newChars[bufferOffset] = ',';
            bufferOffset += 1;
            // Starting at index 1 with length-2 drops metaJson's outer braces, so "meta" becomes a
            // sibling of "logs".
            System.arraycopy(metaJson, 1, newChars, bufferOffset, metaJson.length - 2);
            bufferOffset += metaJson.length - 2;
            newChars[bufferOffset] = '}';

            return String.valueOf(newChars);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Works on a copy so the caller's buffer keeps its trailing comma, and logs each log_id; if
     * parsing fails it logs the whole text.
     */
    private static void debugPrintLogs(char[] _chars) {
        char[] newChars = Arrays.copyOf(_chars, _chars.length);
        newChars[_chars.length - 1] = ']';
        String logs = String.valueOf(newChars);

        String eventData = "{" + String.valueOf(logsPrefix) + logs + "}";
        try {
            JSONArray cache_events = (JSONArray) (new JSONObject(eventData)).get("logs");
            if (cache_events != null) {
                for (int i = 0; i < cache_events.length(); i++) {
                    JSONObject t = (JSONObject) cache_events.get(i);
                    String log_id = t.getString("log_id");
                    ALog.debug("log_id:" + log_id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ALog.debug(eventData);
        }
    }

}
