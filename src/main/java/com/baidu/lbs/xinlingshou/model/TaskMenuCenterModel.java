/*
 * Describes the tag shown for the task page's entry in the menu center: whether to show it, its
 * type and its text. Each accessor asks AndroidInstantRuntime.support about the shared static
 * $ipChange. If support accepts, the accessor dispatches there; otherwise it reads or writes the
 * field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * 我的任务一级页面--在菜单中心的点击情况
 */
public class TaskMenuCenterModel implements Serializable {
    private static transient IpChange $ipChange;

    /**
     * 是否显示tag
     */
    private boolean isShowTag;

    /**
     * tag的类型 run:进行中， httpUrl:链接
     */
    private String tagType;


    /**
     * tag 的描述
     */
    private String tagDesc;


    /**
     * isShowTag is false by default, so the tag stays hidden until set; the dispatched Boolean is
     * unboxed with booleanValue.
     */
    public boolean getIsShowTag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1933520207")) {
            return ((Boolean) ipChange.ipc$dispatch("-1933520207", new Object[]{this})).booleanValue();
        }
        return isShowTag;
    }

    public void setIsShowTag(boolean isShowTag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1640981445")) {
            ipChange.ipc$dispatch("-1640981445", new Object[]{this, Boolean.valueOf(isShowTag)});
        } else {
            this.isShowTag = isShowTag;
        }
    }

    /**
     * Returns tagType as stored, null included. The field comment names run and httpUrl as its
     * values, but nothing here checks against them.
     */
    public String getTagType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17686388")) {
            return (String) ipChange.ipc$dispatch("17686388", new Object[]{this});
        }
        return tagType;
    }

    public void setTagType(String tagType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1067975550")) {
            ipChange.ipc$dispatch("-1067975550", new Object[]{this, tagType});
        } else {
            this.tagType = tagType;
        }
    }

    /**
     * May return null, unlike the String getters in StoreGrowMo's beans, so callers guard before
     * display.
     */
    public String getTagDesc() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-277594805")) {
            return (String) ipChange.ipc$dispatch("-277594805", new Object[]{this});
        }
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1631757941")) {
            ipChange.ipc$dispatch("-1631757941", new Object[]{this, tagDesc});
        } else {
            this.tagDesc = tagDesc;
        }
    }
}
