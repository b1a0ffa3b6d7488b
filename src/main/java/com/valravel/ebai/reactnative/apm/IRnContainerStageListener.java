package com.valravel.ebai.reactnative.apm;

import com.facebook.react.ReactRootView;

/**
 * RN容器各个阶段的监听器
 */
public interface IRnContainerStageListener {

    /** 回掉onReactApplicationStart */
    void onReactApplicationStart(ReactRootView rootView);

    /** 回掉onReactRootViewLayout */
    void onReactRootViewLayout(ReactRootView rootView);

    /** 回掉onJsApplicationRun */
    void onJsApplicationRun(ReactRootView rootView);

}
