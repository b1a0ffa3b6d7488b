// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): what a page's render component offers the engine: its host lifecycle, drawing surface, first-screen figures and events
package io.unicorn.embedding.android;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.taobao.android.weex.WeexExternalEvent;
import com.taobao.android.weex.WeexExternalEventCheckException;
import com.taobao.android.weex_framework.listeners.IWeexUiDisplayListener;
import com.taobao.android.weex_framework.ui.GestureStateListener;
import com.taobao.android.weex_framework.ui.ISplashView;

import java.util.HashMap;
import java.util.Map;

public interface IUnicornComponent {
    void onAttach(Context context);
    void onPreRendering(int pixelRatio, int fontSizeRatio);
    long getUnicornEngineId();
    View onCreateView();
    void onActivityCreated();
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroyView();
    void onDetach();
    void convertToSurfaceView();
    void convertToTextureView();
    void setEventConsumptionMode(boolean consumePan, GestureStateListener gestureStateListener, GestureEventListener gestureEventListener);
    void setSplashView(ISplashView splashView);
    void clearImageCache();
    void recoverImages();
    long getFirstScreenTimeStamp(int timeStampType);
    long getFirstScreenAreaCoverage(int engineId);
    String getEngineTimeline(int engineId);
    HashMap<String, Long> getFirstScreenTimeInfo(int engineId);
    String getScreenshotPixelCheckInfo();
    HashMap<String, String> getFirstScreenInfo(int currentVersion);
    HashMap<String, String> getPerformanceInfo(int engineId);
    void addOnFirstFrameRenderedListener(IWeexUiDisplayListener listener);
    void removeOnFirstFrameRenderedListener(IWeexUiDisplayListener listener);
    void setOnOverscrollListener(OverscrollListener listener);
    void onTrimMemory(int level);
    void validRenderSurface();
    void invalidRenderSurface();
    void invalidGlContext();
    void forceBeginFrame();
    void offScreenRendering();
    void updateViewport();
    Map<String, String> checkPlatformViewWhiteScreen(int platViewId);
    void onScreenRendering();
    void refreshPixelCheckTime();
    void stopPixelCheck();
    void setRenderSurfaceSize(int width, int height);
    void setOnSurfaceTextureListener(SurfaceTextureListener listener);
    void invokeMethod(String method, Object param);
    void onViewAppear();
    void onViewDisappear();
    void onTouchEvent(MotionEvent event);
    void dispatchExternalEvent(WeexExternalEvent externalEvent) throws WeexExternalEventCheckException;
    void updateScreenSize(float width, float height);
}
