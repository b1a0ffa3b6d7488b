/*
 * Holds one server-side sound setting made of a type, a subType and an on/off style subTypeSwitch
 * value, plus an optional list of SubTypeInfoDTO entries, each pairing a code with a play count.
 * The two constructors leave different fields unset, so which getters are usable depends on how
 * the object was built. Accessors follow the same $ipChange dispatch pattern as elsewhere: a hook
 * that claims the method id supplies the result, otherwise the field is read or written.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SoundConfigModelServer implements Serializable {
    private static transient IpChange $ipChange;
    /**
     * These three fields are public and boxed, so callers can bypass the int getters and see null
     * directly.
     */
    public Integer subType;
    public Integer subTypeSwitch;
    public Integer type;
    /**
     * The three-argument constructor leaves this null, while the two-argument constructor sets it
     * to an empty list.
     */
    private List<SubTypeInfoDTO> subTypeInfo;

    /**
     * Leaves subTypeInfo null, so getSubTypeInfo returns null until setSubTypeInfo is called.
     */
    public SoundConfigModelServer(Integer type, Integer subType, Integer subTypeSwitch) {
        this.type = type;
        this.subType = subType;
        this.subTypeSwitch = subTypeSwitch;
    }

    /**
     * Leaves subTypeSwitch null and starts subTypeInfo as an empty, mutable ArrayList that callers
     * can fill through getSubTypeInfo.
     */
    public SoundConfigModelServer(Integer type, Integer subType) {
        this.type = type;
        this.subType = subType;
        subTypeInfo = new ArrayList<>();
    }

    public int getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1299178706")) {
            return ((Integer) ipChange.ipc$dispatch("1299178706", new Object[]{this})).intValue();
        }
        // Unboxes the Integer field, which throws NullPointerException if type was set to null
        // through the public field.
        return type;
    }

    /**
     * Accepts a primitive, so the setters can never store null; only the constructors or direct
     * field access can do that.
     */
    public void setType(int type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1531284240")) {
            ipChange.ipc$dispatch("1531284240", new Object[]{this, Integer.valueOf(type)});
            return;
        }
        this.type = type;
    }

    public int getSubType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2022840790")) {
            return ((Integer) ipChange.ipc$dispatch("-2022840790", new Object[]{this})).intValue();
        }
        return subType;
    }

    public void setSubType(int subType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-55261408")) {
            ipChange.ipc$dispatch("-55261408", new Object[]{this, Integer.valueOf(subType)});
            return;
        }
        this.subType = subType;
    }

    public int getSubTypeSwitch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-14288682")) {
            return ((Integer) ipChange.ipc$dispatch("-14288682", new Object[]{this})).intValue();
        }
        // Objects built with the two-argument constructor hold null here, so this unboxing throws
        // NullPointerException unless subTypeSwitch was set first.
        return subTypeSwitch;
    }

    public void setSubTypeSwitch(int subTypeSwitch) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1053842700")) {
            ipChange.ipc$dispatch("-1053842700", new Object[]{this, Integer.valueOf(subTypeSwitch)});
            return;
        }
        this.subTypeSwitch = subTypeSwitch;
    }

    public List<SubTypeInfoDTO> getSubTypeInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1764972162")) {
            return (List) ipChange.ipc$dispatch("-1764972162", new Object[]{this});
        }
        return subTypeInfo;
    }

    public void setSubTypeInfo(List<SubTypeInfoDTO> subTypeInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "60779686")) {
            ipChange.ipc$dispatch("60779686", new Object[]{this, subTypeInfo});
            return;
        }
        this.subTypeInfo = subTypeInfo;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1133560529")) {
            return (String) ipChange.ipc$dispatch("1133560529", new Object[]{this});
        }
        // String concatenation prints unset fields as "null", and the list is printed through its
        // own toString, which calls SubTypeInfoDTO.toString for each element. For example, type 1,
        // subType 2 from the two-argument constructor gives "SoundConfigModelServer{type=1,
        // subType=2, subTypeSwitch=null, subTypeInfo=[]}".
        return "SoundConfigModelServer{type=" + this.type + ", subType=" + this.subType
            + ", subTypeSwitch="
            + this.subTypeSwitch + ", subTypeInfo=" + this.subTypeInfo + '}';
    }

    /**
     * Static nested class, so instances exist independently of any SoundConfigModelServer; it has
     * its own $ipChange hook, separate from the outer one.
     */
    public static class SubTypeInfoDTO {
        private static transient IpChange $ipChange;
        private String code;
        private int playCount;

        public SubTypeInfoDTO(String code, int playCount) {
            this.code = code;
            this.playCount = playCount;
        }

        public String getCode() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "243041355")) {
                return (String) ipChange.ipc$dispatch("243041355", new Object[]{this});
            }
            return code;
        }

        public void setCode(String code) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1348409357")) {
                ipChange.ipc$dispatch("-1348409357", new Object[]{this, code});
                return;
            }
            this.code = code;
        }

        public int getPlayCount() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-52053792")) {
                return ((Integer) ipChange.ipc$dispatch("-52053792", new Object[]{this})).intValue();
            }
            return playCount;
        }

        public void setPlayCount(int playCount) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "849886762")) {
                ipChange.ipc$dispatch("849886762", new Object[]{this, Integer.valueOf(playCount)});
                return;
            }
            this.playCount = playCount;
        }

        @Override
        public String toString() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-368181702")) {
                return (String) ipChange.ipc$dispatch("-368181702", new Object[]{this});
            }
            // The code is wrapped in single quotes, so for code "a" and playCount 3 this gives
            // "SubTypeInfoDTO{code='a', playCount=3}".
            return "SubTypeInfoDTO{code='" + this.code + "', playCount=" + this.playCount + '}';
        }
    }
}
