/*
 * Supplies the EWatcher library with this app's hooks: a file upload, a logging sink, an APM tag
 * key and a skeleton tag. An upload runs only when the "ewatcher_uploadPicture_switch" setting is
 * "1" and a stored "ossConfigJson" is non-empty. In that case the JSON's keys, bucket and region
 * are copied into a CommonOSSFileSignatureModel, whose dir is built from today's date and the
 * detect model's pageCode. EWatcherUploadPhotoManager then puts the file and reports back, and
 * uploadListener is called from that callback. Each method first offers the call to the static
 * $ipChange hook and skips its own body when the hook takes it.
 */
package com.baidu.lbs.xinlingshou.eWatcher;

import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.manager.CommonOSSFileSignatureModel;
import com.baidu.lbs.xinlingshou.mtop.model.OSSEWatcherConfigSignature;
import com.baidu.lbs.xinlingshou.web.utils.GsonUtils;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.taobao.tao.log.TLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.ele.ewatcher.detect.EWatcherDetectModel;
import me.ele.ewatcher.provider.EWatcherProvider;

public class EWatcherProviderImpl extends EWatcherProvider {
    /**
     * Static hook read at the start of every method here; when AndroidInstantRuntime.support
     * reports true for a method's key, the arguments go to ipc$dispatch and its result replaces
     * the method's own work.
     */
    private static transient IpChange $ipChange;

    public EWatcherProviderImpl() {
    }

    @Override // me.ele.ewatcher.provider.EWatcherProvider
    public void uploadFile(final File file, int eventType, final EWatcherDetectModel eWatcherDetectModel, final EWatcherProvider.UploadListener uploadListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-203610245")) {
            ipChange.ipc$dispatch("-203610245", new Object[]{this, file, eventType, eWatcherDetectModel, uploadListener});
            return;
        }
        Log.e("EWatcher---------------", "uploadFile: " + file.toString());
        Log.e("EWatcher---------------", "SWITCH: " + SettingsManager.getInstance().getString("ewatcher_uploadPicture_switch"));
        // Only the exact string "1" enables uploads, and a missing setting counts as "0".
        if ("1".equals(SettingsManager.getInstance().getString("ewatcher_uploadPicture_switch", "0"))) {
            String ossConfigJson = SettingsManager.getInstance().getString("ossConfigJson");
            if (!TextUtils.isEmpty(ossConfigJson)) {
                // The config holds OSS credentials, so only its presence is logged
                Log.e("EWatcher---------------", "ossConfigJson: <redacted>");
                final EWatcherUploadPhotoManager eWatcherUploadPhotoManager = new EWatcherUploadPhotoManager();
                // The config is parsed again on every call, so a changed setting applies to the
                // next upload.
                OSSEWatcherConfigSignature configSignature = GsonUtils.getInstance().getGson().fromJson(ossConfigJson, OSSEWatcherConfigSignature.class);
                final CommonOSSFileSignatureModel commonOSSFileSignatureModel = new CommonOSSFileSignatureModel();
                commonOSSFileSignatureModel.accessKeyId = configSignature.accessKeyId;
                commonOSSFileSignatureModel.accessKeySecret = configSignature.accessKeySecret;
                commonOSSFileSignatureModel.bucket = configSignature.bucket;
                // The OSS host name is the configured region followed by a fixed domain suffix;
                // uploadImages later reuses this endpoint to build the public URL.
                commonOSSFileSignatureModel.endpoint = configSignature.region + ".aliyuncs.com";
                // The directory is prefix/date/pageCode, e.g.
                // "native/ewatcher/android/<yyyy-MM-dd>/home" for pageCode "home". A null model or
                // null pageCode leaves a trailing slash, and uploadImages then adds its own slash
                // before the file name.
                StringBuilder sb = new StringBuilder();
                sb.append("native/ewatcher/android/");
                sb.append(getToday());
                sb.append("/");
                sb.append(eWatcherDetectModel != null && eWatcherDetectModel.pageCode != null ? eWatcherDetectModel.pageCode : "");
                commonOSSFileSignatureModel.dir = sb.toString();
                // The STS token is passed to initOSS together with the key pair to build the
                // credential provider.
                commonOSSFileSignatureModel.securityToken = configSignature.stsToken;
                Log.e("EWatcher---------------", "dir: " + commonOSSFileSignatureModel.dir);
                Log.e("EWatcher---------------", "signature: " + configSignature.toString());
                // Wraps the single file in a one-item list because the manager takes ImageItem
                // lists. uploadImages reads the image path and builds a random object name when
                // the item's OSS key is empty.
                ArrayList images = new ArrayList();
                images.add(new ImageItem("", file.toString(), false));
                eWatcherUploadPhotoManager.uploadCommonPhotos2OSS(images, commonOSSFileSignatureModel, new EWatcherUploadPhotoManager.CommonUploadCallback() {
                    private static transient IpChange $ipChange;

                    @Override // com.baidu.lbs.xinlingshou.eWatcher.EWatcherUploadPhotoManager.CommonUploadCallback
                    public void onUploadStart() {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1120204065")) {
                            ipChange.ipc$dispatch("-1120204065", new Object[]{this});
                            return;
                        }
                        Log.e("EWatcher---------------", "onUploadStart: ");
                    }

                    @Override // com.baidu.lbs.xinlingshou.eWatcher.EWatcherUploadPhotoManager.CommonUploadCallback
                    public void onUploadFinish(List<String> list) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1310261913")) {
                            ipChange.ipc$dispatch("-1310261913", new Object[]{this, list});
                        } else if (list == null || list.size() <= 0) {
                            uploadListener.finish();
                        } else {
                            Log.e("EWatcher---------------", "onUploadFinish: " + list.toString());
                            uploadListener.success(list.get(0));
                        }
                    }
                });
            }
        }
    }

    @Override // me.ele.ewatcher.provider.EWatcherProvider
    public EWatcherProvider.IEWatcherLog getLogProvider() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1582744988")) {
            return (EWatcherProvider.IEWatcherLog) ipChange.ipc$dispatch("1582744988", new Object[]{this});
        }
        // Each level writes to both Logcat and TLog. The TLog entry uses the fixed module
        // "IEWatcherLog" and the caller's tag, and folds message and throwable into one string, so
        // a null throwable prints as "throwable:null".
        return new EWatcherProvider.IEWatcherLog() {
            private static transient IpChange $ipChange;

            @Override // me.ele.ewatcher.provider.EWatcherProvider.IEWatcherLog
            public void logI(String tag, String message, Throwable th) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "6816638")) {
                    ipChange.ipc$dispatch("6816638", new Object[]{this, tag, message, th});
                    return;
                }
                Log.i(tag, message, th);
                TLog.logi("IEWatcherLog", tag, " msg:" + message + " throwable:" + th);
            }

            @Override // me.ele.ewatcher.provider.EWatcherProvider.IEWatcherLog
            public void logD(String tag, String message, Throwable th) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1545330937")) {
                    ipChange.ipc$dispatch("1545330937", new Object[]{this, tag, message, th});
                    return;
                }
                Log.d(tag, message, th);
                TLog.logd("IEWatcherLog", tag, " msg:" + message + " throwable:" + th);
            }

            @Override // me.ele.ewatcher.provider.EWatcherProvider.IEWatcherLog
            public void logW(String tag, String message, Throwable th) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "852937356")) {
                    ipChange.ipc$dispatch("852937356", new Object[]{this, tag, message, th});
                    return;
                }
                Log.w(tag, message, th);
                TLog.logw("IEWatcherLog", tag, " msg:" + message + " throwable:" + th);
            }

            @Override // me.ele.ewatcher.provider.EWatcherProvider.IEWatcherLog
            public void logE(String tag, String message, Throwable th) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "378634618")) {
                    ipChange.ipc$dispatch("378634618", new Object[]{this, tag, message, th});
                    return;
                }
                Log.e(tag, message, th);
                TLog.loge("IEWatcherLog", tag, " msg:" + message + " throwable:" + th);
            }
        };
    }

    /**
     * Uses the default time zone through Calendar.getInstance(). MONTH is zero-based, hence month
     * + 1; the ninth day of February becomes "<year>-02-09", with month and day zero-padded to two
     * digits.
     */
    public String getToday() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-480623691")) {
            return (String) ipChange.ipc$dispatch("-480623691", new Object[]{this});
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return String.format("%d-%02d-%02d", year, month + 1, day);
    }

    @Override // me.ele.ewatcher.provider.EWatcherProvider
    public int getAPMTagKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1538014364")) {
            return ((Integer) ipChange.ipc$dispatch("1538014364", new Object[]{this})).intValue();
        }
        return R.layout.loading_layout;
    }

    @Override // me.ele.ewatcher.provider.EWatcherProvider
    public Object getSkeletonTag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "185497171")) {
            return ipChange.ipc$dispatch("185497171", new Object[]{this});
        }
        return "LoadingView";
    }
}
