/*
 * Prunes empty entries from a log's attribute map before passing it on: null values, empty maps,
 * lists, strings and zero-length arrays are dropped from the top level and from the "tags" and
 * "extra" maps, and trace logs get an empty "fields" map if none exists.
 */
package me.ele.wp.apfanswers.core.Interceptor;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FilterEmptyLogInterceptor implements LogInterceptor {
    @Override
    public LogResponse intercept(chain chain) {
        HashMap<String, Object> data = chain.attributes();
        // The top level is pruned first, so an empty "tags" or "extra" map is removed here and the
        // next call receives null and does nothing; a "tags" map holding only an empty string
        // becomes empty but stays.
        removeEmptyValues(data);
        removeEmptyValues(data.get("tags"));
        removeEmptyValues(data.get("extra"));
        if ("trace".equals(chain.type())) {
            if(!data.containsKey("fields")) {
                // Added after pruning, so this empty map survives this interceptor.
                data.put("fields",new HashMap<>());
            }
        }
        return chain.proceed(chain.type(),data);
    }

    /**
     * Only one level is pruned; values of other types such as numbers are kept, and anything that
     * is not a Map is ignored.
     */
    private void removeEmptyValues(Object obj) {
        try {
            if (obj instanceof Map) {
                Map<String, Object> map = (Map<String, Object>) obj;
                Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Object value = iterator.next().getValue();
                    if (value == null) {
                        iterator.remove();
                        continue;
                    }
                    if (value instanceof Map) {
                        if (((Map) value).isEmpty()) {
                            iterator.remove();
                        }
                        continue;
                    }
                    if (value instanceof List) {
                        if (((List) value).isEmpty()) {
                            iterator.remove();
                        }
                        continue;
                    }
                    if (value instanceof String) {
                        if (TextUtils.isEmpty((String) value)) {
                            iterator.remove();
                        }
                        continue;
                    }
                    if (value.getClass().isArray()) {
                        if (Array.getLength(value) == 0) {
                            iterator.remove();
                        }
                        continue;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 不抛出异常，不会导致功能闪退
        }
    }
}
