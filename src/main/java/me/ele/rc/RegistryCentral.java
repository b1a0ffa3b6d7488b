/*
 * Serves named class registries read from a JSON asset. The first call to map or set parses the
 * asset once into registries; both public methods are synchronized on the class, which guards that
 * load and the cache. map turns a registry into a ClassMap and caches it per key, so every later
 * call returns the same instance, while set resolves names into a new set on each call. An unknown
 * key, or a config that could not be loaded, yields an empty immutable collection.
 */
package me.ele.rc;

import android.content.Context;
import android.content.res.AssetManager;

import me.ele.foundation.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class RegistryCentral {
    private static final String CONFIG_FILE_NAME = "registry_central.json";
    /**
     * Filled only by map, one ClassMap per registry key, kept for the life of the process.
     */
    private static Map<String, Map<Object, Class>> classMapCache = new HashMap<>();
    /**
     * Stays null until a load succeeds, which makes loadConfig try again on the next call.
     */
    private static Map<String, Values> registries;

    private RegistryCentral() {
    }

    public synchronized static Map<Object, Class> map(String registryKey) {
        loadConfig();
        // Null here means no context was available or parsing produced nothing; the returned empty
        // map cannot be modified.
        if (registries == null) {
            return Collections.emptyMap();
        }

        // A cached map is shared by all callers, so changes one caller makes to it are seen by the
        // others.
        Map<Object, Class> map = classMapCache.get(registryKey);
        if (map != null) {
            return map;
        }

        Values values = registries.get(registryKey);
        if (values == null) {
            return Collections.emptyMap();
        }
        Map<String, String> classNames = values.getMap();
        map = new ClassMap();
        for (String key : classNames.keySet()) {
            String value = classNames.get(key);
            // STR_MAP keeps keys as strings; any other type, including a missing one, resolves
            // each key as a class name, e.g. key "java.lang.String" becomes String.class; keys
            // that fail to resolve are skipped. Values stay names, loaded later by ClassMap.get.
            if (values.type == Values.Type.STR_MAP) {
                ((ClassMap) map).putClassName(key, value);
            } else {
                try {
                    ((ClassMap) map).putClassName(Class.forName(key), value);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        classMapCache.put(registryKey, map);

        return map;
    }

    public synchronized static Set<Class> set(String registryKey) {
        loadConfig();
        if (registries == null) {
            return Collections.emptySet();
        }

        Values values = registries.get(registryKey);
        if (values == null) {
            return Collections.emptySet();
        }
        // Builds a fresh set each call, with no caching; names whose class is missing are printed
        // and left out.
        Set<String> set = values.getSet();
        Set<Class> classSet = new HashSet<>();
        for (String className : set) {
            try {
                classSet.add(Class.forName(className));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return classSet;
    }

    private static void loadConfig() {
        if (registries == null) {
            Context context = Application.getApplicationContext();
            // Returns with registries still null, so a later call retries once the context exists.
            if (context == null) {
                return;
            }

            AssetManager assetManager = context.getResources().getAssets();

            // Lines are joined without separators, which JSON tolerates because line breaks
            // between tokens are only whitespace.
            String configContent = "";
            try (InputStreamReader inputStreamReader = new InputStreamReader(assetManager.open(CONFIG_FILE_NAME));
                 BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                String readline = "";
                while ((readline = bufferedReader.readLine()) != null) {
                    configContent += readline;
                }
            } catch (IOException e) {
                // After a read error, whatever was read so far, possibly nothing, is still handed
                // to Gson.
                e.printStackTrace();
            }

            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds Values
            // objects rather than plain maps.
            Type type = new TypeToken<Map<String, Values>>() {
            }.getType();

            registries = gson.fromJson(configContent, type);
        }
    }
}
