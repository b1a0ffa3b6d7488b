/*
 * Builds a "click" event for a page, with optional spm, arg1, title and other fields added before
 * record. Both record overrides read APFAnswers' close setting first and drop the event when
 * clicks alone, or user pages and clicks together, are switched off. Otherwise they defer to
 * BaseLog. The four-argument record with key and value sets is inherited without this check.
 */
package me.ele.wp.apfanswers.core.log.action;

import android.text.TextUtils;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.BaseLog;

public class LogUserClick extends BaseLog {
    private LogUserClick() {
        super();
    }

    public LogUserClick spm(String spm) {
        mAttributes.put("spm", spm);
        return this;
    }

    public LogUserClick arg1(String arg1) {
        mAttributes.put("arg1", arg1);
        return this;
    }

    private LogUserClick setPage(String page) {
        mAttributes.put("page", page);
        return this;
    }

    public static LogUserClick build(String page) {
        return new LogUserClick().setPage(page);
    }

    public LogUserClick title(String title) {
        // An empty or null title is skipped, leaving any earlier title in place.
        if (TextUtils.isEmpty(title)) {
            return this;
        }
        mAttributes.put("title", title);
        return this;
    }

    /**
     * This setter returns void, unlike the others, so it and the four below cannot be chained and
     * must be called as separate statements.
     */
    public void tabName(String tabName) {
        mAttributes.put("tab_name", tabName);
    }

    public void goKey(String goKey) {
        mAttributes.put("gokey", goKey);
    }

    public void mini_app_id(String mini_app_id) {
        mAttributes.put("mini_app_id", mini_app_id);
    }

    public void currentPagePath(String currentPagePath) {
        mAttributes.put("currentPagePath", currentPagePath);
    }

    public void ext(String ext) {
        mAttributes.put("ext", ext);
    }


    @Override
    public void record(String module, String position) {

        // The close setting is read on every record call, so a change applies to the next event. A
        // null setting means nothing is closed.
        APFAnswers.APFAnswersClose apfAnswersClose = APFAnswers.getApfAnswersClose();
        if (apfAnswersClose != null
            && (apfAnswersClose.type == APFAnswers.APFAnswersClose.APFAnswersCloseUserPageAndClick.type
            || apfAnswersClose.type == APFAnswers.APFAnswersClose.APFAnswersCloseClick.type)) {
            return;
        }

        super.record(module, position);
    }

    @Override
    public void record() {

        APFAnswers.APFAnswersClose apfAnswersClose = APFAnswers.getApfAnswersClose();
        if (apfAnswersClose != null
            && (apfAnswersClose.type == APFAnswers.APFAnswersClose.APFAnswersCloseUserPageAndClick.type
            || apfAnswersClose.type == APFAnswers.APFAnswersClose.APFAnswersCloseClick.type)) {
            return;
        }

        super.record();
    }

    @Override
    protected String getType() {
        return "click";
    }
}
