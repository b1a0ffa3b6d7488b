/*
 * Holds the reply of the video upload endpoint, filled from JSON by Gson in VideoUploadInterface.
 * Only the success flag and the data string are read back; an upload counts as done only when
 * success is true and data is non-empty.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.video;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class VideoResponseModel implements Serializable {
    private static transient IpChange $ipChange;
    /**
     * Gson sets these fields by matching JSON names to field names. errCode and errMessage are
     * filled but have no accessors here.
     */
    private String data;
    private int errCode;
    private String errMessage;
    private boolean success;

    /**
     * This returns false when the JSON has no success field, since the primitive default stays in
     * place.
     */
    public boolean getSuccess() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1656804053")) {
            return ((Boolean) ipChange.ipc$dispatch("-1656804053", new Object[]{this})).booleanValue();
        }
        return this.success;
    }

    public void setSuccess(boolean success) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1593008639")) {
            ipChange.ipc$dispatch("-1593008639", new Object[]{this, new Boolean(success)});
            return;
        }
        this.success = success;
    }

    /**
     * This returns null when the JSON has no data field. The caller treats null and empty alike as
     * a failed upload.
     */
    public String getData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1561674")) {
            return (String) ipChange.ipc$dispatch("1561674", new Object[]{this});
        }
        return this.data;
    }

    public void setData(String data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-244344876")) {
            ipChange.ipc$dispatch("-244344876", new Object[]{this, data});
            return;
        }
        this.data = data;
    }

}
