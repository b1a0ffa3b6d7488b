/*
 * Provides fluent builders that collect a record's extras, tags, module and level, then send it
 * through the shared ITracker, the AnswerTracker singleton, when log() is called. Each static
 * factory creates a fresh builder; callers chain setters and finish with log(), and nothing is
 * sent before that call. The abstract Builder holds the common state, and each subclass adds its
 * own payload and picks the ITracker method: count, timing, trace or business. The builder's own
 * maps are handed to the tracker, and the builder is not reset after log().
 */
package com.valravel.ebai.baselib.answers.tracker;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class Trackers {
    private static transient IpChange $ipChange;
    /**
     * Fetched once when Trackers is first loaded, so every builder logs through the same instance.
     */
    public static final ITracker sTracker = AnswerTracker.getInstance();

    /**
     * Default module for every builder; module() can override it per record.
     */
    public static final String MODULE = "ebai";

    /**
     * Each factory returns a new builder, so records share no state except sTracker.
     */
    public static CountBuilder countBuilder(String id) {
        if (AndroidInstantRuntime.support($ipChange, "-228963979")) {
            return (CountBuilder) $ipChange.ipc$dispatch("-228963979", new Object[]{id});
        }
        return new CountBuilder(id);
    }

    /**
     * value is stored exactly as given; no unit or range check is made here.
     */
    public static TimingBuilder timingBuilder(String id, long value) {
        if (AndroidInstantRuntime.support($ipChange, "-1827402361")) {
            return (TimingBuilder) $ipChange.ipc$dispatch("-1827402361", new Object[]{id, value});
        }
        return new TimingBuilder(id, value);
    }

    public static TraceBuilder traceBuilder(String metricName) {
        if (AndroidInstantRuntime.support($ipChange, "766281397")) {
            return (TraceBuilder) $ipChange.ipc$dispatch("766281397", new Object[]{metricName});
        }
        return new TraceBuilder(metricName);
    }

    public static BusinessBuilder businessBuilder() {
        if (AndroidInstantRuntime.support($ipChange, "-1897909213")) {
            return (BusinessBuilder) $ipChange.ipc$dispatch("-1897909213", new Object[0]);
        }
        return new BusinessBuilder();
    }

    /**
     * Sends a count record; its id is set at construction but can be replaced with id().
     */
    public static class CountBuilder extends Builder {
        private static transient IpChange $ipChange;
        protected String id;

        public CountBuilder(String id) {
            this.id = id;
        }

        /**
         * Returns the base Builder type, so after this call only the shared setters and log() can
         * be chained.
         */
        public Builder id(String id) {
            if (AndroidInstantRuntime.support($ipChange, "-1402400997")) {
                return (Builder) $ipChange.ipc$dispatch("-1402400997", new Object[]{this, id});
            }
            this.id = id;
            return this;
        }

        @Override
        public void log() {
            if (AndroidInstantRuntime.support($ipChange, "1102396258")) {
                $ipChange.ipc$dispatch("1102396258", new Object[]{this});
                return;
            }
            // Unset fields go out as they stand: level 0, and module "ebai" unless it was changed.
            sTracker.logCount(id, extras, tags, module, level);
        }
    }

    /**
     * Reuses CountBuilder's id and id() setter and only swaps the tracker call, so a timing record
     * carries value along with the same extras, tags, module and level.
     */
    public static class TimingBuilder extends CountBuilder {
        private static transient IpChange $ipChange;
        private final long value;

        public TimingBuilder(String id, long value) {
            super(id);
            this.value = value;
        }

        @Override
        public void log() {
            if (AndroidInstantRuntime.support($ipChange, "2128536287")) {
                $ipChange.ipc$dispatch("2128536287", new Object[]{this});
                return;
            }
            sTracker.logTiming(id, value, extras, tags, module, level);
        }
    }

    /**
     * Sends a trace record made of numeric fields keyed by name, alongside the shared tags and
     * extras; metricName cannot change after construction.
     */
    public static class TraceBuilder extends Builder {
        private static transient IpChange $ipChange;
        private final HashMap<String, Number> fields = new HashMap<>();
        private final String metricName;

        public TraceBuilder(String metricName) {
            this.metricName = metricName;
        }

        /**
         * Putting the same name twice keeps the later number, e.g. field("n", 1).field("n", 2)
         * logs n=2.
         */
        public TraceBuilder field(String name, Number number) {
            if (AndroidInstantRuntime.support($ipChange, "-1913291541")) {
                return (TraceBuilder) $ipChange.ipc$dispatch("-1913291541", new Object[]{this, name, number});
            }
            this.fields.put(name, number);
            return this;
        }

        /**
         * Requires a non-null map: unlike extras() and tags() there is no null check here, and
         * HashMap.putAll throws NullPointerException on null.
         */
        public TraceBuilder fields(Map<String, Number> map) {
            if (AndroidInstantRuntime.support($ipChange, "647883225")) {
                return (TraceBuilder) $ipChange.ipc$dispatch("647883225", new Object[]{this, map});
            }
            this.fields.putAll(map);
            return this;
        }

        @Override
        public void log() {
            if (AndroidInstantRuntime.support($ipChange, "37054572")) {
                $ipChange.ipc$dispatch("37054572", new Object[]{this});
                return;
            }
            // The fields map itself is passed, so calling log() again resends every field
            // collected so far.
            sTracker.logTrace(this.metricName, this.fields, this.tags, this.extras, this.module, this.level);
        }
    }

    /**
     * Collects the descriptive strings of a business record. Any setter not called leaves its
     * field null, and that null is passed to the tracker as is.
     */
    public static class BusinessBuilder extends Builder {
        private static transient IpChange $ipChange;
        private String action;
        private String bId;
        private String bType;
        private String desc;
        private String errorCode;
        private String errorMsg;
        private String state;

        public BusinessBuilder bType(String bType) {
            if (AndroidInstantRuntime.support($ipChange, "-1402545021")) {
                return (BusinessBuilder) $ipChange.ipc$dispatch("-1402545021", new Object[]{this, bType});
            }
            this.bType = bType;
            return this;
        }

        public BusinessBuilder bId(String bId) {
            if (AndroidInstantRuntime.support($ipChange, "1217300098")) {
                return (BusinessBuilder) $ipChange.ipc$dispatch("1217300098", new Object[]{this, bId});
            }
            this.bId = bId;
            return this;
        }

        public BusinessBuilder desc(String desc) {
            if (AndroidInstantRuntime.support($ipChange, "1917901726")) {
                return (BusinessBuilder) $ipChange.ipc$dispatch("1917901726", new Object[]{this, desc});
            }
            this.desc = desc;
            return this;
        }

        public BusinessBuilder action(String action) {
            if (AndroidInstantRuntime.support($ipChange, "1500458457")) {
                return (BusinessBuilder) $ipChange.ipc$dispatch("1500458457", new Object[]{this, action});
            }
            this.action = action;
            return this;
        }

        public BusinessBuilder state(String state) {
            if (AndroidInstantRuntime.support($ipChange, "1575551118")) {
                return (BusinessBuilder) $ipChange.ipc$dispatch("1575551118", new Object[]{this, state});
            }
            this.state = state;
            return this;
        }

        public BusinessBuilder errorCode(String errorCode) {
            if (AndroidInstantRuntime.support($ipChange, "-731766134")) {
                return (BusinessBuilder) $ipChange.ipc$dispatch("-731766134", new Object[]{this, errorCode});
            }
            this.errorCode = errorCode;
            return this;
        }

        public BusinessBuilder errorMsg(String errorMsg) {
            if (AndroidInstantRuntime.support($ipChange, "1998352598")) {
                return (BusinessBuilder) $ipChange.ipc$dispatch("1998352598", new Object[]{this, errorMsg});
            }
            this.errorMsg = errorMsg;
            return this;
        }

        @Override
        public void log() {
            if (AndroidInstantRuntime.support($ipChange, "-1382328919")) {
                $ipChange.ipc$dispatch("-1382328919", new Object[]{this});
                return;
            }
            // Passes extras and level but not tags or module, so tag() and module() have no effect
            // on business records.
            sTracker.logBusiness(this.bType, this.bId, this.desc, this.action, this.state, this.errorCode, this.errorMsg, this.extras, this.level);
        }
    }

    /**
     * Shared state for all builders: level starts at 0, extras and tags start empty, and module
     * starts as MODULE.
     */
    public static abstract class Builder {
        private static transient IpChange $ipChange;
        protected int level;
        protected HashMap<String, Object> extras = new HashMap<>();
        protected HashMap<String, String> tags = new HashMap<>();
        protected String module = Trackers.MODULE;

        public abstract void log();

        /**
         * Shared setters return Builder, so subclass setters such as field() or bType() must be
         * chained before any of these.
         */
        public Builder extra(String key, Object value) {
            if (AndroidInstantRuntime.support($ipChange, "-992005941")) {
                return (Builder) $ipChange.ipc$dispatch("-992005941", new Object[]{this, key, value});
            }
            // A repeated key overwrites the earlier value.
            extras.put(key, value);
            return this;
        }

        /**
         * Merges into the existing map rather than replacing it. A null map is ignored, and on
         * clashing keys the incoming value wins.
         */
        public Builder extras(Map<String, Object> extras) {
            if (AndroidInstantRuntime.support($ipChange, "-1242611757")) {
                return (Builder) $ipChange.ipc$dispatch("-1242611757", new Object[]{this, extras});
            }
            if (extras != null) {
                this.extras.putAll(extras);
            }
            return this;
        }

        public Builder tag(String key, String value) {
            if (AndroidInstantRuntime.support($ipChange, "-1331066129")) {
                return (Builder) $ipChange.ipc$dispatch("-1331066129", new Object[]{this, key, value});
            }
            tags.put(key, value);
            return this;
        }

        /**
         * Follows the same merge rules as extras(): null is skipped and incoming keys win.
         */
        public Builder tags(Map<String, String> tags) {
            if (AndroidInstantRuntime.support($ipChange, "435410313")) {
                return (Builder) $ipChange.ipc$dispatch("435410313", new Object[]{this, tags});
            }
            if (tags != null) {
                this.tags.putAll(tags);
            }
            return this;
        }

        public Builder module(String module) {
            if (AndroidInstantRuntime.support($ipChange, "264537379")) {
                return (Builder) $ipChange.ipc$dispatch("264537379", new Object[]{this, module});
            }
            this.module = module;
            return this;
        }

        /**
         * Stored as a raw int; AnswerTracker later turns it into Error, Warning or Info.
         */
        public Builder level(int level) {
            if (AndroidInstantRuntime.support($ipChange, "565439106")) {
                return (Builder) $ipChange.ipc$dispatch("565439106", new Object[]{this, level});
            }
            this.level = level;
            return this;
        }

        /**
         * Maps 4 to Info, 5 to Warning and 6 to Error, and returns null for any other value; for
         * example, the 0 of an unset level gives null.
         */
        protected APFAnswersLogLevel mapLevel(int level) {
            if (AndroidInstantRuntime.support($ipChange, "1452980257")) {
                return (APFAnswersLogLevel) $ipChange.ipc$dispatch("1452980257", new Object[]{this, level});
            }
            if (4 == level) {
                return APFAnswersLogLevel.Info;
            }
            if (5 == level) {
                return APFAnswersLogLevel.Warning;
            }
            if (6 == level) {
                return APFAnswersLogLevel.Error;
            }
            return null;
        }
    }
}
