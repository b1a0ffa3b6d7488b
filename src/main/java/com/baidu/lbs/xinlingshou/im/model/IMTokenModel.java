package com.baidu.lbs.xinlingshou.im.model;

/**
 * The chat sign-in tokens the shop's server hands out; code "SUCCESS" when they were issued.
 */
public class IMTokenModel {
    public String code;
    public String imPaaS2LoginToken;
    public String imPaaS2LoginRefreshToken;
}
