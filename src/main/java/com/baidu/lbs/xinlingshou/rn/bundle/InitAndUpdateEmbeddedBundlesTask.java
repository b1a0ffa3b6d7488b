/*
 * Copies the React Native bundles shipped in the app's assets into private storage on each
 * main-process start, and later asks PreloadBundleManager to refresh persisted manifests.
 * onApplicationCreate hands copyAssetBundles to a background thread. For each folder under
 * assets/bundles, that method reads meta.json, unzips android.zip into
 * files/react-native-bundles/<bundleName>/<version>, writes a meta file there and records the
 * manifest in a static map. When the loop ends, the initialized flag and a condition variable
 * release any caller waiting in checkInitState. The home activity and foreground events call
 * triggerPreloadIfDue, which refreshes manifests at most once per configured interval.
 */
package com.baidu.lbs.xinlingshou.rn.bundle;

import android.app.Activity;
import android.app.Application;
import android.content.res.AssetManager;
import android.os.ConditionVariable;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.init.BaseInitTask;
import com.baidu.lbs.xinlingshou.init.HotInitTask;
import com.baidu.lbs.xinlingshou.init.lifecycle.AppLifecycleEvent;
import com.baidu.lbs.xinlingshou.rn.BundleUpdater;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;
import com.taobao.orange.OrangeConfig;
import com.taobao.tao.log.TLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InitAndUpdateEmbeddedBundlesTask extends BaseInitTask implements HotInitTask {
    /**
     * When the runtime reports support for a method's id, each method passes its arguments to this
     * object's dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Filled on the background copy thread and meant to be read after checkInitState returns. The
     * key is the asset folder name, not the manifest's bundleName.
     */
    private static Map<String, BundleManifestModel> bundleManifests = new HashMap();
    /**
     * Set before the latch opens, so a reader that sees true can skip blocking.
     */
    private static volatile boolean initialized = false;
    private static ConditionVariable initLatch = new ConditionVariable();
    private static String logTag = "rnBundle_embedded";
    private Gson gson = new Gson();
    /**
     * Zero until the first refresh, so the first call measures from the epoch and is due for any
     * ordinary interval.
     */
    private long lastUpdateTime = 0;
    /**
     * Milliseconds. Zero means the value has not yet been loaded from config.
     */
    private long updateInterval;

    @Override
    public void onApplicationCreate(Application app) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1075574623")) {
            ipChange.ipc$dispatch("1075574623", new Object[]{this, app});
            return;
        }
        super.onApplicationCreate(app);
        // Copying runs only in the main process, and the latch is opened only at the end of
        // copyAssetBundles.
        if (AppUtils.isMainProcess(AppUtils.getApplicationContext(), android.os.Process.myPid())) {
            runOnBackgroundThread(new Runnable() {
                @Override
                public final void run() {
                    InitAndUpdateEmbeddedBundlesTask.this.copyAssetBundles();
                }
            });
        }
    }

    private void copyAssetBundles() {
        AssetManager am = AppUtils.getApplicationContext().getAssets();
        try {
            String[] list = am.list("bundles");
            if (list != null && list.length > 0) {
                for (String bundleName : list) {
                    // Bundles that the copy strategy marks for individual initialization are left
                    // out of this copy and of the map.
                    if (!BundleManifestConfigCenter.bundleAssetsCopyStrategy.isInitInIndividualRN(bundleName)) {
                        InputStream metaStream = null;
                        InputStream is = null;
                        try {
                            metaStream = am.open("bundles/" + bundleName + "/meta.json");
                            String meta = readStreamToString(metaStream);
                            if (!TextUtils.isEmpty(meta)) {
                                log("assets meta:" + meta);
                                BundleManifestModel model = this.gson.fromJson(meta, BundleManifestModel.class);
                                if (model != null) {
                                    // For example, bundleName "order" at version "1.2.0" is
                                    // extracted under files/react-native-bundles/order/1.2.0.
                                    String bundlePath = AppUtils.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "react-native-bundles" + File.separator + model.bundleName + File.separator + model.version;
                                    File bundleDir = new File(bundlePath);
                                    if (!bundleDir.exists()) {
                                        bundleDir.mkdirs();
                                    }
                                    File metaFile = new File(bundlePath, "meta");
                                    // An earlier extraction is reused only when its meta file's
                                    // bundle URL and MD5 both match the asset manifest. A mismatch
                                    // or an empty meta file falls through to a fresh copy and
                                    // unzip.
                                    if (metaFile.exists()) {
                                        String metaContent = readStreamToString(new FileInputStream(metaFile));
                                        if (!TextUtils.isEmpty(metaContent)) {
                                            BundleManifestModel metaModel = this.gson.fromJson(metaContent, BundleManifestModel.class);
                                            if (metaModel != null && TextUtils.equals(model.bundleUrl, metaModel.bundleUrl) && TextUtils.equals(model.bundleMd5, metaModel.bundleMd5)) {
                                                // same bundle already extracted, skip copying
                                                log("已保存过" + model.bundleName + " | " + model.version);
                                                bundleManifests.put(bundleName, model);
                                                // The continue skips the closes at the end of the
                                                // loop body, so the meta stream is closed here. The
                                                // zip stream has not been opened yet.
                                                if (metaStream != null) {
                                                    metaStream.close();
                                                }
                                                continue;
                                            }
                                        }
                                    }
                                    File saveZipPath = new File(bundleDir, "app.bundle.js.zip");
                                    is = am.open("bundles/" + bundleName + "/android.zip");
                                    // The meta file is written and the manifest recorded only
                                    // after the zip is fully written and unzipTo returns without
                                    // an exception. A later start therefore reuses the folder only
                                    // once both steps have run.
                                    if (copyStreamToFile(saveZipPath, is)) {
                                        new BundleUpdater.ZipArchive(saveZipPath).unzipTo(bundleDir);
                                        writeStringToFile(metaFile, this.gson.toJson(model));
                                        bundleManifests.put(bundleName, model);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // An I/O failure affects only this bundle: it is logged, its streams
                            // are closed below, and the loop moves on to the next folder.
                            log("IOException: " + e.getMessage());
                            e.printStackTrace();
                        } catch (Throwable th) {
                            // Any other throwable closes both streams and propagates out of
                            // copyAssetBundles, which skips the flag and latch release at its end.
                            if (metaStream != null) {
                                metaStream.close();
                            }
                            if (is != null) {
                                is.close();
                            }
                            throw th;
                        }
                        if (metaStream != null) {
                            metaStream.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    }
                }
            }
        } catch (IOException e2) {
            log("IOException: " + e2.getMessage());
            e2.printStackTrace();
        }
        // Reached even when listing the assets failed, so waiting readers are released with
        // whatever the map holds.
        initialized = true;
        initLatch.open();
    }

    private void triggerPreloadIfDue() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2118210421")) {
            ipChange.ipc$dispatch("-2118210421", new Object[]{this});
            return;
        }
        if (this.updateInterval == 0) {
            loadUpdateInterval();
        }
        // With a 20-minute interval (1,200,000 ms), a call 15 minutes after the last refresh does
        // nothing. A call at 21 minutes refreshes and resets the clock.
        if (System.currentTimeMillis() - this.lastUpdateTime >= this.updateInterval) {
            PreloadBundleManager.getInstance().preloadManifests();
            this.lastUpdateTime = System.currentTimeMillis();
        }
    }

    private void loadUpdateInterval() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1117065920")) {
            ipChange.ipc$dispatch("-1117065920", new Object[]{this});
            return;
        }
        // Reads bundleUpdateDuration, in minutes, from the bundler_update_config namespace. An
        // empty, unparsable or zero value falls back to 20 minutes.
        String configStr = OrangeConfig.getInstance().getConfig("bundler_update_config", "bundleUpdateDuration", "");
        int duration = 0;
        if (!TextUtils.isEmpty(configStr)) {
            try {
                duration = Integer.parseInt(configStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (duration == 0) {
            duration = 20;
        }
        // For example, "30" gives 30 × 60000 = 1,800,000 ms. The long literal keeps the product in
        // long arithmetic.
        this.updateInterval = duration * 60000L;
    }

    @Override
    public boolean onHomeActivityCreate(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "641478858")) {
            return ((Boolean) ipChange.ipc$dispatch("641478858", new Object[]{this, activity})).booleanValue();
        }
        // The guard prevents a second registration when the home activity is created again. Each
        // creation still counts as a refresh trigger.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        triggerPreloadIfDue();
        return true;
    }

    /** Create already reports the task done, so the home screen's destroy has nothing to undo. */
    @Override
    public boolean onHomeActivityDestroy(Activity activity) {
        return true;
    }

    /**
     * EventBus delivers this on the main thread once onHomeActivityCreate has registered the task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppForegroundEvent(AppLifecycleEvent.OnAppForeground appForeground) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-720697516")) {
            ipChange.ipc$dispatch("-720697516", new Object[]{this, appForeground});
            return;
        }
        if (appForeground != null) {
            triggerPreloadIfDue();
        }
    }

    /**
     * Callers on any thread block until copyAssetBundles has finished. After that, the flag lets
     * the method return at once.
     */
    public static void checkInitState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-396523740")) {
            ipChange.ipc$dispatch("-396523740", new Object[0]);
        } else if (!initialized) {
            initLatch.block();
        }
    }

    public static Map<String, BundleManifestModel> getBundleManifests() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1367078810")) {
            // Returns the shared static map itself, so callers see later writes made by the copy
            // thread.
            return bundleManifests;
        }
        return (Map) ipChange.ipc$dispatch("-1367078810", new Object[0]);
    }

    public static BundleManifestModel getBundleManifest(String bundleName) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-411342201")) {
            return bundleManifests.get(bundleName);
        }
        return (BundleManifestModel) ipChange.ipc$dispatch("-411342201", new Object[]{bundleName});
    }

    /**
     * Reads line by line and joins the lines with no separator, dropping line breaks. It returns
     * null if reading fails and closes the reader, and with it the stream, on every path.
     */
    private String readStreamToString(InputStream is) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-102116710")) {
            return (String) ipChange.ipc$dispatch("-102116710", new Object[]{this, is});
        }
        String res = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            res = sb.toString();
            try {
                reader.close();
            } catch (IOException e) {
                log("IOException: " + e.getMessage());
                e.printStackTrace();
            }
        } catch (IOException e2) {
            log("IOException: " + e2.getMessage());
            e2.printStackTrace();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e4) {
                    log("IOException: " + e4.getMessage());
                    e4.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                    log("IOException: " + e3.getMessage());
                    e3.printStackTrace();
                }
            }
            throw th;
        }
        return res;
    }

    private boolean copyStreamToFile(File file, InputStream fis) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1091240165")) {
            return ((Boolean) ipChange.ipc$dispatch("1091240165", new Object[]{this, file, fis})).booleanValue();
        }
        BundleUpdater.SafeFileWriter writer = null;
        try {
            writer = new BundleUpdater.SafeFileWriter(file);
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            while (true) {
                int len = fis.read(buffer);
                if (len == -1) {
                    break;
                }
                writer.write(buffer, 0, len);
            }
            // Returns true once close(true) has succeeded; a failure in the following close(false)
            // is only logged. An IOException before that point triggers close(false) and a false
            // result.
            writer.close(true);
            try {
                writer.close(false);
                return true;
            } catch (IOException e) {
                log("IOException: " + e.getMessage());
                e.printStackTrace();
                return true;
            }
        } catch (IOException e2) {
            log("IOException: " + e2.getMessage());
            e2.printStackTrace();
            if (writer != null) {
                try {
                    writer.close(false);
                } catch (IOException e4) {
                    log("IOException: " + e4.getMessage());
                    e4.printStackTrace();
                }
            }
            return false;
        } catch (Throwable th) {
            if (writer != null) {
                try {
                    writer.close(false);
                } catch (IOException e3) {
                    log("IOException: " + e3.getMessage());
                    e3.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Same write-and-close sequence as copyStreamToFile, applied to a string; used here for the
     * meta file.
     */
    private boolean writeStringToFile(File file, String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15328651")) {
            return ((Boolean) ipChange.ipc$dispatch("15328651", new Object[]{this, file, content})).booleanValue();
        }
        BundleUpdater.SafeFileWriter writer = null;
        try {
            writer = new BundleUpdater.SafeFileWriter(file);
            writer.write(content);
            writer.close(true);
            try {
                writer.close(false);
                return true;
            } catch (IOException e) {
                log("IOException: " + e.getMessage());
                e.printStackTrace();
                return true;
            }
        } catch (IOException e2) {
            log("IOException: " + e2.getMessage());
            e2.printStackTrace();
            if (writer != null) {
                try {
                    writer.close(false);
                } catch (IOException e4) {
                    log("IOException: " + e4.getMessage());
                    e4.printStackTrace();
                }
            }
            return false;
        } catch (Throwable th) {
            if (writer != null) {
                try {
                    writer.close(false);
                } catch (IOException e3) {
                    log("IOException: " + e3.getMessage());
                    e3.printStackTrace();
                }
            }
            throw th;
        }
    }

    private void log(String log) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1572067507")) {
            ipChange.ipc$dispatch("1572067507", new Object[]{this, log});
            return;
        }
        // Every message goes under the multi_rn_bundle module with the rnBundle_embedded tag.
        TLog.logd("multi_rn_bundle", logTag, log);
    }

    @Override
    protected int taskRemoveTiming() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-659763203")) {
            return 2;
        }
        return ((Integer) ipChange.ipc$dispatch("-659763203", new Object[]{this})).intValue();
    }
}
