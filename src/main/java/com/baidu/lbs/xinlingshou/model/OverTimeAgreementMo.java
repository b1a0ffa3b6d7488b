package com.baidu.lbs.xinlingshou.model;

/**
 * display is 0 or 1. A missing key reads as 0, meaning no agreement.
 */
public class OverTimeAgreementMo {
    //是否请求到关于超时单协议 ，0为没有，1为有
    public int display;
    //进入配送协议的截图链接
    public String url;
    //超时单阈值（秒）
    public String ready_time;
}
