/*
 * Sends numbered JSON event reports to a shared ReportCore through one lazily created instance,
 * and can also return a Base64 dump taken from that core. A content map is serialized with
 * JsonUtils2 and recorded under an int type code. Any failure while serializing or recording is
 * swallowed after flushing Logger2, so reporting never throws to the caller.
 */
package com.alibaba.security.realidentity.algo.wrapper;

import com.alibaba.security.common.json.JsonUtils2;
import com.alibaba.security.common.log.Logger2;
import com.alibaba.security.common.util.Base64Utils2;

import java.util.Map;

/**
 * Type codes passed to report; DetectController reports its native init parameters and result
 * under CODE_8.
 */
public class AlgoReporter {
    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_6 = 6;

    public static final int CODE_7 = 7;

    /**
     * algo init result
     */
    public static final int CODE_8 = 8;

    public static final int CODE_9 = 9;

    public static final int CODE_10 = 10;

    public static final int CODE_11 = 11;

    public static final int CODE_12 = 12;

    public static final int CODE_13 = 13;

    public static final int CODE_14 = 14;

    public static final int CODE_15 = 15;

    public static final int CODE_16 = 16;

    public static final int CODE_17 = 17;

    public static final int CODE_18 = 18;

    public static final int CODE_19 = 19;

    public static final int CODE_20 = 20;

    public static final int CODE_21 = 21;

    /**
     * Log Tag
     */
    private static final String TAG = AlgoReporter.class.getSimpleName();

    /**
     * Report Core
     */
    public final ReportCore core;

    /**
     * Private Constructor
     */
    private AlgoReporter() {
        // The core is looked up once, when the singleton is built, and kept in a final field.
        core = ReportCore.getInstance();
    }

    /**
     * get singleton instance
     */
    public static AlgoReporter getInstance() {
        // Holder is initialized by the JVM on the first call here, so the instance and its
        // ReportCore lookup are created once and only when first needed.
        return AlgoReporter.Holder.INSTANCE;
    }

    /**
     * normal report
     */
    public final void report(int type, final Map<String, Object> content) {
        try {
            // A null map is recorded as an empty string rather than skipped, so the type code
            // still reaches the core.
            core.record(type, content == null ? "" : JsonUtils2.toJson((Object) content));
        } catch (final Exception ignore) {
            // Exceptions from serialization or from the core are swallowed after a log flush, so a
            // failed report never reaches the caller.
            Logger2.flush();
        }
    }

    /**
     * normal report
     */
    private void reportObject(final Object content) {
        try {
            // Works like report but takes any object and always records under CODE_18.
            core.record(CODE_18, content == null ? "" : JsonUtils2.toJson(content));
        } catch (final Exception ignore) {
            Logger2.flush();
        }
    }

    /**
     * singleton instance
     */
    static final class Holder {
        /**
         * local instance
         */
        private static final AlgoReporter INSTANCE = new AlgoReporter();

        /**
         * private constructor
         */
        private Holder() {
        }
    }

    /**
     * Base64 of the bh dump, or of null while the report core is not ready
     */
    public final String dumpBhBase64() {
        // dumpBh is only called once ReportCore reports ready, so the dumper is never touched
        // before then.
        return Base64Utils2.encodeBase64(!ReportCore.isReady() ? null : core.dumper.dumpBh(true));
    }
}
