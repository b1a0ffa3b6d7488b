package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The answer to a goods photo upload: errno 0 with the photo's url in data and its newurl.
 */
public class UploadImgCommodityResponse implements Serializable {
    public int errno;
    public String errmsg;
    public String data;
    public String newurl;
}
