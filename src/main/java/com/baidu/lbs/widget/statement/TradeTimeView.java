package com.baidu.lbs.widget.statement;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The times of a settlement's steps, one text row each, in the order given.
 */
public class TradeTimeView extends LinearLayout {

    public TradeTimeView(Context context) {
        this(context, null);
    }

    public TradeTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the given times in place of the earlier ones; null shows none. */
    public void setTradeTimes(String[] times) {
        removeAllViews();
        if (times == null) {
            return;
        }
        for (String time : times) {
            TextView line = new TextView(getContext());
            line.setText(time);
            addView(line);
        }
    }
}
