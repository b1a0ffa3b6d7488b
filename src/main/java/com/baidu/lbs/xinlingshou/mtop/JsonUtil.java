/*
 * Turns any object into pretty-printed JSON with Gson, and logs both its toString text and the
 * JSON at info level.
 */
package com.baidu.lbs.xinlingshou.mtop;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {
    public static String formatJson(Object object){
        // Null input returns an empty string before any logging or Gson work.
        if (object==null){
            return "";
        }
        String json;
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        json = gson.toJson(object);
        Log.i("json_ymq",""+object.toString());
        Log.i("json_ymq,转义后",json);

        return json;

    }
}
