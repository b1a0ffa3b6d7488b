/*
 * Serves as an intermediate screen that starts either a camera capture through ManagerTakePhoto or
 * an album pick through ManagerSelectPhoto, chosen by intent extras, and turns the outcome into a
 * result for its own caller. A camera shot is returned as a one-entry JSON list of ImageItem under
 * "imagelist". In logo mode the shot first goes to CropRectangleActivity under request 1012, and
 * the cropped paths are wrapped the same way. The camera output file is saved in the instance
 * state so the manager still knows it if the activity is recreated while the camera is open.
 */
package com.valravel.ebai.niceuilib.photo.take_photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.crop.CropRectangleActivity;
import com.valravel.ebai.niceuilib.photo.ManagerSelectPhoto;
import com.valravel.ebai.niceuilib.photo.ManagerTakePhoto;
import com.valravel.ebai.util.AppEnvUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityBufferPhoto extends Activity {

    /**
     * Bundle key for the camera output File, stored with putSerializable because File is
     * Serializable.
     */
    private static final String restorePhotoKey = "extra_restore_photo";
    private File photo;
    private boolean isToCamera;
    private boolean isForLogo;
    private ManagerTakePhoto takePhotoManager;
    private int requestCode;
    private int maxImageCount;

    /**
     * Stores the manager's current output file so a recreated instance can find the shot when the
     * camera returns; nothing is stored before a capture has assigned a file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (takePhotoManager != null) {
            photo = takePhotoManager.getPhoto();
            if (photo != null) {
                outState.putSerializable(restorePhotoKey, photo);
            }
        }
    }

    /**
     * Runs after onCreate, which has already built takePhotoManager, so the saved file is handed
     * back before onActivityResult calls getPhoto; a missing key gives null.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (takePhotoManager != null) {
            photo = (File) savedInstanceState.getSerializable(restorePhotoKey);
            takePhotoManager.setPhoto(photo);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buffer_photo);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults when an extra is absent: camera mode, request code 0, at most one image,
            // and not logo mode.
            isToCamera = getIntent().getBooleanExtra( "data_view_is_to_camera", true);
            requestCode = getIntent().getIntExtra("data_view_for_request_code",0);
            maxImageCount = intent.getIntExtra("chooseImageNum", 1);
            isForLogo = getIntent().getBooleanExtra("data_view_is_for_logo", false);
        }
        if (takePhotoManager == null) {
            takePhotoManager = new ManagerTakePhoto(getApplication(), this, AppEnvUtils.getPhotoFolder());
        }
        // On recreation the picker started by the first creation is still pending and will report
        // to onActivityResult, so starting another one here would open a second picker.
        if (savedInstanceState != null) {
            return;
        }
        // Camera mode wins over the logo flag: isToCamera=false with isForLogo=true takes the logo
        // album path, and both false take the plain album path.
        if (isToCamera) {
            takePhotoManager.capture(requestCode);
        }else if (isForLogo) {
            ManagerSelectPhoto.photoFromAlbumForLogo(requestCode,this, maxImageCount);
        } else {
            ManagerSelectPhoto.photoFromAlbum(requestCode,this, maxImageCount);
        }
    }
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final File photo = takePhotoManager.getPhoto();
        // Any non-OK result, including a cancelled crop, finishes without setResult, so the caller
        // sees the default RESULT_CANCELED; in camera mode the output file is deleted first so no
        // empty or unused shot is left behind.
        if (resultCode != Activity.RESULT_OK) {
            if (isToCamera){
                if (photo != null && photo.exists()) {
                    photo.delete();
                }
                finish();
            }else {
                finish();
            }
            return;
        }
        if (requestCode==this.requestCode){
            if (isToCamera){
                List<ImageItem> tmpImageList = new ArrayList<ImageItem>();
                if (photo!=null){
                    if (!isForLogo){
                        // Empty id, the file path, and selected=true; Gson turns the list into a
                        // one-element JSON array for the caller.
                        tmpImageList.add(new ImageItem("", photo.getAbsolutePath(), true));
                        Gson gson=new Gson();
                        Intent intentS = new Intent();
                        intentS.putExtra("imagelist", gson.toJson(tmpImageList));
                        setResult(Activity.RESULT_OK,intentS);
                        finish();
                    }else {
                        // The crop screen gets the file Uri and the caller's code; 1012 marks its
                        // reply in onActivityResult.
                        Uri uri = Uri.fromFile(photo);
                        Intent intentS = new Intent();
                        intentS.putExtra("imageCameraLogo", uri);
                        intentS.putExtra("data_view_for_request_code", requestCode);
                        intentS.setClass(this, CropRectangleActivity.class);
                        ActivityBufferPhoto.this.startActivityForResult(intentS,1012);
                    }
                }else {
                    // No file from the manager. The returned data intent is forwarded unchanged
                    // with RESULT_OK.
                    if (data!=null){
                        setResult(Activity.RESULT_OK,data);
                        finish();
                    }else {
                        finish();
                    }
                }
            }else {
                if (data!=null){
                    setResult(Activity.RESULT_OK,data);
                    finish();
                }else {
                   finish();
                }
            }
        }
        if (requestCode==1012){
            if (data != null) {
                List<ImageItem> tmpImageList = new ArrayList<ImageItem>();
                // The crop screen returns a JSON array of path strings; the TypeToken subclass is
                // needed because List<String> loses its element type at runtime.
                String listSt = data.getStringExtra("imageCameraLogosquareSuccess");
                java.lang.reflect.Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> files = new Gson().fromJson(listSt, type);
                // A null or empty path list still returns RESULT_OK, with "imagelist" set to an
                // empty JSON array.
                if (files != null && files.size() > 0) {
                    for (String paths : files) {
                        tmpImageList.add(new ImageItem("", paths, true));
                    }
                }
                Gson gson=new Gson();
                Intent intent = new Intent();
                intent.putExtra("imagelist", gson.toJson(tmpImageList));
                // Uses the field, not the parameter (which is 1012 here), so the caller receives
                // the request code it originally sent.
                intent.putExtra("data_view_for_request_code", this.requestCode);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }else {
                finish();
            }
        }else {
            fileList();
        }
    }
}
