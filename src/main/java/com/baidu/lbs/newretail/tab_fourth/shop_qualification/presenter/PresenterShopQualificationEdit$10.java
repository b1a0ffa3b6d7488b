/*
 * Receives upload progress for a batch of photos and hands the uploaded URLs back to the enclosing
 * presenter this$0. onUploadStart shows the view's loading indicator and onUploadEnd hides it, so
 * the two are expected as a pair. onUploadEnd reads only the type in the first result to choose a
 * branch. All results then go either to updateQualificationPhotos as one list under that single
 * type, or to updateLogoPhotos as a map keyed by each result's own type.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;
import com.baidu.lbs.newretail.common_manager.ManagerUploadPhoto;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail;

import com.baidu.lbs.newretail.common_manager.ManagerUploadPhoto.ManagerUploadListCallback;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.QualificationDetail.Photo;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.NumberUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PresenterShopQualificationEdit$10 implements ManagerUploadPhoto.ManagerUploadListCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PresenterShopQualificationEdit this$0;

    PresenterShopQualificationEdit$10(PresenterShopQualificationEdit presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onUploadStart() {
        // When a Robust patch is active for this method, the patched code runs and the body below
        // is skipped. Every method in these callbacks opens with this same check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3846, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3846, new Class[0], Void.TYPE);
        } else {
            this.this$0.getView().showLoading();
        }
    }

    // Each result is "type;baiduUrl;eleUrl;waterUrl". An even type marks qualification photos,
    // an odd one marks logo photos, which are grouped by their own type.
    @Override
    public void onUploadEnd(List<String> results) {
        if (PatchProxy.isSupport(new Object[]{results}, this, changeQuickRedirect, false, 3847, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{results}, this, changeQuickRedirect, false, 3847, new Class[]{List.class}, Void.TYPE);
        } else {
            this.this$0.getView().hideLoading();
            // A null or empty result list only hides the loading indicator and updates nothing.
            if (!CollectionUtil.isEmpty(results)) {
                String firstType = results.get(0).split(";")[0];
                // A first field that does not parse as a number becomes 0, which is even and so
                // falls into the qualification branch.
                int type = NumberUtil.String2Int(firstType, 0);
                // Example: "4;u1;u2" gives type 4, so (4 & 1) is 0 and the qualification branch
                // runs. "3;u1;u2;u3" gives 1 and takes the logo branch.
                if ((type & 1) == 0) {
                    ArrayList photos = new ArrayList();
                    Iterator iterator = results.iterator();

                    while (iterator.hasNext()) {
                        String result = (String) iterator.next();
                        QualificationDetail.Photo photo = new QualificationDetail.Photo();
                        String[] parts = result.split(";");
                        // Missing trailing fields become empty strings. For instance "4;u1;u2"
                        // yields baiduUrl u1, eleUrl u2 and an empty waterUrl.
                        photo.baiduUrl = parts.length >= 2 ? parts[1] : "";
                        photo.eleUrl = parts.length >= 3 ? parts[2] : "";
                        photo.waterUrl = parts.length >= 4 ? parts[3] : "";
                        photos.add(photo);
                    }

                    // Every photo is filed under the first result's type, even if later results
                    // carry a different type.
                    this.this$0.updateQualificationPhotos(type, photos);
                } else if (results.size() >= 2) {
                    HashMap photoMap = new HashMap();
                    Iterator iterator = results.iterator();

                    while (iterator.hasNext()) {
                        String result = (String) iterator.next();
                        QualificationDetail.Photo photo = new QualificationDetail.Photo();
                        String[] parts = result.split(";");
                        // Each photo is keyed by its own type. If two results share a type, put
                        // keeps only the later one.
                        int photoType = NumberUtil.String2Int(parts[0], 0);
                        photo.baiduUrl = parts.length >= 2 ? parts[1] : "";
                        photo.eleUrl = parts.length >= 3 ? parts[2] : "";
                        photo.waterUrl = parts.length >= 4 ? parts[3] : "";
                        photoMap.put(photoType, photo);
                    }

                    this.this$0.updateLogoPhotos(photoMap);
                }
            }

        }
    }
}
