/*
 * Callbacks the appeal presenter drives: toggling a loading indicator, showing uploaded photos,
 * and closing the screen with a message.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;

import java.util.List;

public interface AppealConstract$View {
    void showLoading();

    void disappearLoading();

    void refreshPhoto(List<ImageItem2> images);

    void finish(String message);
}
