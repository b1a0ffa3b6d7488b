// Stand-in for the Weex engine abilities (an engine, not rebuilt): the engine's native start-up; there is no native engine
package com.taobao.android.weex_ability;

public class AliMUSEngine {
    private static volatile boolean inited;
    public static void init() {
        inited = true;
    }
}
