/*
 * Intermediate activity that starts either the camera or an album picker and relays the outcome to
 * its own caller. onCreate reads the mode flags from the intent, builds a PhotoCaptureHelper and
 * launches the chosen screen, except when the activity is being recreated. The capture file is
 * carried across recreation by onSaveInstanceState and onRestoreInstanceState. onActivityResult is
 * the single exit: it forwards picker results unchanged, or wraps a camera file as a JSON image
 * list. In logo mode it first sends the photo through a crop screen under request code 1012, then
 * wraps the cropped paths.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valravel.ebai.niceuilib.crop.CropRectangleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.PhotoCaptureHelper;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo.ActivityPhotoClassifyForLogo;
import com.example.recyclerviewlib.R;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓冲activity  销毁和恢复之后会走
 * */
public class ActivityBufferPhoto extends Activity {

    private PhotoCaptureHelper photoCaptureHelper;

    /**
     * Last capture file read from the helper; it is saved into the state bundle so it outlives
     * recreation.
     */
    private File photoFile;

    //跳转拍照过程回调标志
    private int requestCode;
    /**
     * Upper bound on how many images the picker may return; it defaults to 1 when the extra is
     * absent.
     */
    private int maxImageNum;

    /**
     * True means open the camera, false means open an album list; the default from the intent is
     * true.
     */
    private boolean isToCamera;
    /**
     * Selects the logo variant: the logo album list, or a crop step after the camera.
     */
    private boolean isForLogo;


    /**
     * @param outState(Bundle,保存Activity信息及状态的容器)
     * 系统销毁活动前把拍照文件保存
     * */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The file is stored only when one exists, so a restored bundle may hold no entry under
        // this key.
        if(photoCaptureHelper != null){
            photoFile = photoCaptureHelper.getPhotoFile();
            if(photoFile != null){
                outState.putSerializable("extra_restore_photo",photoFile);
            }
        }
    }


    /**
     * 活动从销毁状态恢复
     * */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(photoCaptureHelper != null){
            // onRestoreInstanceState runs after onCreate, so the helper built there already
            // exists; a missing entry hands null to restorePhotoFile.
            photoFile = (File) savedInstanceState.getSerializable("extra_restore_photo");
            photoCaptureHelper.restorePhotoFile(photoFile);
        }
    }

    /**
     * 重新创建Activity就会执行此方法
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buffer_photo_activity);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults when extras are absent: camera mode, request code 0, one image and no logo
            // mode.
            isToCamera = getIntent().getBooleanExtra("data_view_is_to_camera", true);
            requestCode = getIntent().getIntExtra("data_view_for_request_code", 0);
            maxImageNum = intent.getIntExtra("chooseImageNum", 1);
            isForLogo = getIntent().getBooleanExtra("data_view_is_for_logo", false);
        }

        if(photoCaptureHelper == null){
            photoCaptureHelper = new PhotoCaptureHelper(getApplication(),this, PhotoStorage.getStorage(getApplication()));
        }

        // A non-null bundle means the activity was recreated while the earlier camera or picker
        // launch was still pending; returning here keeps it from being launched a second time.
        if (savedInstanceState != null) {
            return;
        }

        if(isToCamera){
            photoCaptureHelper.takePhoto(requestCode);
        }else{
            if (isForLogo) {
                Intent photoIntent = new Intent(this, ActivityPhotoClassifyForLogo.class);
                // Counts of 1 or less are clamped to 1, so 0 or -3 become 1, while 5 passes
                // through unchanged.
                if (maxImageNum > 1) {
                    photoIntent.putExtra("chooseImageNum", maxImageNum);
                } else {
                    photoIntent.putExtra("chooseImageNum", 1);
                }
                photoIntent.putExtra("data_view_for_request_code", requestCode);
                photoIntent.putExtra("data_view_is_for_logo", true);
                startActivityForResult(photoIntent, requestCode);
            }else{
                //普通模式
                Intent photoIntent = new Intent(this, ActivityPhotoClassify.class);
                if (maxImageNum > 1) {
                    photoIntent.putExtra("chooseImageNum", maxImageNum);
                } else {
                    photoIntent.putExtra("chooseImageNum", 1);
                }
                photoIntent.putExtra("data_view_for_request_code", requestCode);
                startActivityForResult(photoIntent, requestCode);
            }
        }
    }

    /**
     * 当每次 startActivityForResult  的 Activity 结束返回之后就会执行此方法
     * 传入拍照的 requestCode 判断返回即可
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file is fetched before any branching so the cancel path can remove an unfinished
        // capture.
        File photoFile = photoCaptureHelper.getPhotoFile();
        // A cancelled result finishes the activity and returns before the requestCode checks below.
        if (resultCode != Activity.RESULT_OK) {
            if (isToCamera) {
                //拍照未完成时删除拍照文件
                if(photoFile.exists()){
                    photoFile.delete();
                }
                finish();
            }else{
                finish();
            }
            return;
        }
        if (requestCode == this.requestCode) {
            // Picker screens return their own result intent, which is passed upward as is.
            if (data != null) {
                setResult(RESULT_OK, data);
                finish();
            } else if(isToCamera){
                List<ImageItem> imageItemList = new ArrayList<>();
                if (photoFile != null) {
                    if (isForLogo) {
                        //文件转Uri
                        Uri uri = Uri.fromFile(photoFile);
                        Intent cropIntent = new Intent();
                        cropIntent.putExtra("imageCameraLogo", uri);
                        cropIntent.putExtra("data_view_for_request_code", requestCode);
                        cropIntent.setClass(ActivityBufferPhoto.this, CropRectangleActivity.class);
                        // The crop result comes back here under 1012 and is handled by the block
                        // further down.
                        startActivityForResult(cropIntent, 1012);
                    }else{
                        // The camera photo becomes one selected item with an empty id, so the
                        // caller gets a list such as
                        // [{"imagePath":"/…/a.jpg","imageId":"","isSelect":true,"type":0}].
                        imageItemList.add(new ImageItem("", photoFile.getAbsolutePath(), true));
                        Gson gson = new Gson();
                        Intent intent = new Intent();
                        intent.putExtra("imagelist", gson.toJson(imageItemList));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }else{
                    finish();
                }
            } else {
                finish();
            }
        }

        //裁剪完成之后的返回
        if (requestCode == 1012) {
            if (data != null) {
                List<ImageItem> imageItemList = new ArrayList<>();
                String imagePath = data.getStringExtra("imageCameraLogosquareSuccess");
                // The crop screen returns a JSON array of path strings; a null or empty array
                // leaves the list empty, so "imagelist" becomes "[]".
                List<String> stringList = new Gson().fromJson(imagePath, new ImageListTypeToken(ActivityBufferPhoto.this).getType());
                if (stringList != null && stringList.size() > 0) {
                    for (String path : stringList) {
                        imageItemList.add(new ImageItem("", path, true));
                    }
                }
                Gson gson = new Gson();
                Intent intent = new Intent();
                intent.putExtra("imagelist", gson.toJson(imageItemList));
                // The field is used here because the parameter now holds 1012, not the request
                // code the caller started with.
                intent.putExtra("data_view_for_request_code", this.requestCode);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
        } else {
            fileList();
        }
    }

}
