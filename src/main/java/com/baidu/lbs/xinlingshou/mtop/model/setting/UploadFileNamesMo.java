/*
 * Holds the result of an image upload: the full file name, a resized-image address and the upload
 * address, all public strings. Its toString prints all three fields.
 */
package com.baidu.lbs.xinlingshou.mtop.model.setting;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.mtop.model.BaseModel;

/**
 * 上传图片结果
 */
public class UploadFileNamesMo extends BaseModel {

    private static transient IpChange $ipChange;

    /** 上传图片完整名字 */
    public String fileName;
    /** 压缩图片地址 */
    public String resizeUrl;
    /** 上传图片地址 */
    public String url;

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        // As in the other models, a dispatcher on $ipChange can supply the string in place of the
        // built one.
        if (AndroidInstantRuntime.support(ipChange, "-979321379")) {
            return (String) ipChange.ipc$dispatch("-979321379", new Object[]{this});
        }
        // Fields are concatenated as they are, so an unset field prints as null inside the quotes,
        // for example fileName='null'.
        return "UploadFileNamesMo{" + "fileName='" + fileName + '\'' + ", resizeUrl='" + resizeUrl + '\'' + ", url='" + url + '\'' + '}';
    }
}
