/*
 * Downloads a prefetch resource and hands the result to a listener, or returns it for the
 * synchronous variant. It first tries a bsdiff patch against a cached older version. If that fails
 * or is not allowed, it uses the CDN URL through the worker, and last the plain URL. On the async
 * path, downloadResAsync can deduplicate requests by cache key through the static pendingListeners
 * map. The first caller registers a list, and notifyPendingListeners removes and drains that list
 * once its download finishes. Finished downloads pass through composeResponse, which attaches the
 * monitoring dimensions, measures and extra maps gathered along the way. If the data was delivered
 * as a file, it reads that data into memory.
 */
package me.ele.pkg_sdk.resplatform;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bsdiff.Bsdiff;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.model.PrefetchResources;
import me.ele.pkg_sdk.monitor.RequestType;
import me.ele.pkg_sdk.network.INetworkHandler;
import me.ele.pkg_sdk.network.INetworkListener;
import me.ele.pkg_sdk.network.NetworkResponse;
import me.ele.pkg_sdk.network.NetworkResquest;
import me.ele.pkg_sdk.network.xcdn.XcdnNetworkHandler;
import me.ele.pkg_sdk.prefetch_resources.PrefetchResourceManager;
import me.ele.pkg_sdk.prefetch_resources.ResourceDesc;
import me.ele.pkg_sdk.rescache.disk.PackageCacheDiskLru;
import me.ele.pkg_sdk.utils.CommonUtils;
import me.ele.pkg_sdk.utils.FileUtil;
import me.ele.pkg_sdk.utils.LogUtils;
import me.ele.pkg_sdk.utils.NetworkUtils;

public class ResourceDownloader {
    private static final String TAG = "ResDownloader";
    /**
     * Directory named "pkg_sdk" inside the disk cache, resolved once. Patch files and patched
     * outputs are written here as ".tmp" files.
     */
    private final File cacheDir;
    private ResNetWorkerHandler worker;

    /**
     * Volatile so the double-checked locking in instance() never sees a partly built object.
     */
    private static volatile ResourceDownloader instance;

    public ResourceDownloader(Context context) {
        cacheDir = PackageCacheDiskLru.DiskCacheParams.getDiskCacheDir(context, "pkg_sdk");
        worker = new ResNetWorkerHandler(context);
    }

    /**
     * Lazily creates one process-wide downloader from the application context of the first caller;
     * the context passed on later calls is ignored.
     */
    public static ResourceDownloader instance(Context context) {
        if (instance == null) {
            synchronized (ResourceDownloader.class) {
                if (instance == null) {
                    instance = new ResourceDownloader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public ResNetWorkerHandler getResNetWorker() {
        return worker;
    }

    /**
     * The file name is the given md5 when it is non-empty, otherwise the MD5 of the url, otherwise
     * the url text itself if hashing throws. For example, md5 "abc" yields "<cacheDir>/abc.tmp".
     * The directory is created on demand, so a cleared cache still works.
     */
    private String buildTempPath(String url, String md5) {
        String fileName = md5;
        if (TextUtils.isEmpty(fileName)) {
            try {
                fileName = CommonUtils.MD5(url);
            } catch (Throwable throwable) {
                LogUtils.loge(TAG, Log.getStackTraceString(throwable));
                fileName = String.valueOf(url);
            }
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir.getAbsolutePath() + File.separator + fileName +".tmp";
    }

    // 按缓存key排队等待同一下载结果的监听
    private static final ConcurrentHashMap<String, List<INetworkListener>> pendingListeners = new ConcurrentHashMap<>();

    /**
     * An invalid resource gets an immediate 412. When the async queue config is on, a request for
     * a key already downloading is handled in one of three ways. An urgent request gets 503. A
     * non-urgent request joins the running download if that download has reached the progress
     * threshold. Otherwise the request downloads again on its own. A new key registers the
     * caller's listener and swaps in a notifier.
     */
    public void downloadResAsync(final PrefetchResources.Resource resource,
                                 INetworkHandler networkHandler,
                                 String requestType,
                                 INetworkListener INetworkListener) {
        if (resource == null || TextUtils.isEmpty(resource.getCacheKey())) {
            if (INetworkListener != null) {
                NetworkResponse response = new NetworkResponse();
                response.setStatusCode("412");
                INetworkListener.onNetworkFinish(response);
            }
            return;
        }
        // Urgency drives both the repeat policy above and the priority passed on to the worker
        // requests below.
        final boolean isUrgent = isUrgentRequestType(requestType);
        INetworkListener listener = INetworkListener;
        String resKey = resource.getCacheKey();
        if (PkgSDK.configProvider().asyncDownloadQueue()) {
            // This check is not atomic with the putIfAbsent further down, so a second thread can
            // still race in; alreadyQueued covers that case.
            boolean isRepeat = pendingListeners.containsKey(resKey);
            // Stays 0 unless this is a non-urgent repeat, and is reported as-is to the monitor.
            int downloadProgress = 0;
            if (isRepeat) {
                if (isUrgent) {
                    NetworkResponse response = new NetworkResponse();
                    response.setStatusCode("503");
                    if (INetworkListener != null) {
                        INetworkListener.onNetworkFinish(response);
                    }
                    LogUtils.logi(TAG, "prefetch downloadResAsync repeat with url: " + resource.url);
                    return;
                }
                // 下载进度达到阈值的，加入监听list.
                downloadProgress = XcdnNetworkHandler.downloadProgress(resKey);
                // With a threshold of 50, a running download at 70 lets this caller share its
                // result. At 30, this caller falls through and starts its own download.
                if(downloadProgress>= PkgSDK.configProvider().asyncQueueProgressThreshold()){
                    List<INetworkListener> listOfListener = pendingListeners.get(resKey);
                    // A null listener is never queued, since it would have nothing to notify.
                    if (listOfListener != null && INetworkListener != null) {
                        // Joins only while the list is still queued under resKey; a list already
                        // removed for notifying is left alone and this request downloads itself.
                        synchronized (listOfListener) {
                            if (pendingListeners.get(resKey) == listOfListener) {
                                listOfListener.add(INetworkListener);
                                LogUtils.logi(TAG, "downloadResAsync repeat with url: " + resource.url);
                                return;
                            }
                        }
                    }
                }
            }else{
                // Stays false when the caller passed no listener. In that case nothing is
                // registered and listener remains null.
                boolean alreadyQueued = false;
                if (INetworkListener != null) {
                    List<INetworkListener> listOfListenerSyn =
                            Collections.synchronizedList(new ArrayList<INetworkListener>());
                    listOfListenerSyn.add(INetworkListener);
                    // putIfAbsent returns the list another thread registered between the
                    // containsKey check and here.
                    alreadyQueued = pendingListeners.putIfAbsent(resKey, listOfListenerSyn) != null;
                }
                // The first caller's own listener is swapped for this notifier, so one finished
                // download is delivered to every listener queued under resKey, including the
                // caller's. A caller that lost the race to queue keeps its own listener.
                if (!alreadyQueued) {
                    listener = pendingResponse -> notifyPendingListeners(resKey, pendingResponse);
                }
            }
            // Reports whether the key was already pending, together with urgency and the progress
            // seen.
            MonitorReporter.reportDownloadResourceRepeat(resource, isRepeat, isUrgent, downloadProgress);
        }
        // Final copy captured by the patch and route callbacks below.
        final INetworkListener listenerFinal = listener;

        Map<String, String> dimensions = new HashMap<>();
        Map<String, Object> extra = new HashMap<>();
        try {
            // The resource is serialized up front for monitoring. A serialization failure simply
            // leaves manifestResource out of extra.
            extra.put("manifestResource", JSON.toJSONString(resource));
        } catch (Throwable ignore) {
            // ignore
        }

        /*
        优化：做增量更新判断
         */
        ResourceDesc desc = ResourceDescCache.getInstance().readResourceMeta(resource.url);
        // Returns null when patching is not possible, after writing the reason under
        // patchMissReason in dimensions.
        final Pair<String, String> patchPair = resolvePatchPair(resource, desc, dimensions);


        //----------一些标记信息
        dimensions.put("rscVersion", resource.rscVersion);
        // These dimensions are added after resolvePatchPair, so every route's response carries
        // them.
        dimensions.put("md5", resource.rscMD5);
        if (patchPair != null) {
            LogUtils.logi(TAG, "downloadResAsync with patch url: " + patchPair.first);
            // The patch request is built from the URL alone, without the headers or params the
            // full-download requests carry.
            NetworkResquest request = new NetworkResquest(patchPair.first);
            final Map<String, String> finalDimensions = dimensions;
            // Elapsed realtime is monotonic, so patch_download_time is unaffected by wall-clock
            // changes.
            final long patchDownloadStart = SystemClock.elapsedRealtime();
            // The worker gets a null md5 for the patch, since rscMD5 describes the final file, not
            // the patch.
            worker.requestAsync(request, patchResponse -> onPatchDownloaded(finalDimensions
                    , patchDownloadStart, resource, networkHandler, listenerFinal, extra, isUrgent, patchPair, patchResponse),
                    isUrgent, patchPair.first, null);
        }else{
            // No patch: measures are null because no patch timings exist.
            asyncDownloadByRoute(resource, networkHandler, listenerFinal, dimensions, null, extra, isUrgent);
        }
    }

    /**
     * The list is removed before notifying, so a new request for the key starts a fresh entry.
     * Locking the list pairs with the identity check in downloadResAsync. A joiner is therefore
     * either added before this loop runs or sees the removal and downloads itself. Every listener
     * receives the same response object.
     */
    private static void notifyPendingListeners(String resKey, NetworkResponse pendingResponse) {
        List<INetworkListener> listOfListener = pendingListeners.remove(resKey);
        if (listOfListener == null) {
            return;
        }
        synchronized (listOfListener) {
            for (INetworkListener listener : listOfListener) {
                listener.onNetworkFinish(pendingResponse);
            }
        }
    }

    /**
     * Marks the download as patched and records the patch fetch time. It then applies the patch
     * when the response verifies. Any failure falls back to a full download that reuses the same
     * dimensions and measures, so patch_state and timings still reach the final response.
     */
    private void onPatchDownloaded(Map<String, String> dimensions, long patchDownloadStart, PrefetchResources.Resource resource, INetworkHandler networkHandler
            , INetworkListener listenerFinal, Map<String, Object> extra, boolean isUrgent, Pair<String, String> patchPair, NetworkResponse patchResponse) {

        dimensions.put("download_with_patch", "1");
        Map<String, Long> measures = new HashMap<>();
        measures.put("patch_download_time", SystemClock.elapsedRealtime() - patchDownloadStart);
        // A null verification result means the patch response is unusable.
        if (NetworkUtils.verification(patchResponse) != null) {
            long patchStart = SystemClock.elapsedRealtime();
            byte[] patchBytes = applyPatch(patchResponse, patchPair.second, patchPair.first, resource);
            measures.put("patch_time", SystemClock.elapsedRealtime() - patchStart);
            if (patchBytes != null) {
                NetworkResponse response = new NetworkResponse();
                response.setData(patchBytes);
                response.setStatusCode("200");
                dimensions.put("patch_state", "1");
                if (listenerFinal != null) {
                    listenerFinal.onNetworkFinish(composeResponse(response, dimensions, measures, extra, true));
                }
            } else {
                // Records the failed patch before retrying with the full resource.
                dimensions.put("patch_state", "0");
                // patch fail & download zip
                asyncDownloadByRoute(resource, networkHandler, listenerFinal, dimensions, measures, extra, isUrgent);
            }
        } else {
            // patch fail & download zip
            asyncDownloadByRoute(resource, networkHandler, listenerFinal, dimensions, measures, extra, isUrgent);
        }
    }

    /**
     * Exactly five RequestType values count as urgent; "push" returns true. Empty strings, and
     * names valueOf rejects with an exception, return false.
     */
    private static boolean isUrgentRequestType(String requestType) {
        if (TextUtils.isEmpty(requestType)) {
            return false;
        }
        try {
            RequestType type = RequestType.valueOf(requestType);
            return type == RequestType.asyncUpdate
                    || type == RequestType.prefetchResourceApi
                    || type == RequestType.appLaunch
                    || type == RequestType.push
                    || type == RequestType.jsapi;
        } catch (Throwable e) {
            return false;
        }
    }

    // ========== 判断走cdn下载，还是走普通url下载 ==========

    private void asyncDownloadByRoute(final PrefetchResources.Resource resource, INetworkHandler networkHandler,
                                      final INetworkListener INetworkListener, final Map<String, String> dimensions,
                                      final Map<String, Long> measures, final Map<String, Object> extra, final boolean isUrgent) {
        // 优先进行cdn请求
        if (!TextUtils.isEmpty(resource.rscCdnUrl) && resource.rscStatus != ResourceStatus.DEGRADE.getVal()) {
            // The CDN route is taken only when rscCdnUrl is set and the resource is not in DEGRADE
            // status. Its response is tagged with the weex Content-Type.
            LogUtils.logi(TAG, "downloadResAsync with cdn url: " + resource.rscCdnUrl);
            NetworkResquest request = buildCdnRequest(resource);
            // The worker receives the CDN URL and rscMD5 along with urgency.
            worker.requestAsync(request, response -> onCdnResponse(INetworkListener, dimensions, measures, extra, response),isUrgent , resource.rscCdnUrl, resource.rscMD5);
        } else {
            // The plain URL route needs the caller's handler. Without one, the listener gets the
            // 412 that composeResponse builds for a null response.
            LogUtils.logi(TAG, "downloadResAsync with normal url: " + resource.url);
            //走兼容逻辑
            if (networkHandler != null) {
                // Passing null keeps composeResponse on its 412 path, with no data or monitoring
                // maps attached.
                networkHandler.requestAsync(buildNormalRequest(resource), response -> onNormalResponse(INetworkListener, extra, dimensions, measures, response));
            } else {
                if (INetworkListener != null) {
                    INetworkListener.onNetworkFinish(composeResponse(null, dimensions, measures, extra, false));
                }
            }
        }
    }

    /**
     * Completes the CDN route and tags the response with the weex Content-Type.
     */
    private void onCdnResponse(INetworkListener INetworkListener, Map<String, String> dimensions
            , Map<String, Long> measures, Map<String, Object> extra, NetworkResponse response) {
        if (INetworkListener != null) {
            INetworkListener.onNetworkFinish(composeResponse(response, dimensions, measures, extra, true));
        }
    }

    /**
     * Drops manifestResource from the shared extra map before composing. As a result, responses
     * from the plain-URL route never carry it, and no weex Content-Type is added.
     */
    private void onNormalResponse(INetworkListener INetworkListener, Map<String, Object> extra
            , Map<String, String> dimensions, Map<String, Long> measures, NetworkResponse response) {
        if (INetworkListener != null) {
            if (extra != null && extra.containsKey("manifestResource")) {
                extra.remove("manifestResource");
            }
            INetworkListener.onNetworkFinish(composeResponse(response, dimensions, measures, extra, false));
        }
    }


    /**
     * Sets the weex Accept header only when reloadAccept is set. The resource fields become the
     * request params, which stay null if conversion throws.
     */
    private static NetworkResquest buildNormalRequest(PrefetchResources.Resource resource) {
        Map<String, String> originalHeader = new HashMap<>();
        if (resource.reloadAccept) {
            originalHeader.put("Accept", "application/vnd.weex.v20");
        }
        JSONObject originalParams = null;
        try {
            originalParams = (JSONObject) JSONObject.toJSON(resource);
        } catch (Throwable e) {
            LogUtils.logw(TAG, "downloadResSync failed：" + Log.getStackTraceString(e));
        }
        return new NetworkResquest(resource.url, "GET", originalHeader, originalParams);
    }

    /**
     * Sends the resource fields plus resCacheKey as params with no headers. If conversion throws,
     * the params may be null or lack resCacheKey.
     */
    private static NetworkResquest buildCdnRequest(final PrefetchResources.Resource resource) {
        HashMap<String, String> header = new HashMap<>();
        JSONObject params = null;
        try {
            params = (JSONObject) JSONObject.toJSON(resource);
            params.put("resCacheKey", resource.getCacheKey());
        } catch (Throwable e) {
            LogUtils.logw(TAG, "downloadResSync failed：" + Log.getStackTraceString(e));
        }
        return new NetworkResquest(resource.rscCdnUrl, "GET", header, params);
    }

    /**
     * 增量更新
     * 调用bspatch，打补丁，产出：file
     */
    private byte[] applyPatch(NetworkResponse patchResponse, String oldFilePath, String patchFilePath,PrefetchResources.Resource resource) {
        // Gets the patch as a file, either by writing in-memory data to a temp file named from the
        // patch URL or by using the file the response already holds. It then runs Bsdiff into a
        // second temp file named by resource.md5. Null means the patch could not be produced or
        // verified, and callers then download the full resource.
        File patchFile;
        // Bsdiff works on paths, so in-memory patch data must land on disk first.
        if (patchResponse.getData() != null) {
            patchFile = new File(buildTempPath(patchFilePath, null));
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(patchFile);
                fileOutputStream.write(patchResponse.getData());
                fileOutputStream.flush();
            } catch (Throwable e){
                LogUtils.loge(TAG, Log.getStackTraceString(e));
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Throwable e){
                        // ignore
                    }
                }
            }
        } else if(patchResponse.getDataFile() != null) {
            patchFile = patchResponse.getDataFile();
        }else{
            patchFile=null;
        }
        // A failed write can leave a missing or empty file, and such a file is treated as no
        // patch.
        if (patchFile != null && patchFile.exists() && patchFile.length() > 0) {
            String newFilePath = buildTempPath(resource.url, resource.md5);
            int patch = -1;
            try {
                final long start = SystemClock.elapsedRealtime();
                patch = Bsdiff.patch(oldFilePath, patchFile.getAbsolutePath(), newFilePath);
                final long end = SystemClock.elapsedRealtime();
                // Success needs both a zero Bsdiff result and an output digest equal to rscMD5.
                // The equality is null-safe and compares against fileMd5's lowercase hex.
                if(patch == 0 && TextUtils.equals(fileMd5(new File(newFilePath)),resource.rscMD5)){
                    patchFile.delete();
                    LogUtils.logi(TAG, "bspatch success!!!, takes: " + (end - start) + "ms");
                    // The output is read into memory and its temp file deleted, so only the
                    // returned bytes remain.
                    byte[] data = FileUtil.read(newFilePath);
                    new File(newFilePath).delete();
                    return data;
                }else{
                    LogUtils.logi(TAG, "bspatch error!!!, result: " + patch);
                }
            } catch (Throwable throwable){
                LogUtils.loge(TAG, Log.getStackTraceString(throwable));
            }
        }
        return null;
    }

    /**
     * Streams the file in 1024-byte chunks through an MD5 digest. It returns null for a path that
     * is not a regular file or on any I/O or digest error.
     */
    private static String fileMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHex(digest.digest());
    }

    /**
     * Renders each byte as two lowercase hex digits and returns null for a null or empty array.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder("");
        int digital;
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                digital = bytes[i];

                // Java bytes are signed, so -1 becomes 255 and prints "ff"; a value of 10 gets a
                // leading zero, giving "0a".
                if (digital < 0) {
                    digital += 256;
                }
                if (digital < 16) {
                    md5str.append("0");
                }
                md5str.append(Integer.toHexString(digital));
            }
            return md5str.toString();
        } else {
            return null;
        }
    }

    /**
     * @return Pair.first: 下载增量url
     * Pair.second: 老包的本地地址
     */
    private static Pair<String, String> resolvePatchPair(PrefetchResources.Resource newRes,
                                                         ResourceDesc oldRes, Map<String, String> dimensions) {
        // The checks run in order, and the first one to fail writes its reason and stops, so only
        // one patchMissReason is ever recorded. A patch needs a cached older descriptor with a
        // version, an incremental URL with the feature on, and no DEGRADE status. It also needs
        // version checks to pass, the config switch on for this URL, and a cached local file.
        if (oldRes == null) {
            dimensions.put("patchMissReason", "oldResMiss");
            return null;
        }
        if (newRes == null) {
            dimensions.put("patchMissReason", "newResMiss");
            return null;
        }

        if (TextUtils.isEmpty(newRes.rscVersion)) {
            dimensions.put("patchMissReason", "newResVersionMiss");
            return null;
        }

        if (TextUtils.isEmpty(oldRes.rscVersion)) {
            dimensions.put("patchMissReason", "oldResVersionMiss");
            return null;
        }
        //【关键1】 判断增量更新功能是否打开
        if (!newRes.rscHasIncr) {
            dimensions.put("patchMissReason", "rscHasIncrMiss");
            return null;
        }
        if (TextUtils.isEmpty(newRes.rscIncrUrl)) {
            dimensions.put("patchMissReason", "rscIncrUrlMiss");
            return null;
        }
        if (newRes.rscStatus == ResourceStatus.DEGRADE.getVal()) {
            dimensions.put("patchMissReason", "rscStatusMiss");
            return null;
        }

        // 新包版本一定要比旧包大
        if (!VersionCompareUtils.aBiggerThanB(newRes.rscVersion, oldRes.rscVersion)) {
            // The new version must be strictly bigger; for equal versions patching is skipped.
            dimensions.put("patchMissReason", "aBiggerThanBMiss");
            return null;
        }

        // Patching also stops when aSmallerThanB holds for the old version against the new
        // resource's rscMinVersion.
        if(VersionCompareUtils.aSmallerThanB(oldRes.rscVersion, newRes.rscMinVersion)){
            dimensions.put("patchMissReason", "aSmallerThanBMiss");
            return null;
        }

        // 增量更新开关
        if (!PkgSDK.configProvider().downloadWithPatch(newRes.url)) {
            dimensions.put("patchMissReason", "downloadWithPatchMiss");
            return null;
        }
        if (TextUtils.isEmpty(oldRes.localPath)) {
            dimensions.put("patchMissReason", "localPathMiss");
            return null;
        }


        // Checks the prefetch cache manager by cache key, not localPath, to confirm that the old
        // package is still present.
        if (!PrefetchResourceManager.instance().existItem(oldRes.cacheKey)) {
            dimensions.put("patchMissReason", "localFileMiss");
            return null;
        }


        // Every "{VERSION}" in the incremental URL becomes the old version, so a template
        // "p_{VERSION}.diff" with old version "7" yields "p_7.diff".
        return new Pair<>(newRes.rscIncrUrl.replace("{VERSION}", oldRes.rscVersion), oldRes.localPath);
    }

    // ========== 同步 ==========
    @Deprecated
    public NetworkResponse downloadResSync(final PrefetchResources.Resource resource, String requestType) {
        // The default 412 is returned for a null resource. Unlike the async path, this path
        // neither checks the cache key nor deduplicates.
        NetworkResponse ret = new NetworkResponse();
        ret.setStatusCode("412");
        if (resource == null) {
            return ret;
        }

        Map<String, Object> extra = new HashMap<>();
        // Here the resource object itself is stored, not its JSON text as in the async path.
        extra.put("manifestResource", resource);

        Map<String, String> dimensions = new HashMap<>();
        ResourceDesc desc = ResourceDescCache.getInstance().readResourceMeta(resource.url);

        Pair<String, String> patchPair = resolvePatchPair(resource, desc, dimensions);
        boolean isUrgent = isUrgentRequestType(requestType);
        dimensions.put("rscVersion", resource.rscVersion);
        dimensions.put("md5", resource.rscMD5);
        if (patchPair != null) {
            LogUtils.logi(TAG, "downloadResSync with patch url: " + patchPair.first);
            dimensions.put("download_with_patch", "1");
            Map<String, Long> measures = new HashMap<>();
            long patchDownloadStart = SystemClock.elapsedRealtime();
            NetworkResquest request = new NetworkResquest(patchPair.first);

            // Blocks the calling thread until the patch download completes.
            NetworkResponse response = worker.requestSync(request, isUrgent, resource);

            // patch_download_time is recorded only on this branch, before falling back to the full
            // download.
            if (NetworkUtils.verification(response) == null) {
                long patchDownloadEnd = SystemClock.elapsedRealtime();

                measures.put("patch_download_time", patchDownloadEnd - patchDownloadStart);

                return syncDownloadByRoute(resource, isUrgent, dimensions, measures, extra);
            }

            long patchStart = SystemClock.elapsedRealtime();
            byte[] patchBytes = applyPatch(response, patchPair.second, patchPair.first, resource);
            long patchEnd = SystemClock.elapsedRealtime();
            measures.put("patch_time", patchEnd - patchStart);

            if (patchBytes != null) {
                ret.setData(patchBytes);
                ret.setStatusCode("200");
                dimensions.put("patch_state", "1");
                return composeResponse(ret, dimensions, measures, extra, true);
            } else {
                dimensions.put("patch_state", "0");
                // patch fail & download zip
                return syncDownloadByRoute(resource, isUrgent, dimensions, measures, extra);
            }

        } else {
            // No patch: measures are null, as in the async path.
            return syncDownloadByRoute(resource, isUrgent, dimensions, null, extra);
        }
    }

    /**
     * Same routing as asyncDownloadByRoute, except the plain URL also goes through the worker, so
     * no external handler is needed.
     */
    @Deprecated
    private NetworkResponse syncDownloadByRoute(PrefetchResources.Resource resource, boolean isUrgent
            , Map<String, String> dimensions, Map<String, Long> measures, Map<String, Object> extra) {
        NetworkResponse response;
        if (!TextUtils.isEmpty(resource.rscCdnUrl) && resource.rscStatus != ResourceStatus.DEGRADE.getVal()) {
            LogUtils.logi(TAG, "downloadResSync with cdn url: " + resource.rscCdnUrl);
            NetworkResquest request = buildCdnRequest(resource);
            response = worker.requestSync(request, isUrgent, resource);
            return composeResponse(response, dimensions, measures, extra, true);
        } else {
            LogUtils.logi(TAG, "downloadResSync with normal url: " + resource.url);
            NetworkResquest request = buildNormalRequest(resource);
            response = worker.requestSync(request, isUrgent, resource);
            return composeResponse(response, dimensions, measures, extra, false);
        }
    }

    /**
     * resource下载响应拦截，用于输出监控维度
     */
    private NetworkResponse composeResponse(final NetworkResponse networkResponse, Map<String, String> dimensions, Map<String, Long> measures, Map<String, Object> extra, boolean addWeexContentHeader) {
        // Always returns a new response, which stays 412 when no response arrived. The input
        // response's own monitoring maps absorb the given entries, and the new response shares
        // those maps.
        NetworkResponse ret = new NetworkResponse();
        ret.setStatusCode("412");

        if (networkResponse != null) {
            if (networkResponse.getMonitorMeasures() != null) {
                networkResponse.getMonitorMeasures().putAll(measures);
            } else {
                networkResponse.setMonitorMeasures(measures);
            }

            if (networkResponse.getMonitorDimensions() != null) {
                networkResponse.getMonitorDimensions().putAll(dimensions);
            } else {
                networkResponse.setMonitorDimensions(dimensions);
            }

            if (extra != null) {
                if (networkResponse.getMonitorExtra() != null) {
                    networkResponse.getMonitorExtra().putAll(extra);
                } else {
                    networkResponse.setMonitorExtra(extra);
                }
            }

            // Status, data and data file are copied by reference from the input response.
            ret.setStatusCode(networkResponse.getStatusCode());
            ret.setData(networkResponse.getData());
            ret.setDataFile(networkResponse.getDataFile());

            // Headers are copied into new lists, so prepending a Content-Type below does not alter
            // the original response's lists.
            Map<String, List<String>> subHeader = new HashMap<>();
            ret.setHeaders(subHeader);
            try {
                if (networkResponse.getHeaders() != null) {
                    for (Map.Entry<String, List<String>> entry : networkResponse.getHeaders().entrySet()) {
                        List<String> list = entry.getValue();
                        ArrayList<String> newList = new ArrayList<>();
                        if (list != null) {
                            newList.addAll(list);
                        }
                        subHeader.put(entry.getKey(), newList);
                    }
                }
            } catch (Throwable e) {
                LogUtils.loge(TAG, "composeResponse error：" + Log.getStackTraceString(e));
            }

            // The untouched original response stays reachable for callers that need it.
            ret.setOriginalResponse(networkResponse);
            ret.setMonitorMeasures(networkResponse.getMonitorMeasures());
            ret.setMonitorDimensions(networkResponse.getMonitorDimensions());
            ret.setMonitorExtra(networkResponse.getMonitorExtra());

            // Puts the weex type ahead of any existing Content-Type values, so ["text/plain"]
            // becomes ["application/vnd.weex.v20", "text/plain"].
            if (addWeexContentHeader) {
                if (ret.getHeaders() == null) {
                    ret.setHeaders(new HashMap<String, List<String>>());
                }

                List<String> list = ret.getHeaders().get("Content-Type");
                if (list == null) {
                    list = new ArrayList<>(1);
                }
                list.add(0, "application/vnd.weex.v20");
                ret.getHeaders().put("Content-Type", list);
            }
        }

        // 数据落在文件中时读入内存并删除文件
        if (ret.getDataFile() != null) {
            // This runs for the null-input 412 case too, though there it finds no file. If the
            // read returns null, the file is kept and stays referenced so the data is not lost.
            byte[] data = FileUtil.read(ret.getDataFile().getAbsolutePath());
            ret.setData(data);
            if (data != null) {
                ret.getDataFile().delete();
                ret.setDataFile(null);
            }
        }

        // The caller receives in-memory data whenever the file read succeeded.
        return ret;
    }
}
