/*
 * Stores a gray header string through SharePreferenceUtils under the key debug_manifest_header,
 * replacing any earlier value.
 */
package com.valravel.ebai.reactnative;

import com.valravel.ebai.reactnative.utils.SharePreferenceUtils;

public class ReactNativeParams {
    public static void setGrayHeader(String grayHeader) {
        SharePreferenceUtils.getInstance().putString("debug_manifest_header", grayHeader);
    }
}
