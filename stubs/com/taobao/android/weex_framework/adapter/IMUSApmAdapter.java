// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): told whether a page finished loading
package com.taobao.android.weex_framework.adapter;

import android.view.View;

public interface IMUSApmAdapter {
    void onMUSLoadFinished(View view);
    void onMUSLoadNotFinished(View view);
}
