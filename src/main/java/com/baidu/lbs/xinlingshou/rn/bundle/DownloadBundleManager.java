/*
 * Loads React Native bundles per key with a small status machine: 0 initial, 1 requesting
 * manifest, 2 manifest received, 3 downloading, 4 finished. checkBundleReady registers a callback
 * and advances the machine; the manifest request answers on a network callback, and the install
 * runs on a pooled thread. The install validates the manifest, reuses or downloads an MD5-checked
 * zip under files/react-native-bundles/<bundleName>/<version>, and writes a meta file on success.
 * Results reach callbacks through the main-thread Handler, and old version folders are pruned. The
 * shared bundleResStates map is read and written from each of these threads.
 */
package com.baidu.lbs.xinlingshou.rn.bundle;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.rn.BundleUpdater;
import com.baidu.lbs.xinlingshou.utils.FileUtil;
import com.baidu.lbs.xinlingshou.utils.Utils;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.net.callback.JsonCallback;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.taobao.orange.OrangeConfig;
import com.taobao.tao.log.TLog;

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
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载Bundle
 * <p>
 * 维护一个bundle状态机, 通过checkBundleReady()方法来协调加载的不同阶段
 */
public class DownloadBundleManager {

    /**
     * Holder-class singleton: the instance is built the first time InnerHolder is touched, which
     * happens on the first call here.
     */
    public static DownloadBundleManager getInstance() {
        return InnerHolder.instance;
    }

    static class InnerHolder {
        private static final DownloadBundleManager instance = new DownloadBundleManager();
    }

    private final String logTag = "rnBundle_download";
    /**
     * Keyed by bundleKey, which checkBundleReady also passes on as the manifest URL; an entry is
     * created on first request and is dropped only by removeBundleResState.
     */
    private Map<String, BundleResState> bundleResStates;
    private Gson gson;
    /**
     * How many version folders cleanOldVersions keeps per bundle name.
     */
    private int keepVersionMax;

    private DownloadBundleManager() {
        bundleResStates = new HashMap<>();
        gson = new Gson();
        // The empty default means a missing key leaves keepVersionMax at zero.
        String maxCountValue = OrangeConfig.getInstance().getConfig("bundler_update_config", "keepVersionMax", "");
        if (!TextUtils.isEmpty(maxCountValue)) {
            try {
                keepVersionMax = Integer.parseInt(maxCountValue);
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        // Zero covers three cases: no config value, an unparseable value, and a literal "0". All
        // of them fall back to the default.
        if (keepVersionMax == 0) {
            // 默认保留5个版本
            keepVersionMax = 5;
        }
    }

    public Map<String, BundleResState> getBundleResMap() {
        return bundleResStates;
    }

    /**
     * Returns the manifest at once when the state reports ready. Otherwise it registers the
     * callback and returns null, and the callback fires later with the result.
     */
    public BundleManifestModel checkBundleReady(String bundleKey, DownloadBundleCallback readyCallback) {
        // 检查bundle是否已经就绪, 未就绪则登记回调并推进加载流程
        if (bundleResStates.get(bundleKey) != null && bundleResStates.get(bundleKey).isReady()) {
            return bundleResStates.get(bundleKey).getBundleManifestModel();
        }
        if (bundleResStates.get(bundleKey) == null) {
            bundleResStates.put(bundleKey, new BundleResState());
        }
        // The callback is registered before prepareBundle. A repeat call while the status is 1 or
        // 3 only adds another waiter and starts no second request.
        bundleResStates.get(bundleKey).addReadyCallback(readyCallback);
        // The key doubles as the manifest URL here. Later transitions pass null, because only
        // status 0 uses the URL.
        prepareBundle(bundleKey, bundleKey);
        return null;
    }

    /**
     * No-op for an unknown key. It lets a caller withdraw its callback before the main-thread
     * notification runs.
     */
    public void removeReadyCallback(String bundleKey, DownloadBundleCallback readyCallback) {
        BundleResState bundleResState = bundleResStates.get(bundleKey);
        if (bundleResState != null) {
            bundleResState.removeReadyCallback(readyCallback);
        }
    }

    /**
     * Drops the status, stored manifest and any pending callbacks. The next checkBundleReady
     * starts again from status 0 and refetches the manifest.
     */
    public void removeBundleResState(String bundleKey) {
        bundleResStates.remove(bundleKey);
    }

    /**
     * Dispatches on the current status. Status 1 falls to default, so callers arriving during a
     * manifest request simply wait for it.
     */
    private void prepareBundle(String bundleKey, String manifestUrl) {
        int status = bundleResStates.get(bundleKey).getStatus();
        switch (status) {
            case 0:
                // 初始状态, 下载manifest json
                requestManifest(bundleKey, manifestUrl);
                break;
            case 2:
                // 下载manifest成功, 下载Bundle
                setDownloadingBundleState(bundleKey);
                // File and network I/O run on the cached pool, not on the calling thread.
                ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> installFromManifest(bundleKey));
                break;
            case 3:
                // 正在下载, 等待下载结果
                break;
            case 4:
                // 已经下载结束
                break;
            default:
                break;
        }
    }

    private void installFromManifest(String bundleKey) {
        prepareBundleFiles(bundleKey, bundleResStates.get(bundleKey).getBundleManifestModel());
    }

    /**
     * Sets status 1 before the request, so concurrent checkBundleReady calls only queue callbacks.
     */
    private void requestManifest(String bundleKey, String manifestUrl) {
        setRequestingManifestState(bundleKey);
        NetInterface.requestRnBundleManifest(manifestUrl, new JsonCallback() {
            @Override
            public void onCallSuccess(Call call, Response response, String body) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("http_client", "okhttp");
                map.put("status", "success");
                map.put("url", manifestUrl);
                try {
                    // If the body parses to null, reading minAppVersion throws. That exception is
                    // caught below and ends in a failure with code 0.
                    BundleManifestModel bundleManifestModel = gson.fromJson(body, BundleManifestModel.class);
                    logDebug("request manifest response:" + bundleManifestModel);
                    String appVersion = AppUtils.getVersionName();
                    // 比较app版本, 太低则回调失败
                    if (!TextUtils.isEmpty(bundleManifestModel.minAppVersion)
                            && Utils.compareVersion(appVersion, bundleManifestModel.minAppVersion) < 0) {
                        // Code 1001 separates a too-old app from other failures (code 0). For
                        // example, app "5.2.0" against minAppVersion "5.3.0" compares negative and
                        // fails here.
                        resetToInitState(bundleKey, false, 1001);
                        logDebug("app版本太低 appVersion:" + appVersion + ", minAppVersion:" + bundleManifestModel.minAppVersion);
                    } else {
                        // The manifest is stored before status 2. setRequestManifestSuccessState
                        // calls prepareBundle straight away, and installFromManifest reads this
                        // model.
                        bundleResStates.get(bundleKey).setBundleManifestModel(bundleManifestModel);
                        setRequestManifestSuccessState(bundleKey, true);
                    }
                } catch (Exception e) {
                    // 解析失败, 回到初始状态并通知失败
                    resetToInitState(bundleKey, false, 0);
                    map.put("parseBodyException", e.getMessage());
                }
                // Reported as 1 for any HTTP success, even when parsing failed; the parse error
                // travels in the map instead.
                AnswersUtil.reportBundleManifestNetwork(1L, map);
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                // 网络错误, 回到初始状态并通知失败
                resetToInitState(bundleKey, false, 0);
                HashMap<String, Object> map = new HashMap<>();
                map.put("http_client", "okhttp");
                map.put("status", "failure");
                map.put("url", manifestUrl);
                map.put("IOException", e.getMessage());
                AnswersUtil.reportBundleManifestNetwork(0L, map);
            }

            @Override
            public void onCallCancel(Call call) {
                // A cancel is treated as a failure with code 0 but is not reported.
                resetToInitState(bundleKey, false, 0);
            }
        });
    }

    /**
     * Resets the status to 0 so the next checkBundleReady fetches the manifest again. Every caller
     * passes isSucc false, so pending callbacks are also failed on the main thread.
     */
    private void resetToInitState(String bundleKey, boolean isSucc, int errCode) {
        logDebug(bundleKey + " setInitState");
        if (bundleResStates.get(bundleKey) != null) {
            bundleResStates.get(bundleKey).setStatus(0);
            if (!isSucc) {
                postDownloadFailure(bundleKey, errCode);
            }
        }
    }

    private void setRequestingManifestState(String currenSystemBundleManifestUrl) {
        logDebug("setRequestingManifestState url:" + currenSystemBundleManifestUrl);
        if (bundleResStates.get(currenSystemBundleManifestUrl) != null) {
            bundleResStates.get(currenSystemBundleManifestUrl).setStatus(1);
        }
    }

    /**
     * With isSucc false, status 2 is kept and the stored manifest survives. A later
     * checkBundleReady then skips the manifest fetch and retries only the install.
     */
    private void setRequestManifestSuccessState(String bundleKey, boolean isSucc) {
        logDebug("setRequestManifestSuccessState url:" + bundleKey);
        if (bundleResStates.get(bundleKey) != null) {
            bundleResStates.get(bundleKey).setStatus(2);
            if (isSucc) {
                prepareBundle(bundleKey, null);
            } else {
                postDownloadFailure(bundleKey, 0);
            }
        }
    }

    private void setDownloadingBundleState(String bundleKey) {
        logDebug("setDownloadingBundleState url:" + bundleKey);
        if (bundleResStates.get(bundleKey) != null) {
            bundleResStates.get(bundleKey).setStatus(3);
        }
    }

    /**
     * isSucc true means a fresh download; false means a matching installed copy was reused. Both
     * lead to onDownloadSuccess, and only a fresh download triggers pruning.
     */
    private void setDownloadBundleSuccessState(String bundleKey, boolean isSucc) {
        logDebug("setDownloadBundleSuccessState url:" + bundleKey);
        if (bundleResStates.get(bundleKey) != null) {
            bundleResStates.get(bundleKey).setStatus(4);
        }
        if(isSucc) {
            BundleManifestModel manifestModel = bundleResStates.get(bundleKey).getBundleManifestModel();
            if(manifestModel!=null) {
                cleanOldVersions(manifestModel.bundleName, manifestModel.version);
            }
        }
        // Callbacks always run on the main thread, whichever thread finished the install.
        new Handler(Looper.getMainLooper()).post(() -> notifyReadyCallbacksSuccess(bundleKey, isSucc));
    }

    /**
     * Each callback fires once and is then removed. An exception from one callback is printed and
     * does not stop the others. The cache metric records 0 for a fresh download and 1 for a reused
     * copy.
     */
    private void notifyReadyCallbacksSuccess(String bundleKey, boolean downloadBundleSuccess) {
        Iterator<DownloadBundleCallback> iterator = bundleResStates.get(bundleKey).getReadyCallbacks().iterator();
        while (iterator.hasNext()) {
            DownloadBundleCallback cb = iterator.next();
            try {
                cb.onDownloadSuccess(bundleResStates.get(bundleKey).getBundleManifestModel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            iterator.remove();
        }

        BundleResState state = bundleResStates.get(bundleKey);
        if(state != null) {
            BundleManifestModel manifestModel = state.getBundleManifestModel();
            if(manifestModel != null) {
                HashMap<String, Object> counts = new HashMap<>();
                counts.put("bundleVer", manifestModel.version);
                HashMap<String, String> dimensions = new HashMap<>();
                dimensions.put("type", manifestModel.bundleName);
                AnswersUtil.reportBundleHitCache(downloadBundleSuccess ? 0L: 1L, counts, dimensions);
            }
        }
    }

    /**
     * Failure callbacks also run on the main thread and are removed once notified.
     */
    private void postDownloadFailure(String bundleKey, int errCode) {
        new Handler(Looper.getMainLooper()).post(() -> notifyReadyCallbacksFailure(bundleKey, errCode));
    }

    private void notifyReadyCallbacksFailure(String bundleKey, int errCode) {
        Iterator<DownloadBundleCallback> iterator = bundleResStates.get(bundleKey).getReadyCallbacks().iterator();
        while (iterator.hasNext()) {
            DownloadBundleCallback cb = iterator.next();
            try {
                cb.onDownloadFailed(errCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            iterator.remove();
        }
    }

    /**
     * 准备bundle文件, 当前本机文件有可能不是最新的版本
     */
    private void prepareBundleFiles(String bundleKey, BundleManifestModel manifestModel) {
        // Any empty version, URL, MD5 or name fails with code 0 and returns to status 0, so the
        // manifest is fetched again next time.
        String version = manifestModel.version;
        String bundleUrl = manifestModel.bundleUrl;
        String bundleMd5 = manifestModel.bundleMd5;
        String bundleName = manifestModel.bundleName;
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(bundleUrl) || TextUtils.isEmpty(bundleMd5) ||
                TextUtils.isEmpty(bundleName)) {
            logDebug("manifestModel is invalidate, manifestModel:" + manifestModel);
            resetToInitState(bundleKey, false, 0);
            return;
        }
        // mkdir, not mkdirs: the files directory already exists, and each level below it is
        // created in turn.
        File bundleBaseDir = new File(AppUtils.getApplicationContext().getFilesDir(), "react-native-bundles");
        if (!bundleBaseDir.exists()) {
            bundleBaseDir.mkdir();
        }
        File bundleDir = new File(bundleBaseDir, bundleName);
        File bundleVersionDir = new File(bundleDir, version);
        // Compares canonical paths, so a bundleName or version such as "../x" that resolves
        // outside its parent folder is rejected before any folder is created.
        if (!isInsideDir(bundleBaseDir, bundleDir) || !isInsideDir(bundleDir, bundleVersionDir)) {
            logDebug("manifestModel is invalidate, manifestModel:" + manifestModel);
            resetToInitState(bundleKey, false, 0);
            return;
        }
        if (!bundleDir.exists()) {
            bundleDir.mkdir();
        }
        if (!bundleVersionDir.exists()) {
            bundleVersionDir.mkdir();
        }
        // 判断文件是否已经下载过, 如果已下载则比较md5和url是否相等
        boolean download;
        // meta is written only after download, checksum and unzip all succeed, so its presence
        // marks a completed install of that version.
        File meta = new File(bundleVersionDir, "meta");
        if (meta.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(meta));
                String metaString = reader.readLine();
                BundleManifestModel bundleManifestModel = gson.fromJson(metaString, BundleManifestModel.class);
                // A new download is needed when meta parses to null (for example, an empty file
                // gives a null line) or when its URL or MD5 differs from the manifest.
                download = bundleManifestModel == null || (!TextUtils.equals(bundleUrl, bundleManifestModel.bundleUrl) ||
                !TextUtils.equals(bundleMd5, bundleManifestModel.bundleMd5));
            } catch (JsonParseException e) {
                e.printStackTrace();
                download = true;
            } catch (IOException e) {
                e.printStackTrace();
                // A read error keeps status 2 and fails the callbacks with code 0, so a retry
                // reuses the stored manifest.
                setRequestManifestSuccessState(bundleKey, false);
                return;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            download = true;
        }
        if (download) {
            // 下载并解压bundle
            boolean succ = downloadAndUnzipBundle(bundleVersionDir, manifestModel);
            if (succ) {
                setDownloadBundleSuccessState(bundleKey, true);
            } else {
                setRequestManifestSuccessState(bundleKey, false);
            }
        } else {
            // The installed copy matches; false marks it as a cache hit, not a download.
            setDownloadBundleSuccessState(bundleKey, false);
        }

    }

    /**
     * Streams the zip to disk while hashing it, checks the MD5, unzips into the version folder,
     * then writes meta. It returns true only when every step finished.
     */
    private boolean downloadAndUnzipBundle(File bundleVersionDir, BundleManifestModel manifestModel) {
        String url = manifestModel.bundleUrl;
        BundleUpdater.SafeFileWriter fileWriter = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        String failMsg = null;
        boolean downloadSucc = false;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setInstanceFollowRedirects(true);
            // Redirects are followed, and any final status other than 200 fails. The early return
            // still runs the finally block, which reports failMsg.
            final int httpStatus = conn.getResponseCode();
            if (httpStatus != HttpURLConnection.HTTP_OK) {
                failMsg = "http response code error, code:" + conn.getResponseCode();
                return false;
            }
            is = conn.getInputStream();
            fileWriter = new BundleUpdater.SafeFileWriter(new File(bundleVersionDir, "app.bundle.js.zip"));
            byte[] buf = new byte[1024 * 64];
            int readen;
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // read returns -1 at end of stream, which ends the loop. Each chunk goes to both the
            // file and the digest, so the file is read once.
            while ((readen = is.read(buf)) > 0) {
                fileWriter.write(buf, 0, readen);
                messageDigest.update(buf, 0, readen);
            }
            String md5 = manifestModel.bundleMd5;
            final BigInteger bi = new BigInteger(1, messageDigest.digest());
            // %032x left-pads to 32 lowercase hex digits; a digest whose first byte is zero would
            // otherwise print as 30 digits. TextUtils.equals is case-sensitive, so the manifest
            // MD5 must be lowercase hex.
            final String safeMd5 = String.format("%032x", bi);
            if (!TextUtils.equals(md5, safeMd5)) {
                failMsg = "failed download, because md5 is not match, " + md5 + " != " + safeMd5;
                logDebug(failMsg);
                // On a mismatch the writer is closed with false, and the method returns without
                // unzipping or writing meta.
                fileWriter.close(false);
                return false;
            }
            fileWriter.close(true);
            File bundleFileZip = new File(bundleVersionDir, "app.bundle.js.zip");
            new BundleUpdater.ZipArchive(bundleFileZip).unzipTo(bundleVersionDir);

            // 写完全成功后才写meta
            File meta = new File(bundleVersionDir, "meta");
            // meta holds the whole manifest as one JSON line; prepareBundleFiles reads only the
            // first line back.
            fileWriter = new BundleUpdater.SafeFileWriter(meta);
            String metaString = gson.toJson(manifestModel);
            fileWriter.write(metaString);
            fileWriter.close(true);
            downloadSucc = true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            failMsg = e.getMessage();
            // The returns in these catch blocks still pass through finally, so every failure is
            // logged and reported with its message.
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            failMsg = e.getMessage();
            return false;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            failMsg = e.getMessage();
            return false;
        } finally {
            // Runs on every path, including after the meta writer was already closed with true.
            if (fileWriter != null) {
                try {
                    fileWriter.close(false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            // 上报下载结果
            HashMap<String, Object> map = new HashMap<>();
            map.put("url", url);
            if (downloadSucc) {
                AnswersUtil.reportBundleFileNetwork(1L, map);
            } else {
                map.put("errorMsg", failMsg);
                logDebug(failMsg);
                AnswersUtil.reportBundleFileNetwork(0L, map);
            }
        }
        // Reached only when the try block completed, which is also when downloadSucc is true.
        return true;
    }

    /**
     * 删除过期的bundle资源
     */
    private void cleanOldVersions(String type, String currentVersion) {
        // Sorts the version folders with Utils.compareVersion, the same ordering used for the
        // app-version check, and deletes from the front until at most keepVersionMax remain. The
        // current version is always kept. For example, with keepVersionMax 5 and folders 1.0 to
        // 1.6 (7 entries), 1.0 and 1.1 are deleted.
        File bundleBaseDir = new File(AppUtils.getApplicationContext().getFilesDir(), "react-native-bundles");
        if (!bundleBaseDir.exists()) {
            return;
        }
        File bundleDir = new File(bundleBaseDir, type);
        if (!isInsideDir(bundleBaseDir, bundleDir) || !bundleDir.exists()) {
            return;
        }
        File[] versions = bundleDir.listFiles();
        // Nothing to prune when the count is within the limit or the listing fails.
        if (versions == null || versions.length <= keepVersionMax) {
            return;
        }

        List<File> bundles = new ArrayList<>();
        for(int i=0; i<versions.length; i++) {
            bundles.add(versions[i]);
        }
        Collections.sort(bundles, (o1, o2) -> Utils.compareVersion(o1.getName(), o2.getName()));
        Iterator<File> iterator = bundles.listIterator();
        while (iterator.hasNext()) {
            // The size shrinks with each deletion. A skipped current version stays in the list and
            // keeps counting toward the limit.
            if (bundles.size() <= keepVersionMax) {
                break;
            }
            File version = iterator.next();
            if (TextUtils.equals(version.getName(), currentVersion)) {
                continue;
            }
            logDebug("delete file:" + version.getName());
            FileUtil.deleteFiles(version);
            iterator.remove();
        }
    }

    private void logDebug(String msg) {
        TLog.logd("multi_rn_bundle", logTag, msg);
    }

    /**
     * The appended separator makes a sibling such as "react-native-bundles2" fail the prefix test.
     * A file equal to the base itself, such as one named ".", also fails, and an I/O error counts
     * as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
