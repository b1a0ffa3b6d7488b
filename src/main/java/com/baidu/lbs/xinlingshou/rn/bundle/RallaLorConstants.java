package com.baidu.lbs.xinlingshou.rn.bundle;

/**
 * The BUNDLE_NAME_* values are the keys ManifestRegistry maps to manifest URLs and the names pages
 * are routed by. Renaming one breaks that match.
 */
public class RallaLorConstants {


  /**
   * RN bundle根目录
   */
  public static final String RN_BUNDLE_ROOT_DIR = "react-native-bundles";
  /**
   * logger中module名
   */
  public static final String LOG_MODULE = "multi_rn_bundle";

  public static final String TAG_PREFIX = "rnBundle_";
  /**
   * 离线的RN bundle - 订货（与旧的RN bundle相同）
   */
  public static final String BUNDLE_NAME_ORDER = "eleme-retail-react-native-js-bundle_order";
  /**
   * 分布式的RN bundle - 运营
   */
  public static final String BUNDLE_NAME_OPERATION = "eleme-retail-react-native-biz-bundle_shopoperate";
  /**
   * 分布式的RN bundle - 主Bundle（销售+店铺+小助手）Homepage
   */
  public static final String BUNDLE_NAME_MAIN = "main";
    /**
     * 场景名称
     */
    public static final String BUNDLE_NAME_MAIN_DYNAMIC = "eleme-retail-react-native-biz-bundle_main";
    /**
     * 分布式的RN bundle - 拣货单
     */
    public static final String BUNDLE_NAME_PICKGOODS = "eleme-retail-react-native-js-bundle_pickGoods";

  /**
   * Key read inside the Orange namespace defined on the next line.
   */
  public static final String ORANGE_KEY_BUNDLE_UPDATE_DURATION = "bundleUpdateDuration";
  public static final String ORANGE_NAMESPACE_BUNDLER_UPDATE_CONFIG = "bundler_update_config";
  /**
   * key of RN bundle manifest config
   */
  public static final String KEY_SP_BUNDLE_MANIFEST = "bundle_manifest";

  /**
   * key of RN disableReactNativeHostWarmUp
   */
  public static final String KEY_SP_DISABLE_REACT_NATIVE_HOST_WARM_UP = "disableReactNativeHostWarmUp";

  /**
   * key of RN debug bundle name config
   */
  public static final String KEY_SP_DEBUG_BUNDLE_NAME = "debug_bundle_name";
  /**
   * key of RN debug manifest header config
   */
  public static final String KEY_SP_DEBUG_MANIFEST_HEADER = "debug_manifest_header";

  /**
   * 开关控制 IM tab 预加载
   */
  public static final String ORANGE_KEY_DISABLE_PRELOAD_IM_TAB = "disablePreloadImTab";
  /**
   * 开关控制 RN 预热
   */
  public static final String ORANGE_KEY_DISABLE_WARM_UP = "disableWarmUp";
  /**
   * 开关控制 RN 各个 bundle 之间的 zip 包版本比对
   */
  public static final String ORANGE_KEY_KEEP_VERSION_MAX = "keepVersionMax";

}
