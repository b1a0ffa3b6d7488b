/*
 * Lets a web page pick photos and get them back as Base64 JPEG strings through a
 * WVCallBackContext. The result is a WVResult holding a status and a JSON result. showImgDialog
 * sends the chosen paths straight to processImages. showImgDialogWithNetGallery first crops the
 * first chosen path to 600x600 and processes only the crop, adding width, height and a type, or
 * reports a gallery click with no images. Each batch runs in one ProcessImgTask held in
 * processTask: doInBackground reads and compresses the files off the main thread, and
 * onPostExecute hands the JSON to sendResult. Static helpers cover EXIF orientation, rotation,
 * Base64 encoding and file-header checks.
 */
package com.baidu.lbs.xinlingshou.web.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.util.Base64;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.services.bridge.ChoosePhotoUtilActivity;
import com.baidu.lbs.xinlingshou.web.webview.EbWebView;
import com.valravel.ebai.image.ImagePickHelper;
import com.valravel.ebai.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 图片上传

public class UploadImageUtil {
    private static final int MAX_IMAGE_BYTES = 1000000; // 最大的网络链接传输图片大小
    /**
     * Checked at the top of every method: when AndroidInstantRuntime.support accepts it for that
     * method's key, the call goes to $ipChange.ipc$dispatch with the arguments, and the method
     * returns that outcome instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Receives every result through sendResult; it must be set before any result arrives, because
     * sendResult calls success on it without a null check.
     */
    WVCallBackContext mCallback;
    EbWebView mBridgeWebView;
    /**
     * The one batch task owned by this instance; it is replaced only after the previous task is no
     * longer RUNNING.
     */
    private ProcessImgTask processTask;
    private boolean fromNetGallery = false;

    public UploadImageUtil(WVCallBackContext callbackContext) {
        this.mCallback = callbackContext;
    }

    public UploadImageUtil(EbWebView bridgeWebView, WVCallBackContext callbackContext) {
        this.mBridgeWebView = bridgeWebView;
        this.mCallback = callbackContext;
    }

    /**
     * Opens the chooser with the gallery option enabled (last argument true). A chosen photo is
     * cropped before upload, and a gallery click answers at once with an empty image list.
     */
    public void showImgDialogWithNetGallery() {
        if (AndroidInstantRuntime.support($ipChange, "699962257")) {
            $ipChange.ipc$dispatch("699962257", new Object[]{this});
            return;
        }
        fromNetGallery = true;
        ChoosePhotoUtilActivity.startPhotoChoose(AppUtils.getApplicationContext(), new ChoosePhotoUtilActivity.OnPhotoChosenListener() {
            private static transient IpChange $ipChange;

            // requestCode received here is the one later passed to processImagesWithCode by
            // onCropSuccess, because that callback has no requestCode parameter of its own.
            public void OnPhotoChosen(ArrayList<String> filePath, int requestCode) {
                if (AndroidInstantRuntime.support($ipChange, "-780160549")) {
                    $ipChange.ipc$dispatch("-780160549", new Object[]{this, filePath, Integer.valueOf(requestCode)});
                    return;
                }
                // A null or empty selection does nothing, so the page gets no callback at all.
                if (filePath != null && filePath.size() > 0) {
                    ImagePickHelper imagePickHelper = new ImagePickHelper();
                    imagePickHelper.setImgLoadCallback(new ImagePickHelper.ImgLoadCallback() {
                        private static transient IpChange $ipChange;

                        // Load, transcode and crop-failure callbacks do nothing after the dispatch
                        // check; only onCropSuccess leads to a result.
                        public void onLoadSuccess(int requestCode, String url) {
                            if (AndroidInstantRuntime.support($ipChange, "-1056201417")) {
                                $ipChange.ipc$dispatch("-1056201417", new Object[]{this, Integer.valueOf(requestCode), url});
                            }
                        }

                        public void onLoadFail() {
                            if (AndroidInstantRuntime.support($ipChange, "-1804270189")) {
                                $ipChange.ipc$dispatch("-1804270189", new Object[]{this});
                            }
                        }

                        // Wraps the cropped path in a one-element list so the same batch task can
                        // process it.
                        public void onCropSuccess(String cropFilePath) {
                            if (AndroidInstantRuntime.support($ipChange, "-349590518")) {
                                $ipChange.ipc$dispatch("-349590518", new Object[]{this, cropFilePath});
                                return;
                            }
                            ArrayList<String> files = new ArrayList<>();
                            files.add(cropFilePath);
                            if (filePath.size() > 0) {
                                // Copies the original photo's raw EXIF Orientation tag onto the
                                // crop, so imgFile2Base64Str later rotates the crop the same way.
                                // A failed read gives 0 and skips the write, while the default 1
                                // is still written.
                                int angle = UploadImageUtil.readPicAngle(filePath.get(0));
                                if (angle != 0) {
                                    UploadImageUtil.setPicAngle(cropFilePath, angle);
                                }
                            }
                            // Goes through processImagesWithCode so the task adds w/h and a camera
                            // or photo type.
                            UploadImageUtil.this.processImagesWithCode(files, requestCode);
                        }

                        // A failed crop sends nothing back to the page.
                        public void onCropFail() {
                            if (AndroidInstantRuntime.support($ipChange, "798178473")) {
                                $ipChange.ipc$dispatch("798178473", new Object[]{this});
                            }
                        }

                        public void onTransCodeSuccess(String filePath) {
                            if (AndroidInstantRuntime.support($ipChange, "-1269985165")) {
                                $ipChange.ipc$dispatch("-1269985165", new Object[]{this, filePath});
                            }
                        }

                        public void onTransCodeFail() {
                            if (AndroidInstantRuntime.support($ipChange, "-1317320544")) {
                                $ipChange.ipc$dispatch("-1317320544", new Object[]{this});
                            }
                        }
                    });
                    // Only the first chosen path is cropped, even when several are returned.
                    imagePickHelper.crop(600, 600, filePath.get(0));
                }
            }

            // The gallery button answers right away with status 1, type "gallery" and an empty
            // images array, leaving the page to supply its own images.
            public void OnNetGalleryClick() {
                if (AndroidInstantRuntime.support($ipChange, "646725267")) {
                    $ipChange.ipc$dispatch("646725267", new Object[]{this});
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", "gallery");
                    jsonObject.put("images", new JSONArray());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UploadImageUtil.this.sendResult(1, jsonObject);
            }
        }, true);
    }

    /**
     * Every reply from this class goes through here as {status, result}. All callers shown pass
     * status 1, including the gallery-click reply.
     */
    private void sendResult(int status, JSONObject result) {
        if (AndroidInstantRuntime.support($ipChange, "1447803366")) {
            $ipChange.ipc$dispatch("1447803366", new Object[]{this, Integer.valueOf(status), result});
            return;
        }
        WVResult wvResult = new WVResult();
        wvResult.addData("status", Integer.valueOf(status));
        wvResult.addData("result", result);
        this.mCallback.success(wvResult);
    }

    /**
     * Opens the chooser without the gallery option (false). Every chosen file is processed without
     * cropping, and only Base64 strings are returned.
     */
    public void showImgDialog() {
        if (AndroidInstantRuntime.support($ipChange, "-1080485332")) {
            $ipChange.ipc$dispatch("-1080485332", new Object[]{this});
            return;
        }
        ChoosePhotoUtilActivity.startPhotoChoose(AppUtils.getApplicationContext(), new ChoosePhotoUtilActivity.OnPhotoChosenListener() {
            private static transient IpChange $ipChange;

            // No gallery button is offered here, so this callback has no work beyond the dispatch
            // check.
            public void OnNetGalleryClick() {
                if (AndroidInstantRuntime.support($ipChange, "1891489748")) {
                    $ipChange.ipc$dispatch("1891489748", new Object[]{this});
                }
            }

            // An empty list skips the EXIF loop but still starts a task, which replies with
            // {"images": []}.
            public void OnPhotoChosen(ArrayList<String> filePaths, int requestCode) {
                if (AndroidInstantRuntime.support($ipChange, "1579146460")) {
                    $ipChange.ipc$dispatch("1579146460", new Object[]{this, filePaths, Integer.valueOf(requestCode)});
                    return;
                }
                if (filePaths.size() > 0) {
                    for (String filePath : filePaths) {
                        // Reads each file's raw EXIF Orientation and, unless the read failed (0),
                        // saves that value back into the same file through setPicAngle.
                        int angle = UploadImageUtil.readPicAngle(filePath);
                        if (angle != 0) {
                            UploadImageUtil.setPicAngle(filePath, angle);
                        }
                    }
                }
                UploadImageUtil.this.processImages(filePaths);
            }
        }, false);
    }

    /**
     * A null path counts as success and returns true; otherwise the result of File.delete is
     * returned.
     */
    public boolean deleteFile(String path) {
        if (!AndroidInstantRuntime.support($ipChange, "-1717114345")) {
            return path == null || new File(path).delete();
        }
        return ((Boolean) $ipChange.ipc$dispatch("-1717114345", new Object[]{this, path})).booleanValue();
    }

    /**
     * A null table gives the empty string. Each entry is put under its key, and an entry whose put
     * throws is logged and left out, so the rest are still written.
     */
    private static String toJsonString(Hashtable<String, Object> params) {
        if (!AndroidInstantRuntime.support($ipChange, "-533031093")) {
            if (params == null) {
                return "";
            }
            JSONObject jsonObject = new JSONObject();
            Iterator it = params.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                try {
                    jsonObject.put(key, params.get(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return jsonObject.toString();
        }
        return (String) $ipChange.ipc$dispatch("-533031093", new Object[]{params});
    }

    /**
     * Returns {"image": base64}; a failed put is ignored and yields an empty object.
     */
    private JSONObject buildImageJson(String base64) {
        if (!AndroidInstantRuntime.support($ipChange, "-124323464")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("image", base64);
            } catch (Exception e) {
            }
            return jsonObject;
        }
        return (JSONObject) $ipChange.ipc$dispatch("-124323464", new Object[]{this, base64});
    }

    /**
     * Starts a batch only when no task is RUNNING. A request that arrives during a running batch
     * is dropped with no callback, so its images are never sent.
     */
    private void processImages(ArrayList<String> filePaths) {
        if (AndroidInstantRuntime.support($ipChange, "-557957614")) {
            $ipChange.ipc$dispatch("-557957614", new Object[]{this, filePaths});
            return;
        }
        if (this.processTask == null || this.processTask.getStatus() != AsyncTask.Status.RUNNING) {
            this.processTask = new ProcessImgTask();
            this.processTask.execute(new ArrayList[]{filePaths});
        }
    }

    /**
     * Same one-at-a-time rule as processImages. The flag and request code must be set before
     * execute, because doInBackground reads them on the worker thread.
     */
    private void processImagesWithCode(ArrayList<String> filePaths, int requestCode) {
        if (AndroidInstantRuntime.support($ipChange, "-116787407")) {
            $ipChange.ipc$dispatch("-116787407", new Object[]{this, filePaths, Integer.valueOf(requestCode)});
            return;
        }
        if (this.processTask == null || this.processTask.getStatus() != AsyncTask.Status.RUNNING) {
            this.processTask = new ProcessImgTask();
            this.processTask.setWHData(true);
            this.processTask.setRequestCode(requestCode);
            this.processTask.execute(new ArrayList[]{filePaths});
        }
    }

    /**
     * Decodes the file, turns it upright using its EXIF degree and encodes it as JPEG starting at
     * quality 100. Any exception returns null, including the NullPointerException thrown when
     * decodeFile cannot read the file and returns null.
     */
    public static String imgFile2Base64Str(String imgFile) {
        if (!AndroidInstantRuntime.support($ipChange, "1638482731")) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile);
                int orientation = readPicDegree(imgFile);
                if (orientation != 0) {
                    bitmap = rotateBitmap(orientation, bitmap);
                }
                int quality = 100;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Integer kilobytes must fall to 3072 or less, so the loop runs while the output
                // is 3,146,752 bytes or more. For example, 4,000,000 bytes gives 3906 KB, so the
                // image is recompressed at quality 95, then 90, and so on.
                while (baos.toByteArray().length / 1024 > 3072) {
                    baos.reset();
                    quality -= 5;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                }
                // NO_WRAP, so the string has no line breaks, unlike file2Base64Str, which uses
                // DEFAULT.
                return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
            } catch (Exception e) {
                return null;
            }
        } else {
            return (String) $ipChange.ipc$dispatch("1638482731", new Object[]{imgFile});
        }
    }

    /**
     * Encodes the raw bytes of any file without decoding or rotating them; a null or empty path
     * returns null.
     */
    public static String file2Base64Str(String filePath) {
        if (AndroidInstantRuntime.support($ipChange, "110297010")) {
            return (String) $ipChange.ipc$dispatch("110297010", new Object[]{filePath});
        } else if (TextUtils.isEmpty(filePath)) {
            return null;
        } else {
            String result = null;
            InputStream in = null;
            try {
                in = new FileInputStream(filePath);
                // The buffer is sized from in.available() and filled by a single read call. An
                // IOException is logged and leaves result null after the stream is closed.
                byte[] data = new byte[in.available()];
                in.read(data);
                result = Base64.encodeToString(data, Base64.DEFAULT);
                try {
                    in.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            } catch (IOException ioException2) {
                ioException2.printStackTrace();
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ioException4) {
                        ioException4.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ioException3) {
                        ioException3.printStackTrace();
                    }
                }
                throw th;
            }
            return result;
        }
    }

    /**
     * Turns the EXIF Orientation tag into clockwise degrees: the ROTATE_90, ROTATE_180 and
     * ROTATE_270 values give 90, 180 and 270. Every other value, including a missing tag (default
     * 1) and the flip values, gives 0, as does a read failure.
     */
    public static int readPicDegree(String path) {
        if (AndroidInstantRuntime.support($ipChange, "-2117949289")) {
            return ((Integer) $ipChange.ipc$dispatch("-2117949289", new Object[]{path})).intValue();
        }
        int degree = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt("Orientation", 1);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Unlike readPicDegree, returns the raw tag value (1 when absent) and 0 only when
     * ExifInterface throws IOException. Callers use 0 to mean there is nothing to copy.
     */
    public static int readPicAngle(String path) {
        if (AndroidInstantRuntime.support($ipChange, "-1255335186")) {
            return ((Integer) $ipChange.ipc$dispatch("-1255335186", new Object[]{path})).intValue();
        }
        try {
            return new ExifInterface(path).getAttributeInt("Orientation", 1);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Writes the given value as the Orientation tag and rewrites the file's EXIF data with
     * saveAttributes. Failures are only logged, so callers cannot tell whether the write happened.
     */
    public static void setPicAngle(String path, int angle) {
        if (!AndroidInstantRuntime.support($ipChange, "109838154")) {
            try {
                ExifInterface exifInterface = new ExifInterface(path);
                exifInterface.setAttribute("Orientation", String.valueOf(angle));
                exifInterface.saveAttributes();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            $ipChange.ipc$dispatch("109838154", new Object[]{path, Integer.valueOf(angle)});
        }
    }

    /**
     * Returns a new bitmap rotated clockwise about the origin over the whole source, with
     * filtering on. For 90 or 270 degrees, a 400x300 source comes back 300x400.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmaptmp) {
        if (AndroidInstantRuntime.support($ipChange, "-1608237265")) {
            return (Bitmap) $ipChange.ipc$dispatch("-1608237265", new Object[]{Integer.valueOf(angle), bitmaptmp});
        }
        Matrix matrix = new Matrix();
        matrix.postRotate((float) angle);
        return Bitmap.createBitmap(bitmaptmp, 0, 0, bitmaptmp.getWidth(), bitmaptmp.getHeight(), matrix, true);
    }

    /**
     * Looks up the first three bytes of the file, as upper-case hex from getFileHeader, in a map
     * of known headers. An unknown header or an unreadable file returns null.
     */
    public static String getFileType(String filePath) {
        if (AndroidInstantRuntime.support($ipChange, "2082602632")) {
            return (String) $ipChange.ipc$dispatch("2082602632", new Object[]{filePath});
        }
        HashMap<String, String> FILE_TYPE_MAP = new HashMap<>();
        FILE_TYPE_MAP.put("FFD8FF", ".jpeg");
        FILE_TYPE_MAP.put("89504E", ".png");
        FILE_TYPE_MAP.put("474946", ".gif");
        FILE_TYPE_MAP.put("49492A", ".tif");
        FILE_TYPE_MAP.put("524946", ".webp");
        String fileType = getFileHeader(filePath);
        if (fileType != null) {
            return FILE_TYPE_MAP.get(fileType);
        }
        return null;
    }

    /**
     * Reads at most three bytes. A shorter file leaves the unread bytes as zero, and any exception
     * while opening or reading returns null.
     */
    public static String getFileHeader(String filePath) {
        if (AndroidInstantRuntime.support($ipChange, "1983962203")) {
            return (String) $ipChange.ipc$dispatch("1983962203", new Object[]{filePath});
        }
        FileInputStream is = null;
        String value = null;
        try {
            is = new FileInputStream(filePath);
            byte[] b = new byte[3];
            is.read(b, 0, b.length);
            value = bytesToHex(b);
            try {
                is.close();
            } catch (IOException e) {
            }
        } catch (Exception e2) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e4) {
                }
            }
        } catch (Throwable th) {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e3) {
                }
            }
            throw th;
        }
        return value;
    }

    /**
     * Each byte is masked to 0..255 and printed as two upper-case hex digits. Byte -1 gives 255,
     * "FF", and byte 5 gives "5", padded to "05". A null or empty array returns null.
     */
    private static String bytesToHex(byte[] src) {
        if (AndroidInstantRuntime.support($ipChange, "1515957807")) {
            return (String) $ipChange.ipc$dispatch("1515957807", new Object[]{src});
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 255;
            String hv = Integer.toHexString(v).toUpperCase();
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * One batch job: doInBackground turns a list of image paths into a JSONObject, and
     * onPostExecute sends it on the main thread through the outer instance's sendResult.
     */
    public class ProcessImgTask extends AsyncTask<ArrayList<String>, Void, JSONObject> {
        private static transient IpChange $ipChange;
        private int requestCode;

        /**
         * Holds the last down-scaled temporary file written by doInBackground; it is deleted after
         * each image and again if the task is cancelled.
         */
        String smallFilePath = "";
        /**
         * When true, set only by processImagesWithCode, the result describes only the first image,
         * with its pixel size and a type from requestCode.
         */
        private boolean whData = false;

        private ProcessImgTask() {
        }

        private String toPictureJson(String base64) {
            if (AndroidInstantRuntime.support($ipChange, "-1372759964")) {
                return (String) $ipChange.ipc$dispatch("-1372759964", new Object[]{this, base64});
            }
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("picture", base64);
            return UploadImageUtil.toJsonString(params);
        }

        public void setWHData(boolean whData2) {
            if (AndroidInstantRuntime.support($ipChange, "-263609022")) {
                $ipChange.ipc$dispatch("-263609022", new Object[]{this, Boolean.valueOf(whData2)});
                return;
            }
            this.whData = whData2;
        }

        public void setRequestCode(int requestCode2) {
            if (AndroidInstantRuntime.support($ipChange, "-391567486")) {
                $ipChange.ipc$dispatch("-391567486", new Object[]{this, Integer.valueOf(requestCode2)});
                return;
            }
            this.requestCode = requestCode2;
        }

        private boolean isWhData() {
            if (!AndroidInstantRuntime.support($ipChange, "1038180240")) {
                return this.whData;
            }
            return ((Boolean) $ipChange.ipc$dispatch("1038180240", new Object[]{this})).booleanValue();
        }

        private int getRequestCode() {
            if (!AndroidInstantRuntime.support($ipChange, "927520648")) {
                return this.requestCode;
            }
            return ((Integer) $ipChange.ipc$dispatch("927520648", new Object[]{this})).intValue();
        }

        /**
         * Takes only the first list passed to execute. Files smaller than 1,000,000 bytes are
         * encoded directly. Larger ones go through ImageUtil.getUploadImage with that same limit,
         * are written as small_<name> in the external cache dir, and that copy is encoded. Files
         * that cannot be encoded are left out of the list.
         */
        @Override
        protected JSONObject doInBackground(ArrayList<String>... params) {
            if (AndroidInstantRuntime.support($ipChange, "77280896")) {
                return (JSONObject) $ipChange.ipc$dispatch("77280896", new Object[]{this, params});
            }
            ArrayList<String> imagePaths = params[0];
            ArrayList<String> images = new ArrayList<>();
            JSONObject jResult = new JSONObject();
            try {
                int w = 0;
                int h = 0;
                for (int i = 0; i < imagePaths.size(); i++) {
                    File file = new File(imagePaths.get(i));
                    if (file.length() < 1000000) {
                        // The file is decoded once only to read its size, then recycled at once. w
                        // and h end up holding the size of the last image decoded this way.
                        if (isWhData()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            if (bitmap != null) {
                                h = bitmap.getHeight();
                                w = bitmap.getWidth();
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            }
                        }
                        String imgBase64 = UploadImageUtil.imgFile2Base64Str(file.getAbsolutePath());
                        if (!TextUtils.isEmpty(imgBase64)) {
                            images.add(imgBase64);
                        }
                    } else {
                        // Files of 1,000,000 bytes or more never update w and h, so for such a
                        // file the size stays 0x0.
                        Bitmap bitmap2 = ImageUtil.getUploadImage(file.getAbsolutePath(), 1000000);
                        if (bitmap2 != null) {
                            this.smallFilePath = ImageUtil.writeToFile(bitmap2, new File(AppUtils.getApplicationContext().getExternalCacheDir(), "small_" + file.getName()).getAbsolutePath());
                            if (!TextUtils.isEmpty(this.smallFilePath)) {
                                String imgBase642 = UploadImageUtil.imgFile2Base64Str(this.smallFilePath);
                                if (!TextUtils.isEmpty(imgBase642)) {
                                    images.add(imgBase642);
                                }
                            }
                        }
                    }
                    // Runs after every image, so the temporary copy exists only while that image
                    // is being encoded.
                    if (!TextUtils.isEmpty(this.smallFilePath)) {
                        deleteFile(this.smallFilePath);
                    }
                }
                JSONArray imgJsonArr = new JSONArray(images);
                // With whData the reply is {"images": [{"w", "h", "data"}]}, using only the first
                // encoded string; otherwise it is {"images": [base64, ...]}.
                if (isWhData()) {
                    JSONObject imgs = new JSONObject();
                    imgs.put("w", w);
                    imgs.put("h", h);
                    // If no image could be encoded, get(0) throws, and the catch below returns
                    // jResult without an images key.
                    imgs.put("data", images.get(0));
                    JSONArray arrayJson = new JSONArray();
                    arrayJson.put(imgs);
                    jResult.put("images", arrayJson);
                    // Request code 1000 gives type "camera" and 1001 gives "photo"; any other code
                    // leaves type out.
                    if (this.requestCode == 1000) {
                        jResult.put("type", "camera");
                    } else if (this.requestCode == 1001) {
                        jResult.put("type", "photo");
                    }
                } else {
                    jResult.put("images", imgJsonArr);
                }
            } catch (Exception e) {
                // Any failure is logged, and the partly built jResult is still returned, so the
                // page gets a reply rather than nothing.
                e.printStackTrace();
            }
            return jResult;
        }

        /**
         * Same rule as the outer deleteFile: null counts as deleted, otherwise File.delete
         * decides.
         */
        public boolean deleteFile(String path) {
            if (AndroidInstantRuntime.support($ipChange, "-353322526")) {
                return ((Boolean) $ipChange.ipc$dispatch("-353322526", new Object[]{this, path})).booleanValue();
            }
            return path == null || new File(path).delete();
        }

        /**
         * Sends the JSON with status 1. A null result, possible only through the dispatch path,
         * sends nothing.
         */
        @Override
        protected void onPostExecute(JSONObject result) {
            if (AndroidInstantRuntime.support($ipChange, "-973761147")) {
                $ipChange.ipc$dispatch("-973761147", new Object[]{this, result});
                return;
            }
            super.onPostExecute(result);
            if (result != null) {
                UploadImageUtil.this.sendResult(1, result);
            }
        }

        /**
         * A cancelled task sends no reply to the page and only removes any temporary down-scaled
         * file.
         */
        @Override
        protected void onCancelled(JSONObject result) {
            if (AndroidInstantRuntime.support($ipChange, "1465357793")) {
                $ipChange.ipc$dispatch("1465357793", new Object[]{this, result});
                return;
            }
            super.onCancelled(result);
            if (!TextUtils.isEmpty(this.smallFilePath)) {
                deleteFile(this.smallFilePath);
            }
        }
    }
}
