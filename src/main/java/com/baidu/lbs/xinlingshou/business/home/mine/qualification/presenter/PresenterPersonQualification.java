/*
 * Builds the read-only view of a personal qualification. init turns the fields into display
 * strings, resolves the type name from level2, and marks whether level2 is the ID-card type. It
 * splits the first three photos into front, back and handheld lists, each holding at most one
 * image. clickExample only forwards to the view's example screen.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationPhoto;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.QualificationUtil;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看个人资质
 */

public class PresenterPersonQualification extends BasePresenter<PresenterPersonQualification.UI> {


    public PresenterPersonQualification(@NonNull UI view) {
        super(view);
    }

    public void init(PersonQualificationEntity entity) {
        if (entity == null) {
            return;
        }
        String realName = TextUtils.isEmpty(entity.getRealName()) ? "" : entity.getRealName();
        String typeNumber = TextUtils.isEmpty(entity.getTypeNumber()) ? "" : entity.getTypeNumber();
        String name = QualificationUtil.getName(entity.getLevel2(), entity.getType());
        // isIdCard is true only when level2 equals the PERSON_ID value. The view receives it along
        // with the name.
        boolean isIdCard = entity.getLevel2() == QualificationConst.Type.PERSON_ID.getValue();
        List<BeanImageCanAdd> beanImageForeList = new ArrayList<>();
        List<BeanImageCanAdd> beanImageBackList = new ArrayList<>();
        List<BeanImageCanAdd> beanImageHandList = new ArrayList<>();

        // All three lists stay empty unless there are at least three photos. For example, two
        // photos show nothing, and with four photos the fourth is ignored.
        if (!CollectionUtil.isEmpty(entity.getPhotos()) && entity.getPhotos().size() >= 3) {
            beanImageForeList.add(new BeanImageCanAdd(((QualificationPhoto) entity.getPhotos().get(0)).getEleUrl(), ((QualificationPhoto) entity.getPhotos().get(0)).getEleResizeUrl(), false));
            beanImageBackList.add(new BeanImageCanAdd(((QualificationPhoto) entity.getPhotos().get(1)).getEleUrl(), ((QualificationPhoto) entity.getPhotos().get(1)).getEleResizeUrl(), false));
            beanImageHandList.add(new BeanImageCanAdd(((QualificationPhoto) entity.getPhotos().get(2)).getEleUrl(), ((QualificationPhoto) entity.getPhotos().get(2)).getEleResizeUrl(), false));
        }

        getView().showPersonView(entity.getTimeState(), name, realName, typeNumber, isIdCard, beanImageForeList, beanImageBackList, beanImageHandList);
    }

    public void clickExample() {
        getView().gotoExample();
    }


    public interface UI {
        void showPersonView(QualificationConst.TimeState state, String typeName, String realName, String typeNumber, boolean isIdCard, List<BeanImageCanAdd> beanImageList1, List<BeanImageCanAdd> beanImageList2, List<BeanImageCanAdd> beanImageList3);

        void gotoExample();
    }
}
