// Stand-in for the remote config kit (slide): its start-up; no config server is set, so it runs without debug output.
package com.taobao.slide.api;

public class SlideLoad {
    public static volatile boolean isDebug;
}
