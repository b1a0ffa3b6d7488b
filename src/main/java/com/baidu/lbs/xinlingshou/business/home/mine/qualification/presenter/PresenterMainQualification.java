/*
 * Turns a stored main qualification into display values and hands them to the view in a single
 * showMainView call. Blank text fields become empty strings. The validity shows either the
 * long-time label or a date formatted from the stored seconds. clickExample only forwards to the
 * view's example page.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationPhoto;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.QualificationUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PresenterMainQualification extends BasePresenter<PresenterMainQualification.UI> {


    public interface UI {

        void showMainView(QualificationConst.TimeState timeState,String name,String companyName,String legalName,String companyAddress,String type,String timeStr,boolean needExample,List<BeanImageWithTitle> photos);

        void gotoExample();
    }

    public PresenterMainQualification(@NonNull PresenterMainQualification.UI view) {
        super(view);
    }

    public void init(MainQualificationEntity entity){
        // A null entity does nothing, so the view keeps whatever it was showing.
        if(entity == null){
            return;
        }
        String companyName = TextUtils.isEmpty(entity.getCompanyName())? "": entity.getCompanyName();
        String legalName = TextUtils.isEmpty(entity.getLegalName())? "": entity.getLegalName();
        String companyAddress = TextUtils.isEmpty(entity.getCompanyAddress())? "": entity.getCompanyAddress();
        String type = TextUtils.isEmpty(entity.getTypeNumber())? "": entity.getTypeNumber();
        String time = entity.isLongTime()?ResUtil.getStringRes(R.string.long_time): TimeUtils.secTime2YMDCross(entity.getValidTime());
        String name = QualificationUtil.getName(entity.getLevel2(), entity.getType());
        List<BeanImageWithTitle> list = new ArrayList<>();
        if(!CollectionUtil.isEmpty(entity.getPhotos())){
            // Only photo 0 is offered for viewing, titled with the qualification photo label; any
            // further photos are not shown here.
            list.add(new BeanImageWithTitle(ResUtil.getStringRes(R.string.qualification_photo),entity.getPhotos().get(0).getEleResizeUrl(),entity.getPhotos().get(0).getEleUrl()));
        }
        // The example link appears only when level2 equals the MAIN_BUSSINESS type value.
        boolean needExample = entity.getLevel2() == QualificationConst.Type.MAIN_BUSSINESS.getValue();
        getView().showMainView(entity.getTimeState(),name,companyName,legalName,companyAddress,type,time,needExample,list);
    }

    public void clickExample(){
        getView().gotoExample();
    }
}
