/*
 * Builds a "userPage" event for a page, carrying fields such as appear, timestamp, spm, fromId,
 * pid, back, repeat and tabSwitch. Every setter returns this for chaining. The two record
 * overrides drop the event when APFAnswers reports user pages alone, or user pages and clicks
 * together, as closed. Otherwise they pass the event to BaseLog. The four-argument record is
 * inherited without that check.
 */
package me.ele.wp.apfanswers.core.log.action;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.BaseLog;

public class LogUserPage extends BaseLog {
    private LogUserPage() {
        super();
    }

    private LogUserPage setPage(String page) {
        mAttributes.put("page", page);
        return this;
    }

    public LogUserPage arg1(String arg1) {
        mAttributes.put("arg1", arg1);
        return this;
    }

    public LogUserPage appear(int appear) {
        // The int is autoboxed to an Integer. The timestamp below is stored as a Long and the
        // address as an Integer.
        mAttributes.put("appear", appear);
        return this;
    }

    public LogUserPage timestamp(long timestamp) {
        mAttributes.put("timestamp", timestamp);
        return this;
    }

    public LogUserPage address(int address) {
        mAttributes.put("address", address);
        return this;
    }

    public LogUserPage spm(String spm) {
        mAttributes.put("spm", spm);
        return this;
    }

    public LogUserPage fromId(String fromId) {
        mAttributes.put("fromId", fromId);
        return this;
    }

    public LogUserPage pId(String pid) {
        // The key is the lowercase "pid" even though the method is named pId.
        mAttributes.put("pid", pid);
        return this;
    }

    public LogUserPage back(String back) {
        mAttributes.put("back", back);
        return this;
    }


    public LogUserPage repeat(String repeat) {
        mAttributes.put("repeat", repeat);
        return this;
    }

    public LogUserPage tabSwitch(String tabSwitch) {
        mAttributes.put("tabSwitch", tabSwitch);
        return this;
    }


    public static LogUserPage build(String page) {
        return new LogUserPage().setPage(page);
    }

    @Override
    public void record() {

        // This check matches LogUserClick's except that the second case is the user-page close
        // rather than the click close. So closing only clicks still lets page events through, and
        // closing only pages still lets clicks through.
        APFAnswers.APFAnswersClose apfAnswersClose = APFAnswers.getApfAnswersClose();
        if (apfAnswersClose != null
            && (apfAnswersClose.type == APFAnswers.APFAnswersClose.APFAnswersCloseUserPageAndClick.type
            || apfAnswersClose.type == APFAnswers.APFAnswersClose.APFAnswersCloseUserPage.type)) {
            return;
        }

        super.record();
    }

    @Override
    public void record(String module, String position) {
        APFAnswers.APFAnswersClose apfAnswersClose = APFAnswers.getApfAnswersClose();
        // This is the same check as in record(). Both overrides need to change together to keep
        // the two entry points consistent.
        if (apfAnswersClose != null
            && (apfAnswersClose.type == APFAnswers.APFAnswersClose.APFAnswersCloseUserPageAndClick.type
            || apfAnswersClose.type == APFAnswers.APFAnswersClose.APFAnswersCloseUserPage.type)) {
            return;
        }
        super.record(module, position);

    }


    @Override
    protected String getType() {
        return "userPage";
    }
}
