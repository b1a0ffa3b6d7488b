/*
 * Per-bundle yes/no hook, supplied through RnContainerBuilder and kept in
 * RnConfigs.mBundleAssetsStrategy.
 */
package com.valravel.ebai.reactnative;

public  interface IAssetsCopyStrategy {

    boolean isInitInIndividualRN(String bundleName);
}
