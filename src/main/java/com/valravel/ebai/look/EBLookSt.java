package com.valravel.ebai.look;

import android.text.TextUtils;

import com.valravel.ebai.look.common.EBLogConfig;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.look.enums.LogType;
import com.valravel.ebai.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 日志收集库
 */
public class EBLookSt extends EBLook {

    /**
     * 用户操作日志 点击日志
     * 记录用户的某一次使用行为
     *
     * @param name     行为名称
     * @param logLevel 日志等级
     * @param tags     自定义tag
     */
    public static void logClick(String name, LogLevel logLevel, Object tags, String seriesId) {
        // Detail is null, so the record has no detail key.
        logToDB(LogType.CLICK, name, null, logLevel, tags, seriesId, false);
    }

    /**
     * 用户操作日志 点击日志
     * 记录用户的某一次使用行为
     *
     * @param name     行为名称
     * @param detail   日志详情 key,value
     * @param logLevel 日志等级
     * @param tags     自定义tag
     */
    public static void logClick(String name, Map<String, Object> detail, LogLevel logLevel,
                                Object tags, String seriesId) {
        logToDB(LogType.CLICK, name, detail, logLevel, tags, seriesId, false);
    }

    /**
     * 用户操作日志 点击日志
     * 记录用户的某一次使用行为
     *
     * @param name      行为名称
     * @param detail    日志详情 key,value
     * @param logLevel  日志等级
     * @param tags      自定义tag
     * @param writeToDB 立刻存储数据库
     */
    public static void logClick(String name, Map<String, Object> detail, LogLevel logLevel,
                                Object tags, String seriesId, boolean writeToDB) {
        logToDB(LogType.CLICK, name, detail, logLevel, tags, seriesId, writeToDB);
    }

    /**
     * 页面进入日志
     * 记录用户的某一次使用行为
     *
     * @param name     属于那个页面
     * @param logLevel 日志等级
     * @param tags     自定义tags
     */
    public static void logPage(String name, LogLevel logLevel, Object tags, String seriesId) {
        logToDB(LogType.PAGE, name, null, logLevel, tags, seriesId, false);
    }

    /**
     * 页面进入日志
     * 记录用户的某一次使用行为
     *
     * @param name     属于那个页面
     * @param detail   日志详情 key,value
     * @param logLevel 日志等级
     * @param tags     自定义tags
     */
    public static void logPage(String name, Map<String, Object> detail, LogLevel logLevel,
                               Object tags, String seriesId) {
        logToDB(LogType.PAGE, name, detail, logLevel, tags, seriesId, false);
    }

    /**
     * 页面进入日志
     * 记录用户的某一次使用行为
     *
     * @param name      属于那个页面
     * @param detail    日志详情 key,value
     * @param logLevel  日志等级
     * @param tags      自定义tags
     * @param writeToDB 立刻存储数据库
     */
    public static void logPage(String name, Map<String, Object> detail, LogLevel logLevel,
                               Object tags, String seriesId, boolean writeToDB) {
        logToDB(LogType.PAGE, name, detail, logLevel, tags, seriesId, writeToDB);
    }

    /**
     * 网络日志
     *
     * @param name     网络请求唯一标识
     * @param logLevel 日志等级
     * @param tags     自定义tags
     */
    public static void logNet(String name, LogLevel logLevel, Object tags, String seriesId) {
        // Network logs default to writeToDB true, unlike every other type here, which defaults to
        // false.
        logToDB(LogType.NET, name, null, logLevel, tags, seriesId, true);
    }

    /**
     * 网络日志
     *
     * @param name      网络请求唯一标识
     * @param logLevel  日志等级
     * @param tags      自定义tags
     * @param writeToDB 立刻存储数据库 true立刻同步存储
     */
    public static void logNet(String name, LogLevel logLevel, Object tags, String seriesId, boolean writeToDB) {
        // Passing false here gives network logs the same deferred behaviour as the other types.
        logToDB(LogType.NET, name, null, logLevel, tags, seriesId, writeToDB);
    }

    /**
     * 网络日志
     *
     * @param name     网络请求唯一标识
     * @param detail   日志详情 {retCode:0}
     * @param logLevel 日志等级
     * @param tags     自定义tags
     */
    public static void logNet(String name, Map<String, Object> detail, LogLevel logLevel,
                              Object tags, String seriesId) {
        // Same immediate-store default as the overload without detail.
        logToDB(LogType.NET, name, detail, logLevel, tags, seriesId, true);
    }

    /**
     * 网络日志
     *
     * @param name     网络请求唯一标识
     * @param detail   日志详情 {retCode:0}
     * @param logLevel 日志等级
     * @param tags     自定义tags
     */
    public static void logNet(String name, Map<String, Object> detail, LogLevel logLevel,
                              Object tags, String seriesId, boolean writeToDB) {
        logToDB(LogType.NET, name, detail, logLevel, tags, seriesId, writeToDB);
    }

    /**
     * 异常日志
     *
     * @param name 异常的name
     * @param tags 自定义tags
     */
    public static void logException(String name, Object tags, String seriesId) {
        // Exception logs always use the Error level. Callers cannot choose another level.
        logToDB(LogType.EXCEPTION, name, null, LogLevel.Error, tags, seriesId, false);
    }

    /**
     * 异常日志
     *
     * @param name   异常的name
     * @param detail 日志详情
     * @param tags   自定义tags
     */
    public static void logException(String name, Map<String, Object> detail, Object tags, String seriesId) {
        logToDB(LogType.EXCEPTION, name, detail, LogLevel.Error, tags, seriesId, false);
    }

    /**
     * 通知
     *
     * @param det 内容
     * @param tag 自定义tag
     */
    public static void logNotice(String det, String seriesId, Object tag) {
        // The name is fixed as "notice" and the text is stored under "det". The map always holds
        // one entry, even when det is null, so the detail key is always written.
        Map<String, Object> detail = new HashMap<>();
        detail.put("det", det);
        logToDB(LogType.NOTICE, "notice", detail, LogLevel.Info, tag, seriesId, false);
    }


    /**
     * 通知
     *
     * @param det 内容
     */
    public static void logNotice(String det, String seriesId) {
        // Same as the tagged overload, but with no tag.
        Map<String, Object> detail = new HashMap<>();
        detail.put("det", det);
        logToDB(LogType.NOTICE, "notice", detail, LogLevel.Info, null, seriesId, false);
    }

    /**
     * 稳定性日志
     *
     * @param name     稳定性
     * @param logLevel 日志等级
     * @param tags     自定义tags
     */
    public static void logTaco(String name, LogLevel logLevel, Object tags, String seriesId) {
        logToDB(LogType.TACO, name, null, logLevel, tags, seriesId, false);
    }


    /**
     * 稳定性日志
     *
     * @param name     稳定性
     * @param detail   日志详情 key,value 格式
     * @param logLevel 日志等级
     * @param tags     自定义tags
     */
    public static void logTaco(String name, Map<String, Object> detail, LogLevel logLevel, Object tags, String seriesId) {
        logToDB(LogType.TACO, name, detail, logLevel, tags, seriesId, false);
    }

    /**
     * 设备日志
     *
     * @param name     设备日志
     * @param logLevel 日志等级
     * @param tags     自定义tags
     */
    public static void logDevice(String name, LogLevel logLevel, Object tags, String seriesId) {
        logToDB(LogType.DEVICE, name, null, logLevel, tags, seriesId, false);
    }

    /**
     * 设备日志
     *
     * @param name     设备日志
     * @param detail   日志详情
     * @param logLevel 日志等级
     * @param tags     自定义tags
     */
    public static void logDevice(String name, Map<String, Object> detail, LogLevel logLevel,
                                 Object tags, String seriesId) {
        logToDB(LogType.DEVICE, name, detail, logLevel, tags, seriesId, false);
    }

    /**
     * 设备日志
     *
     * @param name      设备日志
     * @param detail    日志详情
     * @param logLevel  日志等级
     * @param tags      自定义tags
     * @param writeToDB 立刻存储数据库
     */
    public static void logDevice(String name, Map<String, Object> detail, LogLevel logLevel,
                                 Object tags, String seriesId, boolean writeToDB) {
        logToDB(LogType.DEVICE, name, detail, logLevel, tags, seriesId, writeToDB);
    }

    /**
     * App生命周期日志
     *
     * @param name      App生命周期状态
     * @param logLevel  日志等级
     * @param tags      自定义tags
     */
    public static void logApp(String name, LogLevel logLevel, Object tags, String seriesId) {
        logToDB(LogType.APP, name, null, logLevel, tags, seriesId, false);
    }

    /**
     * App生命周期日志
     *
     * @param name     App生命周期状态
     * @param detail   日志详情
     * @param logLevel 日志等级
     * @param tags     自定义tags
     */
    public static void logApp(String name, Map<String, Object> detail, LogLevel logLevel,
                              Object tags, String seriesId) {
        logToDB(LogType.APP, name, detail, logLevel, tags, seriesId, false);
    }

    /**
     * App生命周期日志
     *
     * @param name      App生命周期状态
     * @param detail    日志详情
     * @param logLevel  日志等级
     * @param tags      自定义tags
     * @param writeToDB 立刻存储数据库
     */
    public static void logApp(String name, Map<String, Object> detail, LogLevel logLevel,
                              Object tags, String seriesId, boolean writeToDB) {
        logToDB(LogType.APP, name, detail, logLevel, tags, seriesId, writeToDB);
    }

    /**
     * 诊断日志
     *
     * @param name     诊断类型
     * @param logLevel 日志等级
     * @param tags     自定义tags
     */
    public static void logDiagnose(String name, LogLevel logLevel, Object tags, String seriesId) {
        logToDB(LogType.DIAGNOSE, name, null, logLevel, tags, seriesId, false);
    }

    /**
     * 诊断日志
     *
     * @param name     诊断类型
     * @param detail   日志详情
     * @param logLevel 日志等级
     * @param tags     自定义tags
     */
    public static void logDiagnose(String name, Map<String, Object> detail, LogLevel logLevel,
                                   Object tags, String seriesId) {
        logToDB(LogType.DIAGNOSE, name, detail, logLevel, tags, seriesId, false);
    }

    /**
     * 诊断日志
     *
     * @param name      诊断类型
     * @param detail    日志详情
     * @param logLevel  日志等级
     * @param tags      自定义tags
     * @param writeToDB 立刻存储数据库
     */
    public static void logDiagnose(String name, Map<String, Object> detail, LogLevel logLevel,
                                   Object tags, String seriesId, boolean writeToDB) {
        logToDB(LogType.DIAGNOSE, name, detail, logLevel, tags, seriesId, writeToDB);
    }


    /**
     * 预留 log 接口，可指定任意日志类型
     *
     * @param logType  日志类型
     * @param name     日志名称
     * @param logLevel 日志等级
     * @param tags     自定义tags
     */
    public static void log(LogType logType, String name, LogLevel logLevel, Object tags, String seriesId) {
        // Any LogType whose code is 0 is rejected by logToDB, so the generic entry cannot store
        // such a type.
        logToDB(logType, name, null, logLevel, tags, seriesId, false);
    }

    /**
     * 预留 log 接口，可指定任意日志类型
     *
     * @param logType  日志类型
     * @param name     日志名称
     * @param detail   日志详情
     * @param logLevel 日志等级
     * @param tags     自定义tags
     */
    public static void log(LogType logType, String name, Map<String, Object> detail, LogLevel logLevel,
                           Object tags, String seriesId) {
        logToDB(logType, name, detail, logLevel, tags, seriesId, false);
    }

    /**
     * 预留 log 接口，可指定任意日志类型
     *
     * @param logType   日志类型
     * @param name      日志名称
     * @param detail    日志详情
     * @param logLevel  日志等级
     * @param tags      自定义tags
     * @param writeToDB 立刻存储数据库
     */
    public static void log(LogType logType, String name, Map<String, Object> detail, LogLevel logLevel,
                           Object tags, String seriesId, boolean writeToDB) {
        logToDB(logType, name, detail, logLevel, tags, seriesId, writeToDB);
    }


    /**
     * Builds one record and passes it to paramsToDB. Invalid input is dropped silently, with no
     * exception or return value. The timestamp is taken first, so it marks the call, not the
     * moment the record is stored.
     */
    private static void logToDB(LogType type, String name,
                                Map<String, Object> detail,
                                LogLevel logLevel, Object tag, String seriesId, boolean writeToDB) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(EBLogConfig.TIMESTAMP, TimeUtils.getCurTimeMills());
        // A null type or a type whose code is 0 ends the call here, so nothing is stored for it.
        if (type == null || type.getType() == 0) {
            return;
        }
        map.put(EBLogConfig.LOG_TYPE, type.getType());
        // A null or empty name also drops the whole record, after the type has already been
        // checked.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        map.put(EBLogConfig.LOG_NAME, name);
        // A null or empty detail map leaves the detail key out of the record entirely, instead of
        // storing an empty map.
        if (detail != null && detail.size() > 0) {
            map.put(EBLogConfig.LOG_DETAIL, detail);
        }
        // A null level falls back to Info, so every stored record carries a level.
        if (logLevel != null) {
            map.put(EBLogConfig.LOG_LEVEL, logLevel.getLevel());
        } else {
            map.put(EBLogConfig.LOG_LEVEL, LogLevel.Info.getLevel());

        }
        // Only String and String[] tags are kept. Any other type, such as a List, is ignored
        // without notice.
        if (tag != null) {
            // 多个tag以逗号拼接
            if (tag instanceof String[]) {
                String[] tags = (String[]) tag;
                // An empty array adds no tag key at all.
                if (tags.length > 0) {
                    StringBuilder tagsStr = new StringBuilder();
                    // Joins the elements with commas and no spaces. For example, {"a","b","c"}
                    // becomes "a,b,c". An empty element gives "a,,b", and a null element is
                    // appended as the text "null".
                    for (int i = 0; i < tags.length; i++) {
                        tagsStr.append(tags[i]);
                        if (i < tags.length - 1) {
                            tagsStr.append(",");
                        }
                    }
                    map.put(EBLogConfig.LOG_TAG, tagsStr.toString());
                }
            } else if (tag instanceof String) {
                String tagStr = (String) tag;
                if (!TextUtils.isEmpty(tagStr)) {
                    map.put(EBLogConfig.LOG_TAG, tagStr);
                }
            }
        }
        // A null or empty seriesId leaves the key out, so stored records never hold a blank series
        // id.
        if (seriesId != null && !seriesId.equals("")) {
            map.put(EBLogConfig.SERIES_ID, seriesId);
        }
        // writeToDB is forwarded unchanged. Whether true means a synchronous store is decided
        // inside paramsToDB.
        paramsToDB(map, writeToDB);
    }

}
