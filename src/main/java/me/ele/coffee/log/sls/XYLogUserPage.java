/*
 * Builds a user-page log entry on BaseLog. build() sets the page, chained setters put the spm,
 * timestamp, address and params into the inherited mAttributes map, and record() passes the entry
 * to BaseLog unless APFAnswers reports a close type that covers user pages.
 */
package me.ele.coffee.log.sls;

import java.util.Map;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.BaseLog;

public class XYLogUserPage extends BaseLog {
    public XYLogUserPage() {
    }

    private XYLogUserPage setPage(String page) {
        this.mAttributes.put("page", page);
        return this;
    }

    public XYLogUserPage arg1(String value) {
        this.mAttributes.put("arg1", value);
        return this;
    }

    public XYLogUserPage appear(int appear) {
        // The int is boxed and stored as a number, not as a string.
        this.mAttributes.put("appear", appear);
        return this;
    }

    public XYLogUserPage timestamp(long timestamp) {
        // The timestamp is stored as a boxed long. When it is omitted, the entry has no timestamp
        // attribute.
        this.mAttributes.put("timestamp", timestamp);
        return this;
    }

    public XYLogUserPage address(int address) {
        // The address is stored as a number.
        this.mAttributes.put("address", address);
        return this;
    }

    public XYLogUserPage spm(String spm) {
        this.mAttributes.put("spm", spm);
        return this;
    }

    public XYLogUserPage params(Map<String, String> params) {
        // A null or empty map adds nothing, but the builder is still returned so the chain
        // continues.
        if(params != null && !params.isEmpty()) {
            this.mAttributes.put("params", params);
        }

        return this;
    }

    public static XYLogUserPage build(String page) {
        return (new XYLogUserPage()).setPage(page);
    }

    protected String getType() {
        // This type string labels the entry as a user page.
        return "userPage";
    }

    public void record() {
        APFAnswers.APFAnswersClose close = APFAnswers.getApfAnswersClose();
        // Recording is suppressed when the close type is user-page-and-click or user-page-only. A
        // null close, or a click-only close, still records.
        if(close == null || close.type != APFAnswers.APFAnswersClose.APFAnswersCloseUserPageAndClick.type && close.type != APFAnswers.APFAnswersClose.APFAnswersCloseUserPage.type) {
            super.record();
        }
    }

    public void record(String key, String value) {
        APFAnswers.APFAnswersClose close = APFAnswers.getApfAnswersClose();
        // This applies the same close-type check as the no-argument record().
        if(close == null || close.type != APFAnswers.APFAnswersClose.APFAnswersCloseUserPageAndClick.type && close.type != APFAnswers.APFAnswersClose.APFAnswersCloseUserPage.type) {
            super.record(key, value);
        }
    }
}
