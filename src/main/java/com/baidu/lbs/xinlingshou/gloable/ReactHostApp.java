/*
 * Application class that serves React Native hosts and supplies the prefetch library with its
 * inputs. onCreate loads native libraries and registers this object and the mtop service with
 * Prefetch. Prefetch can then call back for per-bundle request configs, parsed from each hosted
 * bundle's manifest prefetch JSON, for account and shop properties, and for context
 * transformation. getReactNativeHost resolves a host from the top activity or from the main
 * business bundle. Every host and bundle lookup goes through the shared ReactNativeHostManager.
 */
package com.baidu.lbs.xinlingshou.gloable;

import android.app.Activity;

import com.baidu.lbs.xinlingshou.agoo.manager.PushManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.ShopInfoMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.rn.IRNContainer;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.baselib.BaseApplication;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.prefetch.Prefetch;
import com.valravel.ebai.prefetch.config.entity.PrefetchRequestConfig;
import com.valravel.ebai.prefetch.config.provider.IBundlePrefetchConfigProvider;
import com.valravel.ebai.prefetch.executor.PrefetchContext;
import com.valravel.ebai.reactnative.container.ReactNativeHostManager;
import com.valravel.ebai.reactnative.manager.CheckoutManifestModelManager;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.rnrouter.manifest.ManifestRegistry;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.ut.device.UTDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//当前主要用于使用 RN 内容时候
public class ReactHostApp extends BaseApplication implements IBundlePrefetchConfigProvider, ReactApplication {
    /**
     * Prefers the host of the top activity when that activity is an IRNContainer. Otherwise it
     * falls back to the main business bundle host, made from its manifest when none is alive.
     */
    @Override
    public ReactNativeHost getReactNativeHost() {
        ReactNativeHost mRethost = null;
        Activity topActivity = DuApp.topActivity();
        // Only a top activity that implements IRNContainer supplies its own host; any other
        // activity, or none at all, leaves the result null at this point.
        if (topActivity instanceof IRNContainer) {
            mRethost = ((IRNContainer) topActivity).getReactNativeHost();
        }

        // The fallback runs only when no container host was found and the manager's host
        // collection is non-null. It returns at once, so this path skips the timing log below.
        if ((mRethost == null) && ReactNativeHostManager.getInstance().getRNHosts() != null) {
            String mainBundle = "eleme-retail-react-native-biz-bundle_main";
            // The main bundle's registered manifest and its name go to the manifest manager, and
            // the model it returns selects the host through the one-argument overload.
            return getReactNativeHost(CheckoutManifestModelManager.getInstance().getManifestModel(
                    ManifestRegistry.get().getManifest(mainBundle), mainBundle));
        }

        // Logs 1 when a container supplied the host. It logs 0 only when there is neither a
        // container host nor a host collection, and in that case the caller gets null.
        Trackers.timingBuilder("ReactHostApp", mRethost == null ? 0L : 1L).log();

        return mRethost;
    }

    /** The host of the bundle that a container's manifest names. */
    public ReactNativeHost getReactNativeHost(BundleManifestModel bundleManifestModel) {
        return ReactNativeHostManager.getInstance().getReactNativeHost(bundleManifestModel);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SoLoader is initialized right after super.onCreate, before Prefetch registration and
        // before any host can be built through this class.
        SoLoader.init(this, false);

        // Registering this object lets Prefetch call its provider overrides, such as
        // getBundlePrefetchConfigs.
        Prefetch.get().registerBundlePrefetchProvider(this);

        Prefetch.get().registerMtopService(MtopService.getMtopService());
    }

    /** The bundles the React Native host runs, by bundle name. */
    public Map<String, BundleManifestModel> getRNHostBundleMap() {
        return ReactNativeHostManager.getInstance().getRNHostBundleMap();
    }

    @Override
    public Map<String, Map<String, List<PrefetchRequestConfig>>> getBundlePrefetchConfigs() {
        Map<String, Map<String, List<PrefetchRequestConfig>>> bundlePrefetchConfigs = new HashMap<>();
        // The manager's map is copied into a new HashMap before the loop, so iteration runs over a
        // snapshot of the entries present at this call.
        Map<String, BundleManifestModel> bundleManifestModelMap = new HashMap<>(
                ReactNativeHostManager.getInstance().getRNHostBundleMap());
        // An empty bundle map yields an empty result map, never null.
        if (!bundleManifestModelMap.isEmpty()) {
            for (Map.Entry<String, BundleManifestModel> bundleManifestModelEntry
                    : bundleManifestModelMap.entrySet()) {
                String bundleName = bundleManifestModelEntry.getKey();
                BundleManifestModel bundleManifestModel = bundleManifestModelEntry.getValue();
                // Bundles with no model or no prefetch JSON are left out of the result rather than
                // mapped to an empty config.
                if (bundleManifestModel == null || bundleManifestModel.prefetch == null) {
                    continue;
                }
                try {
                    // The prefetch string is parsed as JSON into a map of request-config lists and
                    // stored under the bundle name. For example, with bundles A and B where B's
                    // JSON is malformed, the result holds only A.
                    Map<String, List<PrefetchRequestConfig>> prefetchConfig = new Gson().fromJson(
                            bundleManifestModel.prefetch,
                            new TypeToken<Map<String, List<PrefetchRequestConfig>>>() {
                            }.getType());
                    bundlePrefetchConfigs.put(bundleName, prefetchConfig);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return bundlePrefetchConfigs;
    }

    @Override
    public Map<String, String> getExpressionProperties() {
        Map<String, String> properties = new HashMap<>();
        // A single try covers every put, so if any lookup throws, the map is returned with only
        // the entries added before the failure.
        try {
            properties.put("utdid", UTDevice.getUtdid(getApplicationContext()));
            properties.put("deviceId", PushManager.getInstance().getUmid());
            properties.put("eleId", LoginManager.getInstance().getEleId());
            properties.put("userName", LoginManager.getInstance().getUserName());
            properties.put("supplierId", LoginManager.getInstance().getSupplierId());

            // merchantId, merchantName and storeId always get a key, set to "" when the account
            // info or the field is null.
            if (ShopInfoNewManager.getInstance().getShopAccountInfo() != null
                    && ShopInfoNewManager.getInstance().getShopAccountInfo().getMerchantId() != null) {
                properties.put("merchantId", ShopInfoNewManager.getInstance().getShopAccountInfo().getMerchantId());
            } else {
                properties.put("merchantId", "");
            }

            if (ShopInfoNewManager.getInstance().getShopAccountInfo() != null
                    && ShopInfoNewManager.getInstance().getShopAccountInfo().getMerchantName() != null) {
                properties.put("merchantName",
                        ShopInfoNewManager.getInstance().getShopAccountInfo().getMerchantName());
            } else {
                properties.put("merchantName", "");
            }

            if (ShopInfoNewManager.getInstance().getShopAccountInfo() != null
                    && ShopInfoNewManager.getInstance().getShopAccountInfo().getShopInfo() != null
                    && ShopInfoNewManager.getInstance().getShopAccountInfo().getShopInfo().getStoreId() != null) {
                properties.put("storeId", ShopInfoNewManager.getInstance().getShopAccountInfo().getShopInfo().getStoreId());
            } else {
                properties.put("storeId", "");
            }

            // sellerId comes from supplier info for supplier logins and from shop info otherwise.
            // Unlike the fields above, it is omitted entirely rather than set to "" when missing.
            if (ShopInfoNewManager.getInstance().getShopAccountInfo() != null) {
                ShopInfoMo shopInfoMo = ShopInfoNewManager.getInstance().getShopAccountInfo();
                boolean isSupplier = LoginManager.getInstance().isSupplier();
                if (isSupplier) {
                    if (shopInfoMo.getSupplierInfo() != null && shopInfoMo.getSupplierInfo().getSellerId() != null) {
                        properties.put("sellerId", shopInfoMo.getSupplierInfo().getSellerId());
                    }
                } else {
                    if (shopInfoMo.getShopInfo() != null && shopInfoMo.getShopInfo().getSellerId() != null) {
                        properties.put("sellerId", shopInfoMo.getShopInfo().getSellerId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return properties;
    }

    @Override
    public PrefetchContext transformContext(PrefetchContext context) {
        // Delegates to the URL jump manager and returns whatever context it produces for Prefetch
        // to use.
        return JumpByUrlManager.transformPrefetchContext(context);
    }
}
