// Stand-in for the chat kit's AIMMsgGeoContent (a location message's content): the kit is not served.
package com.alibaba.dingpaas.aim;

public final class AIMMsgGeoContent implements java.io.Serializable {
    public String picLocalPath;
    public String picUploadPath;
    public String mimeType;
    public String picUrl;
    public String picMediaId;
    public AIMMsgImageFileType picFileType;
    public int picWidth;
    public int picHeight;
    public double latitude;
    public double longitude;
    public String locationName;

    public AIMMsgGeoContent() {
    }

    public String getPicLocalPath() {
        return picLocalPath;
    }

    public String getPicUploadPath() {
        return picUploadPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPicMediaId() {
        return picMediaId;
    }

    public AIMMsgImageFileType getPicFileType() {
        return picFileType;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocationName() {
        return locationName;
    }

    @Override
    public String toString() {
        return "AIMMsgGeoContent{" + "picLocalPath=" + picLocalPath + ", picUploadPath=" + picUploadPath + ", mimeType=" + mimeType + ", picUrl=" + picUrl + ", picMediaId=" + picMediaId + ", picFileType=" + picFileType + ", picWidth=" + picWidth + ", picHeight=" + picHeight + ", latitude=" + latitude + ", longitude=" + longitude + ", locationName=" + locationName + "}";
    }
}
