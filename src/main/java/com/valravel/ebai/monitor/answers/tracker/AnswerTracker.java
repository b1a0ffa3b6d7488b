/*
 * Adapts the ITracker interface to the APFAnswers library's default instance through one lazily
 * created shared object. Each log call forwards its arguments, turns the integer level into an
 * APFAnswersLogLevel and discards any Exception the library throws, so tracking failures never
 * reach the caller.
 */
package com.valravel.ebai.monitor.answers.tracker;

import com.valravel.ebai.baselib.answers.tracker.ITracker;

import java.util.HashMap;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

/**
 * APF tracker impl
 */
public class AnswerTracker implements ITracker{

    /**
     * Volatile so that the second null check in getInstance sees a fully constructed object
     * published by another thread.
     */
    private static volatile AnswerTracker sInstance;
    private AnswerTracker(){}

    public static AnswerTracker getInstance(){
        if(sInstance == null){
            // Double-checked locking: the lock is taken only while the instance is still null, and
            // the inner check stops two threads that both passed the outer check from each
            // creating an instance.
            synchronized (AnswerTracker.class){
                if(sInstance == null){
                    sInstance = new AnswerTracker();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void logCount(String id, HashMap<String, Object> extras,
                         HashMap<String, String> tags, String module, int level) {
        try{
            APFAnswers.getDefaultInstance().logCount(id,extras,tags,module, convertToAnswerLogLevel(level));}catch (Exception e){}
    }

    @Override
    public void logTiming(String id, long value, HashMap<String, Object> extras,
                          HashMap<String, String> tags, String module, int level) {
        try{
            APFAnswers.getDefaultInstance().logTiming(id,value,extras,tags,module, convertToAnswerLogLevel(level));}catch (Exception e){}
    }

    @Override
    public void logTrace(String metricName, HashMap<String, Number> fields,
                         HashMap<String, String> tags, HashMap<String, Object> extras,
                         String module, int level) {
        try{
            // Trace metrics go to the library's custom-metric call, with numeric fields kept
            // separate from string tags.
            APFAnswers.getDefaultInstance().logCustom(metricName, fields, tags, extras, module, convertToAnswerLogLevel(level));}catch (Exception e){}
    }

    @Override
    public void logBusiness(String bType, String bId, String desc, String action,
                            String state, String errorCode, String errorMsg,
                            HashMap<String, Object> extras, int level) {
        // The level argument is not forwarded for business events.
        try{APFAnswers.getDefaultInstance().logBusiness(bType, bId, desc, action, state, errorCode, errorMsg, extras);}catch (Exception e){}
    }

    private APFAnswersLogLevel convertToAnswerLogLevel(int level){
        // Compares the raw int with the enum's own values; anything equal to neither Error nor
        // Warning, including out-of-range input, is logged as Info.
        return level==APFAnswersLogLevel.Error.value?APFAnswersLogLevel.Error:(level==APFAnswersLogLevel.Warning.value?APFAnswersLogLevel.Warning:APFAnswersLogLevel.Info);
    }
}
