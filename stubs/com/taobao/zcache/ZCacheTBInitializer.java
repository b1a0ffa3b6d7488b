// Stand-in for the resource cache kit (a package server's cache, not rebuilt): set-up only; nothing is cached.
package com.taobao.zcache;

public class ZCacheTBInitializer {
    private static volatile boolean setup;

    public static void setup() {
        setup = true;
    }
}
