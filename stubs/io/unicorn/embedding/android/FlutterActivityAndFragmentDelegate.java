// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): drives the renderer's engine and view for a host (activity, fragment or component). There is no native
// engine: the host's activity may hand one in; the view is an empty UnicornView, with the host's splash view over it.
package io.unicorn.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import io.unicorn.embedding.engine.FlutterEngine;
import io.unicorn.embedding.engine.FlutterShellArgs;

public class FlutterActivityAndFragmentDelegate {
    /** What the delegate needs from the one that hosts it. */
    public interface Host extends SplashScreenProvider, FlutterEngineProvider, FlutterEngineConfigurator {
        Context getContext();
        Activity getActivity();
        Lifecycle getLifecycle();
        FlutterShellArgs getFlutterShellArgs();
        String getCachedEngineId();
        boolean shouldDestroyEngineWithHost();
        RenderMode getRenderMode();
        TransparencyMode getTransparencyMode();
        boolean shouldAttachEngineToActivity();
        void onFlutterUiDisplayed();
        void onFlutterUiNoLongerDisplayed();
        boolean shouldRestoreAndSaveState();
        void onFlutterSurfaceViewCreated(UnicornSurfaceView flutterSurfaceView);
        void onFlutterTextureViewCreated(UnicornTextureView flutterTextureView);
    }

    private Host host;
    private FlutterEngine flutterEngine;
    private boolean engineFromHost;
    private UnicornView view;

    public FlutterActivityAndFragmentDelegate(Host host) {
        this.host = host;
    }

    public void onAttach(Context context) {
        flutterEngine = host.provideFlutterEngine(context);
        engineFromHost = flutterEngine != null;
        if (flutterEngine != null) {
            host.configureFlutterEngine(flutterEngine);
        }
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public boolean isFlutterEngineFromHost() {
        return engineFromHost;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new UnicornView(host.getContext());
        SplashScreen splash = host.provideSplashScreen();
        if (splash != null) {
            View splashView = splash.createSplashView(host.getContext(), savedInstanceState);
            if (splashView != null) {
                view.addView(splashView);
            }
        }
        return view;
    }

    public void onPreRendering(int pixelRatio, int fontSizeRatio) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
        if (view != null) {
            view.removeAllViews();
            view = null;
        }
    }

    public void onDetach() {
        if (flutterEngine != null) {
            host.cleanUpFlutterEngine(flutterEngine);
        }
    }

    public void release() {
        host = null;
        flutterEngine = null;
        view = null;
    }

    public void convertToSurfaceView() {
    }

    public void convertToTextureView() {
    }

    public void onTrimMemory(int level) {
    }

    public void validRenderSurface() {
    }

    public void invalidRenderSurface() {
    }

    public void updateViewport() {
    }

    public void setRenderSurfaceSize(int width, int height) {
    }

    public void setOnSurfaceTextureListener(SurfaceTextureListener listener) {
    }

    public void onViewVisible() {
    }

    public void onViewInvisible() {
    }

    public void onTouchEvent(MotionEvent event) {
    }

    public void updateScreenSize(float width, float height) {
    }
}
