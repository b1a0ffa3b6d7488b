/*
 * Detects which descendant views have been exposed on screen and reports them through the tracking
 * channel. Scans of the view tree are started by touch moves, layout passes, scroll callbacks of
 * certain scroll views, a delayed task posted on finger lift or page appearance, and page
 * disappearance. During a scan, preCheckViewState picks out views that carry a block and view id,
 * and adds those that pass the area and alpha rules to currentViews. checkViewState then moves
 * each tracked view through the states new, visible and left. addToCommit builds the spm, scm and
 * args and hands an ExposureEntity to ExpoManager. The static PageChangerMonitor passes page
 * appear and disappear events to the layout found as the first child of the activity's content
 * view.
 */
package com.ut.mini.exposure;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.analytics.utils.Logger;
import com.alibaba.analytics.utils.MapUtils;
import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.TrackerHelper;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.ext.LTrackerView;
import com.ralrolia.android.ltracker.ext.TrackPageMng;
import com.ralrolia.android.ltracker.plugin.LogIdentity;
import com.ralrolia.android.ltracker.switcher.UTMonitorSwitcher;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.ralrolia.android.ltracker.utils.UIThreadException;
import com.ralrolia.android.ltracker.utils.ViewUtils;
import com.ut.mini.UTPageHitHelper;
import com.ut.mini.internal.ExposureViewHandle;
import com.ut.mini.internal.ExposureViewTag;
import com.ut.mini.internal.IExposureViewHandleExt;
import com.ut.mini.module.trackerlistener.UTTrackerListenerMgr;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 自动曝光容器
 * 在触摸、布局、滚动和页面切换时扫描视图树，收集满足曝光规则的view，
 * 离开可见区域或页面消失时组装viewId、spm、scm等数据提交到UT通道
 */
public class AutoExpoFrameLayout extends FrameLayout {
  static {
    //注册页面切换监听
    UTPageHitHelper.addPageChangerListener(new PageChangerMonitor());
  }

  private final String TAG = "AutoExpoFrameLayout";
  private String pvid;
  /**
   * Views being tracked, keyed by the decimal string of view.hashCode(). Entries are removed while
   * checkViewsStates iterates over this map, which a ConcurrentHashMap allows without a
   * ConcurrentModificationException.
   */
  private final Map<String, ExposureView> currentViews = new ConcurrentHashMap<>();

  private static final String UT_SCM_TAG = "scm";
  private static final String UT_SPM_TAG = "spm";
  /**
   * Static, so every instance shares one map. Each call to addCommonArgsInfo clears and refills
   * it, so the last layout to refresh it decides the common info sent with every commit.
   */
  private static final HashMap<String, Object> mCommonInfo = new HashMap<>();
  /**
   * Start time of the last scan that actually ran; trace compares it with TIME_INTERVAL to
   * throttle scans.
   */
  private long traverseTime;
  /**
   * Lets dispatchDraw refresh the common info at most once per second.
   */
  private long lastDispatchDrawSystemTimeMillis = 0;
  /**
   * Equals 20 px. A move from (100,100) to (115,125) has offsetY 25 > 20, so it triggers a scan; a
   * move to (110,110) does not.
   */
  private static final float CLICK_LIMIT = 5 * 4.0f; //touch与move事件中x或y方向的像素移动范围
  private Context context;
  /**
   * Coordinates of the last ACTION_DOWN, used as the origin when measuring move distance.
   */
  private float mOriX = 0.0f;
  private float mOriY = 0.0f;

  /**
   * Every shorter constructor chains here, so each instance loads the common info and refreshes
   * the exposure config once when it is created.
   */
  public AutoExpoFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.context = context;
    addCommonArgsInfo();
    ExposureConfigMgr.updateExposureConfig();
  }

  public AutoExpoFrameLayout(Context context) {
    this(context, null);
    this.context = context;
  }

  public AutoExpoFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    this.context = context;
  }

  public AutoExpoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
    this.context = context;
  }

  @Override
  public void onDescendantInvalidated(@NonNull View child, @NonNull View target) {
    checkUiThread();
    super.onDescendantInvalidated(child, target);
  }

  private void checkUiThread() {
    // When this switch is enabled the thread check is skipped entirely.
    if (UTMonitorSwitcher.isLTrackerEnable("ltracker_switch_ignore_not_in_uithread")) {
      return;
    }
    // Throws only when three conditions all hold: the switch is off, the caller is not the main
    // thread, and the view's context is exactly one named activity class. Any other context only
    // passes through.
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      Context vcontext = getContext();
      if (vcontext != null) {
        String ctname = vcontext.getClass().getName();
        //只针对 launcher 上的非UI线程操作抛出异常
        if ("me.ele.application.ui.Launcher.LauncherActivity".equals(ctname)) {
          throw new UIThreadException("ui on non-UI thread");
        }
      }
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ExpLogger.enableLog) {
      ExpLogger.d(TAG, "action:", ev.getAction());
    }
    switch (ev.getAction()) {
      case MotionEvent.ACTION_UP:
        //抬起时移除已排队的扫描任务，延迟重新扫描
        Handler threadHandle = TrackerManager.getInstance().getThreadHandle();
        if (threadHandle != null) {
          threadHandle.removeCallbacks(traceTask);
          threadHandle.postDelayed(traceTask, 1000);
        }
        break;
      case MotionEvent.ACTION_DOWN:
        mOriX = ev.getX();
        mOriY = ev.getY();
        break;

      case MotionEvent.ACTION_MOVE:
        float offsetX = Math.abs(ev.getX() - mOriX);
        float offsetY = Math.abs(ev.getY() - mOriY);
        // A move beyond CLICK_LIMIT on either axis counts as scrolling and starts an unforced
        // scan, which TIME_INTERVAL still throttles. Smaller moves are treated as part of a tap.
        if (offsetX > CLICK_LIMIT || offsetY > CLICK_LIMIT) {
          long start = System.currentTimeMillis();
          ExpLogger.d(TAG, "=====trace begin");
          trace(TRIGGER_VIEW_CHANGED, false);
          if (ExpLogger.enableLog) {
            ExpLogger.d(TAG, "end costTime=" + (System.currentTimeMillis() - start) + "--\n");
          }
        }else{
          ExpLogger.d(TAG,"onInterceptTouchEvent ACTION_MOVE but not in click limit");
        }

        break;
    }
    boolean ret = true;
    try {
      // An IllegalArgumentException from the normal dispatch is swallowed and reported as not
      // handled, rather than being thrown to the caller.
      ret = super.dispatchTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      return false;
    }
    return ret;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    ExpLogger.d(TAG, "begin");
    long start = System.currentTimeMillis();
    ExpLogger.d(TAG, "=====trace onLayout");
    // Every layout pass starts an unforced scan, so new or moved children are picked up once
    // TIME_INTERVAL allows.
    trace(TRIGGER_VIEW_CHANGED, false);
    if (ExpLogger.enableLog) {
      ExpLogger.d(TAG, "end costTime=" + (System.currentTimeMillis() - start) + "--");
    }
    //ltracker 添加scrollviewScrollChangeListener
    if (ExpoManager.instance().getExpoConfig().getOpenScrollViewListener()) {
      View currentView = this;
      // The Handler is bound to the looper of the thread running onLayout. The 1000 ms delay gives
      // child views time to be added before the tree is searched for scroll views.
      Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          addScrollChangeListenerToScrollViews(currentView);
        }
      }, 1000);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Clears the listeners attached in onLayout under the same config flag, so the scroll views no
    // longer hold callbacks that call into this detached layout.
    if (ExpoManager.instance().getExpoConfig().getOpenScrollViewListener()) {
      removeScrollChangeListenerToScrollViews(this);
    }
  }

  /**
   * 检查是否需要给ScrollView添加scrollchangelistener
   * @param view
   */
  private void addScrollChangeListenerToScrollViews(View view) {
    //只处理reactNativeView
    if (!TextUtils.isEmpty(view.getClass().getName())
        && view.getClass().getName().contains("ReactScrollView")
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      ((ScrollView) view).setOnScrollChangeListener(new OnScrollChangeListener(context));
    }
    // Recurses depth first over the whole subtree, so nested scroll views at any depth get a
    // listener.
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      int childCount = viewGroup.getChildCount();
      for (int i = 0; i < childCount; i++) {
        View child = viewGroup.getChildAt(i);
        addScrollChangeListenerToScrollViews(child);
      }
    }
  }

  /**
   * 删除注册过的scrollchangelistener
   * @param view
   */
  private void removeScrollChangeListenerToScrollViews(View view) {
    //只处理reactNativeView
    if (!TextUtils.isEmpty(view.getClass().getName())
        && view.getClass().getName().contains("ReactScrollView")
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      ((ScrollView) view).setOnScrollChangeListener(null);
    }
    // Walks the same subtree shape as the add pass, setting the listener to null on each matching
    // scroll view.
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      int childCount = viewGroup.getChildCount();
      for (int i = 0; i < childCount; i++) {
        View child = viewGroup.getChildAt(i);
        removeScrollChangeListenerToScrollViews(child);
      }
    }
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    ExpLogger.d(TAG, "dispatchDraw");
    long currentTimeMillis = System.currentTimeMillis();
    if (currentTimeMillis - lastDispatchDrawSystemTimeMillis > 1000) {
      lastDispatchDrawSystemTimeMillis = currentTimeMillis;
      addCommonArgsInfo();
    }
    super.dispatchDraw(canvas);
  }

  @Override
  public void dispatchWindowFocusChanged(boolean hasFocus) {
    long start;
    ExpLogger.d(TAG, "=====trace dispatchWindowFocusChanged begin");
    start = System.currentTimeMillis();
    if (ExpLogger.enableLog) {
      ExpLogger.d(TAG, "end" + (System.currentTimeMillis() - start) + "--");
    }
    super.dispatchWindowFocusChanged(hasFocus);
  }

  @Override
  protected void dispatchVisibilityChanged(@NonNull View changedView, int visibility) {
    long start;
    if (visibility == View.GONE) {
      ExpLogger.d(TAG, "=====trace dispatchVisibilityChanged begin");
      start = System.currentTimeMillis();
      if (ExpLogger.enableLog) {
        ExpLogger.d(TAG, "end costTime=" + (System.currentTimeMillis() - start) + "--");
      }
    } else {
      ExpLogger.d(TAG, "visibility", visibility);
    }

    super.dispatchVisibilityChanged(changedView, visibility);
  }

  /**
   * Rebuilds mCommonInfo only when the page context is an Activity. For any other context, the map
   * keeps whatever an earlier call put there.
   */
  private void addCommonArgsInfo() {
    //判断下当前页面上下文是否是Activity
    Object pageContext = ViewUtils.traversePageContext(AutoExpoFrameLayout.this);
    View decorView = null;
    if (ViewUtils.isActivityInstance(pageContext)) {
      decorView = ((Activity) pageContext).getWindow().getDecorView();
      // The map is cleared first so that keys from an earlier page do not survive. Entries from
      // the decor view tag are added after the tracker's common map, so a key present in both
      // takes the decor view's value.
      mCommonInfo.clear();
      HashMap<String, String> commonInfoMap = TrackerManager.getInstance().commonInfoMap;
      if (commonInfoMap != null) {
        mCommonInfo.putAll(commonInfoMap);
      }
      HashMap<String, Object> mCommonInfoMap = (HashMap<String, Object>) decorView
          .getTag(-17003);
      if (mCommonInfoMap != null && !mCommonInfoMap.isEmpty()) {
        mCommonInfo.putAll(mCommonInfoMap);
        ExpLogger.d(TAG, "addCommonArgsInfo mCommonInfo ", mCommonInfoMap);
      }
      ExpLogger.d(TAG, "addCommonArgsInfo all mCommonInfo ", mCommonInfoMap);
    }
  }

  /**
   * Trigger codes passed to checkViewState. Only TRIGGER_PAGE_DISAPPEAR is handled differently
   * there; this class passes either TRIGGER_VIEW_CHANGED or TRIGGER_PAGE_DISAPPEAR.
   */
  public static final int TRIGGER_VIEW_CHANGED = 0;
  public static final int TRIGGER_WINDOW_CHANGED = 1;
  public static final int TRIGGER_PAGE_DISAPPEAR = 4;
  public static final int TRIGGER_VIEW_STATUS_CHANGED = 3;
  // 两次扫描的最小间隔
  public static long TIME_INTERVAL = 100;

  /**
   * Runs one full scan pass: collect candidates from the view tree and from dialog views, then
   * re-evaluate every tracked view. A forced scan ignores the throttle.
   */
  private void trace(int triggerType, boolean clear) {
    long triggerTime;
    try {
      triggerTime = System.currentTimeMillis();
      //间隔内不重复计算，clear为true时强制扫描
      if (clear || triggerTime - traverseTime >= TIME_INTERVAL
      ) {
        Logger.d("AutoExpoFrameLayout", "=========================一次扫描开始");
        traverseTime = triggerTime;
        // Collection must finish before checkViewsStates, so that views added in this pass are
        // evaluated in the same pass.
        traverseViewTree(this);
        traverseDialogViews();

        //检测view状态,并根据状态组装数据
        checkViewsStates(triggerType);
        Logger.d("AutoExpoFrameLayout", "=========================一次扫描结束，耗时:" + (System.currentTimeMillis() - triggerTime));
      } else {
        if (ExpLogger.enableLog) {
          ExpLogger.d(TAG, "triggerTime interval is too close to " + TIME_INTERVAL + "ms");
        }
      }
    } catch (Throwable t) {
      ExpLogger.e(TAG, t);
    }
  }

  /**
   * Depth-first walk. When preCheckViewState returns false, that view's whole subtree is skipped.
   */
  private void traverseViewTree(final View view) {
    //递归遍历，做检测和收集
    if (!preCheckViewState(view)) {
      return;
    }
    if (view instanceof ViewGroup) {
      final ViewGroup viewGroup = (ViewGroup) view;
      final int childCount = viewGroup.getChildCount();
      for (int i = 0; i < childCount; i++) {
        traverseViewTree(viewGroup.getChildAt(i));
      }
    }
  }

  // 前置检测点，减少计算
  private boolean preCheckViewState(final View view) {
    // Returns false for hidden, detached or zero-sized views, which prunes their subtrees. The
    // same checks in viewSize make such views score 0 area.
    if (view == null ||
        view.getVisibility() != View.VISIBLE ||
        view.getWindowToken() == null ||
        !view.isShown() ||
        view.getWidth() == 0 ||
        view.getHeight() == 0
    ) {
      ExpLogger.d(TAG, "view invisalbe,return");
      return false;
    } else {
      if (ExposureUtils.isIngoneExposureView(view)) {
        ExpLogger.d(TAG, "view ingone by user,return. view:", view);
        return false;
      }

      //ltracker自定义组件埋点
      if (ExpoManager.instance().isNativeTagViews(String.valueOf(view.getId()))) {
        Map<String, String> nativeTagViews = ExpoManager.instance()
            .getNativeTagViewsValue(String.valueOf(view.getId()));
        if (nativeTagViews != null) {
          String spmid = nativeTagViews.get("spmid");
          if (nativeTagViews.containsKey("spmid")) {
            LTracker.setExpoTag(view, spmid, nativeTagViews);
            ExpoManager.instance().removeNativeTagViews(String.valueOf(view.getId()));
          }
        }
      }

      //Weex
      String weexBlock = null, weexViewId = null;
      // For weex views, the block and view id come from the exposure handle. The page url is
      // looked up only when the page context is an Activity; otherwise a null page name is passed.
      // If either value is empty, the view gets no ids from this branch, and a tag marked
      // notExposure is cleared.
      if (ExposureUtils.isExposureViewForWeex(view)) {
        Object context = ViewUtils.traversePageContext(view);
        String pageName = null;
        ExposureViewHandle exposureViewHandle = TrackerManager.getInstance().getExposureViewHandle();
        if (exposureViewHandle != null) {
          if (ViewUtils.isActivityInstance(context)) {
            pageName = UTPageHitHelper.getInstance().getPageUrl(context);
            if (TextUtils.isEmpty(pageName)) {
              ExpLogger.w(TAG, "Cannot get Current Page Url", context);
            }
          }
          ExposureViewTag exposureViewTag = exposureViewHandle.getExposureViewTag(pageName, view);
          if (exposureViewTag != null) {
            if (TextUtils.isEmpty(exposureViewTag.block) || TextUtils.isEmpty(exposureViewTag.viewId)) {
              if (exposureViewTag.notExposure) {
                ExposureUtils.clearExposureForWeex(view);
                ExpLogger.w(TAG, "clear exposure tag. view", view);
              }

              ExpLogger.w(TAG, "block or viewId is valid,plase check input params!");
            } else {
              weexBlock = exposureViewTag.block;
              weexViewId = exposureViewTag.viewId;
            }
          }
          ExpLogger.d(TAG, "weex block", weexBlock, "viewId", weexViewId);
        }
      }

      //如果用户注册了曝光数据，优先使用用户提供的block和viewId
      Map<String, Object> viewData = null;
      // Data registered under tag -17001 replaces any weex ids. It also becomes viewData, which
      // carries per-view rule args into later checks and into the commit.
      if (ExposureUtils.isExposureView(view)) {
        Object tagObj = view.getTag(-17001);

        if (tagObj != null && tagObj instanceof Map) {
          viewData = (Map<String, Object>) tagObj;
          weexBlock = (String) viewData.get("UT_EXPROSURE_BLOCK");
          weexViewId = (String) viewData.get("UT_EXPROSURE_VIEWID");
        }
      }

      // A view without both ids is not tracked itself, but returning true keeps the walk going
      // into its children.
      if (TextUtils.isEmpty(weexBlock) || TextUtils.isEmpty(weexViewId)) {
        return true;
      }

      //参数中声明跳过页面拦截时不校验当前页面spm
      if (!isSkipPageIntercept(viewData)) {
        String currentPageSpmB = TrackerHelper.currentSpm;
        //viewId不属于当前页面，不做曝光
        if (!weexViewId.contains(currentPageSpmB)) {
          return false;
        }
      }

      ExposureView autoExpoView = currentViews.get(String.valueOf(view.hashCode()));
      getExprosureArgs(viewData);
      //已在集合中,检测曝光状态
      if (autoExpoView != null) {
        checkViewState(TRIGGER_VIEW_CHANGED, autoExpoView);
        return false;
      } else {
        for (Map.Entry<String, ExposureView> entry : currentViews.entrySet()) {
        }

        //新增进来，检测是否已被曝光过
        ExpoManager.ExpoIdentifier expoIdentifier = null;
        // The identifier is built from the view, the block and a copy of the exposure args. A view
        // already recorded as exposed is not tracked again until clearExposuredMaps resets the
        // records on page appear.
        expoIdentifier = ExpoManager.instance()
            .getExpoIdentifier(view, weexBlock, null, new HashMap<>(getExprosureArgs(viewData)));
        if (ExpoManager.instance().isExposured(expoIdentifier)) {
          return true;
        }

        // The tracker listener is told the view became visible on every scan while the view is
        // untracked and not yet exposed, even if it then fails the exposure rule.
        String pageSpm = UTPageHitHelper.getInstance().getCurrentPageName();
        if (!TextUtils.isEmpty(pageSpm)) {
          UTTrackerListenerMgr.getInstance().viewBecomeVisible(pageSpm, weexBlock, weexViewId);
        }

        //满足曝光规则时放入集合
        if (isSatisfyExposureRule(view, viewData)) {
          long currentTimeMillis = System.currentTimeMillis();
          ExposureView exposureView = new ExposureView(view);
          exposureView.beginTime = currentTimeMillis;
          exposureView.tag = weexViewId;//其实应该叫viewid
          exposureView.block = weexBlock;
          exposureView.viewData = viewData;
          exposureView.lastCalTime = currentTimeMillis;
          exposureView.area = viewSize(view);
          currentViews.put(String.valueOf(view.hashCode()), exposureView);
          Logger.d("AutoExpoFrameLayout", "满足曝光条件，数组中已添加", weexViewId);
        }


      }
    }

    return true;
  }

  /**
   * Evaluates every tracked view for this trigger, looking each one up again by its key before
   * checking it.
   */
  private void checkViewsStates(int triggerType) {
    if (currentViews != null && currentViews.size() > 0) {
      for (Map.Entry<String, ExposureView> entry : currentViews.entrySet()) {
        View view = entry.getValue().view;
        ExposureView autoExpoView = this.currentViews.get(String.valueOf(view.hashCode()));
        checkViewState(triggerType, autoExpoView);
      }
    }
  }

  /**
   * State machine for one tracked view: 0 means new, 1 visible, 2 left. A view is committed and
   * removed from the map when it leaves after meeting the duration rule, or when the page
   * disappears while it is still visible and meets that rule.
   */
  private void checkViewState(int triggerType, ExposureView autoExpoView) {
    //检测view状态,并根据状态组装数据
    if (ExpLogger.enableLog) {
      ExpLogger.d(TAG, "checkViewState start autoExpoView", autoExpoView);
    }
    if (autoExpoView == null) {
      return;
    }
    if (isSatisfyExposureRule(autoExpoView.view, autoExpoView.viewData)) {
      //满足曝光条件执行
      switch (autoExpoView.lastState) {
        case 0:
          //上次未曝光
          autoExpoView.lastState = 1;
          break;
        case 2:
          //上次离开
          autoExpoView.lastState = 1;
          break;
        case 1:
          break;
      }
      Map<String, Object> viewData = autoExpoView.viewData;
      // On page disappear the duration runs up to now, because the state is 1. A view that is
      // visible for too short or too long a time stays in the map and is not committed.
      if (triggerType == TRIGGER_PAGE_DISAPPEAR) {
        //页面离开时判断曝光时长规则，满足则提交
        boolean bExpValid = isSatisfyDurationRule(autoExpoView);
        if (bExpValid) {
          Logger.d("AutoExpoFrameLayout", "===触发一次提交，当页面离开时：", autoExpoView.tag, autoExpoView.lastState);
          addToCommit(autoExpoView);
          this.currentViews.remove(String.valueOf(autoExpoView.view.hashCode()));
          getExprosureArgs(viewData);
        }
      }

    } else {
      //不满足曝光条件执行
      switch (autoExpoView.lastState) {
        case 1:
          //上次曝光
          autoExpoView.lastState = 2;
          autoExpoView.endTime = System.currentTimeMillis();
        case 0:
          autoExpoView.lastState = 2;//首次新增，直接修改为离开
          autoExpoView.endTime = System.currentTimeMillis();
          break;
      }

      // Duration is measured from beginTime to endTime, when the exit was detected. For example,
      // with a 500 ms threshold, beginTime 1000 and the exit detected at 1700, 700 > 500 and the
      // view is committed. A view that leaves too early stays in the map with state 2. If it
      // becomes visible again it returns to state 1 and keeps its original beginTime.
      if (isSatisfyDurationRule(autoExpoView) && autoExpoView.lastState == 2) {
        addToCommit(autoExpoView);
        this.currentViews.remove(String.valueOf(autoExpoView.view.hashCode()));
        getExprosureArgs(autoExpoView.viewData);
      }
    }
    if (ExpLogger.enableLog) {
      ExpLogger.d(TAG, "checkViewState start autoExpoView", autoExpoView.tag);
    }
  }

  /**
   * Dialog views registered for this page live outside this layout's tree. Passing each to
   * preCheckViewState lets them be collected in the same scan, but without recursing into their
   * children.
   */
  private void traverseDialogViews() {
    Object pageName = ViewUtils.traversePageContext(this);
    final Set<LTrackerView> dialogViewsByPage = TrackerHelper.instance
        .getDialogViewListByPage(pageName);
    if (dialogViewsByPage == null || dialogViewsByPage.isEmpty()) {
      return;
    }
    for (final LTrackerView iTrackerView : dialogViewsByPage) {
      if (iTrackerView != null && iTrackerView.getView() != null) {
        preCheckViewState(iTrackerView.getView());
      }
    }
  }

  //具体判断曝光的参数和曝光的规则获取都放在这里
  private boolean isSatisfyExposureRule(View view, Map<String, Object> viewData) {
    if (view == null) {
      return false;
    }
    double areaThreshold = getAreaRuleConfig(viewData);
    double alphaThreshold = getAlphaRuleConfig(viewData);
    return (viewSize(view) >= areaThreshold && view.getAlpha() >= alphaThreshold);
  }

  /**
   * For a view in state 2, the duration ends at endTime; otherwise it ends now. The result must
   * lie strictly between the configured minimum and maxTimeThreshold. For example, a minimum of
   * 500 with beginTime 1000 and now 1400 gives 400, which fails.
   */
  private boolean isSatisfyDurationRule(ExposureView exposureView) {
    long duration = getDurationRuleConfig(exposureView.viewData);
    long endTime = exposureView.lastState == 2 ? exposureView.endTime : System.currentTimeMillis();
    long durationThreshold = endTime - exposureView.beginTime;
    return durationThreshold > duration && durationThreshold < ExposureConfigMgr.maxTimeThreshold;
  }

  /**
   * 获取曝光参数
   */
  /**
   * A view whose exposure args set "_ltracker_key_skip_page_intercept" to "1" is exposed even when
   * its view id does not belong to the current page.
   */
  private boolean isSkipPageIntercept(Map<String, Object> autoViewData) {
    // Null view data or missing args mean no skip, so the page spm check applies.
    Map<String, String> exprosureArgs = getExprosureArgs(autoViewData);
    return exprosureArgs != null && "1".equals(exprosureArgs.get("_ltracker_key_skip_page_intercept"));
  }

  /**
   * Returns the args map stored under "UT_EXPROSURE_ARGS" as it is, without copying. Callers that
   * change it change the view's registered data.
   */
  private Map<String, String> getExprosureArgs(Map<String, Object> autoViewData) {
    Map<String, String> parms = null;
    if (autoViewData != null && autoViewData.get("UT_EXPROSURE_ARGS") != null) {
      parms = (Map<String, String>) autoViewData.get("UT_EXPROSURE_ARGS");
    }
    return parms;
  }

  /**
   * Checks the view's args first, then a non-zero SDK config, then the global default. A blank
   * view value falls through to the next source, but unparseable text becomes 0.0, which every
   * visible view satisfies.
   */
  private double getAreaRuleConfig(Map<String, Object> autoViewData) {
    Map<String, String> exprosureArgs = getExprosureArgs(autoViewData);
    //优先使用view参数中的配置
    if (exprosureArgs != null && exprosureArgs.containsKey("_ltracker_key_rule_area")) {
      String areaText = exprosureArgs.get("_ltracker_key_rule_area");
      if (StringUtils.isNotBlank(areaText)) {
        return stringToDouble(areaText);
      }
    }

    //再次考虑SDK级别配置
    if (ExpoManager.instance().getExpoConfig().getArea() != 0) {
      return ExpoManager.instance().getExpoConfig().getArea();
    }

    return ExposureConfigMgr.dimThreshold;
  }

  /**
   * Uses the same precedence as the area rule. When neither the view nor the SDK sets a value, 0.1
   * is the fallback.
   */
  private double getAlphaRuleConfig(Map<String, Object> autoViewData) {
    Map<String, String> exprosureArgs = getExprosureArgs(autoViewData);
    //优先使用view参数中的配置
    if (exprosureArgs != null && exprosureArgs.containsKey("_ltracker_key_rule_alpha")) {
      String alphaText = exprosureArgs.get("_ltracker_key_rule_alpha");
      if (StringUtils.isNotBlank(alphaText)) {
        return stringToDouble(alphaText);
      }
    }

    //再次考虑SDK级别配置
    if (ExpoManager.instance().getExpoConfig().getAlpha() != 0) {
      return ExpoManager.instance().getExpoConfig().getAlpha();
    }
    return 0.1f;
  }

  /**
   * Uses the same precedence, except that a non-numeric view value makes Long.valueOf throw
   * NumberFormatException to the caller instead of falling back.
   */
  private long getDurationRuleConfig(Map<String, Object> autoViewData) {
    Map<String, String> exprosureArgs = getExprosureArgs(autoViewData);
    //优先使用view参数中的配置
    if (exprosureArgs != null && exprosureArgs.containsKey("_ltracker_key_rule_duration")) {
      String durationText = exprosureArgs.get("_ltracker_key_rule_duration");
      if (StringUtils.isNotBlank(durationText)) {
        return Long.valueOf(durationText);
      }
    }
    //再次考虑SDK级别配置
    if (ExpoManager.instance().getExpoConfig().getDuration() != 0) {
      return ExpoManager.instance().getExpoConfig().getDuration();
    }
    return ExposureConfigMgr.timeThreshold;
  }

  /**
   * Returns 0.0 and logs when the text cannot be parsed, so callers cannot tell a bad value from
   * an explicit zero.
   */
  public double stringToDouble(String str) {
    double result = 0.0d;
    try {
      result = Double.parseDouble(str);
    } catch (NumberFormatException e) {
      Log.e("StringToFloatError", "Error converting string to float: " + e.getMessage());
    }
    return result;
  }

  /**
   * Returns the visible fraction of the view, from 0 to 1. For example, a 200x100 view whose
   * global visible rect is 200x50 gives 10000 / 20000 = 0.5.
   */
  private double viewSize(View view) {

    if (view == null ||
        view.getVisibility() != View.VISIBLE ||
        view.getWindowToken() == null ||
        !view.isShown() ||
        view.getWidth() == 0 ||
        view.getHeight() == 0) {
      return 0.0;
    }
    Rect rect = new Rect();
    int width = view.getWidth();
    int height = view.getHeight();
    int areaTotal = width * height;
    boolean localVisibleRect = view.getGlobalVisibleRect(rect);
    if (localVisibleRect && areaTotal > 0) {
      // Inside a scrolling parent, a view outside its parent's bounds counts as 0, even if
      // getGlobalVisibleRect reports a visible rect.
      boolean isInScrollParent = ViewVisibilityChecker.isViewInsideScrollView(view);
      //如果在 ScrollParent 中并且不在父容器中 计算可见的面积为 0
      if (isInScrollParent && !ViewVisibilityChecker.isViewWithinParentBounds(view)) {
        return 0;
      }
      double areaCurrent = rect.width() * rect.height() * 1.0;
      double ratio = areaCurrent / areaTotal;
      return ratio;
    }
    return 0;
  }

  /**
   * The page id is looked up once and cached until onPageAppear resets it, so every commit on the
   * same page shares one pvid.
   */
  private String checkAndGetPvid() {
    if (pvid == null) {
      Object currentPageContext = ViewUtils.traversePageContext(this);
      pvid = TrackerHelper.instance.getPageId(currentPageContext);
    }
    return pvid;
  }

  //准备数据，提交UT
  private void addToCommit(ExposureView exposureView) {
    // Builds the spm, scm and args for one view and commits them. Views from the handle are added
    // first, then the view's own args, so on a key clash the view's value wins.
    Map<String, Object> autoViewData = exposureView.viewData;
    String spmC;
    String spmD;
    Map<String, String> argsMap = new HashMap<>();
    ExposureViewHandle exposureViewHandle = TrackerManager.getInstance().getExposureViewHandle();
    if (exposureViewHandle != null) {
      Object context = ViewUtils.traversePageContext(exposureView.view);
      String pageName = null;
      if (context != null) {
        pageName = UTPageHitHelper.getInstance().getPageUrl(context);
      }
      Map<String, String> exposureProperties = exposureViewHandle
          .getExposureViewProperties(pageName, exposureView.view);
      if (exposureProperties != null) {
        argsMap.putAll(exposureProperties);
      }
    }

    String spm = null;
    String scm = null;
    if (autoViewData != null && autoViewData.get("UT_EXPROSURE_ARGS") != null) {
      Map<String, String> autoViewArgs = (Map<String, String>) autoViewData
          .get("UT_EXPROSURE_ARGS");

      if (autoViewArgs != null && autoViewArgs.size() > 0) {
        argsMap.putAll(autoViewArgs);
      }
    }

    // spm and scm are removed from the args, so they travel only as separate entity fields and not
    // inside exargs.
    spm = argsMap.remove(UT_SPM_TAG);
    scm = argsMap.remove(UT_SCM_TAG);

    if (exposureView.view != null) {
      // When the view's tag holds both spm c and d, and an ancestor's tag holds both a and b, the
      // four values joined as "a.b.c.d" replace any spm taken from the args. If any part is empty,
      // the earlier spm stays.
      Object dslTag = exposureView.view.getTag(-17006);
      if (dslTag instanceof Map) {
        Map<String, String> spmTagMap = (Map<String, String>) dslTag;
        spmC = spmTagMap.get("x-spm-c");
        spmD = spmTagMap.get("x-spm-d");
        if (!TextUtils.isEmpty(spmC) && !TextUtils.isEmpty(spmD)) {
          Object rootTag = getRootViewTag(exposureView.view, -17005);//spm a、b 取自上层view的tag
          if (rootTag instanceof Map) {
            Map<String, String> rootTagMap = (Map<String, String>) rootTag;
            String spmA = rootTagMap.get("x-spm-a");
            String spmB = rootTagMap.get("x-spm-b");
            if (!TextUtils.isEmpty(spmA) && !TextUtils.isEmpty(spmB)) {
              spm = spmA + "." + spmB + "." + spmC + "." + spmD;
            }
          }
        }
      }

      // Only for pages whose spm appears in one of the two switcher sets, the spm is passed
      // through SpmUtils together with the page spm. Other pages keep the spm as built above.
      String pageSpm = LTracker.getPageSpm(ViewUtils.traversePageContext(exposureView.view));
      //白名单中的页面，用页面spm修正
      if (StringUtils.isNotBlank(pageSpm)) {
        Set<String> zeroSpmList = UTMonitorSwitcher.getFixSpmListExpoWhenZero();
        Set<String> hasTagSpmList = UTMonitorSwitcher.getFixSpmListExpoWithTag();
        if (hasTagSpmList.contains(pageSpm) || zeroSpmList.contains(pageSpm)) {
          spm = SpmUtils.checkPageSpmWithPageSpm(pageSpm, spm);
        }
      }
    }

    argsMap.put("autoexp", "1");
    argsMap.put("_ltracker_auto_exp_log_", "1");
    // The entity holds the same argsMap object, so the keys put after construction are also in its
    // exargs. The duration here is measured from beginTime to commit time, not to endTime.
    ExposureEntity item = new ExposureEntity(spm, scm, argsMap, System.currentTimeMillis() - exposureView.beginTime, exposureView.area, exposureView.tag, MapUtils.convertObjectMapToStringMap(mCommonInfo));
    argsMap.put("alsc_pvid", checkAndGetPvid());
    argsMap.put("ltracker_record_timestamp", String.valueOf(System.currentTimeMillis()));
    argsMap.put("ltracker_record_uptime", String.valueOf(SystemClock.uptimeMillis()));
    argsMap.put("_LTRACKER_SDK_LOG_IDENTITY_", LogIdentity.getLogId());
    boolean isSuccess = commitToUT(exposureView.view, item, exposureView.block);
    UTTrackerListenerMgr.getInstance()
        .addExposureViewToCommit(exposureView.block, exposureView.tag, spm, scm, argsMap);
    Logger.d("AutoExpoFrameLayout", "=====trace 提交元素viewId ", exposureView.tag, "block", exposureView.block, "spm", spm, "scm", scm, "args", argsMap, "success", isSuccess);
  }

  /**
   * Search starts at the direct parent and returns the nearest ancestor that has the key. The
   * view's own tag is never checked; the result is null if no ancestor has one.
   */
  private static Object getRootViewTag(View view, int key) {
    Object rtag = null;
    View parent = view;

    while (parent != null && parent.getParent() instanceof View) {
      parent = (View) parent.getParent();
      if (parent != null && parent.getTag(key) != null) {
        rtag = parent.getTag(key);
        break;
      }
    }

    return rtag;
  }

  /**
   * Uses the current page name at commit time, not the page the view belonged to when it was
   * collected.
   */
  private static boolean commitToUT(View view, ExposureEntity item, String block) {
    ExpLogger.d();
    String pageName = UTPageHitHelper.getInstance().getCurrentPageName();
    return ExpoManager.instance().trackExpo(view, pageName, block, item);
  }

  /**
   * Called when the page appears: clears the exposed records for the page so that its views can be
   * exposed again, drops the cached pvid, and schedules a forced scan in 1000 ms.
   */
  public void onPageAppear(Object object) {
    Logger.d(TAG, "=====trace clearExposuredMaps=====");
    ExpoManager.instance().clearExposuredMaps(object);
    pvid = null;
    Logger.d(TAG, "=====trace onPageAppear=====");
    //延迟一个时间间隔再扫描
    Handler threadHandle = TrackerManager.getInstance().getThreadHandle();
    if (threadHandle != null) {
      threadHandle.removeCallbacks(traceTask);
      threadHandle.postDelayed(traceTask, 1000);
    }
  }

  /**
   * Always forces the scan, so a delayed run cannot be dropped by the TIME_INTERVAL throttle.
   */
  private final Runnable traceTask = new Runnable() {
    @Override
    public void run() {
      Logger.d(TAG, "=====trace Task=====");
      trace(TRIGGER_VIEW_CHANGED, true);
    }
  };

  /**
   * The pending delayed scan is cancelled first, so it cannot run after the final disappear scan.
   */
  public void onPageDisAppear() {
    Handler threadHandle = TrackerManager.getInstance().getThreadHandle();
    if (threadHandle != null) {
      threadHandle.removeCallbacks(traceTask);
    }
    Logger.d(TAG, "=====trace onPageDisAppear=====");
    // The forced scan with TRIGGER_PAGE_DISAPPEAR commits every still-visible view that meets the
    // duration rule before the handle is told its data was cleared.
    trace(TRIGGER_PAGE_DISAPPEAR, true);//为了曝光之前进行一次扫描检测
    ExposureViewHandle exposureViewHandle = TrackerManager.getInstance().getExposureViewHandle();
    if (exposureViewHandle instanceof IExposureViewHandleExt) {
      ((IExposureViewHandleExt) exposureViewHandle).onExposureDataCleared();
    }
  }

  /**
   * Registered once, in the static initializer. It maps a page object to its activity and forwards
   * events to the layout, which must be the first child of the content view; any other layout only
   * produces a warning.
   */
  public static class PageChangerMonitor implements UTPageHitHelper.PageChangeListener {

    PageChangerMonitor() {
    }

    @Override
    public void onPageAppear(Object page) {
      //1.page类型判断,转化成对应的内容
      Object tempContext = page;
      // A wrapper page is replaced by the context it tracks, which can then be an Activity, a
      // Fragment or a View.
      if (page instanceof TrackPageMng.NULLActivity) {
        tempContext = ((TrackPageMng.NULLActivity) page).getTrackContext();
      }
      Activity host = null;
      if (ViewUtils.isActivityInstance(tempContext)) {
        host = (Activity) tempContext;
      } else if (tempContext instanceof Fragment) {
        host = ((Fragment) tempContext).getActivity();
      } else if (tempContext instanceof View) {
        host = ViewUtils.getActivity((View) tempContext);
      }

      if (host != null) {
        View contentView = null;
        try {
          // A failure while looking up the content view leaves contentView null, so the event is
          // logged as missing rather than thrown.
          contentView = host.findViewById(android.R.id.content);
        } catch (Exception e) {
        }
        if (contentView instanceof ViewGroup) {
          ViewGroup viewGroup = (ViewGroup) contentView;
          View view = viewGroup.getChildAt(0);
          //内容区域的第一个子view应为AutoExpoFrameLayout
          if (view instanceof AutoExpoFrameLayout) {
            ((AutoExpoFrameLayout) view).onPageAppear(page);
          } else {
            ExpLogger.w("AutoExpoFrameLayout" + host.getClass().getSimpleName(), "cannot found the trace view", view);
          }


        } else {
          ExpLogger.w("AutoExpoFrameLayout" + host.getClass().getSimpleName(), "contentView", contentView);
        }
      }
    }

    @Override
    public void onPageDisAppear(Object page) {
      if (page instanceof TrackPageMng.NULLActivity) {
        page = ((TrackPageMng.NULLActivity) page).getTrackContext();
      }
      Activity host = null;
      if (ViewUtils.isActivityInstance(page)) {
        host = (Activity) page;
      } else if (page instanceof Fragment) {
        host = ((Fragment) page).getActivity();
      } else if (page instanceof View) {
        host = ViewUtils.getActivity((View) page);
      }

      if (host != null) {
        View contentView = null;
        try {
          contentView = host.findViewById(android.R.id.content);
        } catch (Exception e) {
          ExpLogger.e("AutoExpoFrameLayout" + host.getClass().getSimpleName(), e);
        }
        if (contentView instanceof ViewGroup) {
          ViewGroup viewGroup = (ViewGroup) contentView;
          View view = viewGroup.getChildAt(0);
          if (view instanceof AutoExpoFrameLayout) {
            ((AutoExpoFrameLayout) view).onPageDisAppear();
          } else {
            ExpLogger.w("AutoExpoFrameLayout" + host.getClass().getSimpleName(), "cannot found the trace view ", view);
          }
        } else {
          ExpLogger.w("AutoExpoFrameLayout" + host.getClass().getSimpleName(), "contentView", contentView);
        }
      }
    }
  }

  /**
   * Data for one commit as built by addToCommit. exargs and commonInfo hold the maps passed in;
   * the constructor does not copy them.
   */
  static class ExposureEntity implements Serializable {
    public String viewid;

    public ExposureEntity(String spm, String scm, Map<String, String> exargs, long duration, double area, String viewid, Map<String, String> commonInfo) {
      this.spm = spm;
      this.scm = scm;
      this.exargs = exargs;
      this.duration = duration;
      this.area = area;
      this.viewid = viewid;
      this.commonInfo = commonInfo;
    }

    public String spm;
    public String scm;
    public long duration = 0L;
    public double area;
    public Map<String, String> exargs;

    public Map<String, String> commonInfo;

  }

  /**
   * Each scroll callback asks the enclosing layout for an unforced scan, so fast scrolling is
   * limited to one scan per TIME_INTERVAL.
   */
  public class OnScrollChangeListener implements View.OnScrollChangeListener {

    private final WeakReference<Context> contextRef;

    public OnScrollChangeListener(Context context) {
      contextRef = new WeakReference<>(context);
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      trace(AutoExpoFrameLayout.TRIGGER_VIEW_CHANGED, false);
    }
  }
}
