// Stand-in for the auto-tracking kit (AES): the fragment lifecycle listeners; the kit's build plug-in, which would
// call them from every fragment, isn't here, so they are only kept.
package com.alibaba.aes.autolog.fragment;

import com.alibaba.aes.autolog.AESFragmentLifecycleCallbacks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FragmentTrackHelper {
    private static final List<AESFragmentLifecycleCallbacks> CALLBACKS = new CopyOnWriteArrayList<>();

    private FragmentTrackHelper() {
    }

    public static void addFragmentCallbacks(AESFragmentLifecycleCallbacks callbacks) {
        if (callbacks != null && !CALLBACKS.contains(callbacks)) {
            CALLBACKS.add(callbacks);
        }
    }
}
