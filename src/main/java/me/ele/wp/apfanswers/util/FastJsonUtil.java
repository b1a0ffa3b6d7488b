/*
 * Wraps fastjson serialization and parsing so callers never handle an exception: any Throwable is
 * logged through ALog and the method returns null instead.
 */
package me.ele.wp.apfanswers.util;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

import me.ele.wp.apfanswers.core.ALog;

/**
 * Description: fastjson工具类
 */
public class FastJsonUtil {

    /**
     * Object 转 Json
     */
    public static String toJson(Object object) {
        String result = null;
        try {
            result = JSON.toJSONString(object);
        } catch (Throwable e) {
            ALog.error(e);
        }
        return result;
    }

    /**
     * Json 转 Object
     */
    public static <T> T fromJson(final String json, final Type type) {
        T t = null;
        try {
            // Taking a Type rather than a Class lets callers ask for parameterized targets such as
            // List<String>.
            t = JSON.parseObject(json, type);
        } catch (Throwable e) {
            ALog.error(e);
        }
        return t;
    }

    /**
     * Class-based overload with the same contract, so a null result can mean either a failed parse
     * or JSON that decodes to null.
     */
    public static <T> T fromJson(final String json, final Class<T> clazz) {
        T t = null;
        try {
            t = JSON.parseObject(json, clazz);
        } catch (Throwable e) {
            ALog.error(e);
        }
        return t;
    }

}
