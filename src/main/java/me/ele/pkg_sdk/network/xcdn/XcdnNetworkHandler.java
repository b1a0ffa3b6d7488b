/*
 * Downloads a resource through an XcdnEngine into a timestamped temp file under the package cache
 * directory, and reports the result as a NetworkResponse whose status code is the engine's code or
 * a local one: 412 for invalid input, 503 for a key already in flight, -10002 for a timeout.
 * requestSync and requestAsync follow the same path: validate the url/md5 pair, reserve the
 * resCacheKey in a static map, build engine parameters from config and request headers, start the
 * download, then block the calling thread for up to 15 seconds on a latch that the callback
 * releases. The static map also serves as the progress table read by downloadProgress.
 */
package me.ele.pkg_sdk.network.xcdn;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.youku.phone.xcdnengine.XcdnEngine;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.network.INetworkHandler;
import me.ele.pkg_sdk.network.INetworkListener;
import me.ele.pkg_sdk.network.NetworkResponse;
import me.ele.pkg_sdk.network.NetworkResquest;
import me.ele.pkg_sdk.rescache.disk.PackageCacheDiskLru;
import me.ele.pkg_sdk.utils.CommonUtils;
import me.ele.pkg_sdk.utils.LogUtils;

/**
 * 提供优酷的Xcdn底层下载能力
 */
public class XcdnNetworkHandler implements INetworkHandler {

    // log tag
    private static final String TAG = "XcdnNetHandler";

    /**
     * Lazily created by instance() with double-checked locking; volatile makes the fully
     * constructed object visible to threads that skip the lock.
     */
    private static volatile XcdnNetworkHandler sharedInstance;

    /**
     * Directory that buildTempFilePath places every download target in; resolved once, at
     * construction.
     */
    private final File cacheDir; // xcdn的临时文件目录

    private volatile XcdnEngine engine;

    /**
     * 记录资源的下载进度，key为resCacheKey
     */
    private static final ConcurrentHashMap<String, Integer> runningTasks = new ConcurrentHashMap<>();

    /**
     * Receives the application context from instance(), so the engine does not hold on to an
     * Activity.
     */
    private XcdnNetworkHandler(Context context) {
        HashMap<String, String> globalConfigs = new HashMap<>();
        globalConfigs.put("max_concurrent_download_task", "20"); // 最多允许20个并发下载任务
        this.engine = new XcdnEngine(context);
        engine.setGlobalConfigs(globalConfigs);

        // Uses the same "pkg_sdk" cache location helper as the package disk LRU cache.
        cacheDir = PackageCacheDiskLru.DiskCacheParams.getDiskCacheDir(context, "pkg_sdk");
    }

    /**
     * Builds the per-download engine parameters. A non-empty md5 is sent both as the checksum and
     * as source_id. Each request header becomes a prefixed key; for example, header Referer=x
     * becomes xcdn_http_header_Referer=x. Entries with an empty key or value are skipped. If
     * iterating the headers throws, the error is logged and the parameters collected so far are
     * still returned.
     */
    public HashMap<String, String> getParams(NetworkResquest request, String md5) {
        HashMap<String, String> params = new HashMap<>(8);
        params.put("dwn_prio", getDownloadPriority());
        if (!TextUtils.isEmpty(md5)) {
            params.put("md5", md5);
            params.put("source_id", md5);
        }
        params.put("use_backup_storage", "1");
        params.put("biz_id", "30");
        params.put("support_http", "1");
        params.put("retry_count", "0");
        params.put("http_read_timeout", "5000");
        if (isP2pDisabled()) {
            params.put("disable_p2p", "1");
        }

        //通过request对象传递过来的headers
        try {
            if (request != null && request.getHeaders() != null) {
                for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        params.put("xcdn_http_header_" + entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (Throwable throwable) {
            LogUtils.loge(TAG, Log.getStackTraceString(throwable));
        }
        return params;
    }

    private String getDownloadPriority() {
        // A missing or empty config value falls back to priority "0".
        String prioloadPriority = PkgSDK.configProvider().getConfig("xcdn_config_priority");
        if (TextUtils.isEmpty(prioloadPriority)) {
            prioloadPriority = "0";
        }
        return prioloadPriority;
    }

    /**
     * 是否关闭p2p
     */
    private boolean isP2pDisabled() {
        // Only the exact string "1" disables p2p; a null or any other value leaves it on.
        return "1".equals(PkgSDK.configProvider().getConfig("xcdn_config_disable_p2p"));
    }

    /**
     * 是否开启资源的重复请求
     */
    private boolean isMultipleRequestEnabled() {
        // This defaults to true. When it is false, markTaskRunning, updateProgress and
        // markTaskFinished write nothing, so runningTasks stays empty.
        return PkgSDK.configProvider().getBooleanConfig("xcdn_config_multiple_request", true);
    }

    public static XcdnNetworkHandler instance(Context context) {
        if (sharedInstance == null) {
            synchronized (XcdnNetworkHandler.class) {
                if (sharedInstance == null) {
                    sharedInstance = new XcdnNetworkHandler(context.getApplicationContext());
                }
            }
        }
        return sharedInstance;
    }

    @Override
    public NetworkResponse requestSync(final NetworkResquest request) {
        // Blocks the caller until the download ends or 15 seconds pass, then returns the response
        // filled in by the callback or by a local error path.
        String url = request.getUrl();
        String md5 = null;
        if (request.getExtra() != null) {
            md5 = request.getExtra().getString("md5");
        }

        final NetworkResponse response = new NetworkResponse();
        // Preset to 412 so that the validation early return reports invalid input without further
        // work.
        response.setStatusCode("412");

        if (!resLegal(url, md5)) {
            return response;
        }

        // Without a resCacheKey the request is neither deduplicated nor tracked for progress.
        final String resCacheKey = request.getExtra() != null ? request.getExtra().getString("resCacheKey") : null;
        // 相同资源已在下载时直接返回
        if (!TextUtils.isEmpty(resCacheKey)) {
            if (runningTasks.containsKey(resCacheKey)) {
                response.setStatusCode("503");
                LogUtils.logw(TAG, "requestSync task has run:" + url);
                return response;
            }

            // Reserves the key before the download starts, so other calls with the same key get
            // 503 until markTaskFinished releases it.
            markTaskRunning(resCacheKey);
        }

        // The source id is the given md5, or an MD5 of the url when none was given; it becomes the
        // temp file name prefix.
        String source_id = resolveMd5(url, md5);
        final String filePath = buildTempFilePath(source_id);

        // Count of one, released by whichever of the fail or success callbacks runs.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final String finalMd5 = md5;
        final BasicXcdnCallback callback = new BasicXcdnCallback() {
            @Override
            void onDownloadFail(long downloadTaskId, int errorCode, int netErrorCode, String msg) {
                response.setStatusCode(String.valueOf(netErrorCode));
                countDownLatch.countDown();
            }

            @Override
            void onDownloadSuccess(long downloadTaskId, int errorCode, int netErrorCode, String msg) {
                response.setStatusCode(String.valueOf(netErrorCode));
                response.setDataFile(new File(filePath));
                countDownLatch.countDown();
            }

            @Override
            void onDownloadProgress(long downloadTaskId, int errorCode, int netErrorCode, String msg) {
                // netErrorCode is progress
                updateProgress(resCacheKey, netErrorCode);
            }
        };

        // A task id of 1 or more identifies the started download; cancelDownload needs it on
        // timeout.
        long taskId = engine.xcdnDownload(url, filePath, getParams(request, finalMd5), callback);
        if (taskId < 1) {
            response.setStatusCode(String.valueOf(taskId)); // taskId小于1代表是错误码
            // Releases the reservation so that a later request for the same key can try again.
            markTaskFinished(resCacheKey);
            return response;
        }

        // 最多等待下载完成15s
        try {
            // The await result is ignored; isHasFinished on the callback decides whether the
            // download completed in time.
            countDownLatch.await(15000, TimeUnit.MILLISECONDS); //等待15s
            if (!callback.isHasFinished()) { // 15s后没有完成 取消下载，返回资源下载超时，后续资源可以继续下载
                engine.cancelDownload(taskId);
                response.setStatusCode(String.valueOf(-10002)); // timeout
                markTaskFinished(resCacheKey);
                return response;
            }
        } catch (Throwable t) {
            LogUtils.loge(TAG, Log.getStackTraceString(t));
        }
        markTaskFinished(resCacheKey);
        return response;
    }

    /**
     * 生成临时文件路径
     */
    private String buildTempFilePath(String source_id) {
        // Example: cacheDir/abc + 123456 (elapsed ms) + .tmp gives .../abc123456.tmp. The time
        // suffix gives repeated downloads of the same source different paths unless they start in
        // the same millisecond.
        StringBuilder sb = new StringBuilder(cacheDir.getAbsolutePath());
        sb.append(File.separator).append(source_id).append(SystemClock.elapsedRealtime()).append(".tmp");
        return sb.toString();
    }

    /**
     * 解析出资源的md5唯一键值
     */
    private String resolveMd5(String url, String md5) {
        // If hashing throws, the url string itself becomes the id, or "null" when the url is null.
        if (TextUtils.isEmpty(md5)) {
            try {
                md5 = CommonUtils.MD5(url);
            } catch (Throwable throwable) {
                LogUtils.loge(TAG, Log.getStackTraceString(throwable));
                md5 = String.valueOf(url);
            }
        }
        return md5;
    }

    @Override
    public void requestAsync(final NetworkResquest request, final INetworkListener listener) {
        String url = request.getUrl();
        String md5 = null;
        if (request.getExtra() != null) {
            md5 = request.getExtra().getString("md5");
        }

        final NetworkResponse response = new NetworkResponse();
        response.setStatusCode("412");

        if (!resLegal(url, md5)) {
            listener.onNetworkFinish(response);
            return;
        }

        final String finalMd5 = md5;
        final String resCacheKey = request.getExtra() != null ? request.getExtra().getString("resCacheKey") : null;
        // 相同资源已在下载时直接返回
        if (!TextUtils.isEmpty(resCacheKey)) {
            if (runningTasks.containsKey(resCacheKey)) {
                response.setStatusCode("503");
                listener.onNetworkFinish(response);
                LogUtils.logw(TAG, "requestAsync task has run:" + url);
                return;
            }

            markTaskRunning(resCacheKey);
        }

        String source_id = resolveMd5(url, md5);
        final String filePath = buildTempFilePath(source_id);

        final CountDownLatch countDownLatch = new CountDownLatch(1);
        BasicXcdnCallback handle = new BasicXcdnCallback() {
            @Override
            void onDownloadFail(long downloadTaskId, int errorCode, int netErrorCode, String msg) {
                response.setStatusCode(String.valueOf(netErrorCode));
                listener.onNetworkFinish(response);
                // Here the callback releases the key itself, because the calling thread does not
                // release it after a normal wake from the latch.
                markTaskFinished(resCacheKey);
                countDownLatch.countDown();
            }

            @Override
            void onDownloadSuccess(long downloadTaskId, int errorCode, int netErrorCode, String msg) {
                // Success reports a new response object holding the file and the engine code, not
                // the shared one preset to 412.
                NetworkResponse response = new NetworkResponse();
                response.setDataFile(new File(filePath));
                response.setStatusCode(String.valueOf(netErrorCode));

                listener.onNetworkFinish(response);
                markTaskFinished(resCacheKey);
                countDownLatch.countDown();
            }

            @Override
            void onDownloadProgress(long downloadTaskId, int errorCode, int progress, String msg) {
                updateProgress(resCacheKey, progress);
            }
        };
        long taskId = engine.xcdnDownload(url, filePath, getParams(request, finalMd5), handle);
        if (taskId < 1) {
            response.setStatusCode(String.valueOf(taskId)); // taskId小于1代表是错误码
            listener.onNetworkFinish(response);
            markTaskFinished(resCacheKey);
            return;
        }

        // 最多等待下载完成15s
        try {
            // As in requestSync, only isHasFinished is checked after the wait, not the await
            // result.
            countDownLatch.await(15000, TimeUnit.MILLISECONDS); //等待15s
            if (!handle.isHasFinished()) { // 15s后没有完成 取消下载，返回资源下载超时，后续资源可以继续下载
                engine.cancelDownload(taskId);
                response.setStatusCode(String.valueOf(-10002)); // timeout
                listener.onNetworkFinish(response);
                markTaskFinished(resCacheKey);
            }
        } catch (Throwable t) {
            LogUtils.loge(TAG, Log.getStackTraceString(t));
        }
    }

    /**
     * 判断资源地址是否合法
     */
    public static boolean resLegal(String url, String md5) {
        // With an md5, only its length is checked: 32 characters, the length of a hex MD5 digest.
        // Without one, the url must end in a path segment containing a dot. For example,
        // .../app.js passes and .../api/list fails.
        if (!TextUtils.isEmpty(md5)) {
            // 校验 md5 长度
            return md5.length() == 32;
        } else {
            return hasFileExtension(url);
        }
    }

    private static boolean hasFileExtension(String url) {
        try {
            // A null url or a url with no path segments throws here and is reported as false.
            return Uri.parse(url).getLastPathSegment().contains(".");
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Starts progress at 0. When multiple requests are disabled nothing is stored, so duplicates
     * are not rejected.
     */
    private void markTaskRunning(String resCacheKey) {
        if (isMultipleRequestEnabled()) {
            runningTasks.put(resCacheKey, 0);
        }
    }

    private void markTaskFinished(String resCacheKey) {
        // Calls made without a resCacheKey never reserved anything, so there is nothing to
        // release.
        if (TextUtils.isEmpty(resCacheKey)) {
            return;
        }

        if (isMultipleRequestEnabled()) {
            // The entry is removed, so downloadProgress reports a finished task the same as one
            // that never ran, and the same resource can be requested again.
            runningTasks.remove(resCacheKey);
        }
    }

    /**
     * 更新下载进度
     */
    private void updateProgress(String resCacheKey, int progress) {
        if (TextUtils.isEmpty(resCacheKey)) {
            return;
        }

        // Only a running task's entry is updated; a late callback after markTaskFinished would
        // otherwise leave the key marked as running for good.
        if (isMultipleRequestEnabled()) {
            runningTasks.replace(resCacheKey, progress);
        }
    }

    /**
     * 查询资源的下载进度
     */
    public static int downloadProgress(String resCacheKey) {
        // Returns the last progress value reported for a running task. An unknown key, a finished
        // task and a task that has just started all return 0, so 0 alone cannot tell these cases
        // apart.
        if (TextUtils.isEmpty(resCacheKey)) {
            return 0;
        }

        Integer progress = runningTasks.get(resCacheKey);
        if (progress != null) {
            return progress.intValue();
        }
        return 0; // 表示没有下载
    }
}
