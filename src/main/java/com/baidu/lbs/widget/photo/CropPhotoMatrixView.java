/*
 * Lets a user choose a photo from this grid inside a BasicSearchActivity and turns it into an
 * upload. A click loads the image through ImagePickHelper, and its callbacks then resize it,
 * convert it to JPEG and crop it. uploadImg then recompresses the file and posts it to the dish or
 * commodity endpoint named by NetPhotoPickDataHolder. Each result goes to the listener stored
 * there and the activity is finished; the context must be a BasicSearchActivity because every step
 * casts to it.
 */
package com.baidu.lbs.widget.photo;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.lbs.comwmlib.net.callback.JsonFullCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.UploadImgCommodityResponse;
import com.baidu.lbs.net.type.UploadImgDishResponse;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.ImagePickHelper;
import com.baidu.lbs.util.ImagePickHelper$ImgLoadCallback;
import com.baidu.lbs.util.ImageUtil;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.BasicSearchActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.ISetViewData;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

public class CropPhotoMatrixView extends PhotoMatrixView implements ISetViewData<DishPhotoItem> {

    /**
     * Created by init from both constructors; load, conversion and crop results all come back
     * through imgLoadCallback.
     */
    ImagePickHelper helper;

    public CropPhotoMatrixView(Context context) {
        super(context);
        init();
    }

    public CropPhotoMatrixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {

        helper = new ImagePickHelper();
        helper.setImgLoadCallback(imgLoadCallback);
    }

    @Override
    public void setData(final DishPhotoItem body) {
        super.setData(body, 4);
        // The footer is added only while more pages remain, that is when body.last is false.
        if (!body.last) {
            showFooter();
        }
    }

    @Override
    void onItemClick(int position, String url) {
        // The loading indicator shown here is hidden again in onTransCodeSuccess, onLoadFail or
        // onTransCodeFail.
        helper.loadImg(getContext(), url, 0);
        ((BasicSearchActivity) getContext()).showLoading();
    }



    /**
     * Runs the steps after a click in order: load, then resize and JPEG conversion, then crop,
     * then upload; load and conversion failures end the flow through upLoadFail.
     */
    private ImagePickHelper$ImgLoadCallback imgLoadCallback = new ImagePickHelper$ImgLoadCallback() {
        @Override
        public void onLoadSuccess(int type, String uri) {
            ImageUtil.adjustImgSize(uri);
            helper.imgToJpg(uri);
        }

        @Override
        public void onLoadFail() {
            ((BasicSearchActivity) getContext()).hideLoading();
            upLoadFail(getContext().getString(R.string.cannot_upload_img));
        }

        @Override
        public void onTransCodeSuccess(String path) {
            ((BasicSearchActivity) getContext()).hideLoading();
            // The crop size is fixed at 600 by 600 here; the width and height stored in
            // NetPhotoPickDataHolder are not read.
            helper.crop(600, 600, path);
        }

        @Override
        public void onTransCodeFail() {
            ((BasicSearchActivity) getContext()).hideLoading();
            upLoadFail(getContext().getString(R.string.cannot_upload_img));
        }

        @Override
        public void onCropSuccess(String path) {
            uploadImg(path);
        }

        @Override
        public void onCropFail() {

        }
    };


    /**
     * Reads the cropped file as a bitmap, writes it back to the same path at quality 80 and
     * recycles the bitmap, since only the file is sent, before choosing the endpoint from the
     * stored upload way.
     */
    final void uploadImg(String path) {
        ((BasicSearchActivity) getContext()).showLoading();
        //获取bitmap
        Bitmap bitmap = ImageUtil.compressBitmapByPath(DuApp.getAppContext(), path);
        //压缩
        File file = new File(path);
        ImageUtil.compressBmpToFile(bitmap, file, 80);
        bitmap.recycle();
        //上传
        if (NetPhotoPickDataHolder.CropData.UPLOAD_WAY_COMMODITY.equals(NetPhotoPickDataHolder.getData().getWay())) {
            NetInterface.uploadImageCommodity(file, mUploadImgCommodityCallback);
        } else if (NetPhotoPickDataHolder.CropData.UPLOAD_WAY_DISH.equals(NetPhotoPickDataHolder.getData().getWay())) {
            NetInterface.uploadImageDish(file, mUploadImgDishCallback);
        }
    }


    /**
     * 菜单上传图片
     */
    private JsonFullCallback<UploadImgDishResponse> mUploadImgDishCallback =
            new JsonFullCallback<UploadImgDishResponse>() {
                @Override
                public void onRequestComplete(UploadImgDishResponse responseData) {
                    // Success needs a response, errno 0 and a non-empty url; anything else,
                    // including a null response, is reported with the generic failure message.
                    if (responseData != null && responseData.errno == 0 && !TextUtils.isEmpty(responseData.url)) {
                        upLoadSuccess(responseData.url, responseData.newurl, responseData.errmsg);
                    } else {
                        upLoadFail(getContext().getString(R.string.cannot_upload_img));
                    }
                }

                @Override
                public void onCallFailure(Call call, IOException e) {
                    upLoadFail(getContext().getString(R.string.cannot_upload_img));
                }

                @Override
                public void onCallCancel(Call call) {
                }
            };


    /**
     * 商品上传图片
     */
    private JsonFullCallback<UploadImgCommodityResponse> mUploadImgCommodityCallback =
            new JsonFullCallback<UploadImgCommodityResponse>() {
                @Override
                public void onRequestComplete(UploadImgCommodityResponse responseData) {
                    // Same rule as the dish upload, but the commodity response carries its image
                    // address in data rather than url.
                    if (responseData != null && responseData.errno == 0 && !TextUtils.isEmpty(responseData.data)) {
                        upLoadSuccess(responseData.data, responseData.newurl, responseData.errmsg);
                    } else {
                        upLoadFail(getContext().getString(R.string.cannot_upload_img));
                    }
                }

                @Override
                public void onCallFailure(Call call, IOException e) {
                    upLoadFail(getContext().getString(R.string.cannot_upload_img));
                }

                @Override
                public void onCallCancel(Call call) {
                }
            };

    /**
     * The listener receives the result before the toast and the finish; getImageNetPickCallback
     * must already be set, as it is called without a null check.
     */
    final void upLoadSuccess(String url, String newUrl, String errMsg) {
        ((BasicSearchActivity) getContext()).hideLoading();
        NetPhotoPickDataHolder.getImageNetPickCallback().onPickSuccess(url, newUrl, errMsg);
        AlertMessage.show(getContext().getString(R.string.upload_img_success));
        ((BasicSearchActivity) getContext()).finish();
    }

    /**
     * Both load-stage and upload-stage failures end here, so the picker activity closes after any
     * failure passed to this method.
     */
    final void upLoadFail(String msg) {
        NetPhotoPickDataHolder.getImageNetPickCallback().onPickFail(msg);
        ((BasicSearchActivity) getContext()).finish();
    }


    private void showFooter() {
        addView(View.inflate(getContext(), R.layout.search_result_footer, null));
    }
}
