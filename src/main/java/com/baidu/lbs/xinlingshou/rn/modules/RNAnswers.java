/*
 * Forwards timing and custom log events from JavaScript, under the module name "APFAnswers", to
 * the default APFAnswers instance. Each call reads its fields from one map, converts the nested
 * maps into the HashMap shapes the logger takes, and maps the integer level to a log level. Any
 * failure while reading or logging is printed and the event is dropped. logcountID is accepted but
 * does nothing.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class RNAnswers extends ReactContextBaseJavaModule {
    public RNAnswers(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "APFAnswers";
    }

    @ReactMethod
    public void logTiming(ReadableMap m){
        if(m==null){
            return;
        }
        try{
            String eventId = m.getString("ID");
            int valueUs = m.getInt("value");
            ReadableMap tagsMap = m.getMap("tags");
            ReadableMap processMap = m.getMap("extras");
            String name = m.getString("module");
            int level = m.getInt("level");
            // The level becomes Info or Warning only on an exact match with their values; every
            // other number, including out-of-range ones, is logged as Error.
            APFAnswers.getDefaultInstance().logTiming(eventId, valueUs, processMap.toHashMap(), (HashMap<String,String>) Convert.from(tagsMap),
                    name, level== APFAnswersLogLevel.Info.value ? APFAnswersLogLevel.Info: level == APFAnswersLogLevel.Warning.value ? APFAnswersLogLevel.Warning : APFAnswersLogLevel.Error);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void logCustom(ReadableMap m){
        if(m==null){
            return;
        }
        try{
            String eventId = m.getString("ID");
            // Field values pass through convertToObjectNumberMap, so non-numeric fields are
            // dropped before logging.
            ReadableMap fieldMap = m.getMap("fileds");
            ReadableMap tagsMap = m.getMap("tags");
            ReadableMap processMap = m.getMap("extras");
            String name = m.getString("module");
            int level = m.getInt("level");
            APFAnswers.getDefaultInstance().logCustom(eventId, convertToObjectNumberMap(fieldMap.toHashMap()), (HashMap<String,String>) Convert.from(tagsMap),
                    processMap.toHashMap(), name, level== APFAnswersLogLevel.Info.value ? APFAnswersLogLevel.Info: level == APFAnswersLogLevel.Warning.value ? APFAnswersLogLevel.Warning : APFAnswersLogLevel.Error);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 只保留数字值，以及能解析为 long 的字符串值
    public static HashMap<String, Number> convertToObjectNumberMap(Map<String, Object> originalMap) {
        // Example: {a: 3.0, b: "42", c: "4.5", d: true} becomes {a: 3.0, b: 42L}; "4.5" fails
        // Long.parseLong and is skipped, and booleans or null values match neither branch. A null
        // input map throws.
        HashMap<String, Number> convertedMap = new HashMap<>();

        for (Map.Entry<String, Object> entry : originalMap.entrySet()) {
            Object value = entry.getValue();

            if (value instanceof Number) {
                // 如果是数字类型，直接原样转化
                convertedMap.put(entry.getKey(), (Number) value);
            } else {
                // 如果是字符串类型，尝试转换为数字类型
                try {
                    if (value instanceof String) {
                        long longValue = Long.parseLong((String) value);
                        convertedMap.put(entry.getKey(), longValue);
                    }
                } catch (NumberFormatException e) {
                    // 转换失败，忽略不放到新的Map中
                    e.printStackTrace();
                }
            }
        }

        return convertedMap;
    }

    @ReactMethod
    public void logcountID(ReadableMap m) {
        // 不做任何处理
    }
}
