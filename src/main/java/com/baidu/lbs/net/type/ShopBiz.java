/*
 * Id and name pair with value equality: equals and hashCode both use exactly id and name, each
 * allowed to be null.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class ShopBiz implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String name;

    public ShopBiz() {
    }

    /**
     * Either argument may be null; equals and hashCode treat a null field as matching only null.
     */
    public ShopBiz(String id, String name) {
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
    public boolean equals(Object o) {
        // When PatchProxy accepts this call for changeQuickRedirect, its result is returned and
        // the comparison below is skipped.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 1778, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 1778, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == o) {
            return true;
        }
        // Exact class match, so subclass instances never equal a ShopBiz.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ShopBiz shopBiz = (ShopBiz) o;

        if (id != null ? !id.equals(shopBiz.id) : shopBiz.id != null) {
            return false;
        }
        return name != null ? name.equals(shopBiz.name) : shopBiz.name == null;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1779, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1779, new Class[0], Integer.TYPE)).intValue();
        }
        // Example: id "1" and a null name give "1".hashCode() = 49, then 31*49 + 0 = 1519, so
        // equal objects hash equally as HashMap keys require.
        int result = id != null ? id.hashCode() : 0;
        return (31 * result) + (this.name != null ? this.name.hashCode() : 0);
    }
}
