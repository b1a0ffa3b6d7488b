/*
 * Describes one error as four private strings: a code, a message, and a link name and URL, behind
 * getters and setters. Each accessor first lets the static $ipChange hook handle the call through
 * AndroidInstantRuntime.support, and otherwise reads or writes the field directly. The empty
 * public constructor leaves all four fields null.
 */
package com.baidu.lbs.xinlingshou.mtop.model.cancellation;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class CancellationErrorDetailMo {

    private static transient IpChange $ipChange;
    private String errCode;
    private String linkUrl;
    private String errMessage;
    private String linkName;

    /**
     * The constructor takes no arguments and has an empty body, so every field starts null and is
     * filled only through the setters.
     */
    public CancellationErrorDetailMo() {
    }

    public String getErrCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1449127775")) {
            // The cast to String follows the hook's Object result; a mismatch would throw
            // ClassCastException.
            return (String) ipChange.ipc$dispatch("1449127775", new Object[]{this});
        }
        return this.errCode;
    }

    public void setErrCode(String errCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "357034487")) {
            ipChange.ipc$dispatch("357034487", new Object[]{this, errCode});
            return;
        }
        this.errCode = errCode;
    }

    public String getLinkUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1357246978")) {
            return (String) ipChange.ipc$dispatch("1357246978", new Object[]{this});
        }
        return this.linkUrl;
    }

    /**
     * Stored as given; nothing here checks that the text is a well-formed URL.
     */
    public void setLinkUrl(String linkUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1803697076")) {
            ipChange.ipc$dispatch("1803697076", new Object[]{this, linkUrl});
            return;
        }
        this.linkUrl = linkUrl;
    }

    public String getErrMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "310516427")) {
            return (String) ipChange.ipc$dispatch("310516427", new Object[]{this});
        }
        return this.errMessage;
    }

    /**
     * Overwrites the message; passing null clears it.
     */
    public void setErrMessage(String errMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1073808781")) {
            ipChange.ipc$dispatch("-1073808781", new Object[]{this, errMessage});
            return;
        }
        this.errMessage = errMessage;
    }

    public String getLinkName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-417547890")) {
            return (String) ipChange.ipc$dispatch("-417547890", new Object[]{this});
        }
        return this.linkName;
    }

    /**
     * linkName and linkUrl are set independently, so one can be present without the other.
     */
    public void setLinkName(String linkName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "58589456")) {
            ipChange.ipc$dispatch("58589456", new Object[]{this, linkName});
            return;
        }
        this.linkName = linkName;
    }
}
