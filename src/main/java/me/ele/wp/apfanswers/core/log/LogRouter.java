/*
 * Builds a "router" event whose only attribute of its own is the scheme, set by build and
 * replaceable by a later scheme call.
 */
package me.ele.wp.apfanswers.core.log;

public class LogRouter extends BaseLog {
    private LogRouter() {
        super();
    }

    public LogRouter scheme(String scheme) {
        mAttributes.put("scheme", scheme);
        return this;
    }

    public static LogRouter build(String scheme) {
        return new LogRouter().scheme(scheme);
    }

    @Override
    protected String getType() {
        return "router";
    }
}
