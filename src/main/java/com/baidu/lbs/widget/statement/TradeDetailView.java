package com.baidu.lbs.widget.statement;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The lines of a trade statement, one text row each, top to bottom.
 */
public class TradeDetailView extends LinearLayout {

    public TradeDetailView(Context context) {
        this(context, null);
    }

    public TradeDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the given lines in place of the earlier ones; null shows none. */
    public void setTradeDetails(String[] details) {
        removeAllViews();
        if (details == null) {
            return;
        }
        for (String detail : details) {
            TextView line = new TextView(getContext());
            line.setText(detail);
            addView(line);
        }
    }
}
