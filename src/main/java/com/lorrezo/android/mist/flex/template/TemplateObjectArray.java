/*
 * An ArrayList that serves as the array node of a template. It mirrors TemplateObject: add keeps
 * the same sticky containsExpressions flag, and getValueAt reads by Integer index. entrySet is
 * overridden to expose the elements as a Set, which is how TemplateDecoder.convertObject iterates
 * it.
 */
package com.lorrezo.android.mist.flex.template;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TemplateObjectArray extends ArrayList implements TemplateElement<Integer> {
    private static transient IpChange $ipChange;

    public TemplateObjectArray() {

    }

    public TemplateObjectArray(int capacity) {
        super(capacity);
    }

    /**
     * Because a HashSet backs the result, equal elements collapse to one, and the iteration order
     * is the set's, not the list's index order.
     */
    @Override
    public Set entrySet() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1909112360")) {
            return (Set) ipChange.ipc$dispatch("1909112360", new Object[]{this});
        }
        // A new HashSet is built on each call, so callers do not share one instance.
        // It holds only the elements currently in the list.
        return new HashSet(this);
    }

    @Override
    public boolean add(Object object) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "505968512")) {
            return (Boolean)ipChange.ipc$dispatch("505968512", new Object[]{this, object});
        }
        if (!containsExpressions) {
            if (object instanceof ExpressionNode) {
                containsExpressions = true;
            }else if (object instanceof TemplateElement){
                // A nested element's flag is copied when it is added, as in TemplateObject.put.
                containsExpressions = ((TemplateElement)object).containsExpressions();
            }
        }
        return super.add(object);
    }

    @Override
    public Object getValue() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2142225412")) {
            return (Object)ipChange.ipc$dispatch("2142225412", new Object[]{this});
        } else {
            throw new RuntimeException("method getValue(void) not supported by " + this.getClass().getName());
        }
    }

    @Override
    public Object getValueAt(Integer index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1865794154")) {
            return ipChange.ipc$dispatch("-1865794154", new Object[]{this, index});
        }
        // The Integer is unboxed, so a null index throws NullPointerException, and an index
        // outside the list throws IndexOutOfBoundsException.
        return get(index);
    }

    private static final long serialVersionUID = 5976994776446086910L;

    public boolean containsExpressions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "950439209")) {
            return (Boolean) ipChange.ipc$dispatch("950439209", new Object[]{this});
        }
        return containsExpressions;
    }

    boolean containsExpressions = false;



}
