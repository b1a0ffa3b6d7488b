// Stand-in for the analytics kit's hit builders: each builds one log as a field map.
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class UTHitBuilders {

    public static class UTHitBuilder {
        protected final Map<String, String> mHitMap = new HashMap<>();

        public UTHitBuilder setProperty(String key, String value) {
            if (key != null) {
                mHitMap.put(key, value);
            }
            return this;
        }

        public UTHitBuilder setProperties(Map<String, String> properties) {
            if (properties != null) {
                for (Map.Entry<String, String> e : properties.entrySet()) {
                    setProperty(e.getKey(), e.getValue());
                }
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mHitMap);
        }

        protected void put(String key, String value) {
            mHitMap.put(key, value == null ? "" : value);
        }
    }

    /** A click on a control: event 2101, arg1 is page_control. */
    public static class UTControlHitBuilder extends UTHitBuilder {
        public UTControlHitBuilder(String pageName, String controlName) {
            if (controlName == null || controlName.length() == 0) {
                throw new IllegalArgumentException("Control name can not be empty.");
            }
            put("PAGE", pageName);
            put("EVENTID", "2101");
            put("ARG1", (pageName == null ? "" : pageName) + "_" + controlName);
        }
    }

    /** A custom event: event 19999, arg1 is its label. */
    public static class UTCustomHitBuilder extends UTHitBuilder {
        public UTCustomHitBuilder(String eventLabel) {
            put("EVENTID", "19999");
            put("ARG1", eventLabel);
        }

        public UTCustomHitBuilder setEventPage(String pageName) {
            put("PAGE", pageName);
            return this;
        }

        public UTCustomHitBuilder setDurationOnEvent(long duration) {
            put("ARG3", String.valueOf(Math.max(duration, 0)));
            return this;
        }
    }
}
