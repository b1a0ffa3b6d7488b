// Stand-in for the Weex 2 engine (an engine, not rebuilt): renderer options of a page
package com.taobao.android.weex.config;

public class WeexUnicornConfig {
    private boolean transparent;
    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }
    private boolean preLayout;
    public void setPreLayout(boolean preLayout) {
        this.preLayout = preLayout;
    }
    public boolean isTransparent() {
        return transparent;
    }
}
