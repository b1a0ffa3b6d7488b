/*
 * Holds up to three category levels and builds a display label from them.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class CommodityCats implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    public CommodityCat cat1;

    public CommodityCat cat2;

    public CommodityCat cat3;

    public String getDisplay() {
        // When the Robust PatchProxy reports a patch for this method, the patched result is
        // returned and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1722, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1722, new Class[0], String.class);
        }
        // Joins the levels that are present with "-". For example, cat1 "Food", cat2 null and cat3
        // "Tea" give "Food-Tea"; all null gives an empty string; cat1 null with cat2 "Drinks"
        // gives "-Drinks".
        StringBuffer sb = new StringBuffer();
        if (null != cat1) {
            sb.append(cat1.cat_name);
        }
        if (null != cat2) {
            sb.append("-" + cat2.cat_name);
        }
        if (null != cat3) {
            sb.append("-" + cat3.cat_name);
        }
        return sb.toString();
    }

}
