/*
 * Static helpers that let an activity record a video with the camera or pick one from the gallery,
 * then vet it and hand back a local file path. Both entry points check runtime permissions, launch
 * a system intent and register a one-shot result callback on the same context, so that context
 * must be a BasePermissionActivity, an Activity, an ActivityResultCallbackRegistry and a
 * BaseActivity at once. The chosen URI is then passed on a pooled worker thread to handleVideo,
 * which copies it to a file, checks suffix, duration and size, and compresses files over the size
 * limit. The limits are static fields shared by every caller and replaced only through
 * initVedioDisposition.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.video;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.utils.MediaStoreHelper;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.niceuilib.ActivityResultCallbackRegistry;
import com.valravel.ebai.niceuilib.BasePermissionActivity;
import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.videocompress.VideoCompress;
import com.facebook.react.bridge.UiThreadUtil;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoCommonUtils {

    //视频配置
    private static int maxDurationSeconds = 15;
    /**
     * maxDurationSeconds above is both the recording limit given to the camera and, with 500 ms of
     * slack, the accepted duration; maxSizeMb is compared in bytes as maxSizeMb * 1024 * 1024, so
     * the default 20 allows 20971520 bytes before and after compression.
     */
    private static int maxSizeMb = 20;
    /**
     * Matched exactly against the suffix getMimeType derives, such as ".mp4", so entries need the
     * leading dot.
     */
    private static ArrayList<String> allowedVideoSuffixes = new ArrayList<>(
            Arrays.asList(".mp4", ".mov"));

    //请求码
    public static final int REQUEST_PERMISSIONS = 2030;
    /**
     * The result callbacks match on these codes alone, so they must stay distinct from other
     * request codes the hosting activity uses.
     */
    public static final int REQUEST_VIDEO_CAPTURE = 2031;
    public static final int REQUEST_SELECT_VIDEO = 2032;

    /*设置视频配置信息
     *最大视频时长、最大视频文件限制、视频支持后缀格式列表
     */
    public static void initVedioDisposition(int maxDurationSeconds, int maxSizeMb, ArrayList<String> allowedVideoSuffixes) {
        // Replaces the shared limits for every later call; the list is stored by reference, so
        // later edits to it by the caller change which suffixes pass.
        VideoCommonUtils.maxDurationSeconds = maxDurationSeconds;
        VideoCommonUtils.maxSizeMb = maxSizeMb;
        VideoCommonUtils.allowedVideoSuffixes = allowedVideoSuffixes;
    }

    /*
    *打开摄像功能
     */
    public static void openCameraRecordVideo(Context context, VideoCommonUtils.VideoSelectCallback callback) {
        BasePermissionActivity activity = ((BasePermissionActivity) context);
        if (activity != null) {
            // Without both permissions, recording starts from the permission callback instead of
            // directly, and the dialog keyed "P_CAMERA" is shown right after the request.
            if (!activity.isGranted(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                activity.requestPermissions(REQUEST_PERMISSIONS,
                        new ManageGetPhotoFromCameraOrAlbum.CallBack() {
                            @Override
                            public void onPermissionCallback() {
                                startRecordingVideo(context, callback);
                            }
                        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                activity.permissionDialog("P_CAMERA");

            } else {
                startRecordingVideo(context, callback);
            }
        }
    }

    /**
     * Fails early when VideoUtils reports no recorder support; otherwise it creates a MediaStore
     * entry for the output, launches the capture intent with the duration limit and high quality,
     * and registers a one-shot callback that processes that same URI.
     */
    public static void startRecordingVideo(Context context, VideoSelectCallback callback) {
        if (!VideoUtils.isSupportVideoRecorder(context)) {
            callback.onSelectFailed("该设备不支持相机录制");
            return;
        }
        Uri mVideoUri = MediaStoreHelper.getMediaUri4Item(context,
                MediaStoreHelper.getFileName4Type(MediaStoreHelper.MediaType.VIDEO),
                MediaStoreHelper.MediaType.VIDEO);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDurationSeconds);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // The capture app writes into this prepared URI, which is why the result handler reads
        // mVideoUri instead of the returned Intent; the flags below grant it read and write
        // access.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mVideoUri);
        // 设置文件读写权限
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        ((Activity) context).startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);

        ((ActivityResultCallbackRegistry) context).register(new ActivityResultCallbackRegistry.CallbackOnce() {
            @Override
            public boolean handleResult(int requestCode, int resultCode, Intent data) {
                // Only a successful capture is processed; a cancelled or failed one calls neither
                // callback method.
                if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK) {
                    if (mVideoUri != null) {
                        // 相机录制视频保存在MediaStore中，该MediaStore的路径，作为视频的地址
                        ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> processVideo(context, mVideoUri, callback));
                    } else {
                        callback.onSelectFailed("录制视频未成功写入媒体库");
                    }

                }

                // Answers true for its own request code whatever the result code, and false for
                // any other code.
                if (requestCode==REQUEST_VIDEO_CAPTURE){
                    return true;
                }
                return false;
            }

            private void processVideo(Context context, Uri uri, VideoSelectCallback callback) {
                handleVideo(context,uri,callback);
            }
        });

    }

    /**
     * 打开相册
     */
    public static void openAlbum(Context context, VideoCommonUtils.VideoSelectCallback callback) {
        BasePermissionActivity activity = ((BasePermissionActivity) context);
        if (activity != null) {
            // Same flow as the camera path, but needs both storage permissions and shows the
            // dialog keyed "WRITE_EXTERNAL_STORAGE".
            if (!activity.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                activity.requestPermissions(REQUEST_PERMISSIONS,
                        new ManageGetPhotoFromCameraOrAlbum.CallBack() {
                            @Override
                            public void onPermissionCallback() {
                                openAlbumSelectVideo(context, callback);
                            }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                activity.permissionDialog("WRITE_EXTERNAL_STORAGE");
            } else {
                openAlbumSelectVideo(context, callback);
            }

        }
    }

    //相册视频选择，直接选取uri
    public static void openAlbumSelectVideo(Context context, VideoCommonUtils.VideoSelectCallback callback) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("video/*");
        ComponentName componentName = intent.resolveActivity(packageManager);
        if (componentName == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("video/*");
            componentName = intent.resolveActivity(packageManager);
        }

        if (componentName == null) {
            Toast.makeText(context, "暂无可支持的APP", Toast.LENGTH_SHORT).show();
            return;
        }

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            ((Activity) context).startActivityForResult(intent, REQUEST_SELECT_VIDEO);

            ((ActivityResultCallbackRegistry) context).register(new ActivityResultCallbackRegistry.CallbackOnce() {
                @Override
                public boolean handleResult(int requestCode, int resultCode, Intent data) {
                    if (requestCode == REQUEST_SELECT_VIDEO && resultCode == Activity.RESULT_OK) {
                        // The Intent is read only after RESULT_OK; a null URI is reported as a
                        // failure rather than processed.
                        Uri uri = data.getData();
                        if (uri != null) {
                            ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> processVideo(context, uri, callback));
                        } else {
                            callback.onSelectFailed("相册选择视频为空");
                        }
                    }

                    if (requestCode == REQUEST_SELECT_VIDEO) {
                        return true;
                    }
                    return false;
                }

                private void processVideo(Context context, Uri uri, VideoSelectCallback callback) {
                    handleVideo(context,uri,callback);
                }
            });

        } else {
            callback.onSelectFailed("该设备不支持选择视频文件");
        }
    }

    /**
     * Reached on a worker thread from both flows: copies the URI to a local file, accepts it only
     * if its derived suffix is in allowedVideoSuffixes, rejects it when too long, returns files
     * within the size limit directly, and compresses larger ones before re-checking their size.
     */
    public static void handleVideo(Context context, Uri uri, VideoSelectCallback callback) {
        File file = VideoUtils.saveVideoToFile(context, uri);
        if (file == null) {
            callback.onSelectFailed("视频文件写入本地失败");
            return;
        }
        //根据文件名得到MIMEType后缀
        //视频类型埋点
        String type = getMimeType(file);
        boolean isVideo = false;
        // For "clip.mov", getMimeType gives ".mov", which matches the default list and logs
        // video_type with 1; a null result or an undivided MIME type never matches, so the file is
        // rejected and logged with 0.
        for (String allowedSuffix : allowedVideoSuffixes) {
            if (allowedSuffix.equals(type)) {
                isVideo = true;
                Trackers.timingBuilder("video_type", 1L)
                        .extra("fileType", type)
                        .tag("fileType", type)
                        .module("Video")
                        .log();
                break;
            }
        }
        if (!isVideo) {
            callback.onSelectFailed("不支持此视频格式");
            //视频类型埋点
            Trackers.timingBuilder("video_type", 0L)
                    .extra("fileType", type)
                    .tag("fileType", type)
                    .module("Video")
                    .log();
            return;
        }
        FileInfoModel infoModel = VideoUtils.getFileInfo(context, file);
        if (infoModel == null) {
            callback.onSelectFailed("无法获取视频文件信息");
            return;
        }

        // Duration is in milliseconds here, with 500 ms of slack: with the default 15 seconds,
        // 15500 ms passes and 15501 ms fails.
        if (infoModel.duration > maxDurationSeconds * 1000 + 500) {
            callback.onSelectFailed("视频时长不能超过：" + maxDurationSeconds + "秒");
            return;
        }

        // Files within the limit are returned as copied; only larger ones reach the compression
        // below, announced by a toast posted to the UI thread.
        if (infoModel.size > maxSizeMb * 1024 * 1024) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertMessage.showShort("压缩视频中，请稍等");
                }
            });
        } else {
            callback.onSelectSuccess(file.getPath());
            return;
        }

        ((BaseActivity) context).showLoading();
        //压缩文件耗时埋点
        final long videoStartCompressionTime = SystemClock.uptimeMillis();
        // The compressed copy gets a new timestamped .mp4 name in the video directory rather than
        // overwriting the source file.
        String path = new File(VideoUtils.getVideoFilePath(),
                "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        VideoCompress.compressVideoLow(file.getPath(), path, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                ((BaseActivity) context).hideLoading();
                File video = new File(path);
                // Compression does not assure the limit, so the output is measured again against
                // the same byte threshold and an oversized result is reported with the limit in
                // MB.
                if (video.length() > maxSizeMb * 1024 * 1024) {
                    callback.onSelectFailed("压缩后，视频不能大于" + maxSizeMb + "M");
                    return;
                }
                // Tracking runs after the caller has the path; sizes are whole megabytes and times
                // whole seconds by integer division, so 15728640 bytes logs as 15M and 4500 ms as
                // 4 seconds.
                callback.onSelectSuccess(video.getPath());

                //压缩结果埋点
                Trackers.timingBuilder("videoCompress", 1L)
                        .extra("filePath", video.toString())//视频压缩后的路径
                        .extra("videoCompressSize", video.length() / (1024 * 1024) + "M")//压缩后的视频大小
                        .extra("compressSpendTime", (SystemClock.uptimeMillis() - videoStartCompressionTime)/1000 + "秒")//视频压缩花费时间
                        .module("Video")
                        .log();
            }

            @Override
            public void onFail() {
                ((BaseActivity) context).hideLoading();
                // Loading is hidden before the failure is reported, as in onSuccess; the log
                // records the intended output path and elapsed whole seconds.
                callback.onSelectFailed("视频压缩失败，请重试");
                //压缩失败埋点
                Trackers.timingBuilder("videoCompress", 0L)
                        .extra("filePath", new File(path).toString())//视频压缩的路径
                        .extra("spendTime", (SystemClock.uptimeMillis() - videoStartCompressionTime)/1000 + "秒")//视频压缩花费时间
                        .module("Video")
                        .log();
            }

            @Override
            public void onProgress(float percent) {
            }
        });
    }

    /**
     * Returns a dotted suffix derived from the MIME type the name maps to: a name mapped to
     * "video/mp4" gives ".mp4", and "video/quicktime" is special-cased to ".mov". A name without a
     * dot gives "application/octet-stream", an unknown extension can give null, and a type that
     * does not split into two parts is returned whole.
     */
    public static String getMimeType(File file) {
        String suffix = "";
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex > -1) {
            suffix = URLConnection.guessContentTypeFromName(fileName);
            if (suffix != null && suffix.contains("/")) {
                String[] mimes = suffix.split("/");
                if (mimes.length == 2) {
                    suffix = "video/quicktime".equals(suffix) ? ".mov" : "." + mimes[1];
                }
            }
            return suffix;
        } else {
            return "application/octet-stream";
        }
    }

    /**
     * Receives either a user-facing message or the local path of the accepted file, which is the
     * copied file or, for oversized videos, the compressed output.
     */
    public interface VideoSelectCallback {
        void onSelectFailed(String msg);

        void onSelectSuccess(String path);
    }





}
