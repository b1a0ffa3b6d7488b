// Stand-in for the chat kit's AIMMsgImageContent (a record): the kit is not served.
package com.alibaba.dingpaas.aim;

import java.util.HashMap;

public final class AIMMsgImageContent implements java.io.Serializable {
    public String localPath;
    public String fileName;
    public int width;
    public int height;
    public long size;
    public HashMap<String, String> extension;
    public AIMMsgOrientation orientation;
    public AIMMsgImageCompressType type;
    public AIMMsgImageFileType fileType;
    public String mimeType;
    public String originalUrl;
    public String thumbnailUrl;
    public byte[] blurredData;
    public String mediaId;

    public AIMMsgImageContent() {
    }

    public AIMMsgImageContent(String localPath, String fileName, int width, int height, long size, HashMap<String, String> extension, AIMMsgOrientation orientation, AIMMsgImageCompressType type, AIMMsgImageFileType fileType, String mimeType, String originalUrl, String thumbnailUrl, byte[] blurredData, String mediaId) {
        this.localPath = localPath;
        this.fileName = fileName;
        this.width = width;
        this.height = height;
        this.size = size;
        this.extension = extension;
        this.orientation = orientation;
        this.type = type;
        this.fileType = fileType;
        this.mimeType = mimeType;
        this.originalUrl = originalUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.blurredData = blurredData;
        this.mediaId = mediaId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getFileName() {
        return fileName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public HashMap<String, String> getExtension() {
        return extension;
    }

    public AIMMsgOrientation getOrientation() {
        return orientation;
    }

    public AIMMsgImageCompressType getType() {
        return type;
    }

    public AIMMsgImageFileType getFileType() {
        return fileType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public byte[] getBlurredData() {
        return blurredData;
    }

    public String getMediaId() {
        return mediaId;
    }

    @Override
    public String toString() {
        return "AIMMsgImageContent{" + "localPath=" + localPath + ", fileName=" + fileName + ", width=" + width + ", height=" + height + ", size=" + size + ", extension=" + extension + ", orientation=" + orientation + ", type=" + type + ", fileType=" + fileType + ", mimeType=" + mimeType + ", originalUrl=" + originalUrl + ", thumbnailUrl=" + thumbnailUrl + ", blurredData=" + blurredData + ", mediaId=" + mediaId + "}";
    }
}
