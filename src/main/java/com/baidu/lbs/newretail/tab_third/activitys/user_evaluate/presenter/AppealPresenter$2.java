/*
 * Upload callback for the appeal presenter. It shows loading when the photo upload starts. When
 * the upload ends, it hides loading and turns each returned path string into an AppealPicBean and
 * a preview image. The beans are appended to the presenter's mList, which commitData later filters
 * by URL, while only this batch's previews go to view.refreshPhoto. It reads the presenter's view
 * and mList fields directly, so the presenter must already hold its view.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;
import com.baidu.lbs.newretail.common_manager.ManagerUploadPhoto;

import com.baidu.lbs.net.type.AppealPicBean;
import com.baidu.lbs.newretail.common_manager.ManagerUploadPhoto.ManagerUploadListCallback;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class AppealPresenter$2 implements ManagerUploadPhoto.ManagerUploadListCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AppealPresenter presenter;

    AppealPresenter$2(AppealPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUploadStart() {
        // When PatchProxy reports a redirect for this method, the call goes through accessDispatch
        // and the normal body is skipped; both methods here use this guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5244, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5244, new Class[0], Void.TYPE);
        } else {
            this.presenter.view.showLoading();
        }
    }

    @Override
    public void onUploadEnd(List<String> mListPath) {
        if (PatchProxy.isSupport(new Object[]{mListPath}, this, changeQuickRedirect, false, 5245, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mListPath}, this, changeQuickRedirect, false, 5245, new Class[]{List.class}, Void.TYPE);
        } else {
            this.presenter.view.disappearLoading();
            // On an empty result loading is still hidden, but nothing is added to mList and
            // refreshPhoto is not called.
            if (!CollectionUtil.isEmpty(mListPath)) {
                List<ImageItem2> mListImg = new ArrayList<>();

                for (String positionData : mListPath) {
                    // each entry: photo url;photo key;safe photo url;safe photo key
                    String[] data = positionData.split(";");
                    // Each entry must split into at least four parts, or the indexing below throws
                    // ArrayIndexOutOfBoundsException; parts 0 and 1 fill ele_photo, and parts 2
                    // and 3 fill ele_photo_safe.
                    AppealPicBean mModelBean = new AppealPicBean();
                    AppealPicBean.AppealPicDetail mDetail = new AppealPicBean.AppealPicDetail();
                    mDetail.setUrl(data[0]);
                    mDetail.setKey(data[1]);
                    mModelBean.setEle_photo(mDetail);
                    AppealPicBean.AppealPicDetail mDetail2 = new AppealPicBean.AppealPicDetail();
                    mDetail2.setUrl(data[2]);
                    mDetail2.setKey(data[3]);
                    mModelBean.setEle_photo_safe(mDetail2);
                    this.presenter.mList.add(mModelBean);
                    // The preview uses the plain photo URL, which is the same value commitData
                    // compares against ele_photo's URL.
                    mListImg.add(new ImageItem2(data[0]));
                }

                this.presenter.view.refreshPhoto(mListImg);
            }

        }
    }
}
