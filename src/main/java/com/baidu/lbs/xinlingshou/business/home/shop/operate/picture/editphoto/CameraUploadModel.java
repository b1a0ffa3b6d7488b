/*
 * Pairs one CameraModel with one ImageItem in a single Serializable holder. Both fields start null
 * and are set only through the setters.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto;

import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;

import java.io.Serializable;

public class CameraUploadModel implements Serializable {
    private CameraModel cameraModel;
    private ImageItem imageItem;

    public CameraModel getCameraModel() {
        return cameraModel;
    }

    public void setCameraModel(CameraModel cameraModel) {
        this.cameraModel = cameraModel;
    }

    public ImageItem getImageItem() {
        return imageItem;
    }

    public void setImageItem(ImageItem imageItem) {
        this.imageItem = imageItem;
    }
}
