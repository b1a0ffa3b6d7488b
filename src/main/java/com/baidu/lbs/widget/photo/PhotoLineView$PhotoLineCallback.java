package com.baidu.lbs.widget.photo;

/**
 * Told which photo of the line was tapped.
 */
public interface PhotoLineView$PhotoLineCallback {
    void onPhotoClick(int index);
}
