// Stand-in for the chat kit's AIMMsgVideoContent (a video message's content): the kit is not served.
package com.alibaba.dingpaas.aim;

public final class AIMMsgVideoContent implements java.io.Serializable {
    public String localPath;
    public String uploadPath;
    public String mimeType;
    public String url;
    public String mediaId;
    public String fileName;
    public String fileType;
    public long fileSize;
    public long duration;
    public int width;
    public int height;
    public String coverLocalPath;
    public String coverUploadPath;
    public String coverMimeType;
    public String coverUrl;
    public String coverMediaId;
    public AIMMsgImageFileType coverFileType;

    public AIMMsgVideoContent() {
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getUrl() {
        return url;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getCoverLocalPath() {
        return coverLocalPath;
    }

    public String getCoverUploadPath() {
        return coverUploadPath;
    }

    public String getCoverMimeType() {
        return coverMimeType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCoverMediaId() {
        return coverMediaId;
    }

    public AIMMsgImageFileType getCoverFileType() {
        return coverFileType;
    }

    @Override
    public String toString() {
        return "AIMMsgVideoContent{" + "localPath=" + localPath + ", uploadPath=" + uploadPath + ", mimeType=" + mimeType + ", url=" + url + ", mediaId=" + mediaId + ", fileName=" + fileName + ", fileType=" + fileType + ", fileSize=" + fileSize + ", duration=" + duration + ", width=" + width + ", height=" + height + ", coverLocalPath=" + coverLocalPath + ", coverUploadPath=" + coverUploadPath + ", coverMimeType=" + coverMimeType + ", coverUrl=" + coverUrl + ", coverMediaId=" + coverMediaId + ", coverFileType=" + coverFileType + "}";
    }
}
