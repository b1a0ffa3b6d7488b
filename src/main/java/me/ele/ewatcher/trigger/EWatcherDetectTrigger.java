/*
 * Picks the page to inspect (an activity, the visible fragment of a home-configured activity, or a
 * given view), reuses or builds its detection model, and passes both to the detector. It is a
 * singleton driven by EWatcherLifecycleMonitor, which init creates and which calls back into it on
 * activity events. Most entry points only log an error until init has run. Delayed detections are
 * posted on a main-thread handler, and the pending runnable is kept in detectTask or
 * homeDetectTask so a newer request can cancel an older one. Models are cached through two weak
 * maps: page to pageCode, and pageCode to model.
 */
package me.ele.ewatcher.trigger;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.detect.EWatcherDetectModel;
import me.ele.ewatcher.detect.IDetector;
import me.ele.ewatcher.utils.LogUtils;

/**
 * 自动触发检测Trigger
 */
public class EWatcherDetectTrigger implements IEWatcherTrigger, IPage {
    private static final String TAG = EWatcherDetectTrigger.class.getSimpleName();

    /**
     * Built eagerly; the private constructor leaves getInstance as the only way to obtain it.
     */
    private static final EWatcherDetectTrigger INSTANCE = new EWatcherDetectTrigger();

    private IDetector detector;

    private EWatcherLifecycleMonitor lifecycleMonitor;

    /**
     * Last runnable posted by delayDetect(Object) or by a non-home delayDetect(String, ...); kept
     * so the next schedule or removeDetectTask can cancel it.
     */
    private Runnable detectTask;

    /**
     * Held apart from detectTask so home-fragment scheduling and ordinary page scheduling never
     * cancel each other.
     */
    private Runnable homeDetectTask;

    public static EWatcherDetectTrigger getInstance() {
        return INSTANCE;
    }

    /**
     * 页面对应的pageCode
     */
    private final WeakHashMap<Object, String> pageCodes = new WeakHashMap<Object, String>();

    /**
     * pageCode对应的检测模型
     */
    private final WeakHashMap<String, EWatcherDetectModel> detectModels = new WeakHashMap<String, EWatcherDetectModel>();

    /**
     * A true value means the page went through forceDetect(Object), and delayDetect(Object) then
     * will not schedule it; detectHomeFragment writes false for the fragment it schedules.
     */
    private final WeakHashMap<Object, Boolean> forcedPages = new WeakHashMap<>();

    /**
     * 主线程Handler
     */
    private Handler handler;

    /**
     * 是否已初始化
     */
    private boolean initialized = false;

    /**
     * Weak so a removed fragment can still be collected; findVisibleFragment returns it without
     * rescanning while it is reachable.
     */
    private WeakReference<Fragment> visibleFragmentRef;

    /**
     * Simple class name of the fragment last marked visible; detectHomeFragment matches it to find
     * the fragment being left even when visibleFragmentRef has been cleared.
     */
    private String lastFragmentName;

    private EWatcherDetectTrigger() {
    }

    /**
     * 初始化
     */
    @Override
    public void init(IDetector detector) {
        this.detector = detector;
        // The monitor registers itself for activity callbacks at once, so those callbacks can only
        // reach this trigger after init.
        lifecycleMonitor = new EWatcherLifecycleMonitor();
        lifecycleMonitor.init(this);
        Looper mainLooper = EWatcherContext.instance().context().getMainLooper();
        // Bound to the main looper, so every delayed detection runs on the UI thread.
        handler = new Handler(mainLooper);
        initialized = true;
    }

    /**
     * activity onCreate时初始化keyElement
     */
    @Override
    public void initKeyElementWhenCreate(Map<String, Set<String>> moduleKeyElementMap) {
        if (initialized) {
            detector.initKeyElementWhenCreate(moduleKeyElementMap);
        } else {
            LogUtils.logE(TAG, "DetectTrigger has not init when initKeyElementWhenCreate");
        }
    }

    /**
     * Activity.onResume时,设置进入时间
     */
    @Override
    public void trackStartTime(Object detectPage) {
        if (initialized) {
            Object resolvePage = resolveDetectPage(detectPage);
            if (resolvePage != null) {
                EWatcherDetectModel model = fetchPageInfo(resolvePage);
                // The model comes from the fetchPageInfo cache, so a later detection of the same
                // page reuses this object and sees this start time.
                model.viewStartTime = System.currentTimeMillis();
            }
        } else {
            LogUtils.logE(TAG, "DetectTrigger has not init when trackStartTime");
        }
    }

    @Override
    public void detect(Object detectPage) {
        if (initialized) {
            detectPage(detectPage, false);
        } else {
            LogUtils.logE(TAG, "DetectTrigger has not init when detect");
        }
    }

    /**
     * 执行自动检测
     */
    private void detectPage(Object detectPage, boolean forceDetect) {
        detectPageWithInfo(detectPage, forceDetect, null, null, null);
    }

    /**
     * 检测指定页面（带有页面信息）
     *
     * @param detectPage
     * @param forceDetect
     */
    private void detectPageWithInfo(Object detectPage, boolean forceDetect, String pageName, String afterTouch, Map<String, Object> pageParams) {
        Object resolvePage = resolveDetectPage(detectPage);
        // Null means no current activity is known, so nothing is detected.
        if (resolvePage == null) {
            return;
        }
        // A cached model is returned as-is, so the fields set below overwrite those from the
        // previous run on the same model.
        EWatcherDetectModel model = fetchPageInfo(resolvePage, pageName, afterTouch, pageParams);
        model.analysisStartTime = System.currentTimeMillis();
        model.forceDetect = forceDetect;
        EWatcherContext.config().getPageConfigsModel(model.pageCode).updateRandom();
        detector.detect(resolvePage, model);
    }

    /**
     * 决定检测的页面是Activity，还是fragment
     *
     * @param detectPage
     */
    private Object resolveDetectPage(Object detectPage) {
        Object resolvePage = detectPage;
        // Null is resolved to the visible fragment of the current activity, or the activity
        // itself. A non-null Activity whose simple class name is configured for home detection is
        // swapped for its visible fragment when it has one. Fragments, views and other activities
        // pass through unchanged.
        if (detectPage == null) {
            resolvePage = getCurrentDetectPage();
        } else if (EWatcherContext.config().needDetectHome(detectPage.getClass().getSimpleName())) {
            if (detectPage instanceof Activity) {
                resolvePage = pageForActivity((Activity) detectPage);
            }
        }
        return resolvePage;
    }

    /**
     * 执行当前页面的强制检测
     */
    @Override
    public void forceDetect() {
        if (initialized) {
            detectPage(null, true);
        } else {
            LogUtils.logE(TAG, "DetectTrigger has not init when forceDetect");
        }
    }

    /**
     * 执行指定页面的强制检测
     */
    @Override
    public void forceDetect(Object detectPage) {
        if (initialized) {
            detectPage(detectPage, true);
            // The page is marked after its detection has run; an existing entry, even a false one,
            // is left unchanged.
            if (!forcedPages.containsKey(detectPage)) {
                forcedPages.put(detectPage, true);
            }
        } else {
            LogUtils.logE(TAG, "DetectTrigger has not init when forceDetect");
        }
    }

    /**
     * 检测首页当前可见的Fragment
     */
    @Override
    public void detectHomeFragment() {
        if (!initialized) {
            LogUtils.logE(TAG, "DetectTrigger has not init when detectHomeFragment");
            return;
        }
        if (lifecycleMonitor == null) {
            return;
        }
        Activity currentActivity = lifecycleMonitor.getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        if (EWatcherContext.config().needDetectHome(currentActivity.getClass().getSimpleName()) && currentActivity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) currentActivity;
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            Fragment visibleFragment = null;
            Fragment targetFragment = null;
            // The fragment remembered as visible on the previous call is the one being left, so it
            // becomes the detection target.
            if (visibleFragmentRef != null && visibleFragmentRef.get() != null) {
                targetFragment = visibleFragmentRef.get();
            }
            // Scans from the end of the list. The first visible fragment becomes the new visible
            // one. Until a target is known, an invisible fragment whose name equals
            // lastFragmentName becomes the target. The loop stops once both are found. Example:
            // list [A, B, C], reference cleared, lastFragmentName "B", C now visible. At i=2, C is
            // visible, so visible=C and the target is still null. At i=1, B is invisible and its
            // name matches, so target=B, and the loop breaks because visible is set.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment.isVisible()) {
                    visibleFragment = fragment;
                    LogUtils.logE(TAG, "--toVisibleFragment->" + visibleFragment.getClass().getSimpleName());
                    if (targetFragment != null) {
                        break;
                    }
                } else if (targetFragment == null) {
                    if (lastFragmentName != null
                        && this.lastFragmentName.equals(fragment
                        .getClass().getSimpleName())) {
                        targetFragment = fragment;
                        LogUtils.logE(TAG, "--detectFragment->" + targetFragment.getClass().getSimpleName() + targetFragment.getView());
                        if (visibleFragment != null) {
                            break;
                        }
                    }
                }
            }
            //标记可见Fragment
            if (visibleFragment != null) {
                // Remembered for the next call, so the fragment shown now becomes the target next
                // time.
                lastFragmentName = visibleFragment.getClass().getSimpleName();
                visibleFragmentRef = new WeakReference<Fragment>(visibleFragment);
            }
            if (EWatcherContext.config().disableNewDetectTiming()) {
                // Old timing mode: the fragment just left is detected right away, and the clock
                // starts for the new visible one.
                if (targetFragment != null) {
                    detect(targetFragment);
                    trackStartTime(visibleFragment);
                } else {
                    LogUtils.logE(TAG, "---detect fragment is null--->");
                }
                return;
            }
            if (visibleFragment != null) {
                // delayDetect reads forcedPages before the false entry is written. A fragment
                // marked true is therefore skipped on this call but scheduled on the next one.
                delayDetect(visibleFragment);
                forcedPages.put(visibleFragment, false);
            } else {
                LogUtils.logE(TAG, "---detect fragment is null--->");
            }
        }
    }

    /**
     * 延迟进行自动检测
     */
    @Override
    public void delayDetect(Object detectPage) {
        if (initialized) {
            // The containsKey check keeps the Boolean unboxing away from a missing entry.
            if (forcedPages.containsKey(detectPage) && forcedPages.get(detectPage)) {
                return;
            }
            //如果存在前一个自动检测任务,先取消
            if (detectTask != null) {
                // Only the most recent request survives: resuming several activities in quick
                // succession leaves a single pending detection.
                handler.removeCallbacks(detectTask);
            }
            detectTask = new Runnable() {
                @Override
                public void run() {
                    detect(detectPage);
                }
            };
            // Once the configured interval has passed, the runnable calls detect(detectPage),
            // which checks initialized again and resolves the page at that moment.
            handler.postDelayed(detectTask, EWatcherContext.config().getDetectInterval());
        } else {
            LogUtils.logE(TAG, "DetectTrigger has not init when delayDetect");
        }
    }

    /**
     * 延迟进行自动检测
     */
    @Override
    public void delayDetect(String pageName, boolean forceDetect, boolean homeDetect, View detectView) {
        if (initialized) {
            //如果存在前一个自动检测任务,先取消
            if (detectTask != null && !homeDetect) {
                handler.removeCallbacks(detectTask);
            }
            if (homeDetect && homeDetectTask != null) {
                handler.removeCallbacks(homeDetectTask);
            }
            final Runnable currentDetect = new Runnable() {
                @Override
                public void run() {
                    // The captured view is treated as the page to detect, and afterTouch is set to
                    // "unknown".
                    detect(pageName, forceDetect, detectView);
                }
            };
            if (homeDetect) {
                this.homeDetectTask = currentDetect;
            } else {
                this.detectTask = currentDetect;
            }
            handler.postDelayed(currentDetect, EWatcherContext.config().getDetectInterval());
        } else {
            LogUtils.logE(TAG, "DetectTrigger has not init when delayDetect");
        }
    }

    /**
     * 移除自动检测任务
     */
    @Override
    public void removeDetectTask() {
        if (initialized) {
            // The fields keep their runnables after removal; removing a runnable that is no longer
            // posted has no effect.
            if (detectTask != null) {
                handler.removeCallbacks(detectTask);
            }
            if (homeDetectTask != null) {
                handler.removeCallbacks(homeDetectTask);
            }
        } else {
            LogUtils.logE(TAG, "DetectTrigger has not init when removeDetectTask");
        }
    }

    /**
     * 指定页面做检测
     */
    @Override
    public void detect(String pageName, View detectView) {
        if (initialized) {
            // Goes through the four-argument overload, which always forces. This form therefore
            // forces detection, while detect(pageName, false, view) does not.
            detect(pageName, "unknown", detectView);
        } else {
            LogUtils.logE(TAG, "DetectTrigger has not init when detect");
        }
    }

    /**
     * 指定页面做检测
     */
    @Override
    public void detect(String pageName, boolean forceDetect, View detectView) {
        if (initialized) {
            // The view is the page object; a null view falls back to the current activity or its
            // visible fragment.
            detectPageWithInfo(detectView, forceDetect, pageName, "unknown", null);
        } else {
            LogUtils.logE(TAG, "DetectTrigger has not init when detect");
        }
    }

    /**
     * 指定页面做检测
     */
    @Override
    public void detect(String pageName, String afterTouch, View detectView) {
        if (initialized) {
            detect(pageName, afterTouch, null, detectView);
        } else {
            LogUtils.logE(TAG, "DetectTrigger has not init when detect");
        }
    }

    @Override
    public void detect(String pageName, String afterTouch, Map<String, Object> pageParams, View detectView) {
        if (initialized) {
            // Detection through the page-path overloads is always forced.
            detectPageWithInfo(detectView, true, pageName, afterTouch, pageParams);
        } else {
            LogUtils.logE(TAG, "DetectTrigger has not init when detect");
        }
    }

    @Override
    public EWatcherDetectModel fetchPageInfo(Object detectPage) {
        return fetchPageInfo(detectPage, null, null, null);
    }

    /**
     * 获取页面详细信息
     */
    @Override
    public EWatcherDetectModel fetchPageInfo(Object detectPage, String pageName, String afterTouch, Map<String, Object> pageParams) {
        if (detectPage == null) {
            // Callers coming through detectPageWithInfo have already resolved null, so this branch
            // serves direct IPage callers.
            detectPage = getCurrentDetectPage();
        }
        //如果存在缓存,直接取做检测
        if (pageCodes.containsKey(detectPage)) {
            String pageCode = pageCodes.get(detectPage);
            if (detectModels.containsKey(pageCode)) {
                EWatcherDetectModel model = detectModels.get(pageCode);
                // When the cache is hit, the pageName, afterTouch and pageParams arguments are
                // ignored. A model that reports a hybrid container is never served from cache: it
                // is dropped and rebuilt on every fetch.
                if (model != null && !model.isHybridContainer()) {
                    LogUtils.logE(TAG,
                        "fetch page info from cache, " +
                            "detect page: "
                            + detectPage
                            + " pageCode: "
                            + model.pageCode);
                    return model;
                }
                //缓存模型不可用,移除后重新获取
                detectModels.remove(pageCode);
            }
        }

        // The new model derives pageCode from the page and arguments. If another page yields the
        // same pageCode, its detectModels entry is overwritten, so both pages now share this
        // model.
        EWatcherDetectModel pageInfo = new EWatcherDetectModel();
        pageInfo.fetchPageInfo(detectPage, pageName, afterTouch, pageParams);
        pageCodes.put(detectPage, pageInfo.pageCode);
        detectModels.put(pageInfo.pageCode, pageInfo);
        LogUtils.logE(TAG, "fetch page info, " +
            "detect page: "
            + detectPage
            + " pageCode: "
            + pageInfo.pageCode);
        return pageInfo;
    }

    /**
     * 获取当前应该自动检测的页面对象,若当前存在生效中的fragment,则获取
     */
    @Override
    public Object getCurrentDetectPage() {
        // The monitor reports the activity last created or resumed, which may be null;
        // pageForActivity then returns null.
        Activity activity = lifecycleMonitor.getCurrentActivity();
        return pageForActivity(activity);
    }

    private Object pageForActivity(Activity activity) {
        Fragment visibleFragment = findVisibleFragment(activity);
        return (visibleFragment == null) ? activity : visibleFragment;
    }

    /**
     * 检测可见的Fragment,前提是activity是支持的fragment页面,并且支持fragment的检测
     */
    private Fragment findVisibleFragment(Activity currentActivity) {
        if (currentActivity == null) {
            return null;
        }
        Fragment visibleFragment = null;
        // Only activities configured for home detection that are FragmentActivity instances are
        // searched; in all other cases the caller falls back to the activity.
        if (EWatcherContext.config().needDetectHome(currentActivity.getClass().getSimpleName()) && currentActivity instanceof FragmentActivity) {
            //checkVisibleFragment
            if (visibleFragmentRef != null && visibleFragmentRef.get() != null) {
                // The cached fragment is returned without checking that it is still visible.
                return visibleFragmentRef.get();
            } else {
                FragmentActivity fragmentActivity = (FragmentActivity) currentActivity;
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                List<Fragment> fragments = fragmentManager.getFragments();
                // Takes the first visible fragment from the end of the list and remembers it and
                // its class name, the same state detectHomeFragment keeps.
                for (int i = fragments.size() - 1; i >= 0; i--) {
                    Fragment fragment = fragments.get(i);
                    if (fragment.isVisible()) {
                        visibleFragment = fragment;
                        this.visibleFragmentRef = new WeakReference<Fragment>(visibleFragment);
                        this.lastFragmentName = visibleFragment.getClass().getSimpleName();
                        break;
                    }
                }
            }
        }
        return visibleFragment;
    }

    /**
     * 移除DetectModel
     */
    public void removeDetectModel(Object detectPage) {
        if (detectPage != null) {
            // Only the model is dropped; the page keeps its pageCode, so the next fetchPageInfo
            // finds no model under that code and builds a new one.
            String pageCode = pageCodes.get(detectPage);
            if (pageCode != null) {
                removeDetectModel(pageCode);
            }
        }
    }

    /**
     * 移除DetectModel
     */
    public void removeDetectModel(String pageCode) {
        // Null or empty codes are ignored.
        if (!TextUtils.isEmpty(pageCode)) {
            detectModels.remove(pageCode);
        }
    }

    /**
     * 回收Page/pageCode/detector中弱引用
     */
    @Override
    public void removeConfig(Object page) {
        if (page != null) {
            // The page-to-code mapping is removed and the detector drops that code's key elements;
            // the model in detectModels is left in place.
            String pageCode = pageCodes.remove(page);
            if (pageCode != null) {
                detector.removeKeyElement(pageCode);
            }
        }
    }

}
