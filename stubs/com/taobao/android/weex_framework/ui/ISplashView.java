// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the view shown while a page loads
package com.taobao.android.weex_framework.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface ISplashView {
    View createSplashView(Context context, Bundle savedInstanceState);

    void transitionToFlutter(Runnable onTransitionComplete);
}
