/*
 * A string-keyed HashMap that serves as the object node of a decoded or parsed template. put also
 * maintains a containsExpressions flag, which is true once any stored value is an ExpressionNode
 * or a template element that itself reports containing expressions. getValueAt reads by key, and
 * getValue is not supported.
 */
package com.lorrezo.android.mist.flex.template;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.core.expression.ExpressionNode;

import java.util.HashMap;

/**
 * Both a HashMap and a TemplateElement keyed by String, so code can treat it either as a plain map
 * or through the element interface.
 */
public class TemplateObject extends HashMap<String, Object> implements INodeTemplate, TemplateElement<String> {
    private static transient IpChange $ipChange;

    public TemplateObject(){

    }

    public TemplateObject(int capacity){
        super(capacity);
    }

    /**
     * Always throws unless the runtime dispatch handles the call, so a TemplateObject has no
     * single value of its own.
     */
    public Object getValue() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1644926777")) {
            return (Object)ipChange.ipc$dispatch("-1644926777", new Object[]{this});
        } else {
            throw new RuntimeException("method getValue(void) not supported by " + this.getClass().getName());
        }
    }

    public Object getValueAt(String index) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "198299792")) {
            return ipChange.ipc$dispatch("198299792", new Object[]{this, index});
        }
        return get(index);
    }

    public Object put(String key, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1098447991")) {
            return ipChange.ipc$dispatch("1098447991", new Object[]{this, key, value});
        }
        // The flag only ever changes from false to true. Replacing or removing the expression
        // value later leaves it set, and entries added through putAll or other HashMap methods
        // that skip this put are not checked.
        if (!containsExpressions) {
            if (value instanceof ExpressionNode) {
                containsExpressions = true;
            }else if (value instanceof TemplateElement){
                // A nested element's flag is read at the moment of insertion. Expressions added to
                // that child afterwards are not reflected here.
                containsExpressions = ((TemplateElement)value).containsExpressions();
            }
        }
        return super.put(key, value);
    }

    public boolean containsExpressions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2104148012")) {
            return (Boolean) ipChange.ipc$dispatch("2104148012", new Object[]{this});
        } else {
            return containsExpressions;
        }
    }
    /**
     * Package-private, so TemplateDecoder and TemplateParser in this package could also read or
     * set it directly.
     */
    boolean containsExpressions = false;

    private static final long serialVersionUID = -8547047899644570924L;

}
