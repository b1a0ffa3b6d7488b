/*
 * Carries the auto-reply on/off flag and an empty extValues object behind getters and setters.
 * Each accessor first asks AndroidInstantRuntime.support whether the static $ipChange hook handles
 * that method's id string. If it does, the call goes to ipc$dispatch and the field is neither read
 * nor written; otherwise the field is used directly.
 */
package com.baidu.lbs.xinlingshou.mtop.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AutoReplySwitch {

    /**
     * extValues : {}
     * isOpen : 0
     */

    private static transient IpChange $ipChange;
    private ExtValuesBean extValues;
    private int isOpen;

    public ExtValuesBean getExtValues() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "227596957")) {
            return (ExtValuesBean) ipChange.ipc$dispatch("227596957", new Object[]{this});
        }
        return extValues;
    }

    public void setExtValues(ExtValuesBean extValuesBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1030290409")) {
            ipChange.ipc$dispatch("-1030290409", new Object[]{this, extValuesBean});
            return;
        }
        this.extValues = extValuesBean;
    }

    public int getIsOpen() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1837332156")) {
            // ipc$dispatch returns Object, so the getter casts it to Integer and unboxes it; a
            // null result would throw NullPointerException on intValue().
            return ((Integer) ipChange.ipc$dispatch("-1837332156", new Object[]{this})).intValue();
        }
        return this.isOpen;
    }

    public void setIsOpen(int isOpen) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-348560930")) {
            // The int argument is boxed with Integer.valueOf so it fits the Object array passed to
            // the hook.
            ipChange.ipc$dispatch("-348560930", new Object[]{this, Integer.valueOf(isOpen)});
            return;
        }
        this.isOpen = isOpen;
    }

    public static class ExtValuesBean {
    }
}
