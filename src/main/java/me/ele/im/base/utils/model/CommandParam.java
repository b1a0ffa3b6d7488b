/*
 * Serializable parameters of a command: an operate string plus a list of DescText entries, each
 * with appName, roleType and text. Every field is exposed only through a getter with no setter, so
 * a plainly constructed object returns null from each getter.
 */
package me.ele.im.base.utils.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

/**
 * 指令参数
 */

public class CommandParam implements Serializable {
    private static transient /* synthetic */ IpChange $ipChange;

    private String operate;
    private List<DescText> desc;

    public String getOperate() {

        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "346146887") ? (String) ipChange.ipc$dispatch("346146887", new Object[]{this}) : operate;
    }

    public List<DescText> getDesc() {

        IpChange ipChange = $ipChange;
        // Returns the stored list itself rather than a copy, so changes a caller makes to it show
        // up in this object.
        return AndroidInstantRuntime.support(ipChange, "2130905227") ? (List) ipChange.ipc$dispatch("2130905227", new Object[]{this}) : desc;
    }

    /**
     * One description entry: a text qualified by appName and roleType. Any of the three strings
     * may be null.
     */
    public static class DescText implements Serializable {
        private static transient /* synthetic */ IpChange $ipChange;

        private String appName;

        private String roleType;
        private String text;

        public String getAppName() {

            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "-1012245801") ? (String) ipChange.ipc$dispatch("-1012245801", new Object[]{this}) : appName;
        }

        public String getRoleType() {

            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "724943835") ? (String) ipChange.ipc$dispatch("724943835", new Object[]{this}) : roleType;
        }

        public String getText() {

            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "1976926136") ? (String) ipChange.ipc$dispatch("1976926136", new Object[]{this}) : text;
        }
    }
}
