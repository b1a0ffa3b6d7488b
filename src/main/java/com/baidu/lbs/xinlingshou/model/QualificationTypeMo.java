/*
 * Describes one qualification type as an optional Integer code and a name, with a nested level
 * list of the same type so that types can form a tree. Each accessor routes through the static
 * $ipChange when AndroidInstantRuntime.support accepts its key, and otherwise reads or writes the
 * field directly. Equality and hashing use only type and name.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

/**
 * 资质提交获得类型
 */

public class QualificationTypeMo implements Serializable {
    private transient static IpChange $ipChange;

    /**
     * A boxed Integer, so a type may be null; equals and hashCode handle that case explicitly.
     */
    private Integer type;
    private String name;
    /**
     * Child types of the same class; null unless given to the constructor or setLevel, and stored
     * by reference.
     */
    private List<QualificationTypeMo> level;

    public QualificationTypeMo() {
    }

    /**
     * Stores all three values as given, including the caller's list reference.
     */
    public QualificationTypeMo(Integer type, String name, List<QualificationTypeMo> level) {
        this.type = type;
        this.name = name;
        this.level = level;
    }

    public Integer getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "843020978")) {
            // Returns the boxed result directly, so a null from dispatch reaches the caller as a
            // null type.
            return (Integer) ipChange.ipc$dispatch("843020978", new Object[]{this});
        }
        return type;
    }

    public void setType(Integer type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1143478696")) {
            ipChange.ipc$dispatch("-1143478696", new Object[]{this, type});
            return;
        }
        this.type = type;
    }

    public String getName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "538711174")) {
            return (String) ipChange.ipc$dispatch("538711174", new Object[]{this});
        }
        return name;
    }

    public void setName(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-772579560")) {
            ipChange.ipc$dispatch("-772579560", new Object[]{this, name});
            return;
        }
        this.name = name;
    }

    public List<QualificationTypeMo> getLevel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "393613062")) {
            return (List) ipChange.ipc$dispatch("393613062", new Object[]{this});
        }
        return level;
    }

    public void setLevel(List<QualificationTypeMo> level) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1641197854")) {
            ipChange.ipc$dispatch("1641197854", new Object[]{this, level});
            return;
        }
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1147551728")) {
            return ((Boolean) ipChange.ipc$dispatch("1147551728", new Object[]{this, o})).booleanValue();
        }
        if (this == o) {
            return true;
        }
        // Uses instanceof, unlike the getClass check in QualificationCityMo, so a subclass
        // instance can equal a base instance; a null argument also fails here because instanceof
        // is false for null.
        if (!(o instanceof QualificationTypeMo)) {
            return false;
        }

        QualificationTypeMo that = (QualificationTypeMo) o;

        if (type != null ? !type.equals(that.type) : that.type != null) {
            return false;
        }
        // The level list is ignored, so two types with the same code and name are equal even when
        // their sub-levels differ.
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1479535705")) {
            return ((Integer) ipChange.ipc$dispatch("-1479535705", new Object[]{this})).intValue();
        }
        // Matches the fields used by equals. For example, type 2 with a null name gives 2, then
        // 31*2+0=62, and a null type starts from 0.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
