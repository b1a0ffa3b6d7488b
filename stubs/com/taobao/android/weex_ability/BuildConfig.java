// Stand-in for the Weex engine abilities (an engine, not rebuilt): the engine build's identity
package com.taobao.android.weex_ability;

public class BuildConfig {
    public static final String GIT_HASH_NAME = "";
}
