package com.alibaba.aes.autolog;

import android.os.Bundle;
import android.view.View;

/**
 * Follows a fragment's life (of any fragment library, hence Object) for page tracking.
 */
public interface AESFragmentLifecycleCallbacks {
    void onCreate(Object fragment);

    void onViewCreated(Object fragment, View view, Bundle savedInstanceState);

    void onStart(Object fragment);

    void onResume(Object fragment);

    void onPause(Object fragment);

    void onStop(Object fragment);

    void onHiddenChanged(Object fragment, boolean hidden);

    void setUserVisibleHint(Object fragment, boolean hint);
}
