/*
 * Holds five values for one entry: a title, a list of subtitles, a gray title, an exception type
 * and a channel id. The constructor sets all five at once with no dispatch check, assigning the
 * fields directly. Setters can later replace them one by one. Getters and setters run the same
 * support-then-dispatch check as the other model classes before touching a field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class SoundExceptionBean {
    private static transient IpChange $ipChange;

    private String exceptionType;
    private String title;
    private List<String> subTitleList;
    private String grayTitle;
    private String channelId;

    /**
     * Parameter order differs from field order: title, subTitleList and grayTitle come first, and
     * exceptionType is second to last. Swapping the two trailing Strings, or title and grayTitle,
     * at a call site still compiles but fills the wrong fields.
     */
    public SoundExceptionBean(String title, List<String> subTitleList, String grayTitle, String exceptionType, String channelId) {
        this.title = title;
        // The list is stored by reference, not copied, so later changes the caller makes to that
        // list show up through getSubTitleList.
        this.subTitleList = subTitleList;
        this.grayTitle = grayTitle;
        this.exceptionType = exceptionType;
        this.channelId = channelId;
    }

    public String getTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1282520932")) {
            return (String) ipChange.ipc$dispatch("1282520932", new Object[]{this});
        }
        return title;
    }

    public void setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-700156526")) {
            ipChange.ipc$dispatch("-700156526", new Object[]{this, title});
            return;
        }
        this.title = title;
    }

    /**
     * Returns the stored list itself, or null if null was passed in; there is no empty-list
     * default here.
     */
    public List<String> getSubTitleList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-126369081")) {
            return (List) ipChange.ipc$dispatch("-126369081", new Object[]{this});
        }
        return subTitleList;
    }

    public void setSubTitleList(List<String> subTitleList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-826810907")) {
            ipChange.ipc$dispatch("-826810907", new Object[]{this, subTitleList});
            return;
        }
        this.subTitleList = subTitleList;
    }

    public String getGrayTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1795058113")) {
            return (String) ipChange.ipc$dispatch("1795058113", new Object[]{this});
        }
        return grayTitle;
    }

    public void setGrayTitle(String grayTitle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2141989077")) {
            ipChange.ipc$dispatch("2141989077", new Object[]{this, grayTitle});
            return;
        }
        this.grayTitle = grayTitle;
    }

    public String getExceptionType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "202753461")) {
            return (String) ipChange.ipc$dispatch("202753461", new Object[]{this});
        }
        return exceptionType;
    }

    /**
     * Each setter replaces one field without touching the others, so an instance can be refilled
     * for a different entry with the setters called in any order.
     */
    public void setExceptionType(String exceptionType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "121726305")) {
            ipChange.ipc$dispatch("121726305", new Object[]{this, exceptionType});
            return;
        }
        this.exceptionType = exceptionType;
    }

    public String getChannelId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "61951754")) {
            return (String) ipChange.ipc$dispatch("61951754", new Object[]{this});
        }
        return channelId;
    }

    public void setChannelId(String channelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-44700500")) {
            ipChange.ipc$dispatch("-44700500", new Object[]{this, channelId});
            return;
        }
        this.channelId = channelId;
    }
}
