/*
 * Describes one request, filled by fastjson from Mist action params by field name.
 */
package com.baidu.lbs.xinlingshou.mist.action;

import com.alibaba.fastjson.JSONObject;

public class MistRequestModel {

    // 接口地址
    public String url;

    // 接口版本
    public String v;

    // 请求方式
    public String method;

    // 请求参数
    public JSONObject data;
}
