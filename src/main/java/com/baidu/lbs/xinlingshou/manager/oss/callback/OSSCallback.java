/*
 * Turns OSS transfer events, reported from any thread, into messages on a main-looper Handler,
 * which logs each one tagged with the objectKey fixed at construction. Each public method posts a
 * single message code, except downloadComplete, which may post two. The handler switches on that
 * code. Only upload success and failure reach the UploadCallback, on the main thread and carrying
 * the same objectKey.
 */
package com.baidu.lbs.xinlingshou.manager.oss.callback;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class OSSCallback {
    private static transient IpChange $ipChange;

    /**
     * Each code is the message sent by one public method and matched by one case in handleMessage,
     * so the values must stay distinct.
     */
    private static final int MSG_DOWNLOAD_SUCCESS	= 1;
    private static final int MSG_DOWNLOAD_FAIL		= 2;
    private static final int MSG_UPLOAD_SUCCESS	= 3;
    private static final int MSG_UPLOAD_FAIL		= 4;
    private static final int MSG_UPLOAD_PROGRESS	= 5;
    private static final int MSG_SHOW_IMAGE		= 6;
    private static final int MSG_SHOW_INFO			= 7;
    private static final int MSG_SETTING_SUCCESS   = 88;

    private Handler handler;
    private String objectKey = "";
    private OSSCallback.UploadCallback callback;
    public OSSCallback(String objectKey, OSSCallback.UploadCallback callback) {
        this.objectKey = objectKey;
        this.callback = callback;
        initHandler(objectKey);
    }
    private void initHandler(final String objectKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "364455954")) {
            ipChange.ipc$dispatch("364455954", new Object[]{this, objectKey});
            return;
        }
        // Bound to the main looper, so handleMessage and the UploadCallback calls run on the main
        // thread whichever thread called the public methods.
        handler = new Handler(Looper.getMainLooper()) {
            private static transient IpChange $ipChange;

            @Override
            public void handleMessage(Message msg) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1530217501")) {
                    ipChange.ipc$dispatch("-1530217501", new Object[]{this, msg});
                    return;
                }
                switch (msg.what) {
                    case MSG_DOWNLOAD_SUCCESS:
                        Log.i("oss_ymq", objectKey + "下载成功:" + "download from OSS OK!");
                        break;
                    case MSG_DOWNLOAD_FAIL:
                        // Calls toString on the info passed to downloadFail, so that info must be
                        // non-null.
                        String downFailContent = msg.obj.toString();
                        Log.i("oss_ymq", objectKey + "下载失败:" + downFailContent);
                        break;
                    case MSG_UPLOAD_SUCCESS:
                        Log.i("oss_ymq", objectKey + "上传成功:" + "upload to OSS OK!");
                        // With no callback, a finished upload is only logged.
                        if(callback!= null) {
                            callback.uploadComlete(objectKey);
                        }
                        break;
                    case MSG_UPLOAD_FAIL:
                        String upFailContent = msg.obj.toString();
                        Log.i("oss_ymq", objectKey + "上传失败:" + upFailContent);
                        if(callback != null) {
                            callback.uploadFailed(objectKey);
                        }
                        break;
                    case MSG_UPLOAD_PROGRESS:
                        // Read from arg1, which updateProgress has already clamped to 0..100.
                        int progress = msg.arg1;
                        Log.i("oss_ymq", objectKey + "上传进度:" + progress);
                        break;
                    case MSG_SHOW_IMAGE:
                        // The Bitmap comes from displayImage, either directly or through
                        // downloadComplete.
                        Bitmap image = (Bitmap) msg.obj;
                        Log.i("oss_ymq", objectKey + "显示图片:" + image);
                        break;
                    case MSG_SHOW_INFO:
                        String msgStr = (String) msg.obj;
                        Log.i("oss_ymq", objectKey + "显示信息:" + msgStr);
                        Log.i("oss_ymq", "DISPLAY_INFO. Thread name: " + Thread.currentThread().getName());
                        break;
                    case MSG_SETTING_SUCCESS:
                        Log.i("oss_ymq", objectKey + "设置成功:" + "设置域名信息成功,现在<选择图片>, 然后上传图片");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void downloadComplete(Bitmap bmp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1688421671")) {
            ipChange.ipc$dispatch("1688421671", new Object[]{this, bmp});
            return;
        }
        // A null bitmap skips the image message, but success is still reported. With a bitmap,
        // both messages go to the same handler, which runs them in order, so the image is logged
        // before the success.
        if(bmp != null) {
            displayImage(bmp);
        }
        handler.obtainMessage(MSG_DOWNLOAD_SUCCESS).sendToTarget();
    }
    public void settingOK() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "856492598")) {
            ipChange.ipc$dispatch("856492598", new Object[]{this});
            return;
        }
        handler.obtainMessage(MSG_SETTING_SUCCESS).sendToTarget();
    }
    public void downloadFail(String info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2001526188")) {
            ipChange.ipc$dispatch("2001526188", new Object[]{this, info});
            return;
        }
        handler.obtainMessage(MSG_DOWNLOAD_FAIL, info).sendToTarget();

    }
    public void uploadComplete() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-320209778")) {
            ipChange.ipc$dispatch("-320209778", new Object[]{this});
            return;
        }
        handler.obtainMessage(MSG_UPLOAD_SUCCESS).sendToTarget();
    }
    public void uploadFail(String info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1160172307")) {
            ipChange.ipc$dispatch("1160172307", new Object[]{this, info});
            return;
        }
        handler.obtainMessage(MSG_UPLOAD_FAIL, info).sendToTarget();
    }
    public void updateProgress(int progress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1359593999")) {
            ipChange.ipc$dispatch("-1359593999", new Object[]{this, progress});
            return;
        }
        // Clamped to 0..100: 130 becomes 100, and -5 becomes 0.
        if (progress > 100)
            progress = 100;
        else if (progress < 0)
            progress = 0;
        // The value also goes into obj as a boxed Integer, but the handler reads only arg1.
        Message msg = handler.obtainMessage(MSG_UPLOAD_PROGRESS, progress);
        msg.arg1 = progress;
        msg.sendToTarget();
    }
    public void displayImage(Bitmap bmp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1279542143")) {
            ipChange.ipc$dispatch("1279542143", new Object[]{this, bmp});
            return;
        }
        handler.obtainMessage(MSG_SHOW_IMAGE, bmp).sendToTarget();
    }
    /**
     * Both methods run on the main thread and receive the objectKey given to the constructor.
     */
    public interface UploadCallback {
        void uploadComlete(String objectKey);
        void uploadFailed(String objectKey);
    }
}
