/*
 * Plain holder for share data: a title, a description and several image and QR code URL strings.
 * All of them are null until assigned, and the class is not Serializable.
 */
package com.baidu.lbs.xinlingshou.model;

public class ShareMo {
    public String baidu_qrCodeNewUrl;
    public String baidu_qrCodeUrl;
    public String baidu_thumbUrl;
    public String desc;
    public String eleme_qrCodeNewUrl;
    public String eleme_qrCodeUrl;
    public String eleme_thumbUrl;
    public String iconUrl;
    public String qrCodeNewUrl;
    public String qrCodeUrl;
    public String thumbUrl;
    public String title;
}
