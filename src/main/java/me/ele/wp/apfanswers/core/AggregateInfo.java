/*
 * Holds the tag and field name sets for a record and reports whether at least one of the two has
 * entries.
 */
package me.ele.wp.apfanswers.core;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.TreeSet;

public class AggregateInfo {
    private static transient IpChange $ipChange;
    public TreeSet<String> tags;
    public TreeSet<String> fields;

    public AggregateInfo(TreeSet<String> tags) {
        this.tags = tags;
    }

    public AggregateInfo(TreeSet<String> tags, TreeSet<String> fields) {
        this.tags = tags;
        this.fields = fields;
    }

    public boolean isValid() {
        if (AndroidInstantRuntime.support($ipChange, "-860426985")) {
            return ((Boolean) $ipChange.ipc$dispatch("-860426985", new Object[]{this})).booleanValue();
        }
        // Non-empty tags are enough on their own. Otherwise fields must be non-null and non-empty,
        // so null or empty in both sets gives false.
        if (this.tags == null || this.tags.isEmpty()) {
            return this.fields != null && !this.fields.isEmpty();
        } else {
            return true;
        }
    }
}
