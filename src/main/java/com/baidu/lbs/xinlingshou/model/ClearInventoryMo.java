/*
 * Serializable row for a goods item keyed by skuId, with a name, an error description and a
 * selection flag that starts false. Each accessor checks the static $ipChange hook first. When
 * AndroidInstantRuntime.support accepts its key, the accessor returns or forwards through
 * ipc$dispatch instead of using the field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class ClearInventoryMo implements Serializable {
    /**
     * Static, so Java serialization does not write it; the transient marker adds nothing for a
     * static field, and only the four instance fields form the serialized state.
     */
    private static transient IpChange $ipChange;
    private String errorDesc;
    private String goodName;
    private boolean isSelected;
    private String skuId;

    public String getGoodName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1300205903")) {
            return (String) ipChange.ipc$dispatch("-1300205903", new Object[]{this});
        }
        // There is no null check here, unlike the string getters in CreditMo that map null to an
        // empty string.
        return this.goodName;
    }

    public void setGoodName(String goodName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1534005171")) {
            ipChange.ipc$dispatch("-1534005171", new Object[]{this, goodName});
        } else {
            this.goodName = goodName;
        }
    }

    public String getSkuId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1858904485")) {
            return (String) ipChange.ipc$dispatch("1858904485", new Object[]{this});
        }
        return this.skuId;
    }

    public void setSkuId(String skuId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-12135567")) {
            ipChange.ipc$dispatch("-12135567", new Object[]{this, skuId});
        } else {
            this.skuId = skuId;
        }
    }

    public String getErrorDesc() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1055810502")) {
            return (String) ipChange.ipc$dispatch("1055810502", new Object[]{this});
        }
        return this.errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "700149616")) {
            ipChange.ipc$dispatch("700149616", new Object[]{this, errorDesc});
        } else {
            this.errorDesc = errorDesc;
        }
    }

    public boolean isSelected() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1021214460")) {
            // A redirected call must yield a Boolean; booleanValue then unboxes it, so a null
            // result from ipc$dispatch would throw NullPointerException.
            return ((Boolean) ipChange.ipc$dispatch("1021214460", new Object[]{this})).booleanValue();
        }
        return this.isSelected;
    }

    public void setSelected(boolean isSelected) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-655916508")) {
            // The primitive is boxed with Boolean.valueOf because ipc$dispatch takes an Object
            // array; the field is left unchanged on this branch.
            ipChange.ipc$dispatch("-655916508", new Object[]{this, Boolean.valueOf(isSelected)});
        } else {
            this.isSelected = isSelected;
        }
    }
}
