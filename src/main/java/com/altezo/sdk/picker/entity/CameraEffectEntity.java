package com.altezo.sdk.picker.entity;

/**
 * A scene effect of the camera's effect row: its picture.
 */
public class CameraEffectEntity {
    public int effectResId;
}
