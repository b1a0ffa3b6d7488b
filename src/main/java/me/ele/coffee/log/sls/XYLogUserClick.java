/*
 * Builds a click log entry on BaseLog. build() sets the page, chained setters put values into the
 * inherited mAttributes map, and record() passes the entry to BaseLog unless APFAnswers reports a
 * close type that covers clicks. The first five setters store their value even when it is null;
 * title() and params() skip empty input.
 */
package me.ele.coffee.log.sls;

import android.text.TextUtils;

import java.util.Map;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.BaseLog;

public class XYLogUserClick extends BaseLog {
    public XYLogUserClick() {
    }

    private XYLogUserClick setPage(String page) {
        this.mAttributes.put("page", page);
        return this;
    }

    public static XYLogUserClick build(String page) {
        return (new XYLogUserClick()).setPage(page);
    }

    /**
     * The title is overwritten on each non-empty call, so when several candidates are offered, the
     * last non-empty one is kept.
     */
    public XYLogUserClick title(String title) {
        if(TextUtils.isEmpty(title)) {
            return this;
        } else {
            this.mAttributes.put("title", title);
            return this;
        }
    }

    public XYLogUserClick arg1(String value) {
        this.mAttributes.put("arg1", value);
        return this;
    }

    /**
     * This setter and the four after it return void, so they cannot be chained after title().
     */
    public void tabName(String tab_name) {
        this.mAttributes.put("tab_name", tab_name);
    }

    public void goKey(String key) {
        this.mAttributes.put("gokey", key);
    }

    public void mini_app_id(String mini_app_id) {
        this.mAttributes.put("mini_app_id", mini_app_id);
    }

    public void currentPagePath(String path) {
        this.mAttributes.put("currentPagePath", path);
    }

    public void ext(String ext) {
        this.mAttributes.put("ext", ext);
    }

    public void params(Map<String, String> params) {
        // A null or empty map leaves any earlier params value in place.
        if(params != null && !params.isEmpty()) {
            this.mAttributes.put("params", params);
        }
    }

    public XYLogUserClick spm(String spm) {
        this.mAttributes.put("spm", spm);
        return this;
    }

    protected String getType() {
        // This type string labels the entry as a click.
        return "click";
    }

    public void record() {
        APFAnswers.APFAnswersClose close = APFAnswers.getApfAnswersClose();
        // Recording is suppressed when the close type is user-page-and-click or click-only. A null
        // close, or any other type, records normally.
        if(close == null || close.type != APFAnswers.APFAnswersClose.APFAnswersCloseUserPageAndClick.type && close.type != APFAnswers.APFAnswersClose.APFAnswersCloseClick.type) {
            super.record();
        }
    }

    public void record(String key, String value) {
        APFAnswers.APFAnswersClose close = APFAnswers.getApfAnswersClose();
        // This applies the same close-type check as the no-argument record().
        if(close == null || close.type != APFAnswers.APFAnswersClose.APFAnswersCloseUserPageAndClick.type && close.type != APFAnswers.APFAnswersClose.APFAnswersCloseClick.type) {
            super.record(key, value);
        }
    }
}
