// Stand-in for the chat kit's AIMMsgAudioContent (a record): the kit is not served.
package com.alibaba.dingpaas.aim;


public final class AIMMsgAudioContent implements java.io.Serializable {
    public String localPath;
    public long duration;
    public String mimeType;
    public AIMMsgAudioType audioType;
    public String url;
    public byte[] binaryData;
    public String mediaId;

    public AIMMsgAudioContent() {
    }

    public AIMMsgAudioContent(String localPath, long duration, String mimeType, AIMMsgAudioType audioType, String url, byte[] binaryData, String mediaId) {
        this.localPath = localPath;
        this.duration = duration;
        this.mimeType = mimeType;
        this.audioType = audioType;
        this.url = url;
        this.binaryData = binaryData;
        this.mediaId = mediaId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getDuration() {
        return duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public AIMMsgAudioType getAudioType() {
        return audioType;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getBinaryData() {
        return binaryData;
    }

    public String getMediaId() {
        return mediaId;
    }

    @Override
    public String toString() {
        return "AIMMsgAudioContent{" + "localPath=" + localPath + ", duration=" + duration + ", mimeType=" + mimeType + ", audioType=" + audioType + ", url=" + url + ", binaryData=" + binaryData + ", mediaId=" + mediaId + "}";
    }
}
