// Stand-in for the image loading kit (phenix): the figures of one picture load.
package com.taobao.phenix.request;

public class ImageStatistics {
    private final ImageUriInfo uriInfo;
    private long requestStartTime;
    public long mReqProcessStart;
    public long mRspProcessStart;
    public long mRspCbStart;
    public long mRspCbDispatch;
    public long mRspCbEnd;

    public ImageStatistics(ImageUriInfo uriInfo) {
        this.uriInfo = uriInfo;
    }

    public void setRequestStartTime(long time) {
        this.requestStartTime = time;
    }

    public ImageUriInfo getUriInfo() {
        return uriInfo;
    }
}
