/*
 * Two public string fields, imageUrl and imageHash, bound by JSONField to JSON keys of the same
 * names.
 */
package com.altezo.sdk.picker.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SingleImageUploadOutput implements Serializable {

    @JSONField(name = "imageUrl")
    public String imageUrl;//图片服务地址

    @JSONField(name = "imageHash")
    public String imageHash;//图片hash
}
