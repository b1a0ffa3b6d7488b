/*
 * Holds a phone string, a tips string and a list of CallPhoneResponse entries, and can be
 * serialized together with that list. Each accessor and toString first asks
 * AndroidInstantRuntime.support whether the static $ipChange hook claims its string key. If it
 * does, ipc$dispatch receives this and the arguments, and its result is cast back. Otherwise the
 * field is read or written directly.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NiMingPhoneMo implements Serializable {
    /**
     * Static and transient, so one hook serves every instance and is never written into serialized
     * data.
     */
    private static transient IpChange $ipChange;

    private String phone;
    private String callPhoneTips;
    private ArrayList<CallPhoneResponse> callPhoneList;

    public String getCallPhoneTips() {
        IpChange change = $ipChange;
        return (String) (AndroidInstantRuntime.support(change, "818328696") ? change.ipc$dispatch("818328696", new Object[]{this}) : this.callPhoneTips);
    }

    public void setCallPhoneTips(String callPhoneTips) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2024689406")) {
            change.ipc$dispatch("2024689406", new Object[]{this, callPhoneTips});
        } else {
            this.callPhoneTips = callPhoneTips;
        }
    }

    public String getPhone() {
        IpChange change = $ipChange;
        return (String) (AndroidInstantRuntime.support(change, "1580149470") ? change.ipc$dispatch("1580149470", new Object[]{this}) : this.phone);
    }

    public void setPhone(String phone) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-63606440")) {
            change.ipc$dispatch("-63606440", new Object[]{this, phone});
        } else {
            this.phone = phone;
        }
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's edits to it change this
     * object.
     */
    public List<CallPhoneResponse> getCallPhoneList() {
        IpChange change = $ipChange;
        return (List) (AndroidInstantRuntime.support(change, "-2016233467") ? change.ipc$dispatch("-2016233467", new Object[]{this}) : this.callPhoneList);
    }

    /**
     * The setter takes an ArrayList while the getter returns a List, so a caller holding another
     * List type must copy it into an ArrayList first.
     */
    public void setCallPhoneList(ArrayList<CallPhoneResponse> callPhoneList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-501152932")) {
            change.ipc$dispatch("-501152932", new Object[]{this, callPhoneList});
        } else {
            this.callPhoneList = callPhoneList;
        }
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1674983314")) {
            return (String) change.ipc$dispatch("1674983314", new Object[]{this});
        }
        // Null fields print as null. The list prints through ArrayList.toString, and
        // CallPhoneResponse declares no toString, so each element shows as its class name and hash
        // code.
        return "NiMingPhoneMo{phone='" + this.phone + "', callPhoneTips='" + this.callPhoneTips + "', callPhoneList=" + this.callPhoneList + '}';
    }

    public static class CallPhoneResponse implements Serializable {
        /**
         * Set to false explicitly, which is also a boolean field's default. The int fields start
         * at 0 and the strings at null.
         */
        public boolean isUserImSence = false;
        public int callPhoneFlag;
        public String callPhoneName;
        public String callPhoneNum;
        public int callPhoneType;
    }
}
