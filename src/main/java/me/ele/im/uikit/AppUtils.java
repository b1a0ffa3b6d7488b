/*
 * Static helpers for the IM UI. They supply an image loader with a no-op fallback and a lazily
 * cached 40dp avatar quality. They also give access to the app context and toasts, test whether a
 * Context is still usable, and build the long-press message action list. Main-process detection is
 * offered in two ways, one by matching this pid in the running-process list and one by resolving
 * the current process name through a chain of fallbacks, and there is a helper that saves a bitmap
 * as a PNG under the public DCIM directory. EIMAPIS and QUALITY_PROFILE are static caches filled
 * on first use, without locking, and shared by all callers.
 */
package me.ele.im.uikit;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.EIMClient;
import me.ele.im.base.utils.AppContext;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.message.window.EIMAPI;

import p.r.o.x.y.PrivacyApi;

public class AppUtils {
    /**
     * When support accepts a method's key, that method forwards to ipc$dispatch instead of running
     * its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Built once by getEIMAPIList and returned as the same instance each time, so a change made by
     * one caller is seen by later callers.
     */
    private static List<EIMAPI> EIMAPIS;
    /**
     * Public and checked before computing, so a value assigned here beforehand is what
     * getProfileQuality returns.
     */
    public static EIMImageLoaderAdapter.Quality QUALITY_PROFILE;

    /**
     * Prefers the loader registered on BaseIMActivity. Otherwise each call returns a new adapter
     * whose loadImage does nothing unless the hook takes the call.
     */
    public static final EIMImageLoaderAdapter getImageLoader() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-726616221")) {
            return (EIMImageLoaderAdapter) ipChange.ipc$dispatch("-726616221", new Object[0]);
        } else if (BaseIMActivity.getImageLoader() != null) {
            return BaseIMActivity.getImageLoader();
        } else {
            return new EIMImageLoaderAdapter() {
                private static transient IpChange $ipChange;

                @Override
                public void loadImage(String url, ImageView imageView, Quality quality, int defaultImageResId) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1570081145")) {
                        ipChange.ipc$dispatch("1570081145", new Object[]{this, url, imageView, quality, Integer.valueOf(defaultImageResId)});
                    }
                }
            };
        }
    }

    public static EIMImageLoaderAdapter.Quality getProfileQuality() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1524206634")) {
            return (EIMImageLoaderAdapter.Quality) ipChange.ipc$dispatch("-1524206634", new Object[0]);
        } else if (QUALITY_PROFILE != null) {
            return QUALITY_PROFILE;
        } else {
            // A square quality of 40dp converted to pixels for the app context, cached after the
            // first call.
            int pxSize = Utils.dp2px(AppContext.singleton().getContext(), 40.0f);
            QUALITY_PROFILE = new EIMImageLoaderAdapter.Quality(pxSize, pxSize);
            return QUALITY_PROFILE;
        }
    }

    public static Context getContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-154630525")) {
            return (Context) ipChange.ipc$dispatch("-154630525", new Object[0]);
        }
        return AppContext.singleton().getContext();
    }

    public static void showToast(String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1413883334")) {
            ipChange.ipc$dispatch("1413883334", new Object[]{msg});
        } else {
            UI.showToast(getContext(), msg);
        }
    }

    /**
     * A null context is inactive, and any context that is not an Activity always counts as active.
     * An Activity counts only while it is neither finishing nor destroyed.
     */
    public static boolean isActive(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "231552184")) {
            return ((Boolean) ipChange.ipc$dispatch("231552184", new Object[]{context})).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            if (!(context instanceof Activity)) {
                return true;
            }
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            if (!activity.isDestroyed()) {
                return true;
            }
            return false;
        }
    }

    public static boolean isShowMsgLongClickWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1001375174")) {
            return ((Boolean) ipChange.ipc$dispatch("1001375174", new Object[0])).booleanValue();
        }
        return EIMClient.isShowMsgLongClickWindow();
    }

    /**
     * Returns null when the long-click window is turned off. Otherwise it returns the cached six
     * actions in a fixed order, starting with RECALL and ending with REPORT.
     */
    public static List<EIMAPI> getEIMAPIList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "714664870")) {
            return (List) ipChange.ipc$dispatch("714664870", new Object[0]);
        } else if (!isShowMsgLongClickWindow()) {
            return null;
        } else {
            if (EIMAPIS == null) {
                List<EIMAPI> list = new ArrayList<>();
                list.add(EIMAPI.RECALL);
                list.add(EIMAPI.COPY);
                list.add(EIMAPI.TRANSMIT);
                list.add(EIMAPI.SPEECH_RECOGNITION);
                list.add(EIMAPI.CUSTOM);
                list.add(EIMAPI.REPORT);
                EIMAPIS = list;
            }
            return EIMAPIS;
        }
    }

    /**
     * Finds this process's pid among the running processes and compares that entry's name with the
     * package name. A null context, manager or list, a pid not found, or any exception gives
     * false.
     */
    public static boolean isOldMainProcess(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-827187967")) {
            return ((Boolean) ipChange.ipc$dispatch("-827187967", new Object[]{context})).booleanValue();
        }
        try {
            if (context == null) {
                Log.e("isMainProcess", "context 不能为空");
                return false;
            }
            Context appContext = context.getApplicationContext();
            ActivityManager am = (ActivityManager) appContext.getSystemService("activity");
            if (am == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> list = PrivacyApi.getRunningAppProcesses(am);
            if (list == null) {
                return false;
            }
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : list) {
                if (process.pid == pid) {
                    // The names must match exactly: a process named "<package>:push" is not main.
                    return process.processName.equals(appContext.getPackageName());
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The process name is tried in order: Application.getProcessName (API 28+), then
     * ActivityThread reflection, then the cmdline file. No name, or any other failure, means not
     * main.
     */
    public static boolean isNewMainProcess(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1713675112")) {
            return ((Boolean) ipChange.ipc$dispatch("1713675112", new Object[]{context})).booleanValue();
        }
        try {
            if (context == null) {
                Log.e("isMainProcess", "context 不能为空");
                return false;
            }
            String packageName = context.getPackageName();
            String processName = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            }
            if (TextUtils.isEmpty(processName)) {
                try {
                    // Calls the static ActivityThread method with a null receiver;
                    // currentProcessName is used from JELLY_BEAN_MR2 on and currentPackageName
                    // before it.
                    processName = (String) PrivacyApi.invoke(Class.forName("android.app.ActivityThread")
                            .getDeclaredMethod(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? "currentProcessName" : "currentPackageName"), null);
                } catch (Throwable throwable) {
                    // a failed reflective lookup falls back to the cmdline name below
                }
                if (TextUtils.isEmpty(processName)) {
                    processName = TbAppUtils.getMyProcessNameByCmdline();
                }
            }
            // True only for a non-empty process name equal to the package name; an empty name from
            // every source gives false.
            return packageName != null && !TextUtils.isEmpty(processName) && packageName.equals(processName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Resolves the name in the same order as isNewMainProcess. It starts from "", but the
     * reflective or cmdline result may replace that with null, and that value is what gets
     * returned.
     */
    public static String getCurrentProcessName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "531584337")) {
            return (String) ipChange.ipc$dispatch("531584337", new Object[0]);
        }
        String processName = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            try {
                processName = (String) PrivacyApi.invoke(Class.forName("android.app.ActivityThread")
                        .getDeclaredMethod(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? "currentProcessName" : "currentPackageName"), null);
            } catch (Throwable throwable) {
                // fall back to the cmdline name; the failure is still logged below
                RuntimeException wrapped = new RuntimeException(throwable);
                if (TextUtils.isEmpty(processName)) {
                    processName = TbAppUtils.getMyProcessNameByCmdline();
                }
                // The rethrow is caught by the outer catch, which prints it and returns the
                // cmdline name set just above.
                throw wrapped;
            }
            if (TextUtils.isEmpty(processName)) {
                processName = TbAppUtils.getMyProcessNameByCmdline();
            }
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return processName;
        }
    }

    /**
     * Returns "" for a null or recycled bitmap or an empty name, and the file path on success.
     * Output is a PNG at quality 100 in the public DCIM directory.
     */
    public static String saveImage(Bitmap bitmap, String imageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1455119600")) {
            return (String) ipChange.ipc$dispatch("1455119600", new Object[]{bitmap, imageName});
        }
        String result = "";
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(imageName)) {
            return result;
        }
        FileOutputStream fos = null;
        try {
            File dirs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // The directory must already exist or be created here; otherwise nothing is written
            // and "" is returned.
            if (dirs.exists() || dirs.mkdirs()) {
                File file = new File(dirs, imageName);
                // createNewFile returns false when the file already exists, so an existing image
                // is never overwritten and "" comes back.
                if (file.createNewFile()) {
                    fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    result = file.getPath();
                }
            }
            // Closes the stream on the normal path; the catch block below closes it when writing
            // threw.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return result;
    }
}
