/*
 * Uploads photos picked on an online appeal screen and shows the returned images in the front
 * photo area. The upload type and force flag pass unchanged to UploadPhotoManager. The view's
 * loading indicator wraps each upload, and results are shown only when the first result's type
 * value is even.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationPhoto;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.manager.UploadPhotoManager;
import com.baidu.lbs.xinlingshou.model.AptitudePicMo;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PresenterOnlineAppealEdit extends BasePresenter<PresenterOnlineAppealEdit.UI> {


    public interface UI {
        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showMessageDialog(int code,String message);

        void showForePhotoView(List<BeanImageCanAdd> photos);
    }

    public PresenterOnlineAppealEdit(@NonNull PresenterOnlineAppealEdit.UI view) {
        super(view);
    }

    public void uploadPhotos(String type, List<ImageItem> photos,boolean isForce){
        new UploadPhotoManager().uploadAptitudePhotos(type, photos, isForce, new UploadPhotoManager.AptitudePicsUploadCallback() {
            @Override
            public void onUploadStart() {
                getView().showLoading();
            }

            @Override
            public void onUploadFinish(List<AptitudePicMo> arrayList) {
                // Loading is hidden before any check, so an empty result just ends the spinner.
                getView().hideLoading();
                if(CollectionUtil.isEmpty(arrayList)){
                    return;
                }
                int photoType = arrayList.get(0).getType();
                // The low bit of the first item's type decides for the whole batch. A type of 2
                // gives 2 & 1 = 0 and is shown; a type of 3 gives 1 and nothing is shown.
                if((photoType & 1) == 0) {
                    List<QualificationPhoto> list = new ArrayList<>();
                    for (AptitudePicMo photoMo : arrayList) {
                        QualificationPhoto photo = new QualificationPhoto();
                        photo.setEleResizeUrl(photoMo.getElePhotoResizeUrl());
                        photo.setEleUrl(photoMo.getElePhotoUrl());
                        photo.setPhotoHash(photoMo.getPhotoHash());
                        photo.setObjectKey(photoMo.getObjectKey());
                        list.add(photo);
                    }
                    updateQualificationPhotos(photoType,list);
                }
            } 
        });
    }

    /**
     * Builds items that cannot be added to, each carrying its photo's object key. A null list
     * leaves the view unchanged, while an empty list shows an empty list.
     */
    private void updateQualificationPhotos(int type,List<QualificationPhoto> photos){
        List<BeanImageCanAdd> list = new ArrayList<>();
        if(!CollectionUtil.isEmpty(photos)){
            for(QualificationPhoto mo:photos){
                list.add(new BeanImageCanAdd(mo.getEleUrl(),mo.getEleResizeUrl(),false, mo.getObjectKey()));
            }
        }
        if(photos == null){
            return;
        }
        getView().showForePhotoView(list);
    }
}
