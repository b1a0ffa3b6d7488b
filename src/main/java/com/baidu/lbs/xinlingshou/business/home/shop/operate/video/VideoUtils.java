/*
 * Static helpers for the video upload feature. They build names and a cache directory for video
 * files, check whether the device can pick or record video, and choose the seller id and upload
 * endpoint for the current account and environment. They also copy a content Uri into a local file
 * and read that file's size and duration. saveVideoToFile writes into the directory from
 * getVideoFilePath, and getFileInfo can then measure the resulting File. Every method first offers
 * the call to the $ipChange hook and runs its own body only when that hook does not take it.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.ShopInfoMo;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类简述：视频相关工具类
 */
public class VideoUtils {
    /**
     * Hook checked at the start of each method. When AndroidInstantRuntime.support accepts it for
     * the method's id string, ipc$dispatch produces the result and the body is skipped.
     */
    private static transient IpChange $ipChange;

    public static String getVideoFileName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1537484513")) {
            return (String) ipChange.ipc$dispatch("1537484513", new Object[0]);
        }
        // Name is VID_ plus the current local time as yyyyMMdd_HHmmss plus .mp4, so two calls
        // within the same second give the same name.
        return "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".mp4";
    }

    public static File getVideoFilePath() {
        File file;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2021242216")) {
            return (File) ipChange.ipc$dispatch("2021242216", new Object[0]);
        }
        // Directory is Video under the app's external cache dir; mkdirs runs only when it is
        // absent, and an existing directory is returned as is.
        file = new File(AppUtils.getApplicationContext().getExternalCacheDir(), "/Video");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static boolean isActionPickSupported(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1777098522")) {
            return ((Boolean) ipChange.ipc$dispatch("1777098522", new Object[]{context})).booleanValue();
        }
        // True when some activity resolves ACTION_PICK on the external video collection; a null
        // resolution means no activity can pick videos.
        return new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI).resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isSupportVideoRecorder(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1294100629")) {
            return ((Boolean) ipChange.ipc$dispatch("1294100629", new Object[]{context})).booleanValue();
        }
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the default
        // category count as recorders.
        ResolveInfo resolveActivity = context.getPackageManager().resolveActivity(new Intent("android.media.action.VIDEO_CAPTURE"), 65536);
        // A null result, or one without activityInfo, means there is no usable capture activity.
        if (resolveActivity == null || resolveActivity.activityInfo == null) {
            return false;
        }
        return true;
    }

    public static String getSellerId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1525830927")) {
            return (String) ipChange.ipc$dispatch("-1525830927", new Object[0]);
        }
        // Supplier logins read the id from supplier info, others from shop info. A missing
        // account, a missing info object or a null id each yields an empty string, so the result
        // is never null.
        if (ShopInfoNewManager.getInstance().getShopAccountInfo() != null) {
            ShopInfoMo shopAccountInfo = ShopInfoNewManager.getInstance().getShopAccountInfo();
            if (LoginManager.getInstance().isSupplier()) {
                if (shopAccountInfo.getSupplierInfo() == null || shopAccountInfo.getSupplierInfo().getSellerId() == null) {
                    return "";
                }
                return shopAccountInfo.getSupplierInfo().getSellerId();
            } else if (shopAccountInfo.getShopInfo() == null || shopAccountInfo.getShopInfo().getSellerId() == null) {
                return "";
            } else {
                return shopAccountInfo.getShopInfo().getSellerId();
            }
        }
        return "";
    }

    public static String getUploadUrl() {
        String url;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1759421133")) {
            return (String) ipChange.ipc$dispatch("1759421133", new Object[0]);
        }
        // Environment type comes from settings with default 2. Types 1 and 3 both map to the
        // pre-item endpoint, and 2 or any other value maps to the item endpoint.
        int environmentType = SettingsManager.getInstance().getInt("myEnvironmentType", 2);
        if (environmentType == 1) {
            url = "https://pre-item.upload-service.example/video/upload";
        } else if (environmentType == 3) {
            url = "https://pre-item.upload-service.example/video/upload";
        } else {
            url = "https://item.upload-service.example/video/upload";
        }
        return url;
    }

    public static File saveVideoToFile(Context context, Uri uri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1144455676")) {
            return (File) ipChange.ipc$dispatch("-1144455676", new Object[]{context, uri});
        }
        // The target name uses the millisecond clock rather than getVideoFileName, and the file
        // goes in the cache video directory.
        File file = new File(getVideoFilePath(), "VID_" + System.currentTimeMillis() + ".mp4");
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            // A null stream returns before any FileOutputStream is opened, so no file is created
            // in that case.
            if (inputStream == null) {
                return null;
            }
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 at end of stream. Copying goes in 1024-byte chunks, so a
                // 2500-byte source takes writes of 1024, 1024 and 452 bytes.
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // On a read or write failure the partial file is deleted and callers receive null
            // instead of a truncated copy.
            file.delete();
            return null;
        } finally {
            // Whichever streams were opened are closed here on every path; a failure while closing
            // is only logged.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static FileInfoModel getFileInfo(Context context, File file) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1618734776")) {
            return (FileInfoModel) ipChange.ipc$dispatch("-1618734776", new Object[]{context, file});
        }
        long durationMillis = 0;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // Both setDataSource failures and a missing duration end in the catch below.
            // extractMetadata returns null for a missing key and Long.parseLong then throws, so
            // the method returns null rather than a zero duration.
            mediaMetadataRetriever.setDataSource(context, Uri.fromFile(file));
            // The duration is given as a decimal millisecond string.
            durationMillis = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // The model holds the file size in bytes, the duration in milliseconds and the file
            // name.
            return new FileInfoModel(file.length(), durationMillis, file.getName());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // The retriever is released on success and failure alike.
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
