/*
 * Wraps a FlutterActivityAndFragmentDelegate so that a Weex render component can host an engine
 * view without a Fragment. Outside callers drive it through IRenderComponent methods. onAttach
 * creates the delegate, and the lifecycle and rendering calls that follow are forwarded to it. The
 * delegate in turn calls back through the Host methods, which answer from an argument Bundle
 * (normally filled by CachedEngineComponentBuilder) and from the Context's Activity. A native
 * render-context pointer is shared under synchronized(this) and destroyed in onDetach, and
 * externalEventStarted enforces a START, UPDATE, END/CANCEL order on external events.
 */
package io.unicorn.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.Lifecycle;

import com.taobao.android.weex.WeexExternalEvent;
import com.taobao.android.weex.WeexExternalEventCheckException;
import com.taobao.android.weex.WeexExternalEventType;
import com.taobao.android.weex_framework.listeners.IWeexUiDisplayListener;
import com.taobao.android.weex_framework.ui.GestureStateListener;
import com.taobao.android.weex_framework.ui.IRenderComponent;
import com.taobao.android.weex_framework.ui.ISplashView;

import io.unicorn.Log;
import io.unicorn.adapter.UnicornAdapterJNI;
import io.unicorn.adapter.muise.UnicornMuiseJNI;
import io.unicorn.embedding.engine.FlutterEngine;
import io.unicorn.embedding.engine.FlutterShellArgs;
import io.unicorn.embedding.engine.renderer.FlutterUiDisplayListener;
import io.unicorn.plugin.platform.WeexPlatformView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Plays two roles: callers use it as the render component, and the delegate it creates uses it as
 * its Host for configuration and callbacks.
 */
public class UnicornComponent implements IRenderComponent, FlutterActivityAndFragmentDelegate.Host, IUnicornComponent {
    private static final String TAG = "UnicornComponent";

    /**
     * Bundle key for the shell initialization arguments, stored as a String array.
     */
    @VisibleForTesting
    protected static final String ARG_FLUTTER_INITIALIZATION_ARGS = "initialization_args";
    /**
     * Keys of the argument Bundle. The getters below and createArgs spell these strings out as
     * literals, so renaming a key means changing every literal that uses it.
     */
    private static final String ATTACH_ENGINE_KEY = "should_attach_engine_to_activity";
    private static final String CACHED_ENGINE_ID_KEY = "cached_engine_id";
    private static final String DESTROY_ENGINE_KEY = "destroy_engine_with_fragment";
    private static final String RENDER_MODE_KEY = "flutterview_render_mode";
    private static final String STATE_RESTORATION_KEY = "enable_state_restoration";
    private static final String TRANSPARENCY_MODE_KEY = "flutterview_transparency_mode";
    /**
     * Notified on both UI-displayed and no-longer-displayed events. Because it is a HashSet,
     * adding the same listener twice registers it only once, and notification order is not fixed.
     */
    private final Set<IWeexUiDisplayListener> weexUiDisplayListeners = new HashSet<>();
    /**
     * Null before onAttach and again after onDetach. That is why almost every forwarding method
     * checks it first and does nothing when it is null.
     */
    private FlutterActivityAndFragmentDelegate delegate;
    /**
     * Zero means no native render context. It is written by the setter, read by the first-screen
     * and performance queries, and destroyed and cleared in onDetach, with the reads and the clear
     * done under the instance lock.
     */
    private long renderContextNativePtr;
    /**
     * True from an accepted START external event until an accepted END or CANCEL.
     * dispatchExternalEvent uses it to reject out-of-order events.
     */
    private boolean externalEventStarted = false;

    /**
     * Starts as an empty Bundle, so before setArguments every Host getter falls back to its
     * default value.
     */
    private Bundle arguments = new Bundle();

    public static UnicornComponent.CachedEngineComponentBuilder withCachedEngine(@NonNull String cachedEngineId) {
        return new UnicornComponent.CachedEngineComponentBuilder(cachedEngineId);
    }

    public static void preloadClass() {
        // attempt to load cls
        UnicornComponent.CachedEngineComponentBuilder.preloadClass();
    }

    @Override
    public void onAttach(Context context) {
        // Each attach builds a new delegate bound to this host. From here on the Host methods
        // start receiving calls.
        delegate = new FlutterActivityAndFragmentDelegate(this);
        delegate.onAttach(context);
    }

    @Override
    public void onPreRendering(int pixelRatio, int fontSizeRatio) {
        if (delegate != null) {
            delegate.onPreRendering(pixelRatio, fontSizeRatio);
        }
    }

    @Override
    public long getUnicornEngineId() {
        if (delegate != null && delegate.getFlutterEngine() != null) {
            return delegate.getFlutterEngine().getFlutterJNI().getUnicornEngineId();
        }
        // -1 stands for "no engine yet", whether because the component is not attached or because
        // the delegate has not obtained an engine.
        return -1;
    }

    /**
     * Used by provideSplashScreen only when the Activity does not itself provide a splash screen.
     */
    @Nullable
    private SplashScreen splashScreen = null;

    public void setSplashScreen(@Nullable SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    /**
     * Once set, this component owns the pointer: onDetach passes it to destroyRenderEngine exactly
     * once and then resets it to 0.
     */
    public void setRenderContextNativePtr(long renderContextNativePtr) {
        this.renderContextNativePtr = renderContextNativePtr;
    }

    @Override
    public View onCreateView() {
        // Has no null check, so onAttach must have run first. The delegate gets null for the
        // inflater, the container and the saved state.
        return delegate.onCreateView(null, null, null);
    }

    @Override
    public void onActivityCreated() {
        if (delegate != null) {
                // No saved instance state is ever passed, so the delegate starts fresh each time.
                delegate.onActivityCreated(null);
        }
    }

    @Override
    public void onStart() {
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onResume() {
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public void onPause() {
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public void onStop() {
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        if (delegate != null) {
            delegate.onDestroyView();
        }
    }

    @Override
    public void onDetach() {
        if (delegate != null) {
            // Detach, then release, then null out. After this, every forwarding method becomes a
            // no-op.
            delegate.onDetach();
            delegate.release();
            delegate = null;
        }
        // The lock pairs with the first-screen and performance queries, so they cannot use the
        // pointer while it is being destroyed. Resetting it to 0 makes a second onDetach skip the
        // native destroy.
        synchronized (this) {
            if (renderContextNativePtr != 0) {
                UnicornMuiseJNI.destroyRenderEngine(renderContextNativePtr);
                renderContextNativePtr = 0;
            }
        }
    }

    @Override
    public void convertToSurfaceView() {
        if (delegate != null) {
            delegate.convertToSurfaceView();
        }
    }

    @Override
    public void convertToTextureView() {
        if (delegate != null) {
            delegate.convertToTextureView();
        }
    }

    @Override
    public void setEventConsumptionMode(boolean consumePan, GestureStateListener gestureStateListener, GestureEventListener gestureEventListener) {
        if (delegate != null && delegate.getFlutterEngine() != null) {
            // The pan-consumption flag and both listeners go to the engine channel. Without an
            // engine the call is dropped and nothing is kept for later.
            delegate.getFlutterEngine().getEngineChannel().setEventConsumptionMode(consumePan, gestureStateListener, gestureEventListener);
        }
    }

    @Override
    public void setSplashView(ISplashView splashView) {
        // Adapts the Weex splash view to the engine's SplashScreen. It reports that it does not
        // remember its transition, and it saves no state (saveSplashScreenState returns null).
        setSplashScreen(new SplashScreen() {
            @Override
            public View createSplashView(@NonNull Context context, @Nullable Bundle savedInstanceState) {
                return splashView.createSplashView(context, savedInstanceState);
            }

            @Override
            public boolean doesSplashViewRememberItsTransition() {
                return false;
            }

            @Override
            public void transitionToFlutter(@NonNull Runnable onTransitionComplete) {
                splashView.transitionToFlutter(onTransitionComplete);
            }

            @Nullable
            @Override
            public Bundle saveSplashScreenState() {
                return null;
            }
        });
    }

    @Override
    public void clearImageCache() {
        if (delegate != null) {
            if (delegate.getFlutterEngine() != null) {
                // true asks the native side to clean images; recoverImages passes false to restore
                // them.
                delegate.getFlutterEngine().getFlutterJNI().cleanOrRestoreImages(true);
            }
        }
    }

    @Override
    public void recoverImages() {
        if (delegate != null) {
            if (delegate.getFlutterEngine() != null) {
                delegate.getFlutterEngine().getFlutterJNI().cleanOrRestoreImages(false);
            }
        }
    }

    @Override
    @Deprecated
    public long getFirstScreenTimeStamp(int timeStampType) {
        // Goes to the process-wide adapter singleton, not to this component's engine or render
        // context.
        return UnicornAdapterJNI.instance().getUnicornMuiseFirstScreenTimeStamp(timeStampType);
    }

    @Override
    @Deprecated
    public long getFirstScreenAreaCoverage(int engineId) {
        return UnicornAdapterJNI.instance().getUnicornMuiseFirstScreenAreaCoverage(engineId);
    }

    @Override
    @Deprecated
    public String getEngineTimeline(int engineId) {
        return UnicornAdapterJNI.instance().getUnicornMuiseEngineTimeline(engineId);
    }

    @Override
    @Deprecated
    public HashMap<String, Long> getFirstScreenTimeInfo(int mEngineId) {
        return UnicornAdapterJNI.instance().getUnicornMuiseFirstScreenTimeInfo(mEngineId);
    }

    @Override
    public String getScreenshotPixelCheckInfo() {
        if (delegate != null && delegate.getFlutterEngine() != null) {
            return delegate.getFlutterEngine().getFlutterJNI().getScreenshotPixelCheckInfo();
        }
        // An empty string, rather than null, is returned when no engine is available.
        return "";
    }

    @Override
    public HashMap<String, String> getFirstScreenInfo(int currentVersion) {
        // With a render context the answer comes from it and currentVersion is ignored; otherwise
        // the adapter singleton is asked using currentVersion.
        synchronized (this) {
            if (0 != renderContextNativePtr) {
                return UnicornMuiseJNI.getUnicornMuiseFirstScreenInfo(renderContextNativePtr);
            }
            return UnicornAdapterJNI.instance().getUnicornMuiseFirstScreenInfo(currentVersion);
        }
    }

    @Override
    public HashMap<String, String> getPerformanceInfo(int mEngineId) {
        // Same choice as getFirstScreenInfo: mEngineId is used only when no render context pointer
        // is set.
        synchronized (this) {
            if (0 != renderContextNativePtr) {
                return UnicornMuiseJNI.getPerformanceInfo(renderContextNativePtr);
            }
            return UnicornAdapterJNI.instance().getPerformanceInfo(mEngineId);
        }
    }

    /**
     * Replaces the whole Bundle rather than merging into it. It must be called before the delegate
     * reads the Host getters; build calls it right after construction.
     */
    public void setArguments(@NonNull Bundle bundle) {
        this.arguments = bundle;
    }

    @NonNull
    public Bundle getArguments() {
        return arguments;
    }

    /**
     * Every parent-Activity lookup below goes through this Context.
     */
    private final Context context;

    public UnicornComponent(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        // Null when the Context is not an Activity. The instanceof checks that follow then fail,
        // so every Activity-provided hook is skipped.
        return (context instanceof Activity) ? (Activity) context
                : null;
    }

    @Override
    public Lifecycle getLifecycle() {
        // Always throws, so neither the delegate nor callers may ask this host for a Lifecycle.
        throw new IllegalAccessError("not supported");
    }

    /**
     * Resolution order: the Bundle array first, then the Activity's Intent, then empty arguments.
     */
    @Override
    public FlutterShellArgs getFlutterShellArgs() {
        FlutterShellArgs flutterShellArgs = new FlutterShellArgs(new String[0]);
        if (getArguments().containsKey("initialization_args")) {
            String[] initArgs =
                    getArguments().getStringArray("initialization_args");
            // If the key exists but holds null, the result is empty arguments and the Intent is
            // not consulted. For example, a Bundle with initialization_args mapped to null still
            // yields an empty FlutterShellArgs.
            if (initArgs != null) {
                return new FlutterShellArgs(initArgs);
            }
            return flutterShellArgs;
        } else if ((context instanceof Activity) && ((Activity) context).getIntent() != null) {
            return FlutterShellArgs.fromIntent(((Activity) context).getIntent());
        } else {
            return flutterShellArgs;
        }
    }

    @Override
    public String getCachedEngineId() {
        // Null when no cached engine id was set. Other Host getters use this null to tell an owned
        // engine from a shared one.
        return getArguments().getString("cached_engine_id", null);
    }

    @Override
    public boolean shouldDestroyEngineWithHost() {
        // The default for this flag depends on who owns the engine. A cached or host-provided
        // engine is kept unless destruction is requested explicitly; an engine the delegate
        // created itself is destroyed by default. For example, a builder component that never sets
        // the flag stores false, so its cached engine survives. Evaluating isFlutterEngineFromHost
        // needs a non-null delegate.
        boolean explicitDestructionRequestedByUser =
                getArguments().getBoolean("destroy_engine_with_fragment", false);
        if (getCachedEngineId() != null || delegate.isFlutterEngineFromHost()) {
            return explicitDestructionRequestedByUser;
        } else {
            return getArguments()
                    .getBoolean("destroy_engine_with_fragment", true);
        }
    }

    @Override
    public RenderMode getRenderMode() {
        final String modeName =
                getArguments().getString("flutterview_render_mode", RenderMode.surface.name());
        // An unknown name makes valueOf throw IllegalArgumentException. A missing key means
        // surface.
        return RenderMode.valueOf(modeName);
    }

    @Override
    public TransparencyMode getTransparencyMode() {
        String modeName = getArguments()
                .getString("flutterview_transparency_mode", TransparencyMode.opaque.name());
        // A missing key means opaque; an unknown name throws from valueOf.
        return TransparencyMode.valueOf(modeName);
    }

    @Override
    public SplashScreen provideSplashScreen() {
        Activity parentActivity = getActivity();
        // A SplashScreenProvider Activity takes precedence over a splash set through
        // setSplashScreen or setSplashView.
        if (parentActivity instanceof SplashScreenProvider) {
            SplashScreenProvider splashScreenProvider =
                    (SplashScreenProvider) parentActivity;
            return splashScreenProvider.provideSplashScreen();
        } else {
            return splashScreen == null ? null : splashScreen;
        }
    }

    @Nullable
    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        // Null unless the Activity is a FlutterEngineProvider, which leaves the delegate to obtain
        // an engine by other means.
        FlutterEngine flutterEngine = null;
        Activity parentActivity = getActivity();
        if (parentActivity instanceof FlutterEngineProvider) {
            Log.v(TAG, "Deferring to attached Activity to provide a FlutterEngine.");
            FlutterEngineProvider flutterEngineProvider =
                    (FlutterEngineProvider) parentActivity;
            flutterEngine = flutterEngineProvider.provideFlutterEngine(getContext());
        }
        return flutterEngine;
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        Activity parentActivity = getActivity();
        // Configuration and cleanup happen only when the Activity implements
        // FlutterEngineConfigurator; otherwise both hooks are no-ops.
        if (parentActivity instanceof FlutterEngineConfigurator) {
            FlutterEngineConfigurator flutterEngineConfigurator =
                    (FlutterEngineConfigurator) parentActivity;
            flutterEngineConfigurator.configureFlutterEngine(flutterEngine);
        }
    }

    @Override
    public void cleanUpFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        Activity parentActivity = getActivity();
        if (parentActivity instanceof FlutterEngineConfigurator) {
            FlutterEngineConfigurator flutterEngineConfigurator =
                    (FlutterEngineConfigurator) parentActivity;
            flutterEngineConfigurator.cleanUpFlutterEngine(flutterEngine);
        }
    }

    @Override
    public boolean shouldAttachEngineToActivity() {
        // With no default argument, an absent key reads as false. The builder always writes this
        // key, with true unless told otherwise.
        return getArguments().getBoolean("should_attach_engine_to_activity");
    }

    @Override
    public void onFlutterUiDisplayed() {
        // The Activity listener is notified first, then every registered Weex listener.
        Activity activity = getActivity();
        if (activity instanceof FlutterUiDisplayListener) {
            FlutterUiDisplayListener flutterUiDisplayListener =
                    (FlutterUiDisplayListener) activity;
            flutterUiDisplayListener.onFlutterUiDisplayed();
        }
        // The set is iterated directly, so a listener must not add or remove listeners from inside
        // its callback; HashSet's iterator fails fast with ConcurrentModificationException.
        for (IWeexUiDisplayListener listener : weexUiDisplayListeners) {
            listener.onWeexUiDisplayed();
        }
    }

    @Override
    public void onFlutterUiNoLongerDisplayed() {
        Activity activity = getActivity();
        if (activity instanceof FlutterUiDisplayListener) {
            FlutterUiDisplayListener flutterUiDisplayListener =
                    (FlutterUiDisplayListener) activity;
            flutterUiDisplayListener.onFlutterUiNoLongerDisplayed();
        }
        for (IWeexUiDisplayListener listener : weexUiDisplayListeners) {
            listener.onWeexUiNoLongerDisplayed();
        }
    }

    /**
     * Despite the method name, a registered listener receives both the displayed and the
     * no-longer-displayed callbacks.
     */
    @Override
    public void addOnFirstFrameRenderedListener(@NonNull IWeexUiDisplayListener listener) {
        weexUiDisplayListeners.add(listener);
    }

    @Override
    public void removeOnFirstFrameRenderedListener(@NonNull IWeexUiDisplayListener listener) {
        weexUiDisplayListeners.remove(listener);
    }

    @Override
    public boolean shouldRestoreAndSaveState() {
        // An explicit flag wins. Otherwise state is saved and restored only when there is no
        // cached engine id: a builder-made component, which always has one, gets false.
        if (getArguments().containsKey("enable_state_restoration")) {
            return getArguments().getBoolean("enable_state_restoration");
        }
        return getCachedEngineId() == null;
    }

    @Override
    public void setOnOverscrollListener(OverscrollListener listener) {
        if (delegate != null && delegate.getFlutterEngine() != null) {
            delegate.getFlutterEngine().getEngineChannel().setOnOverscrollListener(listener);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        if (delegate != null) {
            delegate.onTrimMemory(level);
        }
    }

    @Override
    public void validRenderSurface() {
        if (delegate != null) {
            delegate.validRenderSurface();
        }
    }

    @Override
    public void invalidRenderSurface() {
        if (delegate != null) {
            delegate.invalidRenderSurface();
        }
    }

    @Override
    public void invalidGlContext() {
        if (delegate != null && delegate.getFlutterEngine() != null) {
            RenderMode mode = getRenderMode();
            // Image render mode skips the native GL-context invalidation entirely.
            if (RenderMode.image == mode) {
                return;
            }

            delegate.getFlutterEngine().getFlutterJNI().invalidGlContext();
        }
    }

    @Override
    public void forceBeginFrame() {
        if (delegate != null && delegate.getFlutterEngine() != null) {
            delegate.getFlutterEngine().getEngineChannel().forceBeginFrame();
        }
    }

    /**
     * Does nothing in this component.
     */
    @Override
    public void offScreenRendering() {
    }

    @Override
    public void updateViewport() {
        if (delegate != null) {
            delegate.updateViewport();
        }
    }

    @Override
    public Map<String, String> checkPlatformViewWhiteScreen(int platViewId) {
        Map<String, String> result = new HashMap<>();
        if (delegate != null && delegate.getFlutterEngine() != null) {
            // The view registered under platViewId must be a WeexPlatformView, or the cast throws
            // ClassCastException. Without an engine the empty map is returned instead.
            result = ((WeexPlatformView) delegate.getFlutterEngine().getPlatformViewsController()
                    .getEmbeddedViewById(platViewId)).checkWhiteScreenInfo();
        }
        return result;
    }

    @Override
    public void onScreenRendering() {

    }

    /**
     * This host takes no action when the delegate creates its surface view or texture view.
     */
    @Override
    public void onFlutterSurfaceViewCreated(@NonNull UnicornSurfaceView flutterSurfaceView) {

    }

    @Override
    public void onFlutterTextureViewCreated(@NonNull UnicornTextureView flutterTextureView) {

    }

    @Override
    public void refreshPixelCheckTime() {
        if (delegate != null && delegate.getFlutterEngine() != null) {
            delegate.getFlutterEngine().getEngineChannel().refreshPixelCheckTime();
        }
    }

    @Override
    public void stopPixelCheck() {
        if (delegate != null && delegate.getFlutterEngine() != null) {
            delegate.getFlutterEngine().getEngineChannel().stopPixelCheck();
        }
    }

    @Override
    public void setRenderSurfaceSize(int width, int height) {
        if (delegate != null) {
            delegate.setRenderSurfaceSize(width, height);
        }
    }

    @Override
    public void setOnSurfaceTextureListener(SurfaceTextureListener listener) {
        if (delegate != null) {
            delegate.setOnSurfaceTextureListener(listener);
        }
    }

    @Override
    public void invokeMethod(String method, Object param) {
        if (delegate != null && delegate.getFlutterEngine() != null) {
            // Without an engine the method call is dropped silently, and no result or error
            // reaches the caller.
            delegate.getFlutterEngine().getEngineChannel().invokeMethod(method, param);
        }
    }

    @Override
    public void onViewAppear() {
        // Appear and disappear map onto the delegate's visible and invisible notifications.
        if (delegate != null) {
            delegate.onViewVisible();
        }
    }

    @Override
    public void onViewDisappear() {
        if (delegate != null) {
            delegate.onViewInvisible();
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (delegate != null) {
            delegate.onTouchEvent(event);
        }
    }

    @Override
    public void dispatchExternalEvent(WeexExternalEvent externalEvent) throws WeexExternalEventCheckException {
        // Trace: START sets the flag; UPDATE needs the flag; END or CANCEL needs the flag and
        // clears it. So START, UPDATE, END passes, while UPDATE before any START throws. Other
        // event types pass without any check.
        final WeexExternalEventType eventType = externalEvent.getExternalEventType();
        // Without a delegate and engine the event is dropped and the started flag is left
        // unchanged, so no ordering check happens either.
        if (delegate != null && delegate.getFlutterEngine() != null) {
            if (eventType == WeexExternalEventType.START) {
                if (externalEventStarted) {
                    // A rejected event throws before dispatch, so it never reaches the engine, and
                    // the flag keeps its prior value.
                    throw WeexExternalEventCheckException.fromState(externalEventStarted, eventType);
                } else {
                    externalEventStarted = true;
                }
            } else if (eventType == WeexExternalEventType.UPDATE) {
                if (!externalEventStarted) {
                    throw WeexExternalEventCheckException.fromState(externalEventStarted, eventType);
                }
            } else if (eventType == WeexExternalEventType.END || eventType == WeexExternalEventType.CANCEL) {
                if (!externalEventStarted) {
                    throw WeexExternalEventCheckException.fromState(externalEventStarted, eventType);
                } else {
                    externalEventStarted = false;
                }
            }
            // Runs only after the ordering check has passed and the flag has been updated.
            delegate.getFlutterEngine().getEngineChannel().dispatchExternalEvent(externalEvent);
        }
    }

    @Override
    public void updateScreenSize(float width, float height) {
        if (delegate != null) {
            delegate.updateScreenSize(width, height);
        }
    }

    /**
     * Builds a component bound to an engine cached under an id. Its setters only record values;
     * createArgs turns them into the Bundle keys the Host getters read back.
     */
    public static class CachedEngineComponentBuilder {
        private final String cachedEngineId;
        /**
         * False by default, so a shared cached engine outlives the component unless the caller
         * opts in.
         */
        private boolean destroyEngineWithComponent = false;
        private RenderMode renderMode = RenderMode.surface;
        private TransparencyMode transparencyMode = TransparencyMode.opaque;

        /**
         * Written into the Bundle; the Host getter for this key returns it to the delegate.
         */
        private boolean shouldAttachEngineToActivity = true;
        private SplashScreen splash = null;
        @Nullable
        private FlutterShellArgs flutterShellArgs = null;

        private CachedEngineComponentBuilder(@NonNull String engineId) {
            cachedEngineId = engineId;
        }

        public UnicornComponent.CachedEngineComponentBuilder flutterShellArgs(@NonNull FlutterShellArgs flutterShellArgs) {
            this.flutterShellArgs = flutterShellArgs;
            return this;
        }

        public UnicornComponent.CachedEngineComponentBuilder destroyEngineWithComponent(boolean independent) {
            this.destroyEngineWithComponent = independent;
            return this;
        }

        public UnicornComponent.CachedEngineComponentBuilder renderMode(@NonNull RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public UnicornComponent.CachedEngineComponentBuilder transparencyMode(
                @NonNull TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        public UnicornComponent.CachedEngineComponentBuilder shouldAttachEngineToActivity(
                boolean shouldAttachEngineToActivity) {
            this.shouldAttachEngineToActivity = shouldAttachEngineToActivity;
            return this;
        }

        public UnicornComponent.CachedEngineComponentBuilder splash(@NonNull SplashScreen splash) {
            this.splash = splash;
            return this;
        }

        @NonNull
        protected Bundle createArgs() {
            Bundle bundle = new Bundle();
            // The id and the destroy flag are always written, which makes
            // shouldDestroyEngineWithHost take its explicit-flag branch.
            bundle.putString("cached_engine_id", cachedEngineId);
            bundle.putBoolean("destroy_engine_with_fragment", destroyEngineWithComponent);

            // The key is omitted when no shell arguments were given, so getFlutterShellArgs falls
            // through to the Activity Intent.
            if (flutterShellArgs != null) {
                bundle.putStringArray("initialization_args", flutterShellArgs.toArray());
            }
            // A null render mode falls back to surface, and a null transparency mode falls back to
            // transparent.
            bundle.putString("flutterview_render_mode", (renderMode != null ? renderMode : RenderMode.surface).name());
            bundle.putString("flutterview_transparency_mode",
                    (transparencyMode != null ? transparencyMode : TransparencyMode.transparent).name());
            bundle.putBoolean("should_attach_engine_to_activity", shouldAttachEngineToActivity);

            return bundle;
        }

        @NonNull
        public UnicornComponent build(Context context) {
            // The Bundle is attached before the splash screen, and both are set before the
            // component is returned, so both are in place before any onAttach.
            UnicornComponent component = new UnicornComponent(context);
            Bundle args = createArgs();
            component.setArguments(args);
            component.setSplashScreen(splash);
            return component;
        }

        /**
         * Called so that this inner class gets loaded ahead of use.
         */
        public static void preloadClass() {

        }
    }
}
