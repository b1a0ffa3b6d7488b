/*
 * Uploads the photos chosen for an appeal and then submits the appeal with their uploaded URLs.
 * getPhotoList parses a JSON list of ImageItem, uploads it, records every returned URL in
 * uploadedUrls and shows the images on the view. commitData later keeps only the view's images
 * whose URL is in that record, serialises those URLs as JSON and sends the appeal. getPhotoList
 * must therefore run before commitData for any image to be sent.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.presenter;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.manager.UploadPhotoManager;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AppealPresenter implements AppealConstract.Presenter{

    private AppealConstract.View view;

    /**
     * Grows across every getPhotoList call and is never cleared, so it holds every URL this
     * presenter has uploaded.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    public AppealPresenter(AppealConstract.View view){
        this.view = view;
    }

    @Override
    public void getPhotoList(String json) {
        Gson gson = new Gson();
        List<ImageItem> list = gson.fromJson(json,new TypeToken<List<ImageItem>>(){}.getType());
        UploadPhotoManager manager = new UploadPhotoManager();
        manager.uploadPicsForAppeal(list,new UploadPhotoManager.ManagerUploadListCallback() {
            @Override
            public void onUploadStart() {
                view.showLoading();
            }

            @Override
            public void onUploadEnd(List<String> urlList) {
                view.disappearLoading();
                // An empty or missing URL list leaves the shown photos as they were, after the
                // loading indicator has been hidden.
                if(CollectionUtil.isEmpty(urlList)){
                    return;
                }
                List<BeanImageCanAdd> normalList= new ArrayList<>();
                for(String url:urlList){
                    uploadedUrls.add(url);
                    normalList.add(new BeanImageCanAdd(url));
                }
                view.refreshPhoto(normalList);
            }
        });
    }

    @Override
    public void commitData(String rateId,String shopId, String appealCode, String appealDesc, List<BeanImageCanAdd> list) {
        Gson gson = new Gson();
        List<String> urlList = new ArrayList<String>();
        for(int i = 0;i<list.size();i++){
            BeanImageCanAdd model = list.get(i);
            // An image whose URL was not uploaded here is dropped, and a URL recorded twice in
            // uploadedUrls is added twice.
            for(int j = 0;j<uploadedUrls.size();j++){
                if(model.getNarmal_url().equals(uploadedUrls.get(j))){
                    urlList.add(uploadedUrls.get(j));
                }
            }
        }
        String appealImgs = gson.toJson(urlList);
        // rateId and shopId must be decimal strings, since Long.parseLong throws
        // NumberFormatException otherwise; only completion is handled, and it closes the view with
        // a success message.
        MtopService.rateAppeal(AppUtils.getApplicationContext(), Long.parseLong(rateId), Long.parseLong(shopId), appealCode, appealDesc, appealImgs, new MtopDataCallback<Void>(){
            @Override
            public void onRequestComplete(String retCode, String retMsg, Void result) {
                view.finish("申诉成功");
            }
        });
    }
}
