/*
 * Describes one required aptitude type by its name, type and valid strings, plus a list of Level
 * entries that repeat those three string fields. Both classes implement Serializable; each class's
 * static $ipChange is not part of the serialized form. Every accessor first asks
 * AndroidInstantRuntime whether its class's $ipChange supports the method's key. If it does, the
 * call is returned or forwarded through ipc$dispatch; otherwise the accessor reads or writes the
 * field directly.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

public class MustAptitudeTypeMo implements Serializable{

    private static transient IpChange $ipChange;
    private String name;
    private String type;
    /**
     * Kept as a string and never parsed here, so whatever text is stored is returned unchanged.
     */
    private String valid;
    /**
     * When an instance is serialized, this list is written only if its List implementation is
     * serializable, since Level itself is. A null list is written as null. On the direct path the
     * getter returns the same reference that was set.
     */
    private List<Level> level;

    public List<Level> getLevel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "282632722")) {
            // The raw List cast leaves the element type unchecked. A list holding anything other
            // than Level fails only when a caller reads an element as Level.
            return (List) ipChange.ipc$dispatch("282632722", new Object[]{this});
        }
        return this.level;
    }

    public void setLevel(List<Level> level) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1799192686")) {
            ipChange.ipc$dispatch("-1799192686", new Object[]{this, level});
            return;
        }
        this.level = level;
    }

    public String getName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1393287930")) {
            return (String) ipChange.ipc$dispatch("1393287930", new Object[]{this});
        }
        return this.name;
    }

    public void setName(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-50503900")) {
            ipChange.ipc$dispatch("-50503900", new Object[]{this, name});
            return;
        }
        this.name = name;
    }

    public String getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1018377687")) {
            return (String) ipChange.ipc$dispatch("-1018377687", new Object[]{this});
        }
        return this.type;
    }

    public void setType(String type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1797693995")) {
            ipChange.ipc$dispatch("-1797693995", new Object[]{this, type});
            return;
        }
        this.type = type;
    }

    public String getValid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1498678819")) {
            return (String) ipChange.ipc$dispatch("1498678819", new Object[]{this});
        }
        return this.valid;
    }

    public void setValid(String valid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1705770675")) {
            ipChange.ipc$dispatch("1705770675", new Object[]{this, valid});
            return;
        }
        this.valid = valid;
    }

    /**
     * Nested entry with the same three fields as the outer class but no list of its own, so the
     * tree stops at one level. Being a static nested class, it holds no reference to an outer
     * instance and can be serialized on its own.
     */
    public static class Level implements Serializable {

        /**
         * Separate from the outer class's $ipChange, so the two classes' accessors are checked
         * against different fields.
         */
        private static transient IpChange $ipChange;
        private String name;
        private String type;
        private String valid;

        public String getName() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-467591686")) {
                return (String) ipChange.ipc$dispatch("-467591686", new Object[]{this});
            }
            return this.name;
        }

        public void setName(String name) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1903197148")) {
                ipChange.ipc$dispatch("-1903197148", new Object[]{this, name});
                return;
            }
            this.name = name;
        }

        public String getType() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1415709993")) {
                return (String) ipChange.ipc$dispatch("1415709993", new Object[]{this});
            }
            return this.type;
        }

        public void setType(String type) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "644580053")) {
                ipChange.ipc$dispatch("644580053", new Object[]{this, type});
                return;
            }
            this.type = type;
        }

        public String getValid() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-354014429")) {
                return (String) ipChange.ipc$dispatch("-354014429", new Object[]{this});
            }
            return this.valid;
        }

        public void setValid(String valid) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "106854835")) {
                ipChange.ipc$dispatch("106854835", new Object[]{this, valid});
                return;
            }
            this.valid = valid;
        }
    }
}
