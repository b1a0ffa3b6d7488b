/*
 * Passes an other-qualification entity's list to the view unchanged, in a single call. When the
 * entity is null or its list is empty, the view is not called at all.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;

import java.util.List;

public class PresenterOtherQualificationGuide extends BasePresenter<PresenterOtherQualificationGuide.UI> {

    public PresenterOtherQualificationGuide(UI view) {
        super(view);
    }

    public void init(OtherQualificationEntity entity) {

        if (entity == null || CollectionUtil.isEmpty(entity.getList())) {
            return;
        }
        getView().showView(entity.getList());
    }
    public interface UI {
        /**
         * Receives the entity's list as is, without filtering or copying here.
         */
        void showView(List<OtherQualificationEntity> entities);
    }
}
