/*
 * Base for per-type validators of a log data map: each subclass implements validData and may
 * override validUnMustData to type-check optional keys, while validTag limits tag counts.
 */
package me.ele.wp.apfanswers.core.valid;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseValid {
    private String type;
    private String sdkid;
    public static final int TRACE_TAG_COUNT_LIMIT = 12;
    public static final int TRACE_TAG_COUNT_SDK_LIMIT = 12;
    public static final int COUNT_AND_TIMING_TAG_COUNT__SDK_LIMIT = 12;
    public static final int COUNT_AND_TIMING_TAG_COUNT_LIMIT = 12;

    public BaseValid(String type, String sdKid) {
        this.type = type;
        this.sdkid = sdKid;
    }

    public abstract boolean validData(HashMap<String, Object> map);

    public String getType() {
        return type;
    }

    /**
     * A null tag map passes; otherwise it fails only when its size exceeds maxCount, so under the
     * 12 limits exactly 12 tags pass and 13 fail.
     */
    protected boolean validTag(Map<String, Object> tags, int maxCount) {
        if (tags == null) {
            return true;
        }
        if (tags.size() > maxCount) {
            return false;
        }
        return true;
    }

    public String getSdkid() {
        return sdkid;
    }

    /**
     * The default accepts every map; subclasses that have optional keys override it.
     */
    protected boolean validUnMustData(HashMap<String, Object> map, String... args) {
        return true;
    }

    public void sendError(String error) {
    }
}
