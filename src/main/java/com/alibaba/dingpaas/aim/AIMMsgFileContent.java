/*
 * Holds the content of a file-type message: local path, file name, file type, media id, MIME type,
 * network URL and size in bytes, as a serializable value object. Every getter and toString first
 * asks AndroidInstantRuntime whether the shared static $ipChange supports that method's key. If it
 * does, the call goes to ipc$dispatch with this instance as the only argument, and that result is
 * returned. Otherwise the plain field is read. The fields are public, so callers can fill them
 * directly or through the seven-argument constructor.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
  * 文件类型消息对应的内容
 */
public final class AIMMsgFileContent implements Serializable {
    /**
     * Static, so one value is shared by every instance, and transient, so it is never written into
     * the serialized form; each method copies it into a local once before checking it.
     */
    private static transient IpChange $ipChange;
    /**
     * A fixed serial id keeps serialized instances readable as long as this value does not change,
     * even if the class is recompiled.
     */
    private static final long serialVersionUID = 3920819233254752589L;
    /**
      * 文件路径
     */
    public String localPath;
    /**
      * 文件名
     */
    public String fileName;
    /**
      * 文件类型
     */
    public String fileType;
    /**
      * 媒体id
     */
    public String mediaId;
    /**
      * 文件的 mime-type
     */
    public String mimeType;
    /**
      * 文件的网络地址
     */
    public String url;
    /**
      * 文件大小
     */
    public long fileSize = 0;

    /**
     * Leaves every string field null and fileSize at 0, for callers that set the public fields
     * afterwards.
     */
    public AIMMsgFileContent() {
    }

    /**
     * Stores each argument into its field exactly as given, with no checks, so nulls and any size
     * value, including negative ones, are kept.
     */
    public AIMMsgFileContent(
            String localPath,
            String fileName,
            String fileType,
            String mediaId,
            String mimeType,
            String url,
            long fileSize) {
        this.localPath = localPath;
        this.fileName = fileName;
        this.fileType = fileType;
        this.mediaId = mediaId;
        this.mimeType = mimeType;
        this.url = url;
        this.fileSize = fileSize;
    }

    public String getLocalPath() {
        IpChange change = $ipChange;
        // The string is only a lookup key for this method; the delegated branch returns whatever
        // ipc$dispatch produces instead of the field.
        if (AndroidInstantRuntime.support(change, "-504081344")) {
            return (String) change.ipc$dispatch("-504081344", new Object[]{this});
        }
        return localPath;
    }

    public String getFileName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1162776179")) {
            return (String) change.ipc$dispatch("-1162776179", new Object[]{this});
        }
        return fileName;
    }

    public String getFileType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "720525500")) {
            return (String) change.ipc$dispatch("720525500", new Object[]{this});
        }
        return fileType;
    }

    public String getMediaId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6380015")) {
            return (String) change.ipc$dispatch("6380015", new Object[]{this});
        }
        return mediaId;
    }

    public String getMimeType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1031610508")) {
            return (String) change.ipc$dispatch("-1031610508", new Object[]{this});
        }
        return mimeType;
    }

    public String getUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1859268161")) {
            return (String) change.ipc$dispatch("-1859268161", new Object[]{this});
        }
        return url;
    }

    public long getFileSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "700126769")) {
            // ipc$dispatch returns Object, so the value is cast and unboxed; a null result would
            // throw NullPointerException and a non-Long result ClassCastException.
            return (Long) change.ipc$dispatch("700126769", new Object[]{this});
        }
        return fileSize;
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-242781262")) {
            return (String) change.ipc$dispatch("-242781262", new Object[]{this});
        }
        // Null fields print as "null"; for example fileName "a.txt" and fileSize 12 yield
        // "...,fileName=a.txt,...,fileSize=12}".
        return "AIMMsgFileContent{" +
            "localPath=" + localPath +
            ",fileName=" + fileName +
            ",fileType=" + fileType +
            ",mediaId=" + mediaId +
            ",mimeType=" + mimeType +
            ",url=" + url +
            ",fileSize=" + fileSize +
        "}";
    }

}
