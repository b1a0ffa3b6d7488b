/*
 * Fetches, caches and prefetches PHA-style manifests, and reports on each fetch. Manifests arrive
 * by three paths: a resource-platform request at app launch or on a push sync (whose results go
 * through cacheAndPrefetchManifests), a JSON list of URLs from config (performManifestPrefetch),
 * or a direct download (syncDownloadAndCacheManifest). Each path parses the JSON into a
 * ManifestModel and stores the raw text with an expiry in ManifestCacheManager. It then hands the
 * manifest's prefetch resources to PrefetchResourceManager. Offline lists retire local manifests
 * whose version matches, and safeLoadManifest lets concurrent loads of one URL share a single
 * task.
 */
package me.ele.pkg_sdk.manifest;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.concurrent.ThreadManager;
import me.ele.pkg_sdk.config.IConfigProvider;
import me.ele.pkg_sdk.config.TempSwitches;
import me.ele.pkg_sdk.manifest.tasks.DownloadManifestTask;
import me.ele.pkg_sdk.manifest.tasks.LocalManifestTask;
import me.ele.pkg_sdk.manifest.tasks.ManifestTask;
import me.ele.pkg_sdk.model.ManifestModel;
import me.ele.pkg_sdk.model.OfflineModel;
import me.ele.pkg_sdk.model.ResPlatformModel;
import me.ele.pkg_sdk.monitor.IMonitorHandler;
import me.ele.pkg_sdk.monitor.RequestType;
import me.ele.pkg_sdk.prefetch_resources.PrefetchResourceManager;
import me.ele.pkg_sdk.resplatform.ManifestMtoper;
import me.ele.pkg_sdk.resplatform.accs.ResourceSyncRunnable;
import me.ele.pkg_sdk.utils.CommonUtils;
import me.ele.pkg_sdk.utils.LogUtils;
import me.ele.pkg_sdk.utils.NetworkUtils;

public class ManifestManager {

  private static final String logTag = ManifestManager.class.getName();

  /**
   * Tasks in flight, keyed by URL: local loads for prefetch calls and network loads otherwise.
   * Every read and write synchronizes on the map itself.
   */
  private final Map<String, ManifestTask> localTasks = new HashMap<>();
  private final Map<String, ManifestTask> downloadTasks = new HashMap<>();

  private final IConfigProvider configProvider = PkgSDK.configProvider();
  /**
   * The last config string acted on, so an unchanged config does not start another prefetch.
   */
  private String currentManifestPrefetchConfig = "";

  private volatile boolean manifestPrefetchSetupDone = false;

  /**
   * Holder idiom: the JVM creates the singleton lazily, and thread-safely, when instance() first
   * touches this class.
   */
  private static class ManifestManagerHolder {
    private static final ManifestManager instance = new ManifestManager();
  }

  public static ManifestManager instance() {
    return ManifestManagerHolder.instance;
  }

  /**
   * The flag is set before the request goes out, so every later call returns early, even when the
   * resource-platform switch is off.
   */
  public void manifestPrefetchSetup() {
    if (manifestPrefetchSetupDone) {
      LogUtils.logi(logTag, "has manifestPrefetchSetup");
      return;
    }
    manifestPrefetchSetupDone = true;
    LogUtils.logi(logTag, "manifestPrefetchSetup");
    if (PkgSDK.configProvider().manifestUseMtop()) {
      HashMap<String, Object> requestData = new HashMap<>();
      requestData.put("load_way", 1);
      requestData.put("rsc_type", 1);
      // Manifests from this launch request are tagged appLaunch, so only their sync prefetch
      // resources are fetched; the offline list goes to offlineManifest.
      ManifestMtoper.prefetchManifests(requestData, this::handleAppLaunchManifests,
          this::offlineManifestsFromMtop);
    }
  }

  private void handleAppLaunchManifests(List<ResPlatformModel> resPlatformModels) {
    cacheAndPrefetchManifests(resPlatformModels, RequestType.appLaunch);
  }

  private void offlineManifestsFromMtop(List<OfflineModel> offlineModels) {
    offlineManifest(offlineModels);
  }

  /**
   * Passes the caller's extra map unchanged as the request data; results are tagged push, which
   * also prefetches async resources.
   */
  public void manifestAccsSync(Map<String, Object> extra) {
    LogUtils.logi(logTag, "manifestAccsSync");
    if (PkgSDK.configProvider().manifestUseMtop()) {
      ManifestMtoper.prefetchManifests(
          extra, this::handlePushManifests, this::offlineManifestsFromAccs);
    }
  }

  private void handlePushManifests(List<ResPlatformModel> resPlatformModels) {
    cacheAndPrefetchManifests(resPlatformModels, RequestType.push);
  }

  private void offlineManifestsFromAccs(List<OfflineModel> offlineModels) {
    offlineManifest(offlineModels);
  }

  /**
   * Gates on the offline switch and a non-null list, then moves the work to ThreadManager because
   * checking each URL reads local manifests.
   */
  public void offlineManifest(List<OfflineModel> offlineModels) {
    if (!PkgSDK.configProvider().offlineManifests()) {
      LogUtils.logi(logTag, "offlineManifest: offline enable false");
      return;
    }

    if (offlineModels == null) {
      LogUtils.logi(logTag, "offlineManifest: offlineModels is null");
      return;
    }

    ThreadManager.post(() -> syncOfflineManifests(offlineModels));
  }

  /**
   * A URL is sent for offlining only when a local manifest exists and its version equals the
   * model's manifestVersion: local "3" with offline "3" is included, "2" with "3" is skipped. Null
   * models, empty URLs and missing local copies are skipped too, and TextUtils.equals also matches
   * two null versions.
   */
  private static void syncOfflineManifests(List<OfflineModel> offlineModels) {
    JSONArray offlineUrls = new JSONArray();
    for (OfflineModel offlineModel : offlineModels) {
      if (offlineModel == null) {
        LogUtils.logi(logTag, "offlineManifest: offlineModel is null");
        continue;
      }

      if (TextUtils.isEmpty(offlineModel.url)) {
        LogUtils.logi(logTag, "offlineManifest: url is empty");
        continue;
      }

      ManifestModel localManifest = null;
      ManifestResult result = new LocalManifestTask(offlineModel.url).loadManifest();
      if (result != null) {
        localManifest = result.manifestModel;
      }
      if (localManifest == null) {
        LogUtils.logi(logTag, "offlineManifest: local not exist");
        continue;
      }

      if (TextUtils.equals(localManifest.version, offlineModel.manifestVersion)) {
        offlineUrls.add(offlineModel.url);
      } else {
        LogUtils.logi(logTag, "offlineManifest: local version not equals");
      }
    }

    // handleOffline runs only when at least one URL qualified.
    if (!offlineUrls.isEmpty()) {
      LogUtils.logi(logTag, "offlineManifest:" + offlineUrls);
      ResourceSyncRunnable.handleOffline(offlineUrls);
    }
  }

  /**
   * Runs only when both the cache switch and the prefetch switch are on, and only for a non-empty
   * config that differs from the last one. The field is updated before posting, so repeated calls
   * with the same string queue nothing.
   */
  public void manifestPrefetchConfig() {
    LogUtils.logi(logTag, "manifestPrefetchConfig");
    if (configProvider.enableManifestCache() && configProvider.enableManifestPrefetch()) {
      final String manifestPrefetchConfig = configProvider.manifestPrefetchConfig();
      if (!TextUtils.isEmpty(manifestPrefetchConfig)
          && !manifestPrefetchConfig.equals(currentManifestPrefetchConfig)) {
        currentManifestPrefetchConfig = manifestPrefetchConfig;
        LogUtils.logi(logTag, "manifestPrefetch mCurrentManifestPrefetchConfig="
            + currentManifestPrefetchConfig);
        ThreadManager.post(new Runnable() {
          @Override
          public void run() {
            performManifestPrefetch(manifestPrefetchConfig);
          }
        });
      }
    }
  }

  /**
   * Any parse exception is logged and turned into null, which callers treat as a parse failure.
   */
  public static ManifestModel parseObject(String response) {
    ManifestModel manifestModel = null;
    try {
      manifestModel = JSONObject.parseObject(response, ManifestModel.class);
    } catch (Exception e) {
      LogUtils.loge(logTag, "parseObject" + CommonUtils.getErrorMsg(e));
    }
    return manifestModel;
  }

  /**
   * Does nothing if any argument is null. With neither expires nor maxAge, expiry is now plus the
   * configured default max age (seconds × 1000). Otherwise it is the earlier of the expires date
   * and now + maxAge seconds, and a missing side counts as unbounded. Example: maxAge 600 with no
   * expires gives now + 600000 ms.
   */
  public static void cacheManifest(
      Uri url,
      ManifestModel manifestModel,
      String originalManifestText,
      long downloadTimestamp,
      ManifestCacheManager manifestCacheManager) {
    if (manifestModel == null || url == null
        || originalManifestText == null || manifestCacheManager == null) {
      return;
    }
    long expiredTimestamp;
    if (manifestModel.expires == null && manifestModel.maxAge == null) {
      expiredTimestamp = System.currentTimeMillis() +
          PkgSDK.configProvider().manifestCacheDefaultMaxAge() * 1000;
    } else {
      Date expiresDate = CommonUtils.parseGMTDateTime(manifestModel.expires);
      // A missing or unparseable expires date becomes Long.MAX_VALUE, so Math.min picks the maxAge
      // side.
      long expiresValue = expiresDate == null ? Long.MAX_VALUE : expiresDate.getTime();
      int maxAge = manifestModel.maxAge == null ? Integer.MAX_VALUE : manifestModel.maxAge;
      expiredTimestamp = Math.min(
          expiresValue, System.currentTimeMillis() + maxAge * 1000L);
    }
    LogUtils.logi(logTag, "cacheManifest uri=" + url
        + " expiredTimestamp=" + expiredTimestamp + " downloadTimestamp=" + downloadTimestamp);
    manifestCacheManager.putItem(url.toString(), originalManifestText,
        expiredTimestamp, downloadTimestamp);
  }

  private void performManifestPrefetch(String manifestPrefetchConfig) {
    try {
      // The config is a JSON array of URL strings. A malformed array, or any throwable during a
      // download, ends the loop for the remaining URLs.
      JSONArray manifestUrls = JSONArray.parseArray(manifestPrefetchConfig);
      String requestType = RequestType.appLaunch.name();
      for (int i = 0; i < manifestUrls.size(); ++i) {
        String manifestUrl = manifestUrls.getString(i);
        LogUtils.logi(logTag, "performManifestPrefetch url=" + manifestUrl);
        // Downloads run one after another on this worker thread; each manifest's sync resources
        // are queued under appLaunch.
        DownloadCacheResult cacheResult = syncDownloadAndCacheManifest(manifestUrl, requestType);
        if (cacheResult.manifestModel != null
            && cacheResult.manifestModel.prefetchResources != null) {
          PrefetchResourceManager.instance().resourcesPrefetch(
              cacheResult.manifestModel.prefetchResources.sync, requestType);
        }
      }
    } catch (Throwable t) {
      LogUtils.loge(logTag, "Manifest prefetch failed: " + t.toString());
    }
  }

  /**
   * The manifest text comes inline in each model, so nothing is downloaded here. Entries are
   * skipped unless resourceType is 1, the manifest text is non-empty and the URL is registered. A
   * parse failure is reported as unfinished (errorCode 2). Sync resources are always prefetched,
   * async ones only for push, and the try/catch per entry keeps one bad entry from stopping the
   * rest.
   */
  private void cacheAndPrefetchManifests(
      final List<ResPlatformModel> resPlatformModels,
      final RequestType requestType) {
    if (resPlatformModels == null) {
      return;
    }
    // Read once before posting; if it is null, every entry is skipped.
    final ManifestCacheManager manifestCacheManager = ManifestCacheManager.getInstance();
    final String requestTypeStr = requestType.name();
    ThreadManager.post(new Runnable() {
      @Override
      public void run() {
        for (ResPlatformModel resPlatformModel : resPlatformModels) {
          try {
            if (resPlatformModel == null
                || resPlatformModel.resourceType != 1
                || TextUtils.isEmpty(resPlatformModel.manifest)
                || manifestCacheManager == null) {
              continue;
            }
            if (!PkgSDK.configProvider().isRegisteredManifest(resPlatformModel.url)) {
              continue;
            }
            int errorCode = 0;
            ManifestModel manifestModel = parseObject(resPlatformModel.manifest);
            if (manifestModel != null) {
              long downloadTimestamp = System.currentTimeMillis();
              cacheManifest(Uri.parse(resPlatformModel.url), manifestModel,
                  resPlatformModel.manifest, downloadTimestamp, manifestCacheManager);
            } else {
              errorCode = 2;
            }
            // 记录 manifest 资源预取成功率
            reportManifestPrefetch(resPlatformModel.url, requestTypeStr, errorCode == 0);

            // 如果 manifest 中包含 prefetch resources, prefetch the sync ones
            if (manifestModel != null && manifestModel.prefetchResources != null) {
              PrefetchResourceManager.instance().resourcesPrefetch(
                  manifestModel.prefetchResources.sync, requestTypeStr);

              // and additionally the async ones in push mode
              if (RequestType.push == requestType) {
                PrefetchResourceManager.instance().resourcesPrefetch(
                    manifestModel.prefetchResources.async, requestTypeStr);
              }
            }
          } catch (Throwable t) {
            LogUtils.loge(logTag, "Manifest prefetch failed: " + t);
          }
        }
      }
    });
  }

  /**
   * The callback, if given, is invoked on the ThreadManager worker thread, not on the caller's
   * thread.
   */
  public void asyncDownloadAndCacheManifest(final String url,
                                            final ValueCallback<DownloadCacheResult> callback,
                                            String requestType) {
    ThreadManager.post(new Runnable() {
      @Override
      public void run() {
        final DownloadCacheResult res = syncDownloadAndCacheManifest(url, requestType);
        if (callback != null) {
          callback.onReceiveValue(res);
        }
      }
    });
  }

  /**
   * Error codes: a null response gives "1" and a failed parse gives "2", but any failure on the
   * ResPlatform channel gives "RES_SYS_CLIENT_ERROR". An empty errorCode means success; it is
   * still reported as success when no cache manager exists and nothing is cached.
   */
  public DownloadCacheResult syncDownloadAndCacheManifest(String url, String requestType) {
    Uri uri = Uri.parse(url);
    Pair<ManifestFetchChannel, String> methodAndResponse =
        RequestManifestTask.fetchManifestFromNetWork(uri);
    String response = methodAndResponse.second;
    String errStr = "";
    String errMsg = "";
    ManifestModel manifestModel = null;
    // Taken after the network call returns, so it marks when the download finished.
    long downloadTimestamp = System.currentTimeMillis();

    if (response != null) {
      manifestModel = parseObject(response);
      if (manifestModel != null) {
        ManifestCacheManager cacheManager = ManifestCacheManager.getInstance();
        if (cacheManager != null) {
          cacheManifest(uri, manifestModel, response, downloadTimestamp, cacheManager);
        }
      } else {
        errStr = methodAndResponse.first != ManifestFetchChannel.ResPlatform
            ? "2" : "RES_SYS_CLIENT_ERROR";
        errMsg = "manifest parse failed";
      }
    } else {
      errStr = methodAndResponse.first != ManifestFetchChannel.ResPlatform
          ? "1" : "RES_SYS_CLIENT_ERROR";
      errMsg = "manifest download failed";
    }

    // record the prefetch result
    reportManifestPrefetch(url, requestType, TextUtils.isEmpty(errStr));

    return new DownloadCacheResult(manifestModel, errStr, errMsg, downloadTimestamp);
  }

  /**
   * isPrefetch picks the local-task map, otherwise the download map. The first caller for a URL
   * registers its task, runs it and removes it. Callers arriving meanwhile call loadManifest on
   * that same registered task object.
   */
  public ManifestResult safeLoadManifest(String url, String requestType, boolean isPrefetch) {
    final Map<String, ManifestTask> taskMap = isPrefetch ? localTasks : downloadTasks;
    ManifestTask task = null;
    synchronized (taskMap) {
      if (taskMap.containsKey(url)) {
        task = taskMap.get(url);
      }
    }

    if (task == null) {
      ManifestTask newTask;
      if (isPrefetch) {
        newTask = new LocalManifestTask(url);
      } else {
        newTask = new DownloadManifestTask(url, requestType);
      }

      // The new task is built outside the lock, so this second lookup makes sure only one task per
      // URL gets registered. A caller that loses the race drops its own task and uses the
      // winner's.
      synchronized (taskMap) {
        task = taskMap.get(url);
        if (task == null) {
          taskMap.put(url, newTask);
        }
      }
      if (task != null) {
        return task.loadManifest();
      }

      ManifestResult result = newTask.loadManifest();

      // Removed once finished, so a later call starts a fresh load instead of reusing a completed
      // task.
      synchronized (taskMap) {
        taskMap.remove(url);
      }

      return result;
    }

    return task.loadManifest();
  }

  // 添加 manifest 预加载监控
  private void reportManifestPrefetch(String url, String requestType, boolean requestFinish) {
    // Reports only when the SDK is initialized and the download-report switch is on. The outcome
    // goes in both as a "1"/"0" dimension and a 1/0 measure, and any exception is swallowed so
    // that reporting never affects the caller.
    try {
      if (PkgSDK.isInitialized() && TempSwitches.enableReportDownloadResource()) {
        IMonitorHandler monitorHandler = PkgSDK.adapter().getMonitorHandler();
        if (monitorHandler != null) {
          Map<String, String> dimensions = new HashMap<>();
          dimensions.put("manifestUrl", url);
          dimensions.put("requestFinish", requestFinish ? "1" : "0");
          dimensions.put("requestType", requestType);

          Map<String, Number> measures = new HashMap<>();
          measures.put("requestFinishRate", requestFinish ? 1 : 0);

          Map<String, String> fields = new HashMap<>();

          monitorHandler.logCustom("PKG_SDK", "manifestPrefetch",
              dimensions, measures, fields, 4);
        }
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Immutable result of one download. manifestModel is null on failure, and errorCode is empty
   * exactly when download and parse succeeded.
   */
  public static class DownloadCacheResult {
    public final ManifestModel manifestModel;
    public final String errorCode;
    public final String errorMessage;
    public final long downloadTimestamp;

    public DownloadCacheResult(
        ManifestModel manifestModel, String errorCode, String errorMessage, long downloadTimestamp) {
      this.manifestModel = manifestModel;
      this.errorCode = errorCode;
      this.errorMessage = errorMessage;
      this.downloadTimestamp = downloadTimestamp;
    }
  }

  /**
   * Static-only holder for the network fetch; the private constructor prevents instances.
   */
  public static class RequestManifestTask {
    private RequestManifestTask() {}

    /**
     * For a registered URL, ManifestMtoper is tried first: if its boolean is false, its string is
     * returned tagged ResPlatform. If it is true, or the URL is not registered, a plain HTTP GET
     * follows, tagged ResAir.
     */
    public static Pair<ManifestFetchChannel, String> fetchManifestFromNetWork(Uri url) {
      if (PkgSDK.configProvider().isRegisteredManifest(url.toString())) {
        Pair<Boolean, String> str = ManifestMtoper.fetchManifest(url.toString());
        if (!str.first) { // on failure, fall back to the plain network request below
          return new Pair<>(ManifestFetchChannel.ResPlatform,str.second);
        }
      }

      // Appends wh_ttid=native and pha=true after any existing query, so a URL ending in ?a=1
      // gains &wh_ttid=native&pha=true.
      String urlStr = url.buildUpon()
          .appendQueryParameter("wh_ttid", "native")
          .appendQueryParameter("pha", "true")
          .build().toString();

      return new Pair<>(ManifestFetchChannel.ResAir,
          NetworkUtils.getStringSync(urlStr, buildRequestHeaders(url.toString())));
    }

    /**
     * Starts with user-agent and Accept. When the header switch is on, it adds headers cached for
     * this manifest URL; these overwrite defaults with the same key, values are stringified, and
     * null keys or values are skipped.
     */
    private static Map<String, String> buildRequestHeaders(String mainfestUrl) {
      Map<String, String> headers = new HashMap<>();
      headers.put("user-agent", CommonUtils.assembleUserAgent());
      headers.put("Accept", getAcceptHeader());

      if (TempSwitches.enableManifestRequestHeaders()) {
        JSONObject headerJson = CommonUtils.stringToJSONObject(ManifestHeaderCache.getHeaders(mainfestUrl));
        if (headerJson != null) {
          LogUtils.loge(logTag, "additional request headers: " + headerJson.toJSONString());
          for (Map.Entry<String, Object> entry : headerJson.entrySet()) {
            if (entry != null && entry.getKey() != null && entry.getValue() != null) {
              headers.put(entry.getKey(), entry.getValue().toString());
            }
          }
        }
      }
      return headers;
    }

    private static String getAcceptHeader() {
      // A config value under this key wins; only a null falls back to the default that prefers the
      // PHA manifest JSON over HTML (q=0.8).
      String acceptHeader = PkgSDK.configProvider().getConfig("__accept_header__");
      if (acceptHeader == null) {
        acceptHeader = "application/x-pha-manifest+json,"
            + "text/html;q=0.8";
      }
      return acceptHeader;
    }
  }
}
