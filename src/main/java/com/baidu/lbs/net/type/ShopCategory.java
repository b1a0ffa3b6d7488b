/*
 * Holds a shop category as an id and a name, serializable so it can be stored or passed as a
 * whole, with value equality over both fields. equals and hashCode first ask PatchProxy whether a
 * redirect is installed in changeQuickRedirect and, if so, return its result. Otherwise they
 * compare or hash id and name, treating null as a value of its own.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * 门店分类信息类
 */
public class ShopCategory implements Serializable {
    /**
     * Static and shared by every instance; the PatchProxy checks in equals and hashCode read it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String name;

    public ShopCategory() {
    }

    public ShopCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        // When PatchProxy reports a redirect for this method, its boxed Boolean result is unboxed
        // and returned, and the comparison below is skipped.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 1780, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 1780, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // plain ShopCategory and equals stays symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ShopCategory shopCategory = (ShopCategory) obj;
        // A null id equals only another null id; null against a non-null id is unequal.
        if (this.id != null) {
            if (!this.id.equals(shopCategory.id)) {
                return false;
            }
        } else if (shopCategory.id != null) {
            return false;
        }
        // Reached only when the ids match; name follows the same null rule, so two categories with
        // both names null are equal.
        if (this.name != null) {
            if (!this.name.equals(shopCategory.name)) {
                return false;
            }
            return true;
        } else if (shopCategory.name == null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1781, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1781, new Class[0], Integer.TYPE)).intValue();
        }
        // Combines the two hashes with a multiplier of 31, and a null field adds 0: with both
        // fields null the result is 0*31+0 = 0. Objects that equals accepts have equal ids and
        // names, so they hash alike.
        return ((this.id != null ? this.id.hashCode() : 0) * 31) + (this.name != null ? this.name.hashCode() : 0);
    }
}
