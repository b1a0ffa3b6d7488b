/*
 * Defines the presenter side of the appeal screen, which loads photos from a JSON list string and
 * submits an appeal with its selected images.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;

import java.util.List;

public interface AppealConstract$Presenter {
    void getPhotoList(String photoList);

    void commitData(String evaluationId, int appealReason, List<ImageItem2> selectedImages, String content, int feedbackId);
}
