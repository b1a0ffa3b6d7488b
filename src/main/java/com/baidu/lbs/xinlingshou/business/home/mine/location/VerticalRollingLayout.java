package com.baidu.lbs.xinlingshou.business.home.mine.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

/**
 * A strip that shows the rows of an adapter one at a time, each rolling up into view from below
 * while the previous one rolls out at the top (startFlipping starts the turn).
 */
public class VerticalRollingLayout extends ViewFlipper {

    private static final int ROLL_DURATION = 500;
    private static final int FLIP_INTERVAL = 3000;

    private final Animation rollingAnimIn;
    private final Animation rollingAnimOut;

    public VerticalRollingLayout(Context context) {
        this(context, null);
    }

    public VerticalRollingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        rollingAnimIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        rollingAnimIn.setDuration(ROLL_DURATION);
        rollingAnimOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        rollingAnimOut.setDuration(ROLL_DURATION);
        setInAnimation(rollingAnimIn);
        setOutAnimation(rollingAnimOut);
        setFlipInterval(FLIP_INTERVAL);
    }

    /** Replaces the rows with one view per item of the adapter. */
    public void setAdapter(BaseAdapter adapter) {
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    /** The animation a row rolls in with. */
    public Animation getRollingAnimIn() {
        return rollingAnimIn;
    }
}
