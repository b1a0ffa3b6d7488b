/*
 * Holds runtime feature switches, each read from the SDK config provider on every call with
 * nothing cached, so a changed config value takes effect on the next check. Every method pairs one
 * config key with a fallback used when the provider has no value. Most fall back to true, so their
 * features stay on unless config turns them off; only the rejected-execution-handler and
 * post-or-run switches fall back to false.
 */
package me.ele.pkg_sdk.config;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.utils.LogUtils;

/**
 * 临时开关集合
 */
public class TempSwitches {

  /**
   * The private constructor keeps this a static-only holder.
   */
  private TempSwitches() {
  }

  public static boolean enableCrossOriginAdded() {
    return PkgSDK.configProvider().getBooleanConfig("__enable_cross_origin_added__", true);
  }

  public static boolean enableScreenCaptureRelated() {
    return PkgSDK.configProvider().getBooleanConfig("__enable_screen_capture_related__", true);
  }

  public static boolean enableManifestRequestHeaders() {
    return PkgSDK.configProvider().getBooleanConfig("__enable_manifest_request_headers__", true);
  }

  public static boolean enablePerformanceDataReported() {
    return PkgSDK.configProvider().getBooleanConfig("__enable_report_performance_data__", true);
  }

  public static boolean enableFixQueryMatch() {
    return PkgSDK.configProvider().getBooleanConfig("__enable_fix_query_match__", true);
  }

  public static boolean enableExternalMethodChannel() {
    return PkgSDK.configProvider().getBooleanConfig("__tiny_app_method_channel__", true);
  }

  /**
   * Decides between the elegant pool and the default handler when the adapter supplies no thread
   * handler.
   */
  public static boolean enableMoreElegantThreadPolicy() {
    return PkgSDK.configProvider().getBooleanConfig("__enable_more_elegant_thread_policy__", true);
  }

  /**
   * Falls back to true despite its name, so the manifest cache query is off unless config sets
   * this key to false.
   */
  public static boolean disableManifestCacheQuery() {
    return PkgSDK.configProvider().getBooleanConfig("__disable_manifest_cache_query__", true);
  }

  public static boolean enableReportDownloadResource() {
    return PkgSDK.configProvider().getBooleanConfig("__enable_report_download_resource__", true);
  }

  public static boolean enableDataPrefetchCopy() {
    return PkgSDK.configProvider().getBooleanConfig("__enable_date_prefetch_copy__", true);
  }

  public static boolean enableResUrlContainsCheck() {
    return PkgSDK.configProvider().getBooleanConfig("__enable_resurl_contains_check__", true);
  }

  public static boolean enablePrefetchAsyncResource() {
    return PkgSDK.configProvider().getBooleanConfig("__enable_prefetch_async_resource__", true);
  }

  /**
   * Logs the value on every call, so frequent checks produce one log line each.
   */
  public static boolean enableShareSameModel() {
    boolean can = PkgSDK.configProvider().getBooleanConfig("__enable_share_same_model__", true);
    LogUtils.loge("TempSwitches", "enableShareSameModel: " + can);
    return can;
  }

  public static boolean enableXCDN() {
    return PkgSDK.configProvider().getBooleanConfig("__enable_xcdn__", true);
  }

  public static boolean enableValidCacheManifestInInstant() {
    return PkgSDK.configProvider().getBooleanConfig("__enable_valid_cache_manifest_in_instant__", true);
  }

  public static boolean enableRemoveOldManifestIndex() {
    return PkgSDK.configProvider().getBooleanConfig("__enable_remove_old_manifest_index__", true);
  }

  /**
   * When true, the elegant pool's rejection handler returns at once and the rejected task is
   * dropped.
   */
  public static boolean disableRejectedExecutionHandler() {
    return PkgSDK.configProvider().getBooleanConfig("__disable_rejected_execution_handler_", false);
  }

  /**
   * Falls back to true, so rejection reports reach the monitor only when config sets this to
   * false.
   */
  public static boolean disableRejectedExecutionReport() {
    return PkgSDK.configProvider().getBooleanConfig("__disable_rejected_execution_report_", true);
  }

  /**
   * When true, postOrRun always posts, even from background threads.
   */
  public static boolean disableThreadManagerPostOrRun() {
    return PkgSDK.configProvider().getBooleanConfig("__disable_thread_manager_post_or_run_", false);
  }

  public static boolean enableReportDataPrefetch() {
    return PkgSDK.configProvider().getBooleanConfig("__enable_report_data_prefetch__", true);
  }
}
