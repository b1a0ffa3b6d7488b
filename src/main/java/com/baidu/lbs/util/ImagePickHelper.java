/*
 * Picks one image from the camera or the gallery, compresses it in place and uploads it to the
 * dish or the commodity endpoint chosen by an upload-way string, reporting start, success and
 * failure through ImagePickCallback. It also saves remote images into the public pictures folder,
 * caches lists of image URLs, converts files to JPG and runs a square crop, reporting those
 * through mImgLoadCallback. Each take or crop call first re-initialises the global GalleryFinal
 * configuration. The take calls also store the upload way and callback in fields that the
 * asynchronous result callbacks read later, so a second take call made before an earlier upload
 * finishes sends the earlier results to the newer callback.
 */
package com.baidu.lbs.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.valravel.ebai.galleryfinal.CoreConfig;
import com.valravel.ebai.galleryfinal.FunctionConfig;
import com.valravel.ebai.galleryfinal.GalleryFinal;
import com.valravel.ebai.galleryfinal.ThemeConfig;
import com.valravel.ebai.galleryfinal.model.PhotoInfo;

import com.baidu.lbs.comwmlib.net.callback.JsonFullCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.UploadImgCommodityResponse;
import com.baidu.lbs.net.type.UploadImgDishResponse;
import com.baidu.lbs.waimai.woodylibrary.net.AsyncTask;
import com.baidu.lbs.widget.photo.NetPhotoPickDataHolder;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.AppEnv;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter.SearchDishPhotoActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class ImagePickHelper {

    /**
     * Request codes handed to GalleryFinal; mTakeImageCallback ignores the code it gets back, so
     * camera and gallery results are handled the same way.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Filled by init(); the GalleryFinal configs use it as the folder for edited-photo cache
     * files.
     */
    private String mImgCameraDir = "";

    /**
     * Overwritten by every camera or gallery call; when it is null the notify methods drop their
     * events.
     */
    private ImagePickHelper.ImagePickCallback mImagePickCallback;

    public static final String UPLOAD_WAY_DISH = "upload_way_dish";// 菜品上传接口
    public static final String UPLOAD_WAY_COMMODITY = "upload_way_commodity";// 商品上传接口
    /**
     * Read by uploadImage to choose the endpoint; a value equal to neither constant means the file
     * is still compressed but no request is sent and no start event fires.
     */
    private String mUploadWay = UPLOAD_WAY_DISH;

    public ImagePickHelper() {
        init();
    }

    /**
     * Stores the upload way and callback before opening the camera, because mTakeImageCallback
     * reads them only after a photo comes back.
     */
    public void takeImageFromCamera(int width, int height, boolean isCrop, String uploadWay,
                                    ImagePickHelper.ImagePickCallback cb) {
        mUploadWay = uploadWay;
        mImagePickCallback = cb;
        FunctionConfig functionConfig = initGalleryFinalConfig(width, height, isCrop);
        GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, mTakeImageCallback);
    }

    public void takeImageFromCallery(int width, int height, boolean isCrop, String uploadWay,
                                     ImagePickHelper.ImagePickCallback cb) {
        mUploadWay = uploadWay;
        mImagePickCallback = cb;
        FunctionConfig functionConfig = initGalleryFinalConfig(width, height, isCrop);
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig,
                mTakeImageCallback);
    }

  /**
   * Unlike the camera and gallery paths, this one leaves mUploadWay and mImagePickCallback alone:
   * the callback and crop data go into static NetPhotoPickDataHolder state, and the search screen
   * is then launched.
   */
  public void takeImageFromNetGallery(int width, int height, boolean isCrop, String uploadWay, NetPhotoPickDataHolder.ImageNetPickCallback cb){
      NetPhotoPickDataHolder.setImageNetPickCallback(cb);
      NetPhotoPickDataHolder.setCropData(width,height,uploadWay);
      startNetPickActivity();
    }

    private void startNetPickActivity() {
        Intent intent=new Intent(DuApp.getAppContext(), SearchDishPhotoActivity.class);
        // The activity is started from the application context rather than from an Activity, and
        // Android requires FLAG_ACTIVITY_NEW_TASK in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DuApp.getAppContext().startActivity(intent);
    }

    /**
     * Runs once from the constructor so the camera folder exists before any config points
     * GalleryFinal at it.
     */
    private void init() {
        mImgCameraDir = AppEnv.getImgCameraFileDir();
        File dir = new File(mImgCameraDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Builds a free-aspect config; with isCrop false no edit or crop is enabled and both sizes are
     * ignored. For example, 800 and 600 with isCrop true force a crop of 800 by 600. The
     * CoreConfig built here replaces the global one, so the last config built wins.
     */
    private FunctionConfig initGalleryFinalConfig(int expectedWidth, int expectedHeight,
            boolean isCrop) {
        // 配置功能
        FunctionConfig functionConfig;
        ThemeConfig theme = new ThemeConfig.Builder().build();
        GlideImageLoader imageLoader = new GlideImageLoader();

        File cacheDir = new File(mImgCameraDir);

        FunctionConfig.Builder configBuilder = new FunctionConfig.Builder();
        configBuilder.setEnablePreview(true);
        configBuilder.setEnableCamera(true);
        if (isCrop) {
            configBuilder.setEnableEdit(true);
            configBuilder.setEnableCrop(true);
            configBuilder.setCropSquare(false);
            configBuilder.setCropWidth(expectedWidth);
            configBuilder.setCropHeight(expectedHeight);
            configBuilder.setForceCrop(true);
            configBuilder.setForceCropEdit(true);
        }

        functionConfig = configBuilder.build();

        CoreConfig coreConfig = new CoreConfig.Builder(DuApp.getAppContext(), imageLoader, theme)
                .setFunctionConfig(functionConfig).setEditPhotoCacheFolder(cacheDir).build();
        // GalleryFinal keeps this configuration globally; it is rebuilt on every call so the crop
        // settings match the current request.
        GalleryFinal.init(coreConfig);

        return functionConfig;
    }

    /**
     * Only the first photo is uploaded. An empty or null list and a failure both return silently,
     * so the caller receives neither onUploadFail nor any other event.
     */
    private GalleryFinal.OnHanlderResultCallback mTakeImageCallback
            = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList == null || resultList.size() == 0) {
                return;
            }
            PhotoInfo photoInfo = resultList.get(0);
            if (photoInfo != null) {
                uploadImage(photoInfo.getPhotoPath());
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Success needs errno 0 and a non-empty url. The errmsg toast is shown whenever a model
     * arrived, on success as well as on failure.
     */
    private JsonFullCallback<UploadImgDishResponse> mUploadImgDishCallback =
            new JsonFullCallback<UploadImgDishResponse>() {
        @Override
        public void onRequestComplete(UploadImgDishResponse model) {
            if (null != model && model.errno == 0 && !TextUtils.isEmpty(model.url)) {
                notifyUploadSuccess(model.url, model.newurl, model.errmsg);
            } else {
                notifyUploadFail();
            }
            if (null != model) {
                AlertMessage.show(model.errmsg);
            }
        }

        @Override
        public void onCallCancel(Call type) {
        }

        // A transport failure reports onUploadFail and shows a fixed failure string instead of a
        // server message.
        @Override
        public void onCallFailure(Call request, IOException e) {
            notifyUploadFail();
            AlertMessage.show(R.string.im_upload_image_fail_tip);
        }
    };

    /**
     * The commodity endpoint returns its image URL in data rather than url, and no message is
     * passed on, so onUploadSuccess gets an empty errmsg.
     */
    private JsonFullCallback<UploadImgCommodityResponse> mUploadImgCommodityCallback =
            new JsonFullCallback<UploadImgCommodityResponse>() {
        @Override
        public void onRequestComplete(UploadImgCommodityResponse model) {
            if (null != model && model.errno == 0 && !TextUtils.isEmpty(model.data)) {
                notifyUploadSuccess(model.data, model.newurl, "");
            } else {
                notifyUploadFail();
            }
            if (null != model) {
                AlertMessage.show(model.errmsg);
            }
        }

        @Override
        public void onCallCancel(Call type) {
        }

        @Override
        public void onCallFailure(Call request, IOException e) {
            notifyUploadFail();
            AlertMessage.show(R.string.im_upload_image_fail_tip);
        }
    };

    /**
     * The picked file is overwritten in place: the decoded bitmap is recompressed into the same
     * path at quality 80 and its memory is released, then the file is resized with a 600 by 600
     * limit, and the same File is uploaded. Any exception along the way is reported as
     * onUploadFail.
     */
    public void uploadImage(String imgPath) {
        try {
            Bitmap bmp = ImageUtil.compressBitmapByPath(DuApp.getAppContext(), imgPath);
            File file = new File(imgPath);
            ImageUtil.compressBmpToFile(bmp, file, 80);

            bmp.recycle();

            ImageUtil.adjustImgSize(imgPath, 600, 600);

            if (UPLOAD_WAY_DISH.equals(mUploadWay)) {
                NetInterface.uploadImageDish(file, mUploadImgDishCallback);
                // onUploadStart fires only after the request has been issued, and only for a
                // recognised upload way.
                notifyUploadStart();
            } else if (UPLOAD_WAY_COMMODITY.equals(mUploadWay)) {
                NetInterface.uploadImageCommodity(file, mUploadImgCommodityCallback);
                notifyUploadStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyUploadFail();
        }
    }

    private void notifyUploadStart() {
        if (mImagePickCallback != null) {
            mImagePickCallback.onUploadStart();
        }
    }

    /**
     * Relays the server's url, newurl and message to the registered callback, if there is one.
     */
    final void notifyUploadSuccess(String url, String newurl, String errmsg) {
        if (mImagePickCallback != null) {
            mImagePickCallback.onUploadSuccess(url, newurl, errmsg);
        }
    }

    final void notifyUploadFail() {
        if (mImagePickCallback != null) {
            mImagePickCallback.onUploadFail();
        }
    }

    /**
     * Events for the camera and gallery upload flow; the network gallery and crop flows report
     * elsewhere.
     */
    public interface ImagePickCallback {
        public void onUploadStart();

        public void onUploadSuccess(String imageUrl, String newurl, String errmsg);

        public void onUploadFail();
    }

    /**
     * Separate from ImagePickCallback; loadImg, imgToJpg and crop report only through this field.
     */
    public void setImgLoadCallback(ImagePickHelper$ImgLoadCallback cb) {
        mImgLoadCallback = cb;
    }
    ImagePickHelper$ImgLoadCallback mImgLoadCallback;

    /**
     * 对网络图片进行缓存
     */
    public void loadImg(final Context context, final String imgUrl, final int position) {
        // Glide fetches the image as a 400 by 400 bitmap on a new cached thread pool. It is
        // written as a JPEG at quality 100 into a subfolder of the public Pictures directory,
        // named by the current time in milliseconds. The absolute path, or null, goes to
        // onPostExecute.
        new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... strings) {
                try {
                    Bitmap image = (Bitmap) Glide.with(context).load(imgUrl).asBitmap().into(400, 400).get();
                    File mediaDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                    File dir = new File(mediaDir, "顾客评价");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    String imageFileName = System.currentTimeMillis() + ".jpg";
                    File dest = new File(dir, imageFileName);

                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(dest);
                        // If compress returns false the result is null, which becomes onLoadFail.
                        if (!image.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                            return null;
                        }
                        fileOutputStream.flush();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    } finally {
                        if(fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Reaching this point means the JPEG was written, so its absolute path is
                    // handed on.
                    File cacheFile = dest;
                    if (null != cacheFile) {
                        return cacheFile.getAbsolutePath();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                // Reached after an interrupted or failed Glide load, and it leads to onLoadFail.
                return null;
            }

            @Override
            public void onPostExecute(String bitmap) {
                super.onPostExecute(bitmap);
                if (null != bitmap) {
                    if (mImgLoadCallback != null) {
                        mImgLoadCallback.onLoadSuccess(position, bitmap);
                    }
                } else {
                    if (mImgLoadCallback != null) {
                        mImgLoadCallback.onLoadFail();
                    }
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool(), imgUrl);

    }

    /**
     * For each URL, the original-size file is downloaded into Glide's cache, and that list slot is
     * replaced with the cached path, or with null on failure. Each task carries its index as a
     * second string parameter. For example, ["a","b"] becomes [pathA, pathB] once both tasks
     * finish, in whatever order they complete.
     */
    public static void loadImg(final Context context, final List<String> data) {
        if (null != data && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                String[] params = new String[2];
                params[0] = data.get(i);
                params[1] = String.valueOf(i);
                new AsyncTask<String, String, String>() {
                    private int pos;

                    @Override
                    public final String doInBackground(String... strings) {
                        FutureTarget<File> cacheTarget = Glide.with(context).load(strings[0]).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        // The index is parsed inside the task, so each anonymous task remembers
                        // its own slot.
                        pos = Integer.parseInt(strings[1]);
                        try {
                            File cacheFile = cacheTarget.get();
                            if (null != cacheFile) {
                                return cacheFile.getAbsolutePath();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    public final void onPostExecute(String path) {
                        super.onPostExecute(path);
                        // Removing and re-inserting at the same index keeps the list size and
                        // every other element's position unchanged.
                        data.remove(pos);
                        data.add(pos, path);
                    }
                }.executeOnExecutor(Executors.newCachedThreadPool(), params);

            }
        }
    }

    /**
     * The .jpg check is case-sensitive, so ".JPG" still goes through conversion. Other paths get
     * their last extension replaced; for example "/sd/a.png" becomes "/sd/a.jpg". A path with no
     * dot reports onTransCodeFail.
     */
    public void imgToJpg(String originalPath) {
        if(originalPath.endsWith(".jpg")) {
            if (mImgLoadCallback != null) {
                mImgLoadCallback.onTransCodeSuccess(originalPath);
            }
        } else {
            int index = originalPath.lastIndexOf(".");
            if(index < 0 || index >= originalPath.length()){
                if (mImgLoadCallback != null) {
                    mImgLoadCallback.onTransCodeFail();
                }
                return;
            }
            String destPath = originalPath.substring(0, index) + ".jpg";
            int quality = 0;

            // Success or failure of the conversion decides which event fires; on success the new
            // path is reported, not the original.
            boolean ret = ImageUtil.convertToJpg(originalPath, destPath, quality);
            if(ret) {
                if (mImgLoadCallback != null) {
                    mImgLoadCallback.onTransCodeSuccess(destPath);
                }
            } else {
                if (mImgLoadCallback != null) {
                    mImgLoadCallback.onTransCodeFail();
                }
            }
        }
    }

    /**
     * Uses request code 0 and the square config, and results go to mSKCallback rather than to the
     * upload flow.
     */
    public void crop(int width, int height,String photoPath){
        FunctionConfig functionConfig = initGalleryFinalConfigSquare(width, height, true);
        GalleryFinal.openCrop(0, functionConfig, photoPath, mSKCallback);
    }

    /**
     * Only the first result is used; it is resized with a 600 by 600 limit before its path is
     * reported through onCropSuccess. A null or empty list returns without any event.
     */
    private GalleryFinal.OnHanlderResultCallback mSKCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList == null || resultList.size() == 0) {
                return ;
            }
            PhotoInfo mPhotoinfoe=resultList.get(0);
            ImageUtil.adjustImgSize(mPhotoinfoe.getPhotoPath(), 600, 600);
            Bitmap bitmap = BitmapFactory.decodeFile(mPhotoinfoe.getPhotoPath());
            bitmap.getWidth();
            bitmap.getHeight();
            Log.d("crop info",mPhotoinfoe.getPhotoPath());
            if (null != mImgLoadCallback) {
                mImgLoadCallback.onCropSuccess(mPhotoinfoe.getPhotoPath());
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            if (null != mImgLoadCallback) {
                mImgLoadCallback.onCropFail();
            }
        }
    };

   /**
    * Same as initGalleryFinalConfig except that setCropSquare is true. It also replaces the global
    * GalleryFinal configuration.
    */
   private FunctionConfig initGalleryFinalConfigSquare(int expectedWidth, int expectedHeight,
                                                       boolean isCrop) {
        // 配置功能
       FunctionConfig functionConfig;
       ThemeConfig theme = new ThemeConfig.Builder().build();
       GlideImageLoader imageLoader = new GlideImageLoader();

       File cacheDir = new File(mImgCameraDir);

       FunctionConfig.Builder configBuilder = new FunctionConfig.Builder();
       configBuilder.setEnablePreview(true);
       configBuilder.setEnableCamera(true);
       if (isCrop) {
           configBuilder.setEnableEdit(true);//开启编辑功能
           configBuilder.setEnableCrop(true);
           configBuilder.setCropSquare(true);//设置为正方形
           configBuilder.setCropWidth(expectedWidth);
           configBuilder.setCropHeight(expectedHeight);
           configBuilder.setForceCrop(true);
           configBuilder.setForceCropEdit(true);
       }

       functionConfig = configBuilder.build();

       CoreConfig coreConfig = new CoreConfig.Builder(DuApp.getAppContext(), imageLoader, theme)
               .setFunctionConfig(functionConfig).setEditPhotoCacheFolder(cacheDir).build();
       GalleryFinal.init(coreConfig);

       return functionConfig;
   }

}
