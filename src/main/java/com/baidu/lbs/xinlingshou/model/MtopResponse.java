/*
 * Holds a response envelope: the api name, version v, ret status strings in the sample's
 * CODE::message form, and data kept as raw text.
 */
package com.baidu.lbs.xinlingshou.model;

public class MtopResponse {
    /**
     * {"data":{"api":"com.alibaba.sdk.lbs.lsq.func.system.push.register",
     * "v":"1.0",
     * "ret":["SUCCESS::接口调用成功"],
     * "data":{"success":true}}}
     */

    public String api;
    public String v;
    public String[] ret;
    public String data;

    public static class Data {
    }
}
