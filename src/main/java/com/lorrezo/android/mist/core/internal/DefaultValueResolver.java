/*
 * Resolves a key on any object by reflection and accepts every input, so it can serve as a
 * catch-all. A lookup tries "__this" (the object itself), then cached hits, then a public getX or
 * isX method, then a public field named by the key; failures are logged and give null. Hits and
 * misses live in static LRU caches that all instances share, keyed by class and key.
 */
package com.lorrezo.android.mist.core.internal;

import androidx.collection.LruCache;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;

public class DefaultValueResolver implements ValueResolver {
    private static final String thisKey = "__this";
    /**
     * Only this constant is ever stored in the miss caches, so the identity checks below hold; an
     * absent entry reads as null.
     */
    private static final String emptyMarker = "";

    private final static LruCache<String, Method> methodCache = new LruCache<>(64);
    private final static LruCache<String, String> methodMissCache = new LruCache<>(16);

    private final static LruCache<String, Field> fieldCache = new LruCache<>(32);
    private final static LruCache<String, String> fieldMissCache = new LruCache<>(16);
    DefaultValueResolver() {

    }

    @Override
    public boolean canResolve(Object obj, Class<?> cls, String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1124107653")) {
            return ((Boolean) ipChange.ipc$dispatch("1124107653", new Object[]{this, obj, cls, key})).booleanValue();
        }
        return true;
    }

    @Override
    public Object resolve(Object obj, Class<?> cls, String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-741428065")) {
            return ipChange.ipc$dispatch("-741428065", new Object[]{this, obj, cls, key});
        }
        // For class com.example.Foo and key "name" the cache key is "com.example.Foo[]name".
        String cacheKey = cls.getName() + "[]" + key;
        if (thisKey.equals(key)) {
            return obj;
        }

        Field field = fieldCache.get(cacheKey);
        if (field != null) {
            try {
                return field.get(obj);
            } catch (Exception e) {
                KbdLog.w(e.getMessage());
                return null;
            }
        }

        Method method = methodCache.get(cacheKey);
        if (method != null) {
            try {
                return PrivacyApi.invoke(method, obj);
            } catch (Exception e2) {
                KbdLog.w(e2.getMessage());
                return null;
            }
        }
        if (methodMissCache.get(cacheKey) != emptyMarker) {
            try {
                // Key "name" looks up a public no-argument getName, inherited ones included. The
                // method is cached before the call, so it stays cached even if invoking it throws.
                // An empty key throws from charAt, which the outer catch logs and turns into null.
                method = cls.getMethod("get" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
                methodCache.put(cacheKey, method);
                return PrivacyApi.invoke(method, obj);
            } catch (NoSuchMethodException e) {
                try {
                    method = cls.getMethod("is" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
                    methodCache.put(cacheKey, method);
                    return PrivacyApi.invoke(method, obj);
                } catch (NoSuchMethodException e3) {
                    // With neither getter present, the miss is recorded and the field search below
                    // runs.
                    methodMissCache.put(cacheKey, emptyMarker);
                } catch (Exception e4) {
                    KbdLog.w(e4.getMessage());
                    return null;
                }
            } catch (Exception e5) {
                KbdLog.w(e5.getMessage());
                return null;
            }
        }
        if (fieldMissCache.get(cacheKey) != emptyMarker) {
            try {
                field = cls.getField(key);
                fieldCache.put(cacheKey, field);
                return field.get(obj);
            } catch (NoSuchFieldException e6) {
                // Once both misses are recorded, later calls for this class and key return null
                // without reflection until an entry is evicted.
                fieldMissCache.put(cacheKey, emptyMarker);
            } catch (Exception e7) {
                KbdLog.w(e7.getMessage());
                return null;
            }
        }
        return null;
    }

    private static transient IpChange $ipChange;
}
