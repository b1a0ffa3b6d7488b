/*
 * Lets a web page get images from the photo chooser as Base64 JPEG strings sent to a callback.
 * showImgDialog and showImgDialogWithNetGallery open ChoosePhotoUtilActivity, and the paths it
 * returns reach uploadImg, which starts a ProcessImgTask unless one is already running. The task
 * encodes each file off the main thread, first shrinking any file of IMG_LIMIT bytes or more into
 * a temporary copy under DCIM, and onPostExecute sends the JSON to mCallback through
 * mBridgeManager. The net gallery variant first hands the first chosen path to
 * ImagePickHelper.crop and uploads only the crop output, adding width, height and a type taken
 * from the request code.
 */
package com.baidu.lbs.services.bridge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.lbs.uilib.websdk.base_web.websdk.WMBridgeManager;
import com.baidu.lbs.xinlingshou.web.utils.ImageUtil;
import com.baidu.lbs.util.ImagePickHelper;
import com.baidu.lbs.util.ImagePickHelper$ImgLoadCallback;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is bound to one web view's bridge manager and one callback name, and keeps at most
 * one running ProcessImgTask at a time.
 */
public class UploadImageUtil {

    /**
     * Hook checked by PatchProxy at the top of every method here: when it reports support for that
     * method's number, the call is dispatched there and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean singlePic = false;

    /**
     * Size threshold in bytes, compared with File.length(): smaller files are encoded as they are,
     * while files of this size or more go through ImageUtil.getUploadImage with this value as the
     * limit.
     */
    private static final int IMG_LIMIT = 1000000;

    /**
     * Callback name that every reply goes to, both from the task's onPostExecute and from the net
     * gallery click.
     */
    String mCallback;
    WMBridgeManager mBridgeManager;
    BaseShopKeeperWebView mBridgeWebView;
    /**
     * Last task started; kept so that a second uploadImg call while it is RUNNING is ignored
     * instead of starting a parallel task.
     */
    private ProcessImgTask mProcessImgTask;

    /**
     * Reads the bridge manager from the web view only once, here; bridgeWebView must not be null
     * or this throws NullPointerException.
     */
    public UploadImageUtil(BaseShopKeeperWebView bridgeWebView, String callback) {
        this.mBridgeWebView = bridgeWebView;
        this.mBridgeManager = mBridgeWebView.getBridgeManager();
        this.mCallback = callback;
    }

    /**
     * Opens the chooser with the net gallery entry (last argument true): a chosen photo goes
     * through the crop helper before upload, and a net gallery click replies at once with an empty
     * image list.
     */
    public void showImgDialogWithNetGallery() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5689, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5689, new Class[0], Void.TYPE);
            return;
        }
        singlePic = true;
        ChoosePhotoUtilActivity.startPhotoChoose(DuApp.getAppContext(), new ChoosePhotoUtilActivity.OnPhotoChosenListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // requestCode is final so the crop callback below can pass it on to uploadImg, where
            // it picks the reply's type.
            @Override
            public void OnPhotoChosen(final ArrayList<String> paths, final int requestCode) {

                if (PatchProxy.isSupport(new Object[]{paths, new Integer(requestCode)}, this, changeQuickRedirect, false, 5681, new Class[]{ArrayList.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{paths, new Integer(requestCode)}, this, changeQuickRedirect, false, 5681, new Class[]{ArrayList.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // A null or empty selection sends no reply, so the page gets no callback for it.
                if (paths == null || paths.size() <= 0)
                    return;
                ImagePickHelper imagePickHelper = new ImagePickHelper();
                imagePickHelper.setImgLoadCallback(new ImagePickHelper$ImgLoadCallback() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadSuccess(int width, String path) {

                    }

                    @Override
                    public void onLoadFail() {

                    }

                    // Wraps the single output path in a list to fit uploadImg, using the overload
                    // that adds width, height and type to the reply.
                    @Override
                    public void onCropSuccess(String output) {
                        if (PatchProxy.isSupport(new Object[]{output}, this, changeQuickRedirect, false, 5680, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{output}, this, changeQuickRedirect, false, 5680, new Class[]{String.class}, Void.TYPE);
                            return;
                        }
                        ArrayList<String> strings = new ArrayList<String>();
                        strings.add(output);
                        uploadImg(strings, requestCode);
                    }

                    @Override
                    public void onCropFail() {

                    }

                    @Override
                    public void onTransCodeSuccess(String output) {

                    }

                    @Override
                    public void onTransCodeFail() {

                    }
                });
                // Only paths.get(0) is used, so further selected paths are dropped. The result
                // arrives later in onCropSuccess; the fail callbacks are empty, so a failed crop
                // sends no reply.
                imagePickHelper.crop(600, 600, paths.get(0));

            }

            @Override
            public void OnNetGalleryClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5682, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5682, new Class[0], Void.TYPE);
                    return;
                }
                // Same reply shape as the task's, a type plus an images array, here
                // {"type":"gallery","images":[]}.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("type", "gallery");
                    obj.put("images", new JSONArray());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent straight from the chooser callback without a ProcessImgTask, so a running
                // task does not hold this reply back.
                mBridgeManager.sendMessage(mCallback, 1, obj);
            }
        }, true);

    }

    /**
     * Opens the chooser without the net gallery entry; every chosen path is uploaded uncropped and
     * with no request code, so the reply holds only an images array of Base64 strings.
     */
    public void showImgDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5690, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5690, new Class[0], Void.TYPE);
            return;
        }
        ChoosePhotoUtilActivity.startPhotoChoose(DuApp.getAppContext(), new ChoosePhotoUtilActivity.OnPhotoChosenListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnPhotoChosen(ArrayList<String> paths, int requestCode) {

                if (PatchProxy.isSupport(new Object[]{paths, new Integer(requestCode)}, this, changeQuickRedirect, false, 5683, new Class[]{ArrayList.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{paths, new Integer(requestCode)}, this, changeQuickRedirect, false, 5683, new Class[]{ArrayList.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // paths is passed on unchecked; with a null list the task's loop throws inside its
                // try and the page receives an empty JSON object.
                uploadImg(paths);
            }

            @Override
            public void OnNetGalleryClick() {

            }
        }, false);
    }

    /**
     * Returns true when there is no path, otherwise the result of File.delete, which is false for
     * a missing file.
     */
    public boolean deleteFile(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, this, changeQuickRedirect, false, 5691, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{filePath}, this, changeQuickRedirect, false, 5691, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        if (filePath == null)
            return true;
        File file = new File(filePath);
        return file.delete();
    }

    /**
     * Turns a parameter table into JSON text, e.g. {picture=abc} gives {"picture":"abc"}; a null
     * table gives an empty string, and a key whose put throws is printed and skipped while the
     * rest still go in.
     */
    static String buildPara(Hashtable<String, Object> parameters) {
        if (PatchProxy.isSupport(new Object[]{parameters}, null, changeQuickRedirect, true, 5692, new Class[]{Hashtable.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{parameters}, null, changeQuickRedirect, true, 5692, new Class[]{Hashtable.class}, String.class);
        }
        if (parameters != null) {
            JSONObject jsonObject = new JSONObject();
            for (String key : parameters.keySet()) {
                try {
                    jsonObject.put(key, parameters.get(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return jsonObject.toString();
        }
        return "";
    }

    /**
     * Wraps one Base64 string as {"image": imgBase64}.
     */
    private JSONObject getCallbackObject(String imgBase64) {
        if (PatchProxy.isSupport(new Object[]{imgBase64}, this, changeQuickRedirect, false, 5693, new Class[]{String.class}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{imgBase64}, this, changeQuickRedirect, false, 5693, new Class[]{String.class}, JSONObject.class);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("image", imgBase64);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * Starts a new task unless the previous one is still RUNNING, in which case this selection is
     * dropped without a reply; a finished or pending task is simply replaced.
     */
    final void uploadImg(ArrayList<String> picUris) {

        if (PatchProxy.isSupport(new Object[]{picUris}, this, changeQuickRedirect, false, 5694, new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{picUris}, this, changeQuickRedirect, false, 5694, new Class[]{ArrayList.class}, Void.TYPE);
            return;
        }
        if(mProcessImgTask == null || mProcessImgTask.getStatus() != AsyncTask.Status.RUNNING) {
            mProcessImgTask = new ProcessImgTask(this);
            mProcessImgTask.execute(picUris);
        }
    }

    /**
     * Same guard as uploadImg(picUris), but the task is told to put width and height and to tag
     * the reply with a type from requestCode; both setters run before execute because
     * doInBackground reads them on the worker thread.
     */
    final void uploadImg(ArrayList<String> picUris, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{picUris, new Integer(requestCode)}, this, changeQuickRedirect, false, 5695, new Class[]{ArrayList.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{picUris, new Integer(requestCode)}, this, changeQuickRedirect, false, 5695, new Class[]{ArrayList.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if(mProcessImgTask == null || mProcessImgTask.getStatus() != AsyncTask.Status.RUNNING) {
            mProcessImgTask = new ProcessImgTask(this);
            mProcessImgTask.setWHData(true);
            mProcessImgTask.setRequestCode(requestCode);

            mProcessImgTask.execute(picUris);
        }


    }


    /**
     * Decodes the file to a bitmap and re-encodes it as JPEG at quality 100, so any decodable
     * input comes back as JPEG bytes. If decoding yields null, compress throws, the catch swallows
     * it and null is returned.
     */
    public static String imgFile2Base64Str(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, null, changeQuickRedirect, true, 5696, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{filePath}, null, changeQuickRedirect, true, 5696, new Class[]{String.class}, String.class);
        }
        try {
            Bitmap bm = BitmapFactory.decodeFile(filePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            // NO_WRAP keeps the string on one line with no line breaks, so it goes into JSON as
            // one value.
            return Base64.encodeToString(b, Base64.NO_WRAP);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Does the decode and encode work off the main thread and reports back on it, reaching the
     * owner's bridge manager and callback name through uploadImageUtil.
     */
    public static class ProcessImgTask extends AsyncTask<ArrayList<String>, Void, JSONObject> {

        public static ChangeQuickRedirect changeQuickRedirect;

        final UploadImageUtil uploadImageUtil;
        ProcessImgTask(UploadImageUtil imageUtil) {
            super();
            this.uploadImageUtil = imageUtil;
        }
        /**
         * Path of the last shrunk copy written under DCIM; it is not reset between loop iterations
         * and is also read by onCancelled.
         */
        String smallFilePath = "";

        private String getResultData(String base64Pic) {
            if (PatchProxy.isSupport(new Object[]{base64Pic}, this, changeQuickRedirect, false, 5684, new Class[]{String.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{base64Pic}, this, changeQuickRedirect, false, 5684, new Class[]{String.class}, String.class);
            }
            Hashtable<String, Object> parameter = new Hashtable<>();
            parameter.put("picture", base64Pic);
            String jsonString = UploadImageUtil.buildPara(parameter);
            return jsonString;
        }

        /**
         * Set only by uploadImg(picUris, requestCode); when true the reply is one object with w, h
         * and data instead of a plain array.
         */
        private boolean putWHData = false;

        public void setWHData(boolean whData) {
            this.putWHData = whData;
        }

        /**
         * Read only when putWHData is true: 1001 gives type photo, 1000 gives camera, and any
         * other value leaves type out.
         */
        private int requestCode;

        public void setRequestCode(int requestCode) {
            this.requestCode = requestCode;
        }

        private boolean getIsPut() {
            return putWHData;
        }

        private int getRequestCode() {
            return requestCode;
        }

        /**
         * Any exception in the loop or in building the reply is printed and whatever was put so
         * far is returned, so the result is never null.
         */
        @Override
        public JSONObject doInBackground(ArrayList<String>... args) {
            if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, 5685, new Class[]{ArrayList[].class}, JSONObject.class)) {
                return (JSONObject) PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, 5685, new Class[]{ArrayList[].class}, JSONObject.class);
            }
            ArrayList<String> picUris = args[0];
            String data;
            JSONArray oldArray = new JSONArray();
            JSONObject result = new JSONObject();
            // w and h are overwritten per image, so with several files they describe the last one
            // measured; the crop path passes a single file.
            int w = 0, h = 0;
            try {
                // Files that fail to encode add no entry, so the array can be shorter than
                // picUris; entries keep picUris order.
                for (int i = 0; i < picUris.size(); i++) {
                    File currentFile = new File(picUris.get(i));
                    // 选择的图片小于 1mb;
                    if (currentFile.length() < UploadImageUtil.IMG_LIMIT) {
                        // With putWHData set, the file is decoded a second time below only to read
                        // its size, and that bitmap is recycled at once to free its pixels.
                        data = UploadImageUtil.imgFile2Base64Str(currentFile.getAbsolutePath());
                        if(getIsPut()){
                            Bitmap pic = BitmapFactory.decodeFile(currentFile.getAbsolutePath());
                            if(pic != null){
                                h = pic.getHeight();
                                w = pic.getWidth();
                                if (!pic.isRecycled()){
                                    pic.recycle();
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(data)) {
                            oldArray.put(data);
                        }
                    } else {// 压缩到1mb;
                        // Files of IMG_LIMIT bytes or more are shrunk by ImageUtil, written as
                        // small_<name> in the public DCIM directory, and that copy is encoded; if
                        // any step yields nothing, this file adds no entry. Width and height are
                        // not read here, so w and h stay as before, 0 for a single file.
                        Bitmap smallBM = ImageUtil.getUploadImage(currentFile.getAbsolutePath(), UploadImageUtil.IMG_LIMIT);
                        if (smallBM != null) { // 将压缩后的图片存储起来；
                            smallFilePath = ImageUtil.writeToFile(smallBM, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "small_" + currentFile.getName()).getAbsolutePath());
                            if (!TextUtils.isEmpty(smallFilePath)) {
                                data = UploadImageUtil.imgFile2Base64Str(smallFilePath);
                                if (!TextUtils.isEmpty(data)) {
                                    oldArray.put(data);
                                }
                            }
                        }
                    }
                    // Removes the temporary copy after each file; since smallFilePath is kept,
                    // later small files repeat the delete on a path already removed, which just
                    // returns false.
                    if (!TextUtils.isEmpty(smallFilePath)) {
                        deleteFile(smallFilePath);
                    }

                }

                // newArray is a copy parsed back from oldArray's text; only the plain reply uses
                // it, while the crop reply reads oldArray.
                JSONArray newArray = new JSONArray(oldArray.toString());

                if(getIsPut()){
                    JSONObject imgInfo = new JSONObject();
                    imgInfo.put("w", w);
                    imgInfo.put("h", h);
                    // Only the first encoded image is sent. If none was encoded, get(0) throws,
                    // the catch prints it, and the reply stays an empty object.
                    imgInfo.put("data", oldArray.get(0));

                    JSONArray arry = new JSONArray();
                    arry.put(imgInfo);

                    result.put("images", arry);

                    switch (getRequestCode()){
                        case 1001:
                            result.put("type", "photo");
                            break;
                        case 1000:
                            result.put("type", "camera");
                            break;
                        default:
                            break;
                    }
                }else{
                    // Plain reply: {"images": [base64, ...]} with no type and no sizes.
                    result.put("images", newArray);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Same rule as the outer deleteFile: true for null, otherwise the result of File.delete.
         */
        public boolean deleteFile(String filePath) {
            if (PatchProxy.isSupport(new Object[]{filePath}, this, changeQuickRedirect, false, 5686, new Class[]{String.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{filePath}, this, changeQuickRedirect, false, 5686, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
            }
            if (filePath == null)
                return true;
            File file = new File(filePath);
            return file.delete();
        }



        /**
         * Runs on the main thread after doInBackground and forwards the reply to mCallback with
         * code 1; doInBackground never returns null, so the check skips no normal result.
         */
        @Override
        public void onPostExecute(JSONObject para) {
            if (PatchProxy.isSupport(new Object[]{para}, this, changeQuickRedirect, false, 5687, new Class[]{JSONObject.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{para}, this, changeQuickRedirect, false, 5687, new Class[]{JSONObject.class}, Void.TYPE);
                return;
            }
            super.onPostExecute(para);

            if (para != null) {
                uploadImageUtil.mBridgeManager.sendMessage(uploadImageUtil.mCallback, 1, para);
            }
        }

        /**
         * Runs instead of onPostExecute when the task is cancelled, so no reply is sent; it only
         * removes the last shrunk copy if its path was set.
         */
        @Override
        public void onCancelled(JSONObject result) {
            if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 5688, new Class[]{JSONObject.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 5688, new Class[]{JSONObject.class}, Void.TYPE);
                return;
            }
            super.onCancelled(result);
            if (!TextUtils.isEmpty(smallFilePath)) {
                deleteFile(smallFilePath);
            }
        }

    }
}
