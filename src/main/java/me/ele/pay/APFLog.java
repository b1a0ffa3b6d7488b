/*
 * Records a counting log entry as a HashMap and sends it to the default APFAnswers instance.
 * Callers build one through Builder, whose build checks that id and value are set. They then pass
 * it to track, which records the map itself under the type "count".
 */
package me.ele.pay;

import java.util.HashMap;

import me.ele.wp.apfanswers.APFAnswers;

public class APFLog extends HashMap<String,Object> {
    private APFLog(Builder builder) {
        // Keys are fixed strings. id and value are always present; "extra key values" is added
        // only when extra info was supplied, and it holds the caller's map as a single nested
        // value. Example: Builder("open", "1") with no extra info yields {id=open, value=1}.
        this.put("id",builder.id);
        this.put("value", builder.value);
        if (builder.extraInfo != null) {
            this.put("extra key values", builder.extraInfo);
        }
    }

    public static void track(APFLog log) {
        APFAnswers.getDefaultInstance()
                .record(log.getSlsType(), log.getInfoMap());
    }

    public HashMap<String, Object> getInfoMap() {
        // Returns this object, not a copy, so later puts on the log change what is recorded if it
        // is tracked again.
        return this;
    }

    public String getSlsType() {
        return "count";
    }

    public static class Builder {
        private String id;
        private String value;
        private HashMap<String, Object> extraInfo;

        /**
         *
         * @param id String, must not be null.
         * @param value String, Count value.
         */
        public Builder(String id, String value) {
            this.id = id;
            this.value=value;
        }

        /**
         *
         * @param extraInfo Key-value pairs, which can be used to appendix more detail information.
         * @return Builder
         */
        public Builder setExtraInfo(HashMap<String, Object> extraInfo) {
            // Stores the caller's map reference; null is allowed and leaves the extra key out.
            this.extraInfo = extraInfo;
            return this;
        }

        public APFLog build() {
            // Checked only here, so a Builder with a null id or value throws
            // IllegalArgumentException at build time rather than at construction.
            if(id==null||value==null)
            {
                throw new IllegalArgumentException("id and value should not be null");
            }
            return new APFLog(this);
        }
    }
}
