/*
 * Edit screen for a personal qualification. init stores a Gson deep copy, and every update method
 * writes into that copy. clickSave and clickBack compare the view's changedEntity with the copy
 * using equals to decide whether saving is needed. For type selection, clickQualificationType
 * opens a dialog and updateQualificationType writes the choice. For photos, uploadPhotos calls
 * UploadPhotoManager, and its callback passes the first result to updateQualificationPhotos, which
 * fills slot 1, 2 or 3. The update methods use the copy without a null check, so a successful init
 * must come first.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationPhoto;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.QualificationUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.manager.UploadPhotoManager;
import com.baidu.lbs.xinlingshou.model.AptitudePicMo;
import com.baidu.lbs.xinlingshou.model.QualificationTypeMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.crash.EBCrashParser;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑个人资质
 */

public class PresenterPersonQualificationEdit extends BasePresenter<PresenterPersonQualificationEdit.UI> {

    /**
     * Working copy being edited. It is null until init receives a non-null entity.
     */
    private PersonQualificationEntity entity;
    private static final String TAG = "PresenterPersonQualificationEdit";

    public PresenterPersonQualificationEdit(@NonNull UI view) {
        super(view);
    }

    public void init(final PersonQualificationEntity entity) {
        if (entity == null) {
            return;
        }
        Gson gson = new Gson();

        // The JSON round trip makes an independent copy, so changes here do not reach the caller's
        // entity.
        this.entity = gson.fromJson(gson.toJson(entity), PersonQualificationEntity.class);

        // True only when the copy's state is refuse. The reason is passed to the view in that
        // case.
        boolean isRefuse = QualificationConst.State.refuse.equals(this.entity.getState());
        String refuseReason = this.entity.getReason();
        String realName = TextUtils.isEmpty(this.entity.getRealName()) ? "" : this.entity.getRealName();
        String typeNumber = TextUtils.isEmpty(this.entity.getTypeNumber()) ? "" : this.entity.getTypeNumber();
        QualificationConst.TimeState timeState = entity.getTimeState();
        List<QualificationPhoto> photos = this.entity.getPhotos();
        List<BeanImageCanAdd> beanImageForeList = new ArrayList<>();
        List<BeanImageCanAdd> beanImageBackList = new ArrayList<>();
        List<BeanImageCanAdd> beanImageHandList = new ArrayList<>();

        String name = QualificationUtil.getName(this.entity.getLevel2(), this.entity.getType());

        boolean isIdCard = this.entity.getLevel2() == QualificationConst.Type.PERSON_ID.getValue();

        // Same rule as the read-only view: the three slot lists are filled only when at least
        // three photos exist.
        if (!CollectionUtil.isEmpty(photos) && photos.size() >= 3) {
            beanImageForeList.add(new BeanImageCanAdd(photos.get(0).getEleUrl(), photos.get(0).getEleResizeUrl(), false));
            beanImageBackList.add(new BeanImageCanAdd(photos.get(1).getEleUrl(), photos.get(1).getEleResizeUrl(), false));
            beanImageHandList.add(new BeanImageCanAdd(photos.get(2).getEleUrl(), photos.get(2).getEleResizeUrl(), false));
        }

        getView().showPersonView(timeState, isRefuse, refuseReason, name, isIdCard, realName, typeNumber, beanImageForeList, beanImageBackList, beanImageHandList);
    }

    public void clickQualificationType(QualificationTypeMo typeContainer) {
        if (typeContainer == null || CollectionUtil.isEmpty(typeContainer.getLevel())) {
            return;
        }

        if (entity == null) {
            return;
        }

        // Finds the entry in the container that matches the current level2 and passes it to the
        // dialog as the preselected type.
        QualificationTypeMo typeCurrent = QualificationUtil.getType(entity.getLevel2(), typeContainer);

        getView().gotoTypeDialog(typeContainer.getLevel(), typeCurrent);
    }

    public void clickExample() {
        getView().gotoExample();

    }

    /**
     * Checks run in this order: type, real name, type number, then front, back and handheld
     * photos. The first failure shows its message and stops. For example, when both name and
     * number are empty, only the name message appears.
     */
    public void clickSave(PersonQualificationEntity changedEntity) {
        if (changedEntity == null || entity == null) {
            return;
        }

        int level1 = entity.getLevel1();
        int level1Second = this.entity.getLevel1();
        if (level1 == 0 || level1Second == 0) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_select_person_type));
            return;
        }

        if (TextUtils.isEmpty(entity.getRealName())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_real_name));
            return;
        }

        if (TextUtils.isEmpty(entity.getTypeNumber())) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_input_type_number));
            return;
        }

        // A null photo list counts as empty, and only positions that exist are checked. For
        // example, a single photo with a URL passes all three photo checks.
        List<QualificationPhoto> photos = entity.getPhotos() == null ? new ArrayList<QualificationPhoto>() : entity.getPhotos();
        if (photos.size() > 0 && (photos.get(0) == null || TextUtils.isEmpty(photos.get(0).getEleUrl()))) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_upload_person_fore_photo));
            return;
        }

        if (photos.size() > 1 && (photos.get(1) == null || TextUtils.isEmpty(photos.get(1).getEleUrl()))) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_upload_person_back_photo));
            return;
        }

        if (photos.size() > 2 && (photos.get(2) == null || TextUtils.isEmpty(photos.get(2).getEleUrl()))) {
            getView().showMessage(ResUtil.getStringRes(R.string.please_upload_person_hand_photo));
            return;
        }

        // The state is set to loaded before the equals comparison. needSave is true when
        // changedEntity is not equal to the copy.
        entity.setState(QualificationConst.State.loaded);
        getView().gotoSave(!changedEntity.equals(entity), entity);
    }

    public void clickBack(PersonQualificationEntity changedEntity) {
        if (changedEntity == null || this.entity == null)
            return;
        // needSave is true when the view's entity differs from the working copy, according to
        // equals.
        getView().gotoBack(!changedEntity.equals(this.entity));
    }

    /**
     * The photo list is created if missing, even when typeMo is null. A non-null type sets level1
     * to PERSON and level2 to the chosen type. The example is shown only for the ID-card type.
     */
    public void updateQualificationType(QualificationTypeMo typeMo) {
        if (entity.getPhotos() == null) {
            entity.setPhotos(new ArrayList<QualificationPhoto>());
        }
        if (typeMo != null) {
            entity.setLevel1(QualificationConst.Type.PERSON.getValue());
            entity.setLevel2(typeMo.getType());
            getView().showType(typeMo.getName());
            getView().showExample(typeMo.getType().intValue() == QualificationConst.Type.PERSON_ID.getValue());
        }
    }

    /**
     * Writes into the working copy. This fails if init has not stored one.
     */
    public void updateRealName(String name) {
        entity.setRealName(name);
    }

    public void updateTypeNumber(String number) {
        entity.setTypeNumber(number);
    }


    /**
     * 上传资质照片
     *
     * @param eleImageItemList
     */
    public void uploadPhotos(List<ImageItem> eleImageItemList) {
        // The loading indicator is shown when the upload starts and hidden when it finishes. The
        // upload type is TYPE_SHOP_APTITUDE.
        new UploadPhotoManager().uploadAptitudePhotos(MtopService.TYPE_SHOP_APTITUDE, eleImageItemList, new UploadPhotoManager.AptitudePicsUploadCallback() {
            @Override
            public void onUploadStart() {
                getView().showLoading();
            }

            @Override
            public void onUploadFinish(List<AptitudePicMo> aptitudePicMoList) {
                getView().hideLoading();
                if (CollectionUtil.isEmpty(aptitudePicMoList)) {
                    return;
                }

                // Only the first uploaded result is used. Its type value chooses the slot, so a
                // type of 2 fills the back photo.
                AptitudePicMo item = aptitudePicMoList.get(0);

                QualificationPhoto qualificationPhoto = new QualificationPhoto();
                qualificationPhoto.setEleResizeUrl(item.getElePhotoResizeUrl());
                qualificationPhoto.setEleUrl(item.getElePhotoUrl());
                qualificationPhoto.setObjectKey(item.getObjectKey());
                qualificationPhoto.setPhotoHash(item.getPhotoHash());

                updateQualificationPhotos(item.getType(), qualificationPhoto);
            }
        });
    }

    /**
     * 1，2，3
     *
     * @param index
     * @param photo
     */
    public void updateQualificationPhotos(int index, QualificationPhoto photo) {
        // Slots 1 to 3 map to list positions 0 to 2, and any other index is ignored. For example,
        // index 3 on an empty list first adds three placeholders, then sets position 2.
        if (index > 3 || index < 1) {
            return;
        }
        if (entity.getPhotos() == null) {
            entity.setPhotos(new ArrayList<QualificationPhoto>());
        }
        // Pads the list with placeholders up to the given slot, so that slot can be set.
        while (entity.getPhotos().size() < index) {
            entity.getPhotos().add(new QualificationPhoto());
        }
        try {
            // A null photo is stored as null and sends an empty image list, which clears that slot
            // in the view.
            entity.getPhotos().set(index - 1, photo);
            List<BeanImageCanAdd> beanImageList = new ArrayList<>();
            if (photo != null) {
                beanImageList.add(new BeanImageCanAdd(photo.getEleUrl(), photo.getEleResizeUrl(), false));
            }
            getView().showPhotoView(index, beanImageList);
        } catch (Exception exception) {
            // A failure is reported to EBLookSt only when the parser returns both an exception
            // name and detail. In every failure case the view is not refreshed.
            EBCrashParser.EBExceptionItem exceptionObj = EBCrashParser.parse(exception);
            if (exceptionObj.getCrashDetail() == null || exceptionObj.getExpName() == null) {
                return;
            }
            Map<String, Object> items = new HashMap<>();
            items.put("crash fun: ", "PresenterPersonQualificationEdit.updateQualificationPhotos");
            items.put("crash title: ", exceptionObj.getExpName());
            items.put("crash detail: ", exceptionObj.getCrashDetail());
            EBLookSt.logException("照片回显异常", items, "error", null);
        }
    }

    /**
     * Returns the working copy, which is null before a successful init.
     */
    public PersonQualificationEntity getEntity() {
        return entity;
    }

    /**
     * showPhotoView uses the same 1-to-3 index as updateQualificationPhotos. gotoBack and gotoSave
     * receive the needSave flag computed with equals.
     */
    public interface UI {
        void showPersonView(QualificationConst.TimeState state, boolean isRefuse, String refuseReason, String typeName, boolean isIdCard, String realName, String typeNumber, List<BeanImageCanAdd> beanImageCanAdds1, List<BeanImageCanAdd> beanImageCanAdds2, List<BeanImageCanAdd> beanImageCanAdds3);

        void showType(String name);

        void gotoExample();

        void showExample(boolean isIdCard);

        void gotoTypeDialog(List<QualificationTypeMo> levels, QualificationTypeMo typeCurrent);

        void showPhotoView(int index, List<BeanImageCanAdd> beanImageCanAdds);

        void gotoBack(boolean needSave);

        void gotoSave(boolean needSave, PersonQualificationEntity entity);

        void showMessage(String msg);

        void showLoading();

        void hideLoading();
    }
}
