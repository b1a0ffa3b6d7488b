/*
 * View callbacks for the read-only personal qualification screen: one call delivers the type name,
 * holder name, number, example toggle and three photo lists; another opens the example.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;

import java.util.List;

public interface PresenterPersonQualification$UI {
    void showPersonView(
            String level3Name,
            String realName,
            String typeNumber,
            boolean isShowExample,
            List<ImageItem2> front,
            List<ImageItem2> frontback,
            List<ImageItem2> handPhoto
    );
    void gotoExample();
}
