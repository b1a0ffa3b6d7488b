/*
 * Declares the callback that receives monitor events, plus the two metric kinds, each carrying its
 * lowercase name.
 */
package me.ele.flutter_scaffold.report;

import android.text.TextUtils;

public interface ITracker {

    void onTracker(MonitorEvent event);

    enum Type {
        COUNT("count"), TIMING("timing");
        private String type;

        Type(String type) {
            this.type = type;
        }

        /**
         * Null or empty gives COUNT, and count in any letter case gives COUNT. Every other string
         * gives TIMING.
         */
        public static Type fromString(String type) {
            if (TextUtils.isEmpty(type)) {
                return COUNT;
            }

            if (type.equalsIgnoreCase("count")) {
                return COUNT;
            } else {
                return TIMING;
            }
        }

        public String getType() {
            return type;
        }
    }
}
