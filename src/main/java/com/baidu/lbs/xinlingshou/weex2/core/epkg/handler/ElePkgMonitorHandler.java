/*
 * Forwards SDK monitor events to the default APFAnswers instance. It reorders the arguments to fit
 * that call and turns the integer level into an APFAnswers log level.
 */
package com.baidu.lbs.xinlingshou.weex2.core.epkg.handler;

import java.util.HashMap;

import me.ele.pkg_sdk.monitor.IMonitorHandler;
import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class ElePkgMonitorHandler implements IMonitorHandler {

    @Override
    public void logCustom(String module, String eventName, HashMap<String, String> stringValues,
                          HashMap<String, Number> numberValues, HashMap<String, Object> otherValues, int level) {
        APFAnswers.getDefaultInstance().logCustom(eventName, numberValues, stringValues, otherValues, module, toLogLevel(level));
    }

    /**
     * Level 6 and above maps to Error and exactly 5 maps to Warning. Anything lower, including
     * negative values, stays Info; for example, 4 gives Info.
     */
    private static APFAnswersLogLevel toLogLevel(int level) {
        APFAnswersLogLevel logLevel = APFAnswersLogLevel.Info;
        if (level >= 6) {
            logLevel = APFAnswersLogLevel.Error;
        } else if (level >= 5) {
            logLevel = APFAnswersLogLevel.Warning;
        }
        return logLevel;
    }
}
