// Stand-in for the file uploader kit's globals (an upload service, not rebuilt): the context, keys and
// dependency it is given.
package com.brinoro.export;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UploaderGlobal {
    private static Context context;
    private static final Map<Integer, String> elements = new ConcurrentHashMap<>();
    private static Object dependency;

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static void putElement(int environment, String appKey) {
        elements.put(environment, appKey);
    }

    public static void putDependency(Object d) {
        dependency = d;
    }
}
