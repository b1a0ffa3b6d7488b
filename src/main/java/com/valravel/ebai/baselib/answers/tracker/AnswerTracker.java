/*
 * Implements ITracker as a lazily created singleton that forwards each count, timing, trace and
 * business record to the default APFAnswers instance. On the count, timing and trace paths,
 * integer levels are turned into APFAnswersLogLevel values by convertToAnswerLogLevel before
 * forwarding. Each method first asks AndroidInstantRuntime whether a replacement exists for its
 * key. If one does, the method hands its arguments to $ipChange instead of running its own body.
 * Any Exception thrown while forwarding is caught and dropped, so tracking never passes failures
 * back to callers.
 */
package com.valravel.ebai.baselib.answers.tracker;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class AnswerTracker implements ITracker {
    private static transient IpChange $ipChange;

    /**
     * Marked volatile so that a thread seeing a non-null reference also sees a fully built object
     * under the double-checked locking in getInstance.
     */
    private static volatile AnswerTracker sInstance;

    private AnswerTracker() {

    }

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two threads that both saw null from building two instances.
     */
    public static AnswerTracker getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "-530187230")) {
            return (AnswerTracker) $ipChange.ipc$dispatch("-530187230", new Object[0]);
        }
        if (sInstance == null) {
            synchronized (AnswerTracker.class) {
                if (sInstance == null) {
                    sInstance = new AnswerTracker();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void logCount(String id, HashMap<String, Object> extras, HashMap<String, String> tags, String module, int level) {
        if (AndroidInstantRuntime.support($ipChange, "-1877316357")) {
            $ipChange.ipc$dispatch("-1877316357", new Object[]{this, id, extras, tags, module, level});
            return;
        }
        // Exceptions from APFAnswers are swallowed here and in the other log methods, so a failed
        // record is lost without notice.
        try {
            APFAnswers.getDefaultInstance().logCount(id, extras, tags, module, convertToAnswerLogLevel(level));
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void logTiming(String id, long value, HashMap<String, Object> extras, HashMap<String, String> tags, String module, int level) {
        if (AndroidInstantRuntime.support($ipChange, "-1833479108")) {
            $ipChange.ipc$dispatch("-1833479108", new Object[]{this, id, value, extras, tags, module, level});
            return;
        }
        try {
            APFAnswers.getDefaultInstance().logTiming(id, value, extras, tags, module, convertToAnswerLogLevel(level));
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void logTrace(String metricName, HashMap<String, Number> fields, HashMap<String, String> tags, HashMap<String, Object> extras, String module, int level) {
        if (AndroidInstantRuntime.support($ipChange, "993220270")) {
            $ipChange.ipc$dispatch("993220270", new Object[]{this, metricName, fields, tags, extras, module, level});
            return;
        }
        try {
            APFAnswers.getDefaultInstance().logCustom(metricName, fields, tags, extras, module, convertToAnswerLogLevel(level));
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void logBusiness(String bType, String bId, String desc, String action, String state, String errorCode, String errorMsg, HashMap<String, Object> extras, int level) {
        if (AndroidInstantRuntime.support($ipChange, "1877381277")) {
            $ipChange.ipc$dispatch("1877381277", new Object[]{this, bType, bId, desc, action, state, errorCode, errorMsg, extras, level});
            return;
        }
        try {
            APFAnswers.getDefaultInstance().logBusiness(bType, bId, desc, action, state, errorCode, errorMsg, extras);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Compares the raw int with the value field of Error, then Warning. Anything else becomes
     * Info, including a builder's unset 0 unless it equals one of those two values.
     */
    private APFAnswersLogLevel convertToAnswerLogLevel(int level) {
        if (AndroidInstantRuntime.support($ipChange, "89650347")) {
            return (APFAnswersLogLevel) $ipChange.ipc$dispatch("89650347", new Object[]{this, level});
        }
        if (level == APFAnswersLogLevel.Error.value) {
            return APFAnswersLogLevel.Error;
        } else if (level == APFAnswersLogLevel.Warning.value) {
            return APFAnswersLogLevel.Warning;
        } else {
            return APFAnswersLogLevel.Info;
        }
    }
}
