/*
 * Process-wide singleton holding a map from bundle name to manifest, an optional manifest
 * transformer, and an optional container picker. ActivityContainerParams.Builder reads the
 * manifest in withBundleName and uses the picker and transformer in build.
 */
package com.valravel.ebai.rnrouter.manifest;

import java.util.HashMap;
import java.util.Map;

/**
 * manifest 注册中心
 *
 */
public class ManifestRegistry {

    private static volatile ManifestRegistry instance;

    public static ManifestRegistry get() {

        if (instance == null) {
            synchronized (ManifestRegistry.class) {
                if (instance == null) {
                    instance = new ManifestRegistry();
                }
            }
        }

        return instance;
    }

    // 实际使用时注意锁的问题
    public Map<String, String> manifestBundle = new HashMap<>();

    private IManifestTransformer transformer = new IManifestTransformer.NoopTransformer();

    private IContainerPicker containerPicker;

    public void register(String rnBundle, String manifest) {
        // A later registration for the same bundle name replaces the earlier manifest.
        manifestBundle.put(rnBundle, manifest);
    }

    public IManifestTransformer getTransformer() {
        return transformer;
    }

    public void setTransformer(IManifestTransformer transformer) {
        this.transformer = transformer;
    }

    public IContainerPicker getContainerPicker() {
        return containerPicker;
    }

    public void setContainerPicker(IContainerPicker containerPicker) {
        this.containerPicker = containerPicker;
    }

    public String getManifest(String rnBundle) {
        // Returns null when the bundle name was never registered.
        return manifestBundle.get(rnBundle);
    }


    public String transformManifest(String originManifest) {
        // A transformer set to null makes transformation a pass-through instead of failing.
        return transformer != null ? transformer.transform(originManifest) : originManifest;
    }
}
