/*
 * Holds a selectable option made of an integer scope code, a display name and a checked flag.
 * Every accessor, and equals, first asks AndroidInstantRuntime whether the static $ipChange hook
 * supports its key. If it does, the method returns the hook's ipc$dispatch result instead of
 * running its own body. Equality and hashing use only the code and the raw name, so toggling the
 * flag keeps an instance equal to its copies.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class FoodBusinessScopeMo implements Serializable {
    /**
     * Static and transient: one hook is shared by all instances and is left out of serialized
     * state. Each accessor passes its own key to it.
     */
    private static transient IpChange $ipChange;

    private boolean isSelected;  // 显示是否被勾选

    private int scopeCode;

    private String scopeName;

    public boolean isSelected() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1343190559")) {
            return ((Boolean) ipChange.ipc$dispatch("-1343190559", new Object[]{this})).booleanValue();
        }
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-811440183")) {
            ipChange.ipc$dispatch("-811440183", new Object[]{this, Boolean.valueOf(selected)});
            return;
        }
        isSelected = selected;
    }

    public int getScopeCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1815713546")) {
            return ((Integer) ipChange.ipc$dispatch("1815713546", new Object[]{this})).intValue();
        }
        return this.scopeCode;
    }

    public void setScopeCode(int scopeCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1378867904")) {
            ipChange.ipc$dispatch("-1378867904", new Object[]{this, Integer.valueOf(scopeCode)});
            return;
        }
        this.scopeCode = scopeCode;
    }

    public String getScopeName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-341123065")) {
            return (String) ipChange.ipc$dispatch("-341123065", new Object[]{this});
        }
        // A null name is returned as an empty string, but equals and hashCode read the raw field,
        // so a null name and an empty name compare unequal.
        return this.scopeName == null ? "" : this.scopeName;
    }

    public void setScopeName(String scopeName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "344881999")) {
            ipChange.ipc$dispatch("344881999", new Object[]{this, scopeName});
            return;
        }
        this.scopeName = scopeName;
    }

    @Override
    public boolean equals(Object o) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-872849053")) {
            return ((Boolean) ipChange.ipc$dispatch("-872849053", new Object[]{this, o})).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            // The exact runtime class must match, so a subclass instance never equals a base
            // instance with the same code and name.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            FoodBusinessScopeMo that = (FoodBusinessScopeMo) o;
            if (this.scopeCode != that.scopeCode) {
                return false;
            }
            String thisName = this.scopeName;
            String thatName = that.scopeName;
            if (thisName != null) {
                return thisName.equals(thatName);
            }
            if (thatName == null) {
                return true;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses only the code and the raw name, to agree with equals. For code 3 and a null name
        // the result is 31 * 3 + 0 = 93. Unlike the other methods, it skips the hook check.
        return 31 * this.scopeCode + (this.scopeName != null ? this.scopeName.hashCode() : 0);
    }

    public FoodBusinessScopeMo() {
    }

    /**
     * Copies the fields one by one, including the checked flag, and shares the name String. A null
     * argument throws NullPointerException on the first field read.
     */
    public FoodBusinessScopeMo(FoodBusinessScopeMo foodBusinessScopeMo) {
        this.isSelected = foodBusinessScopeMo.isSelected;
        this.scopeCode = foodBusinessScopeMo.scopeCode;
        this.scopeName = foodBusinessScopeMo.scopeName;
    }
}
