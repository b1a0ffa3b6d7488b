/*
 * Pairs a view and a presenter interface for an appeal screen: the presenter turns a photo JSON
 * into uploaded images and submits the appeal, and the view shows photos, loading state and the
 * outcome.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.presenter;

import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;

import java.util.List;

public class AppealConstract {

    public interface View{
        public void refreshPhoto(List<BeanImageCanAdd> list);
        public void finish(String msg);
        public void showLoading();
        public void disappearLoading();
    }

    public interface Presenter{
        public void getPhotoList(String json);
        public void commitData(String rateId,String shopId,String appealCode,String appealDesc,List<BeanImageCanAdd> list);
    }
}
