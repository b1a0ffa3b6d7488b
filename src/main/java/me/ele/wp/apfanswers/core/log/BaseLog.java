/*
 * Collects one log event's attributes in a map and passes them to the ApmLogger singleton,
 * together with a type string that each subclass supplies. Subclasses fill the map through chained
 * setters and a static build method. Those setters should run before record, because record sends
 * whatever the map holds at that moment.
 */
package me.ele.wp.apfanswers.core.log;

import java.util.HashMap;
import java.util.Set;

import me.ele.wp.apfanswers.core.ApmLogger;

public abstract class BaseLog {

    private static final String EMPTY = "";

    /**
     * Every subclass setter writes here, and a later put with the same key replaces the earlier
     * value.
     */
    protected HashMap<String, Object> mAttributes;

    protected BaseLog() {
        mAttributes = new HashMap<>();
    }

    protected abstract String getType();

    public void record() {
        // Without a module or position, both are sent as the empty string.
        ApmLogger.getInstance().record(EMPTY, EMPTY, getType(), mAttributes);
    }

    public void record(String module, String position) {
        ApmLogger.getInstance().record(module, position, getType(), mAttributes);
    }

    public void record(String module, String position, Set<String> keys, Set<String> values) {
        ApmLogger.getInstance().record(module, position, getType(), mAttributes, keys, values);
    }

    public BaseLog extra(HashMap<String, Object> extra) {
        if (extra != null) {
            // A copy is stored, so later changes to the caller's map do not reach this log. A null
            // map leaves any earlier extra in place, and tags below behaves the same way.
            mAttributes.put("extra", new HashMap<>(extra));
        }
        return this;
    }

    public BaseLog tags(HashMap<String, String> tags) {
        if (tags != null) {
            mAttributes.put("tags", new HashMap<>(tags));
        }
        return this;
    }

}
