package com.baidu.lbs.net.type;

/**
 * The unprefixed URLs sit beside baidu_ and eleme_ variants. Any of them may be null when not
 * supplied.
 */
public class ShareInfo {

    public String title; // 标题
    public String desc; // 描述信息
    public String thumbUrl;// 缩略图URL
    public String qrCodeUrl;// 二维码URL
    public String qrCodeNewUrl;// 二维码新样式URL
    public String iconUrl;//分享icon图片

    //百度
    public String baidu_thumbUrl;// 缩略图URL
    public String baidu_qrCodeUrl;// 二维码URL
    public String baidu_qrCodeNewUrl;// 二维码新样式URL
    //饿了么
    public String eleme_thumbUrl;// 缩略图URL
    public String eleme_qrCodeUrl;// 二维码URL
    public String eleme_qrCodeNewUrl;// 二维码新样式URL

}
