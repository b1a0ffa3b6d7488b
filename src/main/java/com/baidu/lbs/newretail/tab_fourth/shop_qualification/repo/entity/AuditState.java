/*
 * Maps the audit status codes "1" through "6" to named constants and looks a constant up by its
 * code.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public enum AuditState {
    Create("1"),
    CreateAwait("2"),
    OnlineRefuse("3"),
    Pass("4"),
    ModifyAwait("5"),
    Refuse("6");
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private String value;

    private AuditState(String value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order; an unknown code or null returns null, since equals
     * against null is false.
     */
    public static AuditState getState(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, true, 3902, new Class[]{String.class}, AuditState.class)) {
            return (AuditState) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, true, 3902, new Class[]{String.class}, AuditState.class);
        }
        for (AuditState state : values()) {
            if (state.value.equals(value)) {
                return state;
            }
        }
        return null;
    }
}
