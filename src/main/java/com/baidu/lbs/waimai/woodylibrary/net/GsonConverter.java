/*
 * Converts between JSON strings and objects of a given class with a new Gson on each call. Parsing
 * failures are printed and give null; a null object serializes to "".
 */
package com.baidu.lbs.waimai.woodylibrary.net;

import com.baidu.lbs.util.TypeUtil;
import com.google.gson.Gson;

public class GsonConverter<T> implements Converter<T> {

    @Override
    public T from(String json, Class<? extends T> clazz) {
        T t = null;
        try {
            // A null input returns null before any Gson is created; malformed JSON also ends as
            // null, through the catch.
            if (json == null) {
                return null;
            }
            Gson gson = new Gson();
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    @Override
    public String to(T t) {
        String json = "";
        try {
            if (t == null) {
                return "";
            }
            Gson gson = new Gson();
            json = gson.toJson(t);
            json = TypeUtil.avoidNull(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

}
