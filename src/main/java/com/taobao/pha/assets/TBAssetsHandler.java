/*
 * Extends the base asset handler so that third-party assets are looked up in zcache first.
 * getAssetFromThirdParty returns the asset's content as UTF-8 text when zcache reports it
 * installed, and otherwise falls back to the superclass. getBridgeJSContent runs that lookup for a
 * fixed bridge script URL and falls back to the superclass's bridge loading when it finds nothing.
 */
package com.taobao.pha.assets;

import android.taobao.windvane.packageapp.WVPackageAppRuntime;
import android.taobao.windvane.packageapp.zipapp.ZCacheResourceResponse;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.pha.core.AssetsHandler;
import com.taobao.pha.core.utils.FileUtils;
import com.taobao.pha.core.utils.LogUtils;
import com.taobao.zcache.ZCacheManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * AssetsHandler that serves assets from zcache when they are installed there.
 */
public class TBAssetsHandler extends AssetsHandler {
    private static transient IpChange $ipChange;

    private static final String TAG = "TBAssetsHandler";

    @Override
    public String getAssetFromThirdParty(String assetName) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "1183258267")) {
            return ((String) ipChange$
                    .ipc$dispatch("1183258267", new Object[]{this, assetName}));
        }

        String assetContent = loadZCacheAsset(assetName);
        // Null and empty content both count as a miss.
        if (!TextUtils.isEmpty(assetContent)) {
            LogUtils.logi(TAG, "Using assets from zcache: " + assetName);
            return assetContent;
        } else {
            return super.getAssetFromThirdParty(assetName);
        }
    }

    @Override
    public String getBridgeJSContent() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "1616866643")) {
            return ((String) ipChange$
                    .ipc$dispatch("1616866643", new Object[]{this}));
        }

        // On a zcache miss this falls through to the base getAssetFromThirdParty, which returns
        // null, so the result comes from super.getBridgeJSContent.
        String bridgeContent = getAssetFromThirdParty("//g.alicdn.com/pha/pha-bridge/pha_bridge.2.2.0-rc0.js");
        if (!TextUtils.isEmpty(bridgeContent)) {
            return bridgeContent;
        } else {
            return super.getBridgeJSContent();
        }
    }

    private static String loadZCacheAsset(String url) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "-519187772")) {
            return (String) ipChange$
                    .ipc$dispatch("-519187772", new Object[]{url});
        }

        // Stays null unless the resource is installed and the response carries a stream; a read
        // failure is logged and also yields null.
        String asset = null;
        boolean isAvailable = ZCacheManager.instance().isResourceInstalled(url);
        if (isAvailable) {
            ZCacheResourceResponse response = WVPackageAppRuntime.getZCacheResourceResponse(url);
            if (response != null && response.inputStream != null) {
                InputStreamReader isw = null;
                try {
                    isw = new InputStreamReader(response.inputStream, Charset.forName("UTF-8"));
                    asset = FileUtils.readFully(isw);
                } catch (IOException e) {
                    LogUtils.loge(TAG, "Get zcache resource fail " + e.getMessage());
                } finally {
                    // Closing the reader also closes the response stream it wraps; errors from
                    // close are ignored.
                    if (isw != null) {
                        try {
                            isw.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
        return asset;
    }
}
