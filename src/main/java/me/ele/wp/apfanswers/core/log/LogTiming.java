/*
 * Builds a "timing" event from an id and a long value, both given to build. Module and level may
 * be chained on before record.
 */
package me.ele.wp.apfanswers.core.log;

public class LogTiming extends BaseLog {

    private LogTiming() {
        super();
    }

    private LogTiming setId(String id) {
        mAttributes.put("id", id);
        return this;
    }

    private LogTiming setValue(long value) {
        // The long is autoboxed, so the map holds a Long here, whereas LogCount stores a String
        // under the same key.
        mAttributes.put("value", value);
        return this;
    }

    public LogTiming module(String module) {
        mAttributes.put("module", module);
        return this;
    }

    public LogTiming level(APFAnswersLogLevel level) {
        if (level != null) {
            // A null level is skipped rather than stored.
            mAttributes.put("level", level.value);
        }
        return this;
    }

    public static LogTiming build(String id, long value) {
        return new LogTiming().setId(id).setValue(value);
    }

    @Override
    protected String getType() {
        return "timing";
    }
}
