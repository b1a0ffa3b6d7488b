/*
 * Carries the outcome of one finished upload as read-only values: object key, URL, eTag, request
 * id, file size and upload time. Each value is set once through the constructor and returned
 * unchanged by its getter, after the usual AndroidInstantRuntime dispatch check.
 */
package com.baidu.lbs.xinlingshou.oss.newarchitecture.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 上传结果模型
 */
public class OSSUploadResult {
    private static transient IpChange $ipChange;
    private final String eTag;
    private final String objectKey;
    private final long fileSize;

    /**
     * Stored as a raw long with no unit conversion, so its meaning is fixed by whoever builds the
     * result.
     */
    private final long uploadTime;

    private final String url;

    private final String requestId;

    /**
     * Arguments are positional and differ from the field declaration order: objectKey, url, eTag,
     * requestId, then fileSize and uploadTime. Swapping two String arguments still compiles. No
     * value is checked, so nulls and negative numbers are stored as given.
     */
    public OSSUploadResult(String objectKey, String url, String eTag,
                           String requestId, long fileSize, long uploadTime) {
        this.objectKey = objectKey;
        this.url = url;
        this.eTag = eTag;
        this.requestId = requestId;
        this.fileSize = fileSize;
        this.uploadTime = uploadTime;
    }

    public String getObjectKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1861819197")) {
            return (String)ipChange.ipc$dispatch("-1861819197", new Object[]{this});
        }
        return objectKey;
    }

    public String getUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1474820078")) {
            return (String)ipChange.ipc$dispatch("-1474820078", new Object[]{this});
        }
        return url;
    }

    public String getETag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1601715480")) {
            return (String)ipChange.ipc$dispatch("-1601715480", new Object[]{this});
        }
        return eTag;
    }

    public String getRequestId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1118152403")) {
            return (String)ipChange.ipc$dispatch("-1118152403", new Object[]{this});
        }
        return requestId;
    }

    public long getFileSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1709313788")) {
            return ((Long)ipChange.ipc$dispatch("-1709313788", new Object[]{this})).longValue();
        }
        return fileSize;
    }

    public long getUploadTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1984758637")) {
            return ((Long)ipChange.ipc$dispatch("-1984758637", new Object[]{this})).longValue();
        }
        return uploadTime;
    }
}
