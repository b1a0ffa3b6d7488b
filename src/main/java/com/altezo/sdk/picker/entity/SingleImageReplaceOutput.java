/*
 * Carries one replaced image's result as eight public string fields, each bound by JSONField to a
 * same-named JSON key, with no methods. Any key absent from the JSON leaves its field null.
 */
package com.altezo.sdk.picker.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SingleImageReplaceOutput implements Serializable {

    @JSONField(name = "buriedPointKey")
    public String buriedPointKey;//埋点透传参数

    @JSONField(name = "searchKey")
    public String searchKey;//检索词

    @JSONField(name = "imageHash")
    public String imageHash;//图片hash

    @JSONField(name = "imageUrl")
    public String imageUrl;//图片URL

    @JSONField(name = "thumbImageData")
    public String thumbImageData;//缩略图base64字符串

    @JSONField(name = "originImageKey")
    public String originImageKey;//原始图片的缓存Key

    @JSONField(name = "comeFrom")
    public String comeFrom;//图片来源

    @JSONField(name = "originalHash")
    public String originalHash;//原始图片hash值
}
