/*
 * Drives the appeal screen. getPhotoList parses a JSON photo list and hands it to
 * ManagerUploadPhoto, whose callback records each uploaded photo as an AppealPicBean in mList and
 * shows previews. commitData then keeps only the beans whose photo URL matches an image still
 * selected, serializes them to JSON and sends the appeal through NetInterface.CommentAppeal, whose
 * success closes the view. The upload must finish before commitData, or the appeal carries no
 * photos.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.AppealPicBean;
import com.baidu.lbs.newretail.common_manager.ManagerUploadPhoto;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class AppealPresenter implements AppealConstract$Presenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read directly by the upload and network callbacks; set only by the constructor.
     */
    AppealConstract$View view;
    /**
     * Only appended to here, so beans from every earlier upload batch stay available for matching.
     */
    List<AppealPicBean> mList = new ArrayList<AppealPicBean>();

    public AppealPresenter(AppealConstract$View view) {
        this.view = view;
    }

    @Override
    public void getPhotoList(String photoList) {
        if (PatchProxy.isSupport(new Object[]{photoList}, this, changeQuickRedirect, false, 5247, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{photoList}, this, changeQuickRedirect, false, 5247, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Raw List: Gson builds List<ImageItem> from the JSON array using the token's captured
        // type.
        List mListUri = new Gson().fromJson(photoList, new AppealPresenter$1(this).getType());
        ManagerUploadPhoto managerUploadPhoto = new ManagerUploadPhoto();
        managerUploadPhoto.setListDataForAppeal(mListUri, new AppealPresenter$2(this));
    }

    public List<AppealPicBean> getList() {
        return mList;
    }

    @Override
    public void commitData(String evaluationId, int appealReason, List<ImageItem2> mListUriChange, String content, final int feedbackId) {
        if (PatchProxy.isSupport(new Object[]{evaluationId, new Integer(appealReason), mListUriChange, content, new Integer(feedbackId)}, this, changeQuickRedirect, false, 5248, new Class[]{String.class, Integer.TYPE, List.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{evaluationId, new Integer(appealReason), mListUriChange, content, new Integer(feedbackId)}, this, changeQuickRedirect, false, 5248, new Class[]{String.class, Integer.TYPE, List.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Gson gson = new Gson();
        List<AppealPicBean> mListTemp = new ArrayList<>();
        for (int i = 0; i < mListUriChange.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                // The result follows the order of the selected images, so selected [b, a] against
                // mList [a, b, c] gives [b, a]. An image matching two beans adds both, and an
                // unmatched image adds nothing.
                if (mListUriChange.get(i).getUrl().equals(mList.get(j).getEle_photo().getUrl())) {
                    mListTemp.add(mList.get(j));
                }
            }
        }
        String photoList = gson.toJson(mListTemp);
        // feedbackId and appealReason are sent as decimal strings, so 3 becomes "3"; the photos go
        // as a JSON array, which is "[]" when none matched.
        NetInterface.CommentAppeal(evaluationId, String.valueOf(feedbackId), content, String.valueOf(appealReason), photoList, new AppealPresenter$3(this));

    }
}
