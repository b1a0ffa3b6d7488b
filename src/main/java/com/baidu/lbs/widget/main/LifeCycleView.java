package com.baidu.lbs.widget.main;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view that its hosting fragment drives through the page's life cycle: onCreate, onResume,
 * onPause and onDestroy follow the fragment's, onSelect follows its tab being chosen. Subclasses
 * override the steps they need; here each step does nothing.
 */
public class LifeCycleView extends FrameLayout {
    protected Context mContext;

    public LifeCycleView(Context context) {
        super(context);
        mContext = context;
    }

    public LifeCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSelect() {
    }
}
