package com.altezo.sdk.picker.entity;

/** Where a picked photo came from. */
public enum PhotoComeFromEnum {
    LOCAL_UPLOAD
}
