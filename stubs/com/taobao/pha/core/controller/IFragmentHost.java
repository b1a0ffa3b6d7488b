// Stand-in for the PHA web-app container (a container, not rebuilt): what the host of a web app's fragment answers.
package com.taobao.pha.core.controller;

import android.net.Uri;

import androidx.fragment.app.Fragment;

public interface IFragmentHost {
    boolean downgrade(Uri originUri, Boolean result);

    boolean attachToHost(Fragment fragment);

    boolean isTrustedUrl(String url);

    boolean isFragment();

    int getStatusBarHeight();

    int getNavigationBarHeight();

    int getNotchHeight();

    long getNavStartTime();

    boolean isNavigationBarHidden();

    boolean isImmersiveStatus();

    boolean back();
}
