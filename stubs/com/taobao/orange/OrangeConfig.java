// Stand-in for the remote config client (orange): no config server is reached; it holds the
// namespaces' configs that it is given, answers lookups from them (else the caller's default)
// and tells the listeners of a namespace when its configs change.
package com.taobao.orange;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrangeConfig {
    private static final OrangeConfig INSTANCE = new OrangeConfig();

    private final Map<String, Map<String, String>> configs = new ConcurrentHashMap<>();
    private final Map<String, String> customConfigs = new ConcurrentHashMap<>();
    private final Map<String, List<OConfigListener>> listeners = new ConcurrentHashMap<>();
    private volatile Context context;
    private volatile OConfig config;
    private volatile boolean enableDiffIndex;

    public static OrangeConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, OConfig config) {
        this.context = context;
        this.config = config;
    }

    public OConfig getOConfig() {
        return config;
    }

    public void setEnableDiffIndex(boolean enable) {
        enableDiffIndex = enable;
    }

    public String getConfig(String namespace, String key, String defaultValue) {
        Map<String, String> map = namespace == null ? null : configs.get(namespace);
        String value = map == null || key == null ? null : map.get(key);
        return value != null ? value : defaultValue;
    }

    /** A namespace kept as one text (a custom config): the text it was given, else the caller's default. */
    public String getCustomConfig(String namespace, String defaultValue) {
        String value = namespace == null ? null : customConfigs.get(namespace);
        return value != null ? value : defaultValue;
    }

    /** Takes a custom namespace's new text, as a config push would bring it. */
    public void updateCustomConfig(String namespace, String text) {
        if (namespace != null && text != null) {
            customConfigs.put(namespace, text);
        }
    }

    /** The namespace's configs, or null when none were given. */
    public Map<String, String> getConfigs(String namespace) {
        Map<String, String> map = namespace == null ? null : configs.get(namespace);
        return map == null ? null : Collections.unmodifiableMap(new HashMap<>(map));
    }

    public void registerListener(String[] namespaces, OConfigListener listener) {
        registerListener(namespaces, listener, false);
    }

    /** With append true a namespace that already has configs is reported to the listener at once. */
    public void registerListener(String[] namespaces, OConfigListener listener, boolean append) {
        if (namespaces == null || listener == null) {
            return;
        }
        for (String namespace : namespaces) {
            if (namespace == null) {
                continue;
            }
            List<OConfigListener> list = listeners.get(namespace);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                listeners.put(namespace, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
            Map<String, String> current = getConfigs(namespace);
            if (append && current != null) {
                listener.onConfigUpdate(namespace, current);
            }
        }
    }

    public void unregisterListener(String[] namespaces, OConfigListener listener) {
        if (namespaces == null) {
            return;
        }
        for (String namespace : namespaces) {
            List<OConfigListener> list = namespace == null ? null : listeners.get(namespace);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    public void unregisterListener(String[] namespaces) {
        if (namespaces == null) {
            return;
        }
        for (String namespace : namespaces) {
            if (namespace != null) {
                listeners.remove(namespace);
            }
        }
    }

    /** Takes a namespace's new configs, as a config push would bring them, and tells its listeners. */
    public void updateConfigs(String namespace, Map<String, String> values) {
        if (namespace == null) {
            return;
        }
        Map<String, String> copy = values == null ? new HashMap<String, String>() : new HashMap<>(values);
        configs.put(namespace, copy);
        List<OConfigListener> list = listeners.get(namespace);
        if (list != null) {
            for (OConfigListener listener : new ArrayList<>(list)) {
                listener.onConfigUpdate(namespace, Collections.unmodifiableMap(copy));
            }
        }
    }
}
