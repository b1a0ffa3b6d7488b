package com.lorrezo.android.mist.api;

/**
 * Lets the app hold back its dex optimisation while a template's code is loaded.
 */
public interface MistDexOptimizer {
    void pauseDex2Oat(String apkFile, String dexPath, String libPath, ClassLoader classLoader, String className);

    void resumeDex2Oat();
}
