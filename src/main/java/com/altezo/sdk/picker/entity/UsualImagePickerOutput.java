/*
 * Holds a picker result as public fields bound by fastjson JSONField to same-named keys: a list of
 * SelectedList entries, error and errorMessage strings, and a success flag.
 */
package com.altezo.sdk.picker.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 图片选择后输出的数据实体类
 */
public class UsualImagePickerOutput implements Serializable {
    @JSONField(name = "selectedList")
    public List<SelectedList> selectedList;

    @JSONField(name = "errorMessage")
    public String errorMessage;

    @JSONField(name = "error")
    public String error;

    /**
     * Primitive boolean, so JSON without a success key leaves it false, while the other fields
     * stay null.
     */
    @JSONField(name = "success")
    public boolean success;

    /**
     * One chosen image per entry, holding its tracking pass-through key, hash, URL, search term
     * and a PhotoComeFromEnum source value.
     */
    public static class SelectedList {
        @JSONField(name = "buriedPointKey")
        public String buriedPointKey;// 埋点透传参数

        @JSONField(name = "imageHash")
        public String imageHash;//图片hash

        @JSONField(name = "imageUrl")
        public String imageUrl;//图片地址

        @JSONField(name = "searchKey")
        public String searchKey;//检索词

        @JSONField(name = "photoComeFromEnum")
        public PhotoComeFromEnum photoComeFromEnum;// 图片来源
    }
}
