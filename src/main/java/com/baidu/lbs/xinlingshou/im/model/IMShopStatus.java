package com.baidu.lbs.xinlingshou.im.model;

/**
 * The answer to switching one of the shop's chat settings: the setting's state after the change.
 */
public class IMShopStatus {
    public String status;
}
