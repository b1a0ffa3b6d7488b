// Stand-in for the Weex 2 engine (an engine, not rebuilt): one page of the engine
package com.taobao.android.weex;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public interface WeexInstance {
    int getInstanceId();
    Context getContext();
    View getRootView();
    <T> T getExtend(Class<T> type);
    void setTag(String key, Object value);
    Object getTag(String key);
    void initWithURL(String url);
    void initWithData(byte[] data, String url);
    void execute(byte[] script, String scriptUrl);
    void dispatchEvent(WeexEventTarget target, String eventName, WeexValue data);
    void setInstanceData(WeexValue instanceData);
    void resetContext(Context context);
    void render(WeexValue initData);
    void addInstanceListener(WeexInstanceListener listener);
    void removeInstanceListener(WeexInstanceListener listener);
    void updateContainerSize(int width, int height);
    void onActivityResume();
    void onActivityStart();
    void onActivityPause();
    void onActivityStop();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    boolean canGoBack();
    void goBack();
    void destroy();
}
