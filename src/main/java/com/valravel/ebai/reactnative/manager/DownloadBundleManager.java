/*
 * Keeps one download state per key (the key doubles as the manifest URL) and moves each key
 * through numbered statuses until a React Native bundle is installed on disk. checkBundleReady
 * returns the stored manifest model when the state is ready; otherwise it queues a callback and
 * calls dispatchByStatus. Status 0 fetches the manifest over the network. A successful,
 * version-compatible response stores the model, sets status 2 and dispatches again, which hands
 * the model to handleBundleModel on a cached thread pool. That method downloads, MD5-checks and
 * unzips the bundle into react-native-bundles/<name>/<version>, writes a meta file and prunes old
 * versions, or skips the download when the meta already matches. Queued callbacks are then drained
 * on the main looper with success or an error code, and bundleResMap is the state shared by the
 * caller thread, the network callback and the pool thread.
 */
package com.valravel.ebai.reactnative.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.reactnative.RnConfigs;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.reactnative.model.BundleResState;
import com.valravel.ebai.reactnative.network.NetInterface;
import com.valravel.ebai.reactnative.utils.FileUtil;
import com.valravel.ebai.reactnative.utils.ReportLogUtil;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadBundleManager {

    /**
     * Every method below first asks AndroidInstantRuntime whether $ipChange handles its id; if it
     * does, the call is forwarded there and the method body is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private final String logTag = "RNContainer_download";

    /**
     * Entries are created lazily by checkBundleReady and removed only by removeBundleResState, so
     * a key's state and its queued callbacks persist across failed attempts.
     */
    private Map<String, BundleResState> bundleResMap = new HashMap<>();
    private Gson gson = new Gson();
    /**
     * Upper bound on version directories kept per bundle name by cleanOldVersions.
     */
    private int maxSavedVersionCount;

    public static DownloadBundleManager getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "-829838609")) {
            return (DownloadBundleManager) $ipChange.ipc$dispatch("-829838609", new Object[0]);
        }
        // The holder class is initialised on first access, so the single instance is built lazily
        // by the JVM's class initialisation.
        return InnerHolder.instance;
    }

    private DownloadBundleManager() {
        maxSavedVersionCount = RnConfigs.mMaxSavedVersionCount;
        // Zero means unset and falls back to 5; any other value, including a negative one, is used
        // as given.
        if (maxSavedVersionCount == 0) {
            maxSavedVersionCount = 5;
        }
    }

    public Map<String, BundleResState> getBundleResMap() {
        if (AndroidInstantRuntime.support($ipChange, "1863004933")) {
            return (Map) $ipChange.ipc$dispatch("1863004933", new Object[]{this});
        }
        return bundleResMap;
    }

    /**
     * Returns the model at once when the state is ready; otherwise returns null and the result
     * arrives later through callback, so callers must treat null as "wait".
     */
    public BundleManifestModel checkBundleReady(String key, DownloadBundleCallback callback) {
        boolean support = AndroidInstantRuntime.support($ipChange, "-54606846");
        Object ipc$invokeSuper = support;
        if (support) {
            ipc$invokeSuper = $ipChange.ipc$dispatch("-54606846", new Object[]{this, key, callback});
        } else if (bundleResMap.get(key) == null || !bundleResMap.get(key).isReady()) {
            if (bundleResMap.get(key) == null) {
                bundleResMap.put(key, new BundleResState());
            }
            bundleResMap.get(key).addReadyCallback(callback);
            // The key is also passed as the manifest URL. Work starts only for status 0 or 2; at
            // status 1 or 3 the callback just joins the request already in flight.
            dispatchByStatus(key, key);
            ipc$invokeSuper = null;
        } else {
            ipc$invokeSuper = bundleResMap.get(key).getBundleManifestModel();
        }
        return (BundleManifestModel) ipc$invokeSuper;
    }

    /**
     * Unknown keys are ignored.
     */
    public void removeReadyCallback(String key, DownloadBundleCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "1409763970")) {
            $ipChange.ipc$dispatch("1409763970", new Object[]{this, key, callback});
        } else if (bundleResMap.get(key) != null) {
            bundleResMap.get(key).removeReadyCallback(callback);
        }
    }

    /**
     * Drops the state and any queued callbacks; the next checkBundleReady for this key builds a
     * new BundleResState.
     */
    public void removeBundleResState(String url) {
        boolean support = AndroidInstantRuntime.support($ipChange, "1194332505");
        if (support) {
            $ipChange.ipc$dispatch("1194332505", new Object[]{this, url});
        } else {
            bundleResMap.remove(url);
        }
    }

    private void dispatchByStatus(String key, String tag) {
        if (AndroidInstantRuntime.support($ipChange, "-816738708")) {
            $ipChange.ipc$dispatch("-816738708", new Object[]{this, key, tag});
            return;
        }
        switch (bundleResMap.get(key).getStatus()) {
            case 0:
                // Status 0 is the initial state and also the state every failure resets to, so a
                // later call retries from the manifest request.
                requestManifest(key, tag);
                return;
            case 2:
                // Status 3 is set before the task is submitted, so a second dispatch in the
                // meantime falls into the default branch instead of starting a second download.
                setDownloadingBundleState(key);
                // HTTP and file work in handleBundleModel runs off the calling thread.
                ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
                    handleCachedManifest(key);
                });
                return;
            default:
                return;
        }
    }

    /**
     * Uses the model that onResponse stored before moving the state to status 2.
     */
    private void handleCachedManifest(String key) {
        handleBundleModel(key, bundleResMap.get(key).getBundleManifestModel());
    }

    private void requestManifest(String key, String url) {
        boolean support = AndroidInstantRuntime.support($ipChange, "-116433158");
        if (support) {
            $ipChange.ipc$dispatch("-116433158", new Object[]{this, key, url});
        } else {
            // Status 1 is set before the request goes out, so overlapping checkBundleReady calls
            // only queue callbacks.
            setRequestingManifestState(key);
            NetInterface.requestRnBundleManifest(url, new NetInterface.RequestCallBack() {
                private transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onResponse(Call call, Response response, String body) {
                    if (AndroidInstantRuntime.support($ipChange, "156341826")) {
                        $ipChange.ipc$dispatch("156341826", new Object[]{this, call, response, body});
                        return;
                    }
                    HashMap<String, Object> logInfo = new HashMap<>();
                    logInfo.put("http_client", "okhttp");
                    logInfo.put("status", "success");
                    logInfo.put("url", url);
                    try {
                        // Gson returns null for an empty body, and the following
                        // model.minAppVersion then throws; the catch below turns that into a reset
                        // with error code 0.
                        BundleManifestModel model = gson.fromJson(body, BundleManifestModel.class);
                        log("request manifest response:" + model);
                        // Example: app "5.10.0" against minAppVersion "5.9" compares 5 = 5, then
                        // 10 > 9, giving 1, so the model is accepted; against "6.0" it gives -1
                        // and the key fails with 1001.
                        if (TextUtils.isEmpty(model.minAppVersion) || compareVersions(RnConfigs.VERSION_NAME, model.minAppVersion) >= 0) {
                            bundleResMap.get(key).setBundleManifestModel(model);
                            setRequestManifestSuccessState(key, true);
                        } else {
                            // 1001 is the only non-zero error code used here; every other failure
                            // reports 0.
                            setInitState(key, false, 1001);
                            log("app版本太低 appVersion:" + RnConfigs.VERSION_NAME + ", minAppVersion:" + model.minAppVersion);
                        }
                    } catch (Exception e) {
                        setInitState(key, false, 0);
                        logInfo.put("parseBodyException", e.getMessage());
                    }
                    // Reported in all three cases with status "success", because the HTTP exchange
                    // itself completed; parse failures add parseBodyException to the same map.
                    ReportLogUtil.reportBundleManifestNetwork(1L, logInfo);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    boolean support = AndroidInstantRuntime.support($ipChange, "-1790277859");
                    if (support) {
                        $ipChange.ipc$dispatch("-1790277859", new Object[]{this, call, e});
                        return;
                    }
                    // Resetting to 0 before reporting lets a later checkBundleReady issue a new
                    // manifest request.
                    setInitState(key, false, 0);
                    HashMap<String, Object> logInfo = new HashMap<>();
                    logInfo.put("http_client", "okhttp");
                    logInfo.put("status", "failure");
                    logInfo.put("url", url);
                    logInfo.put("IOException", e.getMessage());
                    ReportLogUtil.reportBundleManifestNetwork(0L, logInfo);
                }
            });
        }
    }

    /**
     * Moves the key back to status 0 and, on failure, notifies and clears every queued callback on
     * the main thread.
     */
    private void setInitState(String key, boolean isSuccess, int errorCode) {
        if (AndroidInstantRuntime.support($ipChange, "-1389599040")) {
            $ipChange.ipc$dispatch("-1389599040", new Object[]{this, key, Boolean.valueOf(isSuccess), Integer.valueOf(errorCode)});
            return;
        }
        log(key + " setInitState");
        if (bundleResMap.get(key) != null) {
            bundleResMap.get(key).setStatus(0);
            if (!isSuccess) {
                postDownloadFailed(key, errorCode);
            }
        }
    }

    private void setRequestingManifestState(String key) {
        if (AndroidInstantRuntime.support($ipChange, "-2133576253")) {
            $ipChange.ipc$dispatch("-2133576253", new Object[]{this, key});
            return;
        }
        log("setRequestingManifestState url:" + key);
        if (bundleResMap.get(key) != null) {
            bundleResMap.get(key).setStatus(1);
        }
    }

    /**
     * Status 2 means "manifest held". With isSuccess false, handleBundleModel uses it after a
     * failed download: the key stays at 2, so the next checkBundleReady retries the download with
     * the cached manifest instead of fetching it again.
     */
    private void setRequestManifestSuccessState(String key, boolean isSuccess) {
        if (AndroidInstantRuntime.support($ipChange, "2022258446")) {
            $ipChange.ipc$dispatch("2022258446", new Object[]{this, key, Boolean.valueOf(isSuccess)});
            return;
        }
        log("setRequestManifestSuccessState url:" + key);
        if (bundleResMap.get(key) != null) {
            bundleResMap.get(key).setStatus(2);
            if (isSuccess) {
                // 只有请求manifest成功之后，再重新驱动一次
                dispatchByStatus(key, null);
            } else {
                postDownloadFailed(key, 0);
            }
        }
    }

    private void setDownloadingBundleState(String key) {
        boolean support = AndroidInstantRuntime.support($ipChange, "1620973687");
        if (support) {
            $ipChange.ipc$dispatch("1620973687", new Object[]{this, key});
            return;
        }
        log("setDownloadingBundleState url:" + key);
        if (bundleResMap.get(key) != null) {
            bundleResMap.get(key).setStatus(3);
        }
    }

    /**
     * Status 4 marks an installed bundle; pruning runs only when a fresh download happened, not
     * when the meta file already matched.
     */
    private void setDownloadBundleSuccessState(String key, boolean shouldCleanOldVersions) {
        if (AndroidInstantRuntime.support($ipChange, "-1844949088")) {
            $ipChange.ipc$dispatch("-1844949088", new Object[]{this, key, Boolean.valueOf(shouldCleanOldVersions)});
            return;
        }
        log("setDownloadBundleSuccessState url:" + key);

        if (bundleResMap.get(key) != null) {
            bundleResMap.get(key).setStatus(4);
        }

        if (shouldCleanOldVersions) {
            final BundleManifestModel manifestModel = bundleResMap.get(key).getBundleManifestModel();
            if (manifestModel != null) {
                cleanOldVersions(manifestModel.bundleName, manifestModel.version);
            }
        }

        // Callbacks always run on the main thread, whichever thread finished the work.
        new Handler(Looper.getMainLooper()).post(() -> {
            notifyDownloadSuccess(key);
        });
    }

    /**
     * Each callback is invoked once and then removed. An exception from one is printed and does
     * not stop the rest, and the model is read from the map for each call.
     */
    private void notifyDownloadSuccess(String key) {
        Iterator<DownloadBundleCallback> iterator = bundleResMap.get(key).getReadyCallbacks().iterator();
        while (iterator.hasNext()) {
            DownloadBundleCallback callback = iterator.next();
            try {
                callback.onDownloadSuccess(bundleResMap.get(key).getBundleManifestModel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            iterator.remove();
        }
    }

    /**
     * Posting to the main looper keeps failure callbacks on the same thread as success callbacks.
     */
    private void postDownloadFailed(String key, int errorCode) {
        boolean support = AndroidInstantRuntime.support($ipChange, "-1241381314");
        if (support) {
            $ipChange.ipc$dispatch("-1241381314", new Object[]{this, key, Integer.valueOf(errorCode)});
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                notifyDownloadFailed(key, errorCode);
            });
        }
    }

    private void notifyDownloadFailed(String key, int errorCode) {
        Iterator<DownloadBundleCallback> iterator = bundleResMap.get(key).getReadyCallbacks().iterator();
        while (iterator.hasNext()) {
            DownloadBundleCallback callback = iterator.next();
            try {
                callback.onDownloadFailed(errorCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            iterator.remove();
        }
    }

    /**
     * Runs on a pool thread and ends in either a success state, a manifest-held failure or a reset
     * to status 0.
     */
    private void handleBundleModel(String key, BundleManifestModel manifestModel) {
        if (AndroidInstantRuntime.support($ipChange, "1877781391")) {
            $ipChange.ipc$dispatch("1877781391", new Object[]{this, key, manifestModel});
            return;
        }

        final String version = manifestModel.version;
        final String bundleUrl = manifestModel.bundleUrl;
        final String bundleMd5 = manifestModel.bundleMd5;
        final String name = manifestModel.bundleName;
        // All four fields are needed to build the directory path and to download and verify the
        // archive; a missing one resets the key with code 0.
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(bundleUrl) || TextUtils.isEmpty(bundleMd5) || TextUtils.isEmpty(name)) {
            log("manifestModel is invalidate, manifestModel:" + manifestModel);
            setInitState(key, false, 0);
            return;
        }

        File applicationFiles = new File(RnConfigs.mApplication.getFilesDir(), "react-native-bundles");
        if (!applicationFiles.exists()) {
            applicationFiles.mkdir();
        }
        File bundleDir = new File(applicationFiles, name);
        File versionDir = new File(bundleDir, version);
        // Rejects names or versions that leave the base directory once resolved. For example, the
        // name "../x" resolves to files/x, which lacks the react-native-bundles/ prefix, so the
        // key is reset.
        if (!isInsideDir(applicationFiles, bundleDir) || !isInsideDir(bundleDir, versionDir)) {
            log("manifestModel is invalidate, manifestModel:" + manifestModel);
            setInitState(key, false, 0);
            return;
        }
        if (!bundleDir.exists()) {
            bundleDir.mkdir();
        }
        if (!versionDir.exists()) {
            versionDir.mkdir();
        }

        //检查manifest是否发生变化，如果history文件中存在相同bundle的记录
        boolean isManifestUpdated = true;
        File metaFile = new File(versionDir, "meta");
        if (metaFile.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(metaFile));
                String history = bufferedReader.readLine();
                BundleManifestModel manifestModel2 = gson.fromJson(history, BundleManifestModel.class);
                isManifestUpdated = manifestModel2 == null || (!TextUtils.equals(bundleUrl, manifestModel2.bundleUrl)
                        || !TextUtils.equals(bundleMd5, manifestModel2.bundleMd5));
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // A read error keeps the manifest (status 2) and reports failure code 0 rather
                // than resetting.
                e.printStackTrace();
                setRequestManifestSuccessState(key, false);
                return;
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (isManifestUpdated) {
            // The File passed here is the same path as versionDir above. A true result means the
            // download, checksum, unzip and meta write all succeeded.
            final boolean shouldCleanOldVersions = downloadBundleFile(new File(bundleDir, version), manifestModel);
            if (shouldCleanOldVersions) {
                setDownloadBundleSuccessState(key, true);
            } else {
                setRequestManifestSuccessState(key, false);
            }
        } else {
            // Meta matched: no download and no pruning, just mark success and notify.
            setDownloadBundleSuccessState(key, false);
        }
    }

    /**
     * Returns true only after the archive is verified, unzipped and the meta file written; every
     * failure is logged and reported before returning false.
     */
    private boolean downloadBundleFile(File versionDir, BundleManifestModel manifestModel) {
        if (AndroidInstantRuntime.support($ipChange, "-2077295410")) {
            return ((Boolean) $ipChange.ipc$dispatch("-2077295410", new Object[]{this, versionDir, manifestModel})).booleanValue();
        }
        String bundleUrl = manifestModel.bundleUrl;
        FileUtil.SafeFileWriter safeFileWriter = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        String errMsg = null;
        try {
            connection = (HttpURLConnection) new URL(bundleUrl).openConnection();
            connection.setInstanceFollowRedirects(true);
            int responseCode = connection.getResponseCode();

            if (responseCode != 200) {
                errMsg = "http response code error, code:" + responseCode;
            } else {
                inputStream = connection.getInputStream();
                safeFileWriter = new FileUtil.SafeFileWriter(new File(versionDir, "app.bundle.js.zip"));

                // Each 64 KiB chunk is written and hashed in the same pass, so the archive is
                // never re-read to compute its MD5.
                byte[] tempBytes = new byte[64 * 1024];
                MessageDigest digest = MessageDigest.getInstance("MD5"); //检查md5的值
                int size;
                while ((size = inputStream.read(tempBytes)) > 0) {
                    safeFileWriter.write(tempBytes, 0, size);
                    digest.update(tempBytes, 0, size);
                }
                final String manifestBundleMd5 = manifestModel.bundleMd5;
                // BigInteger with signum 1 keeps the digest positive, and %032x zero-pads. A
                // digest starting with byte 0x0a gives "0a…", not "a…". The result is lowercase,
                // and TextUtils.equals is case-sensitive, so the manifest MD5 must be lowercase
                // hex to match.
                String zipMd5 = String.format("%032x", new BigInteger(1, digest.digest()));

                if (TextUtils.equals(manifestBundleMd5, zipMd5)) {
                    // The archive is committed before ZipArchive opens it at its final path.
                    safeFileWriter.close(true); //提交文件
                    FileUtil.ZipArchive zipArchive = new FileUtil.ZipArchive(new File(versionDir, "app.bundle.js.zip"));
                    // Extracts into versionDir itself, next to the archive and the meta file.
                    zipArchive.unzipTo(versionDir);
                    File metaFile = new File(versionDir, "meta");
                    safeFileWriter = new FileUtil.SafeFileWriter(metaFile);
                    // Meta is written only after unzipping succeeds, so its presence is what
                    // handleBundleModel uses to skip a repeat download.
                    safeFileWriter.write(gson.toJson(manifestModel));
                    safeFileWriter.close(true);
                    ReportLogUtil.reportBundleFileNetwork(1L, new HashMap<>());
                    return true;
                } else {
                    errMsg = "failed download, because md5 is not match, " + manifestBundleMd5 + " != " + zipMd5;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            errMsg = e.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
            errMsg = e.getMessage();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            errMsg = e.getMessage();
        } catch (Throwable e) {
            // report an unexpected error as a failed download
            e.printStackTrace();
            errMsg = String.valueOf(e);
            final HashMap<String, Object> logInfos = new HashMap<>();
            logInfos.put("errorMsg", errMsg);
            logInfos.put("bundleUrl", bundleUrl);
            log(errMsg);
            ReportLogUtil.reportBundleFileNetwork(0L, logInfos);
            return false;
        } finally {
            // On a non-200 code, an MD5 mismatch or an exception, the writer still open here is
            // closed with false, which does not call the commit path used above.
            if (safeFileWriter != null) {
                try {
                    safeFileWriter.close(false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Shared failure report for a non-200 code, an MD5 mismatch and the checked exceptions
        // caught above.
        final HashMap<String, Object> logInfos = new HashMap<>();
        logInfos.put("errorMsg", errMsg);
        logInfos.put("bundleUrl", bundleUrl);
        log(errMsg);
        ReportLogUtil.reportBundleFileNetwork(0L, logInfos);
        return false;
    }

    /**
     * Keeps at most maxSavedVersionCount version directories under the bundle name and never
     * deletes the version just installed.
     */
    private void cleanOldVersions(String bundleName, String version) {
        if (AndroidInstantRuntime.support($ipChange, "475972008")) {
            $ipChange.ipc$dispatch("475972008", new Object[]{this, bundleName, version});
            return;
        }
        // 只存有限份rn bundle版本
        File applicationFiles = new File(RnConfigs.mApplication.getFilesDir(), "react-native-bundles");
        if (!applicationFiles.exists()) {
            return;
        }
        File bundleDir = new File(applicationFiles, bundleName);
        if (!isInsideDir(applicationFiles, bundleDir) || !bundleDir.exists()) {
            return;
        }
        final File[] files = bundleDir.listFiles();
        // Pruning happens only when the count exceeds the limit; listFiles returns null if the
        // directory can't be listed, and then nothing is deleted.
        if (files != null && files.length > maxSavedVersionCount) {
            // 保存多少份
            ArrayList<File> fileArrayList = new ArrayList<>();
            for (int i = 0; i < files.length; ++i) {
                fileArrayList.add(files[i]);
            }
            // Sorted by numeric version, oldest first, so "1.9" comes before "1.10"; names with
            // non-numeric parts compare as equal to their neighbours.
            Collections.sort(fileArrayList, (o1, o2) -> compareVersions(o1.getName(), o2.getName()));
            Iterator<File> iterator = fileArrayList.listIterator();
            // Deletes from the oldest until the limit is reached. Example with limit 5 and seven
            // directories 1.0 to 1.6: 1.0 and 1.1 are deleted, leaving five. The current version
            // is skipped even when it is among the oldest.
            while (iterator.hasNext() && fileArrayList.size() > maxSavedVersionCount) {
                File needDeleteFile = iterator.next();
                if (!TextUtils.equals(needDeleteFile.getName(), version)) {
                    log("delete file:" + needDeleteFile.getName());
                    FileUtil.deleteFiles(needDeleteFile);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Both paths are made canonical so ".." and symbolic links are resolved first; the appended
     * separator stops a sibling such as "react-native-bundles-x" from counting as inside. An
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns 1, -1 or 0 by comparing dot-separated integer parts left to right. Either string
     * empty, or any non-numeric part reached, gives 0.
     */
    private int compareVersions(String oldVersion, String minimumVersion) {
        if (AndroidInstantRuntime.support($ipChange, "1925571578")) {
            return ((Integer) $ipChange.ipc$dispatch("1925571578", new Object[]{this, oldVersion, minimumVersion})).intValue();
        }
        if (TextUtils.isEmpty(oldVersion) || TextUtils.isEmpty(minimumVersion)) {
            return 0;
        }

        String[] oldVersions = oldVersion.split("\\.");
        String[] minimumVersions = minimumVersion.split("\\.");
        int i = 0;
        while (i < oldVersions.length || i < minimumVersions.length) {
            // A shorter version with an equal prefix counts as lower, even when the extra parts
            // are zero: "1.2" against "1.2.0" returns -1.
            if (i == oldVersions.length) {
                return -1;
            }
            if (i == minimumVersions.length) {
                return 1;
            }
            try {
                int oldSubStringVersion = Integer.parseInt(oldVersions[i]);
                int minimumSubStringVersion = Integer.parseInt(minimumVersions[i]);
                if (oldSubStringVersion > minimumSubStringVersion) {
                    return 1;
                } else if (oldSubStringVersion < minimumSubStringVersion) {
                    return -1;
                } else {
                    if (i == oldVersions.length && i == minimumVersions.length) {
                        return 0;
                    }
                    i++;
                }
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * In debug builds messages go to logcat; otherwise they go to the file logger when one is
     * configured, and are dropped when none is.
     */
    private void log(String msg) {
        if (AndroidInstantRuntime.support($ipChange, "216743434")) {
            $ipChange.ipc$dispatch("216743434", new Object[]{this, msg});
        } else if (RnConfigs.DEBUG) {
            Log.d(logTag, msg);
        } else if (RnConfigs.mLogToFile != null) {
            RnConfigs.mLogToFile.logd("ReactNativeContainer", logTag, msg);
        }
    }

    static class InnerHolder {
        private static final DownloadBundleManager instance = new DownloadBundleManager();
    }
}
