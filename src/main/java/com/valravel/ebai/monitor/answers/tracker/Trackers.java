/*
 * Offers fluent builders that collect an event's identity, extras, tags, module and level and then
 * send it to the shared AnswerTracker singleton. A caller gets a builder from one of the static
 * factory methods, chains setters, and finally calls log(), which hands the collected maps and
 * fields to the matching ITracker method. Each builder holds its own state, so nothing is shared
 * between events apart from the tracker itself.
 */
package com.valravel.ebai.monitor.answers.tracker;

import com.valravel.ebai.baselib.answers.tracker.ITracker;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class Trackers{

    /**
     * Default module name that every builder starts with until module() overrides it.
     */
    public static final String MODULE = "ebai";

    /**
     * Resolved once when the class initialises; every builder's log() goes through this instance.
     */
    public static final ITracker sTracker = AnswerTracker.getInstance();

    public static CountBuilder countBuilder(String id){
        return new CountBuilder(id);
    }

    public static TimingBuilder timingBuilder(String id, long value){
        return new TimingBuilder(id, value);
    }

    public static TraceBuilder traceBuilder(String metricName){
        return new TraceBuilder(metricName);
    }

    public static BusinessBuilder businessBuilder() {
        return new BusinessBuilder();
    }

    public abstract static class Builder{

        protected HashMap<String, Object> extras = new HashMap<>();
        protected HashMap<String, String> tags = new HashMap<>();
        protected String module = MODULE;
        /**
         * Left at 0 unless level() is called; the tracker turns the raw int into a log level, so 0
         * ends up as Info unless it equals the Error or Warning value.
         */
        protected int level;

        /**
         * The base setters return Builder, so in a chain any subclass-only setter such as field()
         * or bType() must come before them, or the result needs a cast.
         */
        public Builder extra(String key, Object value){
            // A repeated key replaces the earlier value.
            extras.put(key, value);
            return this;
        }

        public Builder extras(Map<String, Object> extras) {
            // A null map is ignored rather than clearing existing entries.
            if(extras != null){
                this.extras.putAll(extras);
            }
            return this;
        }

        public Builder tag(String key, String value){
            tags.put(key, value);
            return this;
        }

        public Builder tags(Map<String, String> tags){
            if(tags != null){
                this.tags.putAll(tags);
            }
            return this;
        }

        public Builder module(String module){
            this.module = module;
            return this;
        }

        public Builder level(int level){
            this.level = level;
            return this;
        }

        protected APFAnswersLogLevel mapLevel(int level){

            APFAnswersLogLevel answersLogLevel = null;
            // Maps android.util.Log priorities; any other value, including the default 0, yields
            // null.
            if(android.util.Log.INFO == level){
                answersLogLevel = APFAnswersLogLevel.Info;
            }else if(android.util.Log.WARN == level){
                answersLogLevel = APFAnswersLogLevel.Warning;
            }else if(android.util.Log.ERROR == level){
                answersLogLevel = APFAnswersLogLevel.Error;
            }

            return answersLogLevel;
        }

        public abstract void log();

    }

    public static class CountBuilder extends Builder{

        protected String id;

        public CountBuilder(String id){
            this.id = id;
        }


        /**
         * Lets a builder be pointed at another id after construction; TimingBuilder inherits it.
         */
        public Builder id(String id){
            this.id = id;
            return this;
        }


        @Override
        public void log() {
            sTracker.logCount(id, extras, tags, module, level);
        }
    }

    /**
     * Reuses CountBuilder's id handling and adds the measured value, which cannot be changed after
     * construction.
     */
    public static class TimingBuilder extends CountBuilder{
        private final long value;

        public TimingBuilder(String id, long value){
            super(id);
            this.value = value;
        }

        @Override
        public void log() {
            sTracker.logTiming(id, value, extras, tags, module, level);

        }
    }

    public static class TraceBuilder extends Builder{

        private final String metricName;
        /**
         * Numeric metric values, kept apart from the string tags and object extras; a repeated
         * name overwrites the earlier value.
         */
        private final HashMap<String, Number> fields = new HashMap<String, Number>();

        public TraceBuilder(String metricName){
            this.metricName = metricName;
        }

        public TraceBuilder field(String name, Number value){
            fields.put(name, value);
            return this;
        }

        public TraceBuilder fields(Map<String, Number> fields){
            if(fields != null){
                this.fields.putAll(fields);
            }
            return this;
        }

        @Override
        public void log() {
            sTracker.logTrace(metricName, fields, tags, extras, module, level);
        }
    }

    public static class BusinessBuilder extends Builder{
        private String bType;
        private String bId;
        private String desc;
        private String action;
        private String state;
        private String errorCode;
        private String errorMsg;

        public BusinessBuilder bType(String bType) {
            this.bType = bType;
            return this;
        }

        public BusinessBuilder bId(String bId) {
            this.bId = bId;
            return this;
        }

        public BusinessBuilder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public BusinessBuilder action(String action) {
            this.action= action;
            return this;
        }

        public BusinessBuilder state(String state) {
            this.state = state;
            return this;
        }

        public BusinessBuilder errorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public BusinessBuilder errorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        @Override
        public void log() {
            // Sends the seven business fields plus extras and level; any field never set is passed
            // as null.
            sTracker.logBusiness(bType, bId, desc, action, state, errorCode, errorMsg, extras, level);
        }
    }
}
