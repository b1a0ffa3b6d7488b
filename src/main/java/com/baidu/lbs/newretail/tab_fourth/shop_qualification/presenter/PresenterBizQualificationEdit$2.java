/*
 * Receives the progress of a batch photo upload started by uploadPhotos. On start it shows the
 * view's loading state. On finish it hides loading, turns each returned semicolon-joined string
 * into a Photo, and hands the list to updateQualificationPhotos, which replaces the entity's
 * photos and refreshes the view.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;
import com.baidu.lbs.newretail.common_manager.ManagerUploadPhoto;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail;

import com.baidu.lbs.newretail.common_manager.ManagerUploadPhoto.ManagerUploadListCallback;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail.Photo;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PresenterBizQualificationEdit$2 implements ManagerUploadPhoto.ManagerUploadListCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    final PresenterBizQualificationEdit presenter;

    PresenterBizQualificationEdit$2(PresenterBizQualificationEdit presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUploadStart() {

        // When a patch is registered and PatchProxy reports it supports this method,
        // accessDispatch runs the patch and the original branch is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3705, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3705, new Class[0], Void.TYPE);
        } else {
            this.presenter.getView().showLoading();
        }
    }

    @Override
    public void onUploadEnd(List<String> list) {

        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 3706, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 3706, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Loading is hidden before the empty check, so it goes away even when
        // CollectionUtil.isEmpty reports no results and the photos are left as they were.
        this.presenter.getView().hideLoading();
        if (!CollectionUtil.isEmpty(list)) {
            List<QualificationDetail.Photo> photos = new ArrayList<>();

            // 以;分隔，第二段起依次为百度云、饿百、水印图地址
            for (String item : list) {
                QualificationDetail.Photo photo = new QualificationDetail.Photo();
                // Example: "x;b;e;w" gives baiduUrl b, eleUrl e and waterUrl w, while "x;b" gives
                // baiduUrl b and empty strings for the rest. The first segment is never read.
                String[] urls = item.split(";");
                photo.baiduUrl = urls.length >= 2 ? urls[1] : "";
                photo.eleUrl = urls.length >= 3 ? urls[2] : "";
                photo.waterUrl = urls.length >= 4 ? urls[3] : "";
                photos.add(photo);
            }
            // The whole built list replaces the stored photos rather than being appended to them.
            this.presenter.updateQualificationPhotos(photos);
        }
    }
}
