/*
 * Drives the edit screen for a main qualification. init keeps a Gson deep copy of the entity, and
 * every update method writes into that copy. clickSave and clickBack compare the copy with the
 * caller's tempEntity to report whether anything changed. Photo uploads parse a JSON list of
 * picked images, replace the entity's photos with the upload results and, when level2 is 101, send
 * the last photo to OCR and pass its fields back to the view. init must run first, because the
 * other methods read entity without checking it.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OcrAptitudeMo;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationPhoto;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.QualificationUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.manager.UploadPhotoManager;
import com.baidu.lbs.xinlingshou.model.AptitudePicMo;
import com.baidu.lbs.xinlingshou.model.QualificationTypeMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class PresenterMainQualificationEdit extends BasePresenter<PresenterMainQualificationEdit.UI> {

    /**
     * Working copy edited by the screen; it stays null until init receives a non-null entity.
     */
    private MainQualificationEntity entity;
    private List<QualificationPhoto> tempPhotos;   // 传入的所有图片，用于设置photoHash使用，因为上传图片的时候只能上传部分，需要把没有上传的图设置原来的hash

    public interface UI {

        void showMainView(QualificationConst.TimeState timeState,boolean showTip,String tip,String name,boolean needExample,String companyName,String legalPerson,String companyAddress,String qualificationTypeNumber,String validTime,
                          List<BeanImageCanAdd> photos);

        void showType(String name);

        void showValidTime(String time);

        void showPhotoView(List<BeanImageCanAdd> photos);

        void showExample(boolean showExample);

        void gotoTypeView(List<QualificationTypeMo> list,QualificationTypeMo mo);

        void gotoValidTime(boolean longTime,long shortTime);

        void showMessage(String message);

        void gotoExample();

        void gotoBack(boolean show);

        void gotoSave(boolean show,MainQualificationEntity entity);

        void setOcrAptitude(OcrAptitudeMo ocrAptitudeMo);

        void showLoading();

        void hideLoading();
    }

    public PresenterMainQualificationEdit(@NonNull PresenterMainQualificationEdit.UI view) {
        super(view);
    }

    public void init(MainQualificationEntity entity){
        if(entity == null){
            return;
        }
        Gson g = new Gson();
        // The JSON round trip makes an independent copy, so later setters never reach the caller's
        // object.
        this.entity = g.fromJson(g.toJson(entity),MainQualificationEntity.class);
        if(this.entity != null && this.entity.getPhotos() != null && this.entity.getPhotos().size() > 0){
            Type type = new TypeToken<List<QualificationPhoto>>() {}.getType();
            // The same round trip for the photos. They are kept apart because
            // updateQualificationPhotos later replaces the entity's whole list.
            tempPhotos = g.fromJson(g.toJson(this.entity.getPhotos()), type);
        }
        // A refused state turns on the tip line, which shows the refusal reason or an empty
        // string.
        boolean hasRefuseReason = QualificationConst.State.refuse.equals(this.entity.getState());
        String refuseReason = TextUtils.isEmpty(this.entity.getReason()) ? "" : this.entity.getReason();
        String companyName = TextUtils.isEmpty(this.entity.getCompanyName()) ? "" : this.entity.getCompanyName();
        String legalPerson = TextUtils.isEmpty(this.entity.getLegalName()) ? "" : this.entity.getLegalName();
        String qualificationTypeNumber = TextUtils.isEmpty(this.entity.getTypeNumber()) ? "" : this.entity.getTypeNumber();
        String companyAddress = TextUtils.isEmpty(this.entity.getCompanyAddress()) ? "" : this.entity.getCompanyAddress();
        // A validTime of 0 without the long-time flag means no date has been chosen yet, so it
        // shows blank; clickSave rejects this same case.
        String timeStr = this.entity.isLongTime() ? ResUtil.getStringRes(R.string.long_time) : this.entity.getValidTime() == 0 ? "" : TimeUtils.secTime2YMDCross(this.entity.getValidTime());
        QualificationConst.TimeState timeState = entity.getTimeState();

        List<BeanImageCanAdd> list = new ArrayList<>();
        String name = QualificationUtil.getName(this.entity.getLevel2(),this.entity.getType());
        boolean needExample = this.entity.getLevel2() == QualificationConst.Type.MAIN_BUSSINESS.getValue();
        if(!CollectionUtil.isEmpty(this.entity.getPhotos())){
            // Only the first photo is shown, as an item that cannot be added to.
            list.add(new BeanImageCanAdd(this.entity.getPhotos().get(0).getEleUrl(),this.entity.getPhotos().get(0).getEleResizeUrl(),false));
        }
        getView().showMainView(timeState,hasRefuseReason,refuseReason,name,needExample,companyName,legalPerson,companyAddress,qualificationTypeNumber,timeStr,list);
    }

    public void clickQualificationType(QualificationTypeMo mo){
        // Needs a type with at least one level entry. The current level2 decides which entry
        // getType returns to preselect.
        if(mo == null || CollectionUtil.isEmpty(mo.getLevel())){
            return;
        }
        QualificationTypeMo type = QualificationUtil.getType(entity.getLevel2(),mo);
        getView().gotoTypeView(mo.getLevel(),type);
    }

    public void clickValidTime(){
        // validTime is in seconds, the unit that updateValidTime stores.
        getView().gotoValidTime(entity.isLongTime(),entity.getValidTime());
    }

    public void clickExample(){
        getView().gotoExample();
    }

    /**
     * Checks run on the edited entity in a fixed order, and the first missing field shows its
     * message and stops. For example, level1 set with level2 at 0 shows only the select-type
     * message. When every check passes, the state is set to loaded before the comparison, so the
     * change flag compares tempEntity with the entity in its loaded state.
     */
    public void clickSave(MainQualificationEntity tempEntity){
        if(tempEntity == null || entity == null){
            return;
        }
        int level1 = entity.getLevel1();
        int level2 = entity.getLevel2();

        if(level1 == 0 || level2 == 0){
            getView().showMessage(ResUtil.getStringRes(R.string.please_select_main_type));
            return;
        }
        if(TextUtils.isEmpty(entity.getCompanyName())){
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_company_name));
            return;
        }
        if(TextUtils.isEmpty(entity.getLegalName())){
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_legal_person));
            return;
        }
        if(TextUtils.isEmpty(entity.getTypeNumber())){
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_type_number));
            return;
        }
        if(TextUtils.isEmpty(entity.getCompanyAddress())){
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_company_address));
            return;
        }
        // A long-time qualification passes with a validTime of 0, which is exactly what
        // updateValidTime stores in that case.
        if(!entity.isLongTime() && entity.getValidTime() == 0){
            getView().showMessage(ResUtil.getStringRes(R.string.please_select_valid_time));
            return;
        }
        if(CollectionUtil.isEmpty(entity.getPhotos())){
            getView().showMessage(ResUtil.getStringRes(R.string.please_upload_main_photo));
            return;
        }
        entity.setState(QualificationConst.State.loaded);
        getView().gotoSave(!tempEntity.equals(entity),entity);
    }


    public void clickBack(MainQualificationEntity tempEntity){
        if(tempEntity == null || entity == null){
            return;
        }
        // Tells the view whether anything was edited, using MainQualificationEntity equals.
        getView().gotoBack(!tempEntity.equals(entity));
    }

    public void updateQualificationType(QualificationTypeMo mo){
        // Makes sure photos is a list even when mo is null. A chosen type always sets level1 to
        // the MAIN value and level2 to its own type.
        if(entity.getPhotos() == null){
            entity.setPhotos(new ArrayList<QualificationPhoto>());
        }
        if(mo != null){
            entity.setLevel1(QualificationConst.Type.MAIN.getValue());
            entity.setLevel2(mo.getType());
            getView().showType(mo.getName());
            getView().showExample(mo.getType() == QualificationConst.Type.MAIN_BUSSINESS.getValue());
        }
    }

    public void updateCompanyName(String companyName){
        // These setters write view input straight into the working copy without checks; clickSave
        // does the validation.
        entity.setCompanyName(companyName);
    }

    public void updateLegalPerson(String legalPerson){
        entity.setLegalName(legalPerson);
    }

    public void updateQualificationTypeNumber(String qualificationTypeNumber){
        entity.setTypeNumber(qualificationTypeNumber);
    }

    public void updateCompanyAddress(String address){
        entity.setCompanyAddress(address);
    }
    /**
     * Takes milliseconds, with -1 meaning long-time. For example, 86400000 stores longTime false
     * and 86400 seconds, while -1 stores longTime true with validTime 0 and shows the long-time
     * label.
     */
    public void updateValidTime(long vt){
        boolean longTime = (vt == -1);
        vt = vt/1000;
        entity.setLongTime(longTime);
        entity.setValidTime(longTime ? 0 : vt);
        getView().showValidTime(longTime? ResUtil.getStringRes(R.string.long_time) : TimeUtils.secTime2YMDCross(entity.getValidTime()));
        TimeUtils.msTime2YMDCross(entity.getValidTime());
    }

    /**
     * For example, with three earlier photos and two picked, both picked items get the hash at the
     * same index. With one earlier photo and two picked, only the first item gets one.
     */
    public void uploadPhotos(String json){
        Gson g=new Gson();
        Type type = new TypeToken<List<ImageItem>>() {}.getType();
        List<ImageItem> photos = g.fromJson(json, type);
        for(int i=0;i<photos.size();i++){
            ImageItem mo = photos.get(i);
            if(tempPhotos != null && tempPhotos.size() > i){
                mo.setPhotoHash(tempPhotos.get(i).getPhotoHash());
            }
        }
        // Loading starts in onUploadStart and stays on until updateQualificationPhotos hides it,
        // either directly or after the OCR reply.
        new UploadPhotoManager().uploadAptitudePhotos(MtopService.TYPE_SHOP_APTITUDE, photos, new UploadPhotoManager.AptitudePicsUploadCallback() {
            @Override
            public void onUploadStart() {
                getView().showLoading();
            }

            @Override
            public void onUploadFinish(List<AptitudePicMo> arrayList) {
                // An empty result hides loading and leaves the current photos unchanged.
                if(CollectionUtil.isEmpty(arrayList)){
                    getView().hideLoading();
                    return;
                }
                // Each upload result becomes a QualificationPhoto carrying both URLs, the hash and
                // the object key.
                List<QualificationPhoto> list = new ArrayList<>();
                for (AptitudePicMo photoMo : arrayList) {
                    QualificationPhoto photo = new QualificationPhoto();
                    photo.setEleResizeUrl(photoMo.getElePhotoResizeUrl());
                    photo.setEleUrl(photoMo.getElePhotoUrl());
                    photo.setPhotoHash(photoMo.getPhotoHash());
                    photo.setObjectKey(photoMo.getObjectKey());
                    list.add(photo);
                }
                updateQualificationPhotos(list);
            }
        });
    }

    /**
     * Replaces the photo list as a whole rather than adding to it, then rebuilds the view items
     * with their object keys.
     */
    public void updateQualificationPhotos(List<QualificationPhoto> photos){
        if(entity.getPhotos() == null){
            entity.setPhotos(new ArrayList<QualificationPhoto>());
        }
        entity.setPhotos(photos);
        List<BeanImageCanAdd> list = new ArrayList<>();
        if(!CollectionUtil.isEmpty(photos)){
            for(QualificationPhoto mo:photos){
                list.add(new BeanImageCanAdd(mo.getEleUrl(),mo.getEleResizeUrl(),false, mo.getObjectKey()));
            }
        }
        getView().showPhotoView(list);
        // 仅对类型101做OCR识别
        if(!CollectionUtil.isEmpty(entity.getPhotos()) && entity.getLevel2() == 101){
            QualificationPhoto photo = entity.getPhotos().get(entity.getPhotos().size() - 1);
            // 识别最后一张照片
            MtopService.ocrAptitude(MtopService.TYPE_SHOP_APTITUDE, photo.getObjectKey()
                    , String.valueOf(entity.getLevel2()), new MtopDataCallback<OcrAptitudeMo>() {
                @Override
                public void onRequestComplete(String requestCode, String msg, OcrAptitudeMo ocrAptitudeMo) {
                    // OCR answers that OcrAptitudeMo.isEmpty rejects are dropped without any
                    // message.
                    getView().hideLoading();
                    if(!OcrAptitudeMo.isEmpty(ocrAptitudeMo)) {
                        getView().setOcrAptitude(ocrAptitudeMo);
                    }
                }
                @Override
                public void onCallError(int errCode, MtopResponse response, String errMsg, Object retData) {
                    super.onCallError(errCode, response, errMsg, retData);
                    getView().hideLoading();
                }
            });
        } else {
            // Without OCR, loading ends here, which closes the spinner an upload opened.
            getView().hideLoading();
        }
    }


    /**
     * Returns the live working copy, so any change a caller makes goes straight into the edit.
     */
    public MainQualificationEntity getEntity() {
        return entity;
    }
}
