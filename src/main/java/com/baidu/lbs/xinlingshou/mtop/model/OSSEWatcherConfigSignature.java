/*
 * Holds upload credentials and the upload target (key id, key secret, bucket, region, endpoint,
 * STS token) as public strings, plus a toString for display.
 */
package com.baidu.lbs.xinlingshou.mtop.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * @Description oss直传watch网络请求成功后，返回的上传配置数据
 */
public class OSSEWatcherConfigSignature {
    private static transient IpChange $ipChange;
    public String accessKeyId;
    public String accessKeySecret;
    public String bucket;
    public String region;

    public String endpoint;
    public String stsToken;

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "162186610")) {
            return (String) ipChange.ipc$dispatch("162186610", new Object[]{this});
        }
        // Joins all six fields in declaration order and quotes each one; a null field shows as the
        // text null, for example bucket='null'.
        return "OSSEWatcherConfigSignature{" +
                "accessKeyId='" + accessKeyId + '\'' +
                ", accessKeySecret='" + accessKeySecret + '\'' +
                ", bucket='" + bucket + '\'' +
                ", region='" + region + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", stsToken='" + stsToken + '\'' +
                '}';
    }
}
