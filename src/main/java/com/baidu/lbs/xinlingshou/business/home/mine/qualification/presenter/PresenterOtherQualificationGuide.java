/*
 * Shows the sub-qualification list of a second-level qualification on the guide screen. init does
 * nothing when the entity is null or its list is empty, so showView is only called with a
 * non-empty list.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;

import java.util.List;

public class PresenterOtherQualificationGuide extends BasePresenter<PresenterOtherQualificationGuide.UI> {


    public PresenterOtherQualificationGuide(@NonNull UI view) {
        super(view);
    }

    public void init(OtherQualificationEntity entity) {
        if (entity == null || CollectionUtil.isEmpty(entity.getList())) {
            return;
        }
        getView().showView(entity.getList());
    }



    public interface UI {
        void showView(List<OtherQualificationEntity> entities);
    }
}
