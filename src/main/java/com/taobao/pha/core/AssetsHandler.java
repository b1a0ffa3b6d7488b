package com.taobao.pha.core;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.pha.core.utils.FileUtils;

import java.io.InputStream;

/**
 * AssetsHandler is a handler class for all asset related requests
 */
public class AssetsHandler {
    private static transient IpChange $ipChange;

    /**
     * File name of the bundled bridge script, loaded by getBridgeJSContent unless a subclass
     * overrides that method.
     */
    public static final String BRIDGE_JS = "pha-bridge.js";

    /**
     * Get the bridge.js file content
     * <p>
     * Implementation for third-party can be like below: return
     * getAssetFromThirdParty("//g.alicdn.com/pha/pha-bridge/pha_bridge.2.2.0-rc0.js")
     */
    public String getBridgeJSContent() {
        IpChange ipChange$ = $ipChange;
        // When a replacement is registered for this method id, the call goes to it and the body
        // below is skipped. The same holds for every such check in this file.
        if (AndroidInstantRuntime
                .support(ipChange$, "455121757")) {
            return ((String) ipChange$
                    .ipc$dispatch("455121757", new Object[]{this}));
        }

        // Goes through getAsset, so a subclass that overrides getAsset also changes where the
        // bridge script comes from.
        return getAsset(BRIDGE_JS);
    }

    /**
     * Get the asset file content
     *
     * @param assetName The fileName of the asset
     * @return The asset content string
     */
    public String getAsset(String assetName) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "-807929348")) {
            return ((String) ipChange$
                    .ipc$dispatch("-807929348", new Object[]{this, assetName}));
        }

        return FileUtils.loadAsset(assetName);
    }

    /**
     * Get the asset file content by InputStream
     *
     * @param assetName The fileName of the asset
     * @return The asset content inputStream
     */
    public InputStream getAssetStream(String assetName) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "-1226542905")) {
            return ((InputStream) ipChange$
                    .ipc$dispatch("-1226542905", new Object[]{this, assetName}));
        }

        return FileUtils.loadAssetStream(assetName);
    }

    /**
     * Get the asset file content from third-party
     *
     * @param assetName The fileName of the asset
     * @return The asset content string
     */
    public String getAssetFromThirdParty(String assetName) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "-637419227")) {
            return ((String) ipChange$
                    .ipc$dispatch("-637419227", new Object[]{this, assetName}));
        }

        // The base class has no third-party source and always returns null. Subclasses override
        // this to supply one, and callers treat null as not found.
        return null;
    }
}
