// Stand-in for the picker kit's grid listener: a cell was ticked or unticked, or its picture tapped.
package com.altezo.sdk.picker.listener;

public interface OnPhotoSelectChangedListener<T> {
    void onChange(boolean selectImage, T media);

    void onPictureClick(T media, int position);
}
