/*
 * Tracks one business span per whitelisted page instance, from page start until the page is
 * stopped or times out, keyed by the instance's id string. Every public span operation returns
 * early unless setEnable(true) was called and fullTraceHandler is set. The span work itself is
 * posted to that handler, so creating, storing and removing spans runs in post order.
 * startBusinessSpan builds, starts and stores a span and schedules a 10 s stop; viewRenderEnd
 * marks render end; stopBusinessSpan finishes and removes it. getSpan picks the span for the
 * current context: the launch span while launch is running, else the current activity's, else the
 * most recently created whitelisted fragment's.
 */
package me.ele.apm.fulltrace;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.taobao.analysis.v3.FalcoBusinessSpan;
import com.taobao.analysis.v3.FalcoGlobalTracer;
import com.taobao.opentracing.api.SpanContext;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.apm.ApmDynamicLog;

/**
 * 首屏全链路
 */
public class ElemeFullTrace {
    /**
     * Returned in place of an activity name when there is no provider or it gives an empty name,
     * so the name getters never return null.
     */
    private static final String undefinedActivityName = "undefined.activity";
    private static final AtomicBoolean launchRunning = new AtomicBoolean(false);
    /**
     * Whitelist of full class names; every lookup and span operation is skipped for pages not in
     * it.
     */
    private static final CopyOnWriteArraySet<String> fullTracePages = new CopyOnWriteArraySet<>();
    /**
     * Keyed by pageId, which viewRenderEnd and getSpan derive from the activity's or fragment's
     * toString(). Writes happen inside handler posts, while getSpan may read from any thread.
     */
    private static final ConcurrentHashMap<String, FalcoBusinessSpan> spansByPageId = new ConcurrentHashMap<>();
    /**
     * Keyed by the short pageName passed to startBusinessSpan, not the full class name.
     */
    private static final ConcurrentHashMap<String, String> sceneAliases = new ConcurrentHashMap<>();
    public static Handler fullTraceHandler;
    private static CurrentActivityClassProvider currentActivityClassProvider;
    private static FalcoBusinessSpan launchSpan;
    private static boolean enabled = false;
    private static FragmentAttachedRunnable fragmentAttachedRunnable;
    /**
     * Holds only the latest whitelisted fragment, weakly, so tracing does not keep a destroyed
     * fragment alive.
     */
    private static WeakReference<Fragment> fragmentRef = new WeakReference<>(null);

    public static void setEnable(boolean done) {
        enabled = done;
    }

    /**
     * Unlike the span methods, this runs on the caller's thread and only the delayed stop is
     * posted.
     */
    public static void onFragmentCreated(Fragment fragment) {
        if (fragment == null) return;

        if (!enabled) return;

        if (fullTraceHandler == null) return;

        String pageName = fragment.getClass().getName();
        boolean whitelist = isWhitelist(pageName);

        if (!whitelist) return;

        if (fragmentRef != null) {
            fragmentRef.clear();
        }
        fragmentRef = null;
        fragmentRef = new WeakReference<>(fragment);

        // Cancels the pending stop for the previous fragment, so only the newest fragment has a
        // timer running.
        if (fragmentAttachedRunnable != null) {
            fullTraceHandler.removeCallbacks(fragmentAttachedRunnable);
            fragmentAttachedRunnable = null;
        }
        fragmentAttachedRunnable = new FragmentAttachedRunnable(fragment.toString()) {
            @Override
            public void run() {
                // After the delay, the span is stopped only if this exact fragment is still the
                // remembered one. A collected fragment or a different id skips the stop.
                Fragment fragment = fragmentRef.get();
                if (fragment == null) return;
                if (!fragment.toString().equals(pageId)) return;
                // Dropping the reference means getSpan no longer falls back to this fragment once
                // its span is stopped.
                fragmentRef.clear();
                fragmentRef = null;
                stopBusinessSpan(pageId, fragment.getClass().getName());
            }
        };

        fullTraceHandler.postDelayed(fragmentAttachedRunnable, 6 * 1000);
    }

    /**
     * 给转发指定指定别名
     *
     * 例如: SFScanActivity = 扫一扫
     *
     * @param scene
     *            例如 SFScanActivity
     * @param alias
     *            例如 扫一扫
     */
    public static void setSceneAlias(String scene, String alias) {
        // An empty scene is ignored and an empty alias deletes the mapping. For example, scene "A"
        // with alias "Scan" makes startBusinessSpan name the span "Scan - APM 可交互".
        if (TextUtils.isEmpty(scene)) return;
        if (TextUtils.isEmpty(alias)) {
            sceneAliases.remove(scene);
            return;
        }
        sceneAliases.put(scene, alias);
    }

    /**
     * 返回当前 activity 的 class,没有返回空
     */
    public static Class<?> getCurrentActiviyClass() {
        Activity activiy = getCurrentActiviy();
        return activiy != null ? activiy.getClass() : null;
    }

    public static Activity getCurrentActiviy() {
        CurrentActivityClassProvider provider = currentActivityClassProvider;
        return provider != null ? provider.getCurrentActiviy() : null;
    }

    public static String getCurrentActiviyFullName() {
        CurrentActivityClassProvider provider = currentActivityClassProvider;
        if (provider == null) return undefinedActivityName;
        String fullName = provider.getCurrentActiviyFullName();
        return TextUtils.isEmpty(fullName) ? undefinedActivityName : fullName;
    }

    public static String getCurrentActiviyName() {
        CurrentActivityClassProvider provider = currentActivityClassProvider;
        if (provider == null) return undefinedActivityName;
        String name = provider.getCurrentActiviyName();
        return TextUtils.isEmpty(name) ? undefinedActivityName : name;
    }

    public static void setCurrentActivityClassProvider(CurrentActivityClassProvider currentActivityClassProvider) {
        ElemeFullTrace.currentActivityClassProvider = currentActivityClassProvider;
    }

    /**
     * 添加白名单页面
     *
     * @param page
     *            例如 com.alibaba.Activity
     */
    public static void addFullTracePage(String page) {
        if (TextUtils.isEmpty(page)) return;

        if (!fullTracePages.contains(page)) {
            fullTracePages.add(page);
        }
    }

    /**
     * Replaces any span already stored under the same pageId.
     */
    private static void putSpan(String pageId, FalcoBusinessSpan launchSpan) {
        if (TextUtils.isEmpty(pageId) || launchSpan == null) return;

        spansByPageId.put(pageId, launchSpan);
    }

    private static void removeSpan(String pageId) {
        if (TextUtils.isEmpty(pageId)) return;

        spansByPageId.remove(pageId);
    }

    /**
     * 判断是否为白名单页面
     */
    public static boolean isWhitelist(String pageName) {

        if (TextUtils.isEmpty(pageName)) return false;

        return fullTracePages.contains(pageName);
    }

    /**
     * 设置 app 启动 launch Span
     */
    public static void setLaunchSpan(FalcoBusinessSpan launchSpan) {
        ElemeFullTrace.launchSpan = launchSpan;
    }

    public static void setLaunchRunning(boolean done) {
        launchRunning.set(done);
    }

    public static FalcoBusinessSpan getSpan() {

        // The launch span takes precedence over any page span while launch is marked running.
        if (launchRunning.get() && launchSpan != null) {
            return launchSpan;
        }

        Activity activity = getCurrentActiviy();
        if (activity != null) {
            // The whitelist is checked with the provider's full name, but the span is looked up by
            // activity.toString().
            FalcoBusinessSpan span = findSpan(getCurrentActiviyFullName(), activity.toString());
            if (span != null) return span;
        }

        WeakReference<Fragment> ref = fragmentRef;
        if (ref != null) {
            Fragment fragment = ref.get();
            if (fragment != null) {
                FalcoBusinessSpan span = findSpan(fragment.getClass().getName(), fragment.toString());
                if (span != null) return span;
            }
        }

        return null;
    }

    private static FalcoBusinessSpan findSpan(String page, String pageId) {

        // Both strings are required. A page must be whitelisted before its map entry is returned.
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(pageId)) {
            return null;
        }

        if (!isWhitelist(page)) return null;

        return spansByPageId.get(pageId);
    }

    /**
     * 启动全链路
     */
    public static void startBusinessSpan(final String pageId, final String pageName, final String pageFullName) {
        // Only these two checks run on the caller thread; the whitelist and tracer checks happen
        // later on the handler.
        if (!enabled) return;
        if (fullTraceHandler == null) return;

        fullTraceHandler.post(new Runnable() {
            @Override
            public void run() {

                // The whitelist uses the full name, while the alias lookup and span name use the
                // short pageName.
                if (TextUtils.isEmpty(pageFullName)) return;

                boolean whitelist = ElemeFullTrace.isWhitelist(pageFullName);

                if (!whitelist) return;

                // With no global tracer, no span is created and nothing is stored or scheduled.
                if (FalcoGlobalTracer.get() == null) {
                    return;
                }

                String alias = sceneAliases.get(pageName);

                FalcoBusinessSpan span = FullTraceX.buildBusinessFullTraceSpan((SpanContext) null, pageName,
                    (TextUtils.isEmpty(alias) ? pageName : alias) + " - APM 可交互");

                FullTraceX.fullTraceStart(span);
                FullTraceX.setFullTraceTag(span, "pageId", pageId);

                // Storing under pageId is what lets viewRenderEnd, getSpan and stopBusinessSpan
                // find this span later.
                putSpan(pageId, span);

                ApmDynamicLog.getInstance().v("ElemeFullTrace#startBusinessSpan",
                    Pair.create("startBusinessSpan", String.valueOf(pageId)));

                // Safety stop: 10 s after start, the span for this pageId is finished and removed
                // unless an earlier stop already removed it.
                fullTraceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ApmDynamicLog.getInstance().v("ElemeFullTrace#stopBusinessSpan",
                            Pair.create("timeout stopBusinessSpan", String.valueOf(pageId)));
                        stopBusinessSpan(pageId, pageFullName);
                    }
                }, 10 * 1000);
            }
        });
    }

    public static void viewRenderEnd(final Activity activity) {
        if (!enabled) return;
        if (fullTraceHandler == null) return;

        fullTraceHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null) return;

                // The key comes from toString(), so the span is found only if startBusinessSpan
                // was given the same string as its pageId.
                String pageId = activity.toString();
                String pageName = activity.getClass().getName();

                if (TextUtils.isEmpty(pageId)) return;

                boolean whitelist = ElemeFullTrace.isWhitelist(pageName);
                if (!whitelist) return;
                FalcoBusinessSpan span = spansByPageId.get(pageId);
                if (span == null) return;
                span.viewRenderEnd(null);
            }
        });
    }

    public static void viewRenderEnd(final Fragment fragment) {
        if (!enabled) return;
        if (fullTraceHandler == null) return;

        fullTraceHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment == null) return;

                // Same lookup as the activity overload, using the fragment's toString() as key and
                // its class name for the whitelist.
                String pageId = fragment.toString();
                String pageName = fragment.getClass().getName();

                if (TextUtils.isEmpty(pageId)) return;

                boolean whitelist = ElemeFullTrace.isWhitelist(pageName);
                if (!whitelist) return;
                FalcoBusinessSpan span = spansByPageId.get(pageId);
                if (span == null) return;
                span.viewRenderEnd(null);
            }
        });
    }

    public static void stopBusinessSpan(final String pageId, final String pageFullName) {
        if (!enabled) return;
        if (fullTraceHandler == null) return;

        // Empty arguments are rejected before posting. Because the stop is posted to the same
        // handler as the start, a stop issued after a start runs after the span was stored.
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(pageFullName)) return;

        fullTraceHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean whitelist = ElemeFullTrace.isWhitelist(pageFullName);
                if (!whitelist) return;

                FalcoBusinessSpan span = spansByPageId.get(pageId);
                // Finishing then removing means later getSpan calls and a repeated stop for this
                // pageId no longer see the span.
                FullTraceX.fullTraceFinish(span);
                ElemeFullTrace.removeSpan(pageId);
            }
        });

    }

    /**
     * Supplies the current activity; until one is set, getCurrentActiviy returns null and the name
     * getters return the fallback name.
     */
    public interface CurrentActivityClassProvider {
        Activity getCurrentActiviy();

        String getCurrentActiviyFullName();

        String getCurrentActiviyName();
    }
}
