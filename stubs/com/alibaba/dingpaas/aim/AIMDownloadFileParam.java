// Stand-in for the chat kit's AIMDownloadFileParam (a file to download): the kit is not served.
package com.alibaba.dingpaas.aim;

public final class AIMDownloadFileParam implements java.io.Serializable {
    public String downloadUrl;
    public String path;

    public AIMDownloadFileParam() {
    }

    public AIMDownloadFileParam(String downloadUrl, String path) {
        this.downloadUrl = downloadUrl;
        this.path = path;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "AIMDownloadFileParam{" + "downloadUrl=" + downloadUrl + ", path=" + path + "}";
    }
}
