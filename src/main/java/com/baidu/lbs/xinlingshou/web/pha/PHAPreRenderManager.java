/*
 * Process-wide holder for prerendered PHA web views, reached by the prerender handler in
 * PHAInitializer through the lazily created singleton.
 */
package com.baidu.lbs.xinlingshou.web.pha;

import android.taobao.windvane.extra.uc.preRender.BasePreInitManager;

import com.taobao.pha.webview.PHAWVUCWebView;

public class PHAPreRenderManager extends BasePreInitManager<PHAWVUCWebView> {

    private static volatile PHAPreRenderManager instance;

    private PHAPreRenderManager() {

    }

    /**
     * Double-checked locking: the volatile field and the class lock ensure only one instance is
     * created and that other threads see it fully built.
     */
    public static PHAPreRenderManager getInstance() {
        if (instance == null) {
            synchronized (PHAPreRenderManager.class) {
                if (instance == null) {
                    instance = new PHAPreRenderManager();
                }
            }
        }

        return instance;
    }
}
