// Stand-in for the Weex 2 engine (an engine, not rebuilt): a page: its root view, tags, extensions and listeners; there is no script engine, so loading a page reports that it could not be run
package com.taobao.android.weex;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import com.taobao.android.weex.ext.WeexApmExtendImpl;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WeexInstanceImpl extends com.taobao.android.weex_framework.MUSDKInstance implements WeexInstance {
    private static final Map<Integer, WeexInstanceImpl> INSTANCES = new ConcurrentHashMap<>();
    private final FrameLayout mRootView;
    private final List<WeexInstanceListener> mListeners = new ArrayList<>();
    private final Map<Class<?>, Object> mExtends = new ConcurrentHashMap<>();
    private final WeexApmExtendImpl mApmExtend = new WeexApmExtendImpl();
    private String mBundleUrl;
    private boolean mDestroyed;
    private WeexValue mInstanceData;
    public WeexInstanceImpl(Context context, String bundleUrl) {
        super(context);
        this.mBundleUrl = bundleUrl;
        this.mRootView = new FrameLayout(context);
        putExtend(WeexApmExtendImpl.class, mApmExtend);
        putExtend(com.taobao.android.weex.ext.WeexInstanceApmExt.class, mApmExtend);
        INSTANCES.put(getInstanceId(), this);
    }
    public static WeexInstanceImpl queryInstance(int instanceId) {
        return INSTANCES.get(instanceId);
    }
    protected void putExtend(Class<?> type, Object extend) {
        mExtends.put(type, extend);
    }
    public String getBundleUrl() {
        return mBundleUrl;
    }
    @Override
    public View getRootView() {
        return mRootView;
    }
    @Override
    public <T> T getExtend(Class<T> type) {
        Object extend = mExtends.get(type);
        return type.isInstance(extend) ? type.cast(extend) : null;
    }
    @Override
    public void initWithURL(String url) {
        this.mBundleUrl = url;
    }
    @Override
    public void initWithData(byte[] data, String url) {
        this.mBundleUrl = url;
    }
    @Override
    public void execute(byte[] script, String scriptUrl) {
        for (WeexInstanceListener listener : new ArrayList<>(mListeners)) {
            listener.onExecuteFailed(this, WeexErrorType.ERR_ENGINE, "no script engine in this build: " + scriptUrl);
        }
    }
    /** No script runs, so no page code hears the event. */
    @Override
    public void dispatchEvent(WeexEventTarget target, String eventName, WeexValue data) {
    }
    @Override
    public void setInstanceData(WeexValue instanceData) {
        this.mInstanceData = instanceData;
    }
    @Override
    public void render(WeexValue initData) {
        for (WeexInstanceListener listener : new ArrayList<>(mListeners)) {
            listener.onRenderFailed(this, false, WeexErrorType.ERR_ENGINE, "no script engine in this build: " + mBundleUrl);
        }
    }
    @Override
    public void addInstanceListener(WeexInstanceListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }
    @Override
    public void removeInstanceListener(WeexInstanceListener listener) {
        mListeners.remove(listener);
    }
    @Override
    public void updateContainerSize(int width, int height) {
        mRootView.setMinimumWidth(width);
        mRootView.setMinimumHeight(height);
    }
    @Override public void onActivityResume() {}
    @Override public void onActivityStart() {}
    @Override public void onActivityPause() {}
    @Override public void onActivityStop() {}
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    @Override public boolean canGoBack() { return false; }
    @Override public void goBack() {}
    @Override
    public void destroy() {
        if (mDestroyed) return;
        mDestroyed = true;
        INSTANCES.remove(getInstanceId());
        for (WeexInstanceListener listener : new ArrayList<>(mListeners)) {
            listener.onDestroyed(this);
        }
        mListeners.clear();
    }
}
