/*
 * Configures how React Native bundles are located and hosted. registerManifest sets a manifest URL
 * transformer on the shared ManifestRegistry and registers one manifest URL for each of four
 * bundle names. It also installs a container picker that fills in a default container class and
 * records each pick in logs and tracker events. getWarmupBundles and bundleAssetsCopyStrategy both
 * branch on rnContainerType, a settings value read once at class load that defaults to "2".
 */
package com.baidu.lbs.xinlingshou.rn.bundle;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import com.baidu.lbs.xinlingshou.rn.container2.RNFragment;
import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.reactnative.IAssetsCopyStrategy;
import com.valravel.ebai.rnrouter.manifest.IContainerPicker;
import com.valravel.ebai.rnrouter.manifest.IManifestTransformer;
import com.valravel.ebai.rnrouter.manifest.ManifestRegistry;
import com.valravel.ebai.rnrouter.params.ActivityContainerParams;
import com.valravel.ebai.rnrouter.params.FragmentContainerParams;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BundleManifestConfigCenter {

  /**
   * Each URL is registered in registerManifest under one bundle name.
   */
  public static final String MANIFEST_MAIN_DYNAMIC =
          "https://bundles.example/app/retail-react-native-biz-bundle/main/RNEntry.json";
  public static final String MANIFEST_ORDER =
      "https://bundles.example/app/retail-react-native-js-bundle/order/RNEntry.json";
  public static final String MANIFEST_OPERATION =
      "https://bundles.example/app/retail-react-native-biz-bundle/shopoperate/RNEntry.json";

  public static final String MANIFEST_PICKGOODS =
          "https://bundles.example/app/retail-react-native-js-bundle/pickGoods/RNEntry.json";

  private static final String ppePrefix = "ppe-";

    /**
     * 连续跑
     */
    public static final String MULTI_RN_CONTAINER_V1 = "MultiReactNative";

    /**
     * 分割跑
     */
    public static final String MULTI_RN_CONTAINER_V2 = "RN";

    /**
     * Because the field is static final, SettingsManager is read once at class load, and this
     * class never sees later changes to the setting. Only "1" and "2" select specific branches
     * below; any other value falls to the remaining branches.
     */
    private static final String rnContainerType = SettingsManager.getInstance().getString("rn_container_type","2");

    /**
     * Also fetched once at class load, and consulted only when rnContainerType is "1".
     */
    private static final List<String> bundlesUsingNewContainer = OrangeConfigManager.getInstance().getBundleUseNewContainer();

  public static void registerManifest() {

    ManifestRegistry.get().setTransformer(new IManifestTransformer() {
      @Override
      public String transform(String manifestUrl) {
        if (false && !TextUtils.isEmpty(manifestUrl)) {
          // 调试技巧，配置预发或开发环境访问
          Uri uri = Uri.parse(manifestUrl);
          if (uri != null) {
            String authority = uri.getHost();
            if (authority != null && !authority.startsWith(ppePrefix)) {
              Uri newUri = uri.buildUpon().authority(ppePrefix + authority).build();
              return newUri.toString();
            }
          }
        }

        return manifestUrl;
      }
    });

    //注册对应Bundle的 manifest地址
    ManifestRegistry.get().register(RallaLorConstants.BUNDLE_NAME_ORDER,MANIFEST_ORDER);
    // Each key must be one of the RallaLorConstants names that pages are routed with. Otherwise
    // that bundle gets no manifest URL.
    ManifestRegistry.get().register(RallaLorConstants.BUNDLE_NAME_OPERATION,MANIFEST_OPERATION);
    ManifestRegistry.get().register(RallaLorConstants.BUNDLE_NAME_MAIN_DYNAMIC,MANIFEST_MAIN_DYNAMIC);
    ManifestRegistry.get().register(RallaLorConstants.BUNDLE_NAME_PICKGOODS,MANIFEST_PICKGOODS);

    //RN容器选择器
    ManifestRegistry.get().setContainerPicker(new IContainerPicker() {
      @Override
      public void onPickFragmentContainer(FragmentContainerParams.Builder fragmentBuilder) {
        try {
          // The class is read before the default is applied. When none was set, RNFragment becomes
          // the target, but the log below prints an empty class name.
          Class targetContainerClass = fragmentBuilder.getTargetContainerClass();
          if(targetContainerClass == null){
            fragmentBuilder.withTargetContainerClass(RNFragment.class);
          }
          LogUtil.tlogd(LOG_TAG, "onPickFragmentContainer rnContainerType: %s, targetContainerClass:%s", rnContainerType,targetContainerClass == null ? "" : targetContainerClass.getCanonicalName());
          // A timing value of 1 marks a pick that ran without an exception. The catch block sends
          // the same tags with 0.
          Trackers.timingBuilder("pick_fragment_container", 1L)
                  .tag("containerType", rnContainerType)
                  .tag("bundle",fragmentBuilder.getBundleName())
                  .tag("manifest",fragmentBuilder.getManifest())
                  .tag("pageName",fragmentBuilder.getPageName())
                  .log();
        } catch (Exception e) {
          // The exception is not rethrown, so the builder keeps whatever state it had when the
          // failure happened.
          e.printStackTrace();
          Trackers.timingBuilder("pick_fragment_container", 0L)
                  .tag("containerType", rnContainerType)
                  .tag("bundle",fragmentBuilder.getBundleName())
                  .tag("manifest",fragmentBuilder.getManifest())
                  .tag("pageName",fragmentBuilder.getPageName())
                  .log();
        }
      }

      @Override
      public void onPickActivityContainer(ActivityContainerParams.Builder activityBuilder) {
        try {
          // Captured before defaulting, as in the fragment picker, so a defaulted RNActivity
          // appears as an empty name in the log.
          Class targetContainerClass = activityBuilder.getTargetContainerClass();
          if(activityBuilder.getTargetContainerClass() == null){
            activityBuilder.withTargetContainerClass(RNActivity.class);
          }
          LogUtil.tlogd(LOG_TAG, "onPickActivityContainer rnContainerType: %s, targetContainerClass:%s", rnContainerType,targetContainerClass == null ? "" : targetContainerClass.getCanonicalName());
          Trackers.timingBuilder("pick_activity_container", 1L)
                  .tag("containerType", rnContainerType)
                  .tag("bundle",activityBuilder.getBundleName())
                  .tag("manifest",activityBuilder.getManifest())
                  .tag("pageName",activityBuilder.getPageName())
                  .log();
        } catch (Exception e) {
          e.printStackTrace();
          Trackers.timingBuilder("pick_activity_container", 0L)
                  .tag("containerType", rnContainerType)
                  .tag("bundle",activityBuilder.getBundleName())
                  .tag("manifest",activityBuilder.getManifest())
                  .tag("pageName",activityBuilder.getPageName())
                  .log();
        }

      }
    });
  }

    /**
     * 获取容器预热 bundle
     *
     * @param containerType bundle 所对应的容器类型
     * @return need warm up bundle names
     */
    public static List<String> getWarmupBundles(String containerType) {
        // Worked cases: "MultiReactNative" with type "1" warms only the order bundle, with "2"
        // warms nothing, and with any other type (say "3") warms order and main. "RN" warms order
        // and main only for type "2". Any other container type gets an empty list. The results are
        // immutable or fixed-size, so callers must copy a list before adding to it.
        if (MULTI_RN_CONTAINER_V1.equals(containerType)) {
            if ("1".equals(rnContainerType)) {
                return Collections.singletonList(RallaLorConstants.BUNDLE_NAME_ORDER);
            }

            if ("2".equals(rnContainerType)) {
                return Collections.emptyList();
            } else {
                return Arrays.asList(RallaLorConstants.BUNDLE_NAME_ORDER, RallaLorConstants.BUNDLE_NAME_MAIN_DYNAMIC);
            }
        } else if (MULTI_RN_CONTAINER_V2.equals(containerType)) {
            if("1".equals(rnContainerType)){
                return Collections.emptyList();
            }
            if("2".equals(rnContainerType)){
                return Arrays.asList(RallaLorConstants.BUNDLE_NAME_ORDER, RallaLorConstants.BUNDLE_NAME_MAIN_DYNAMIC);
            }else{
                return Collections.emptyList();
            }
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * LOG_TAG is a compile-time constant, so using it in code above this declaration is safe
     * during static initialisation.
     */
    private static final String LOG_TAG = "BundleManifestConfigCenter";

    /**
     * This field is public and non-final, so other code can replace the strategy at runtime.
     */
    public static IAssetsCopyStrategy bundleAssetsCopyStrategy = new IAssetsCopyStrategy() {
        // && binds tighter than ||, so the test reads ("1" and listed) or "2". For example, type
        // "1" with an unlisted key gives false, type "2" gives true for any key, and any other
        // type gives false.
        @Override
        public boolean isInitInIndividualRN(String key) {
            // 类型 "1" 时仅配置使用新容器的 bundle 独立初始化，类型 "2" 时全部独立初始化
            boolean result = "1".equals(rnContainerType) && bundlesUsingNewContainer.contains(key) || "2".equals(rnContainerType);
            LogUtil.tlogd(LOG_TAG, "isInitInIndividualRN rnContainerType: %s, return:%b", rnContainerType,result);
            // Every decision is counted with its result, key and container type.
            Trackers.countBuilder("isInitInIndividualRN")
                    .tag("result",String.valueOf(result))
                    .tag("bundleName",key)
                    .tag("rnContainerType",rnContainerType)
                    .log();
            return result;
        }
    };
}
