/*
 * Converts between JSON text and objects with Gson for the Converter interface, building a new
 * Gson on each call. from turns null input or a parse failure into null, and to turns a null
 * object or a serialization failure into "". Exceptions of either kind reach the caller only as a
 * printed stack trace and that fallback value.
 */
package com.valravel.ebai.data;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;

public class GsonConverter<T> implements Converter<T> {
    private static transient IpChange $ipChange;

    /**
     * The raw Class cast lets fromJson accept cls, and the result is cast to T unchecked, so the
     * bound on cls is what keeps the type right. Gson yields null for empty JSON text, which also
     * comes back as null.
     */
    @Override // com.valravel.ebai.data.Converter
    public T from(String json, Class<? extends T> cls) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1175332924")) {
            return (T) ipChange.ipc$dispatch("1175332924", new Object[]{this, json, cls});
        } else if (json == null) {
            return null;
        } else {
            try {
                return (T) new Gson().fromJson(json, (Class) cls);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override // com.valravel.ebai.data.Converter
    public String to(T t) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1991009496")) {
            return (String) ipChange.ipc$dispatch("1991009496", new Object[]{this, t});
        } else if (t == null) {
            return "";
        } else {
            try {
                // avoidNull makes sure the method returns "" and never null, even if Gson's output
                // is null.
                return avoidNull(new Gson().toJson(t));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Null becomes ""; any other string is returned unchanged.
     */
    public static String avoidNull(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-612169105")) {
            return (String) ipChange.ipc$dispatch("-612169105", new Object[]{str});
        } else if (str == null) {
            return "";
        } else {
            return str;
        }
    }
}
