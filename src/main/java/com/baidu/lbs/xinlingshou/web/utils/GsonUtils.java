/*
 * Lazily creates one shared GsonUtils and one Gson, both held in static fields. The Gson skips
 * every field annotated with Skip, both when writing JSON and when reading it. It pretty-prints
 * its output and leaves HTML characters unescaped. getInstance must run before getGson can return
 * anything but null, because the Gson is only built inside getInstance.
 */
package com.baidu.lbs.xinlingshou.web.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    private static transient IpChange $ipChange;

    private static GsonUtils instance;
    /**
     * Assigned only on the first getInstance call and shared by every instance, including any made
     * with the public default constructor.
     */
    private static Gson gson;

    public static GsonUtils getInstance() {
        IpChange $ipChange = GsonUtils.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1392383922")) {
            return (GsonUtils) $ipChange.ipc$dispatch("1392383922", new Object[0]);
        }
        // Only the first call builds the objects; later calls return the same instance and Gson.
        if (instance == null) {
            instance = new GsonUtils();
            gson = new GsonBuilder()
                    .addSerializationExclusionStrategy(new ExclusionStrategy() {
                        private static transient IpChange $ipChange;

                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "851946054")) {
                                return ((Boolean) change.ipc$dispatch("851946054", new Object[]{this, f})).booleanValue();
                            }
                            // The field is skipped only when it carries Skip, which works because
                            // Skip is retained at runtime.
                            return f.getAnnotation(Skip.class) != null;
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            IpChange change = $ipChange;
                            // Whole classes are never skipped unless the hook answers instead.
                            return AndroidInstantRuntime.support(change, "-1753330315") ? ((Boolean) change.ipc$dispatch("-1753330315", new Object[]{this, clazz})).booleanValue() : false;
                        }
                    }).addDeserializationExclusionStrategy(new ExclusionStrategy() {
                        private static transient IpChange $ipChange;

                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "413936551")) {
                                return ((Boolean) change.ipc$dispatch("413936551", new Object[]{this, f})).booleanValue();
                            }
                            // The same rule applies on reading, so Skip fields are neither written
                            // out nor filled in from JSON.
                            return f.getAnnotation(Skip.class) != null;
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            IpChange change = $ipChange;
                            return AndroidInstantRuntime.support(change, "908832982") ? ((Boolean) change.ipc$dispatch("908832982", new Object[]{this, clazz})).booleanValue() : false;
                        }
                    })
                    .setPrettyPrinting().disableHtmlEscaping().create();
        }
        return instance;
    }

    public Gson getGson() {
        IpChange $ipChange = GsonUtils.$ipChange;
        return AndroidInstantRuntime.support($ipChange, "-641699909") ? (Gson) $ipChange.ipc$dispatch("-641699909", new Object[]{this}) : gson;
    }

}
