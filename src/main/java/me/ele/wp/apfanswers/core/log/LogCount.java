/*
 * Builds a "count" event. The build method sets the id, then optional chained calls add value,
 * module and level before BaseLog's record sends it.
 */
package me.ele.wp.apfanswers.core.log;

public class LogCount extends BaseLog {
    private LogCount() {
        super();
    }

    private LogCount setId(String id) {
        mAttributes.put("id", id);
        return this;
    }

    public LogCount value(String value) {
        mAttributes.put("value", value);
        return this;
    }

    public LogCount module(String module) {
        mAttributes.put("module", module);
        return this;
    }

    public LogCount level(APFAnswersLogLevel level) {
        if (level != null) {
            // Stores level.value rather than the level object. A null level is ignored and leaves
            // any earlier level untouched.
            mAttributes.put("level", level.value);
        }
        return this;
    }

    public static LogCount build(String id) {
        return new LogCount().setId(id);
    }

    @Override
    protected String getType() {
        return "count";
    }
}
