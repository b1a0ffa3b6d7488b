/*
 * Plain serializable holder with public fields: a status code next to the text shown to the user.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

/**
 * 申请退单返回信息
 */
public class ApplyCancelReturnMo implements Serializable{
    //用于在页面显示的状态文本
    public String text;

    public int status;
}
