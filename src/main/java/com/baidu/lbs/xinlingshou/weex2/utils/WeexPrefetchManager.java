/*
 * Seeds the package SDK's manifest and prefetch caches from Weex bundles shipped in the APK
 * assets, once per app version code. weexAssetsToPrefetch checks and records the version, lists
 * assets/weex_bundles, and hands each bundle directory to the cached thread pool. prefetchBundle
 * reads the bundle's data bytes and manifest JSON, takes the first page, and asks PkgSDKAPIImpl to
 * load that page's manifest. Its callback, cacheManifestResult, stores the asset manifest only
 * when no local copy exists and stores the asset bytes only when nothing is cached for the page,
 * so existing entries are left in place.
 */
package com.baidu.lbs.xinlingshou.weex2.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.valravel.ebai.reactnative.utils.SharePreferenceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import me.ele.pkg_sdk.api.PkgSDKAPIImpl;
import me.ele.pkg_sdk.manifest.ManifestCacheManager;
import me.ele.pkg_sdk.manifest.ManifestManager;
import me.ele.pkg_sdk.manifest.ManifestResult;
import me.ele.pkg_sdk.model.ManifestModel;
import me.ele.pkg_sdk.model.PrefetchResources;
import me.ele.pkg_sdk.monitor.RequestType;
import me.ele.pkg_sdk.prefetch_resources.PrefetchResourceManager;
import me.ele.pkg_sdk.prefetch_resources.ResourceCacheData;
import me.ele.pkg_sdk.prefetch_resources.ResourceDesc;
import me.ele.pkg_sdk.utils.Utils;

public class WeexPrefetchManager {
    /**
     * When AndroidInstantRuntime.support accepts this field and a method's key, that method
     * forwards to ipc$dispatch instead of running its body; prefetchBundle and cacheManifestResult
     * have no such check.
     */
    private static transient IpChange $ipChange;

    private WeexPrefetchManager() {
    }

    public static WeexPrefetchManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-666856654")) {
            return (WeexPrefetchManager) change.ipc$dispatch("-666856654", new Object[0]);
        }


        // The holder class is initialised on first access, so the instance is created lazily and
        // JVM class initialisation ensures there is exactly one across threads.
        return InnerClass.instance;
    }

    private static class InnerClass {
        private static final WeexPrefetchManager instance = new WeexPrefetchManager();
    }

    public static final String TAG = WeexPrefetchManager.class.getSimpleName();

    public static final String RESOURCE_SET_IN_KEY = "resource_set_in_key";

    public void weexAssetsToPrefetch(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35449956")) {
            change.ipc$dispatch("35449956", new Object[]{this, context});
            return;
        }


        // The version is recorded inside shouldPrefetch before any bundle is read, so this method
        // does not run again for the same version code even if prefetching fails.
        if (!shouldPrefetch(context)) {
            //不满足条件，不执行内置逻辑
            Log.d(TAG, "不需要执行内容逻辑 已经内置过了");
            return;
        }

        try {
            String[] assetDirPathList = context.getAssets().list("weex_bundles");
            Log.d(TAG, "内置逻辑开始执行 ");
            if (assetDirPathList == null) {
                return;
            }
            for (String bundleName : assetDirPathList) {
                loadAssetManifestResource(context, bundleName);
            }
        } catch (IOException e) {
            // Only listing the asset directory can throw here, and that error is rethrown
            // unchecked; errors inside a single bundle are swallowed in prefetchBundle.
            throw new RuntimeException(e);
        }
    }

    /**
     * 读取Manifest中的首屏静态资源
     * 读取本地的Manifest, 触发预加载，缓存数据至预加载缓存中
     */
    public void loadAssetManifestResource(Context context, String bundleName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1324612695")) {
            change.ipc$dispatch("-1324612695", new Object[]{this, context, bundleName});
            return;
        }


        // Each bundle runs on a pooled thread, so this returns before any asset is read and
        // bundles may finish in any order.
        ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
            prefetchBundle(context, bundleName);
        });
    }

    private void prefetchBundle(Context context, String bundleName) {
        try {
            // For bundleName "shop" this reads "weex_bundles/shop/shop_weex_data" and later
            // "weex_bundles/shop/shop_weex_manifest.json"; the data bytes may be null, and only a
            // missing manifest stops the bundle.
            byte[] assetBytes = loadDataFromAsset(context, String.format("weex_bundles/%s/%s_weex_data",
                    bundleName, bundleName));

            String urlServerManifest = loadJSONFromAsset(context, String.format("weex_bundles/%s/%s_weex_manifest.json",
                    bundleName, bundleName));
            if (urlServerManifest == null) {
                return;
            }

            ManifestModel manifestModel = ManifestManager.parseObject(urlServerManifest);
            if (manifestModel == null) {
                return;
            }
            ArrayList<ManifestModel.PageModel> pages = manifestModel.pages;
            if(pages == null || pages.isEmpty()){
                return;
            }
            // 第一个页面 即首屏
            ManifestModel.PageModel pageModel = pages.get(0);
            if (pageModel == null || TextUtils.isEmpty(pageModel.path)) {
                return;
            }
            // The page path serves as the page URL: it becomes the manifest URL used as the cache
            // key and is used to find the page's resource entry.
            String urlHost = pageModel.path;

            String urlManifest = Utils
                    .pageUrl2ManifestUrl(urlHost);
            PrefetchResources.Resource resourceEntry = manifestModel
                    .findRes(urlHost);
            // The callback receives everything already read from assets, so it fills the caches
            // without re-reading files; RequestType.setIn tags both the request and each cached
            // ResourceDesc.
            PkgSDKAPIImpl
                    .instance()
                    .loadManifestNewPipeline(
                            urlManifest,
                            false,
                            false,
                            RequestType.setIn.name,
                            result -> WeexPrefetchManager.cacheManifestResult(urlManifest, manifestModel, urlServerManifest, urlHost, resourceEntry, assetBytes, result)
                    );

        } catch (Exception ignore) {
        }
    }

    private static void cacheManifestResult(String key, ManifestModel manifestModel, String json, String pageUrl,
                                            PrefetchResources.Resource resourceEntry, byte[] assetsBytes, ManifestResult result){
        // The asset manifest is cached with the current time only when the SDK reports no local
        // copy for this URL.
        if (!result.localExists) {
            ManifestCacheManager manifestCacheManager = ManifestCacheManager.getInstance();
            long cacheTime = System.currentTimeMillis();
            ManifestManager.cacheManifest(Uri.parse(key),
                    manifestModel, json, cacheTime, manifestCacheManager);
        }

        // Asset bytes become a prefetched resource under the entry's cache key only when the page
        // has a resource entry and getResourceCacheData finds nothing cached.
        if(resourceEntry != null && PkgSDKAPIImpl.instance()
                .getResourceCacheData(manifestModel, pageUrl).first == null){
            ResourceDesc resourceDesc = new ResourceDesc();
            resourceDesc.from = RequestType.setIn.name;
            resourceDesc.url = pageUrl;
            resourceDesc.cacheKey = resourceEntry.getCacheKey();

            PrefetchResourceManager.instance().putItem(
                    resourceEntry.getCacheKey(),
                    new ResourceCacheData(assetsBytes, resourceDesc)
            );
        }
    }

    public String loadJSONFromAsset(Context context, String fileName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "324551654")) {
            return (String) change.ipc$dispatch("324551654", new Object[]{this, context, fileName});
        }


        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);

            // The buffer is sized from available() and filled by a single read; on an I/O error
            // null is returned, and prefetchBundle then skips the bundle.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public byte[] loadDataFromAsset(Context context, String fileName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1918700805")) {
            return (byte[]) change.ipc$dispatch("1918700805", new Object[]{this, context, fileName});
        }


        try {
            InputStream is = context.getAssets().open(fileName);

            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return buffer;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 判断是否需要内置逻辑
     * 1、如果当前版本小于等于安装过的版本，即已执行过内置逻辑
     * 2、相反，则需要执行新版本内置的逻辑
     *
     * @return true 需要执行内置逻辑 ，false 不需要执行内置逻辑
     */

    private boolean shouldPrefetch(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1033678158")) {
            return (boolean) change.ipc$dispatch("1033678158", new Object[]{this, context});
        }


        // getVersionCode returns -1 when package info cannot be read, and then nothing is
        // prefetched.
        int curVersion = getVersionCode(context);
        if (curVersion == -1) {
            return false;
        }

        int resourceVsersion = SharePreferenceUtils.getInstance().getInt(RESOURCE_SET_IN_KEY);
        // Example: current 120 with stored 118 stores 120 and returns true; stored 120 or 125
        // returns false; a stored -1 counts as no earlier record.
        if (-1 != resourceVsersion && curVersion <= resourceVsersion) {
            return false;
        }

        SharePreferenceUtils.getInstance().putInt(RESOURCE_SET_IN_KEY, curVersion);

        return true;
    }

    /**
     * 获取versionCode
     *
     * @param context 上下文
     * @return versionCode
     */
    public int getVersionCode(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "938623792")) {
            return (int) change.ipc$dispatch("938623792", new Object[]{this, context});
        }


        int versioncode = -1;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is cast to int; older releases read the int field
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versioncode = (int) pi.getLongVersionCode();
            } else {
                versioncode = pi.versionCode;
            }
        } catch (Exception e) {
        }
        return versioncode;
    }
}
