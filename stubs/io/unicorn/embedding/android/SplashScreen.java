// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): the view shown until the renderer's first frame
package io.unicorn.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface SplashScreen {
    View createSplashView(Context context, Bundle savedInstanceState);

    boolean doesSplashViewRememberItsTransition();

    void transitionToFlutter(Runnable onTransitionComplete);

    Bundle saveSplashScreenState();
}
