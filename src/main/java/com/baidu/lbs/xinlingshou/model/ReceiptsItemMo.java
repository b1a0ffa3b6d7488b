/*
 * Holds the per-item print options for a receipt: an Integer count, a custom text string and ten
 * Boolean flags, each with a getter and setter pair. Every accessor asks
 * AndroidInstantRuntime.support about its own string key. When that returns true, ipc$dispatch
 * gets an Object array of the receiver plus any argument, and the result is cast to the field
 * type. Otherwise the field is read or assigned directly. Accessor names drop the "is" prefix of
 * the flag fields, so isDidSetData is reached through getDidSetData and setDidSetData. No
 * serialVersionUID is declared, so the serialized version is computed from the class shape.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class ReceiptsItemMo implements Serializable {
    /**
     * Static and shared by all instances. Each accessor copies it into a local first, so the
     * support check and the dispatch within one call use the same object even if the field is
     * reassigned meanwhile.
     */
    private static transient IpChange $ipChange;
    /**
     * Boxed, so it is null until set; reading it into an int then throws NullPointerException.
     */
    public Integer currentCount;
    /**
     * Stored and returned exactly as given; no length, content or null check is made anywhere in
     * this class.
     */
    public String customerCustomText;
    /**
     * This and the flags below start as null, so each has three states: true, false and unset.
     * Tests should compare against Boolean.TRUE or check for null first, rather than unboxing.
     */
    public Boolean isCustomerCustom;
    public Boolean isDidSetData;
    /**
     * isDisplayBarCode and isDisplayBarCodeImage are separate fields; setting one leaves the other
     * unchanged, so enabling both takes two setter calls.
     */
    public Boolean isDisplayBarCode;
    public Boolean isDisplayBarCodeImage;
    public Boolean isDisplayGoodsCategory;
    public Boolean isDisplayGoodsCustomID;
    public Boolean isDisplayShelfNumber;
    public Boolean isEleOrderCode;
    public Boolean isGoodsPriceProtect;
    public Boolean isGoodsWeighCode;

    /**
     * Returns the boxed value as stored, so a fresh object yields null here, not 0.
     */
    public Integer getCurrentCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "73490599")) {
            // The dispatched result is cast to Integer; a result of any other non-null type throws
            // ClassCastException at this line.
            return (Integer) change.ipc$dispatch("73490599", new Object[]{this});
        }
        return this.currentCount;
    }

    public void setCurrentCount(Integer currentCount) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "705819395")) {
            change.ipc$dispatch("705819395", new Object[]{this, currentCount});
        } else {
            this.currentCount = currentCount;
        }
    }

    /**
     * Reads isCustomerCustom; the accessor name omits the field's "is" prefix.
     */
    public Boolean getCustomerCustom() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "559517316")) {
            return (Boolean) change.ipc$dispatch("559517316", new Object[]{this});
        }
        return this.isCustomerCustom;
    }

    /**
     * Stores the given Boolean as is, null included; no other field is derived from or updated
     * with it.
     */
    public void setCustomerCustom(Boolean isCustomerCustom) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "477792818")) {
            change.ipc$dispatch("477792818", new Object[]{this, isCustomerCustom});
        } else {
            this.isCustomerCustom = isCustomerCustom;
        }
    }

    public String getCustomerCustomText() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1155212422")) {
            return (String) change.ipc$dispatch("1155212422", new Object[]{this});
        }
        return this.customerCustomText;
    }

    public void setCustomerCustomText(String customerCustomText) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1409840152")) {
            change.ipc$dispatch("1409840152", new Object[]{this, customerCustomText});
        } else {
            this.customerCustomText = customerCustomText;
        }
    }

    /**
     * Returns isDidSetData; within this class only setDidSetData or a direct write to the public
     * field changes it.
     */
    public Boolean getDidSetData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "399379718")) {
            return (Boolean) change.ipc$dispatch("399379718", new Object[]{this});
        }
        return this.isDidSetData;
    }

    public void setDidSetData(Boolean isDidSetData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1521697264")) {
            change.ipc$dispatch("1521697264", new Object[]{this, isDidSetData});
        } else {
            this.isDidSetData = isDidSetData;
        }
    }

    public Boolean getDisplayBarCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-289633963")) {
            return (Boolean) change.ipc$dispatch("-289633963", new Object[]{this});
        }
        return this.isDisplayBarCode;
    }

    public void setDisplayBarCode(Boolean isDisplayBarCode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-76093055")) {
            change.ipc$dispatch("-76093055", new Object[]{this, isDisplayBarCode});
        } else {
            this.isDisplayBarCode = isDisplayBarCode;
        }
    }

    public Boolean getDisplayBarCodeImage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-934420076")) {
            return (Boolean) change.ipc$dispatch("-934420076", new Object[]{this});
        }
        return this.isDisplayBarCodeImage;
    }

    public void setDisplayBarCodeImage(Boolean isDisplayBarCodeImage) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "186249866")) {
            change.ipc$dispatch("186249866", new Object[]{this, isDisplayBarCodeImage});
        } else {
            this.isDisplayBarCodeImage = isDisplayBarCodeImage;
        }
    }

    public Boolean getDisplayGoodsCategory() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "260313537")) {
            return (Boolean) change.ipc$dispatch("260313537", new Object[]{this});
        }
        return this.isDisplayGoodsCategory;
    }

    public void setDisplayGoodsCategory(Boolean isDisplayGoodsCategory) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-954337899")) {
            change.ipc$dispatch("-954337899", new Object[]{this, isDisplayGoodsCategory});
        } else {
            this.isDisplayGoodsCategory = isDisplayGoodsCategory;
        }
    }

    public Boolean getDisplayGoodsCustomID() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "807505715")) {
            return (Boolean) change.ipc$dispatch("807505715", new Object[]{this});
        }
        return this.isDisplayGoodsCustomID;
    }

    public void setDisplayGoodsCustomID(Boolean isDisplayGoodsCustomID) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1171249565")) {
            change.ipc$dispatch("-1171249565", new Object[]{this, isDisplayGoodsCustomID});
        } else {
            this.isDisplayGoodsCustomID = isDisplayGoodsCustomID;
        }
    }

    public Boolean getDisplayShelfNumber() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-808770494")) {
            return (Boolean) change.ipc$dispatch("-808770494", new Object[]{this});
        }
        return this.isDisplayShelfNumber;
    }

    public void setDisplayShelfNumber(Boolean isDisplayShelfNumber) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1891547596")) {
            change.ipc$dispatch("-1891547596", new Object[]{this, isDisplayShelfNumber});
        } else {
            this.isDisplayShelfNumber = isDisplayShelfNumber;
        }
    }

    /**
     * Despite its name, this returns the Boolean flag isEleOrderCode, not a code value.
     */
    public Boolean getEleOrderCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1468628714")) {
            return (Boolean) change.ipc$dispatch("-1468628714", new Object[]{this});
        }
        return this.isEleOrderCode;
    }

    public void setEleOrderCode(Boolean isEleOrderCode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-120701728")) {
            change.ipc$dispatch("-120701728", new Object[]{this, isEleOrderCode});
        } else {
            this.isEleOrderCode = isEleOrderCode;
        }
    }

    public Boolean getGoodsPriceProtect() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1394767499")) {
            return (Boolean) change.ipc$dispatch("-1394767499", new Object[]{this});
        }
        return this.isGoodsPriceProtect;
    }

    public void setGoodsPriceProtect(Boolean isGoodsPriceProtect) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-299314231")) {
            change.ipc$dispatch("-299314231", new Object[]{this, isGoodsPriceProtect});
        } else {
            this.isGoodsPriceProtect = isGoodsPriceProtect;
        }
    }

    /**
     * Returns the Boolean flag isGoodsWeighCode, not a code value; null when it was never set.
     */
    public Boolean getGoodsWeighCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2131075872")) {
            return (Boolean) change.ipc$dispatch("2131075872", new Object[]{this});
        }
        return this.isGoodsWeighCode;
    }

    public void setGoodsWeighCode(Boolean isGoodsWeighCode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1951467798")) {
            change.ipc$dispatch("1951467798", new Object[]{this, isGoodsWeighCode});
        } else {
            // Any field added to or removed from this class changes the computed serialization
            // version. Data serialized before the change then fails to read back.
            this.isGoodsWeighCode = isGoodsWeighCode;
        }
    }
}
