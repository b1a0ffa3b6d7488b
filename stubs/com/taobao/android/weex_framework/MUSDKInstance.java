// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): one running page: its context, tags and the modules it created
package com.taobao.android.weex_framework;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class MUSDKInstance {
    private Context context;
    private final Map<String, Object> tags = new HashMap<>();
    private final int instanceId;
    private static int nextId = 1;
    public MUSDKInstance(Context context) {
        this.context = context;
        synchronized (MUSDKInstance.class) {
            this.instanceId = nextId++;
        }
    }
    public Context getUIContext() {
        return context;
    }
    public Context getContext() {
        return context;
    }
    /** Moves the page to another context (a page made off screen, then shown in an activity). */
    public void resetContext(Context context) {
        this.context = context;
    }
    private final com.taobao.android.weex_framework.performance.WMInstanceApm weexInstanceApm = new com.taobao.android.weex_framework.performance.WMInstanceApm();
    public com.taobao.android.weex_framework.performance.WMInstanceApm getWeexInstanceApm() {
        return weexInstanceApm;
    }
    /** The token that marks this page's queued work, so it can be removed together. */
    public Object getToken() {
        return this;
    }
    public int getInstanceId() {
        return instanceId;
    }
    public void setTag(String key, Object value) {
        tags.put(key, value);
    }
    public Object getTag(String key) {
        return tags.get(key);
    }
}
