package com.altezo.sdk.picker.entity;

/**
 * One variant of a scene effect: its thumbnail.
 */
public class CameraSubEffectEntity {
    public int subEffectThumbResId;
}
