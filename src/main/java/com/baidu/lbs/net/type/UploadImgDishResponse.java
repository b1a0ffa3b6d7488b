package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The answer to a dish photo upload: errno 0 with the photo's url and its newurl.
 */
public class UploadImgDishResponse implements Serializable {
    public int errno;
    public String errmsg;
    public String url;
    public String newurl;
}
