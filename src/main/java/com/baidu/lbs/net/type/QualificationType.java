/*
 * Node of a qualification type tree: a numeric type id, a name and a level list of child nodes of
 * the same class. equals and hashCode use only type and name, so child lists never affect
 * identity.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * 资质类型
 */
public class QualificationType implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 证照类型Id
    private Integer type;
    // 证照类型名称
    private String name;
    // 下一级资质类型
    private List<QualificationType> level;

    public QualificationType() {
    }

    public QualificationType(Integer type, String name, List<QualificationType> level) {
        this.type = type;
        this.name = name;
        this.level = level;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<QualificationType> getLevel() {
        return level;
    }

    public void setLevel(List<QualificationType> level) {
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        // When PatchProxy accepts this call for changeQuickRedirect, its Boolean is returned and
        // the comparison below is skipped.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 1772, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 1772, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == o) {
            return true;
        }

        // Uses instanceof, not getClass, so a subclass instance with equal type and name counts as
        // equal; null also fails here.
        if (!(o instanceof QualificationType)) {
            return false;
        }

        QualificationType that = (QualificationType) o;
        // Integer.equals compares by value, so two boxed 1s match even when they are different
        // objects.
        if (type != null ? !type.equals(that.type) : that.type != null) {
            return false;
        }
        if (name != null) {
            return name.equals(that.name);
        } else {
            return that.name == null;
        }
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1773, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1773, new Class[0], Integer.TYPE)).intValue();
        }
        // Example: type 1 and a null name give 1, then 31*1 + 0 = 31; a null type contributes 0.
        int result = type != null ? type.hashCode() : 0;
        return (31 * result) + (this.name != null ? this.name.hashCode() : 0);
    }
}
