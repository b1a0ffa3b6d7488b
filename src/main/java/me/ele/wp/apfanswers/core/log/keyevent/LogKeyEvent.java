/*
 * Builds a key-event log: build sets the event, describe optionally adds a description, both chain
 * on the inherited attribute map, and getType reports "event".
 */
package me.ele.wp.apfanswers.core.log.keyevent;

import me.ele.wp.apfanswers.core.log.BaseLog;

public class LogKeyEvent extends BaseLog {


    private LogKeyEvent() {
    }

    /**
     *
     * @param event event不能为空, 取值参看{@link APFAnswersLogKeyEvent}
     */
    private LogKeyEvent setEvent(APFAnswersLogKeyEvent event) {
        // A null event throws a NullPointerException here, because value is read directly.
        mAttributes.put("event", event.value);
        return this;
    }

    /**
     * 描述,比如成功失败等描述，长度等相关限制由SDK接入方自定
     */
    public LogKeyEvent describe(String desc) {
        mAttributes.put("desc", desc);
        return this;
    }

    public static LogKeyEvent build(APFAnswersLogKeyEvent event) {
        return new LogKeyEvent().setEvent(event);
    }

    @Override
    protected String getType() {
        return "event";
    }
}
