package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingreport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.MarketingAnalysis;

import java.util.List;

/**
 * The report's headline figures, one "name value" line each, then the explanation.
 */
public class MarketingBriefLayout extends LinearLayout {

    public MarketingBriefLayout(Context context) {
        this(context, null);
    }

    public MarketingBriefLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<MarketingAnalysis.MarketingReport.MarketingOverview> overview, String explaination) {
        removeAllViews();
        if (overview != null) {
            for (MarketingAnalysis.MarketingReport.MarketingOverview item : overview) {
                if (item != null) {
                    addLine((item.name == null ? "" : item.name) + "  " + (item.value == null ? "" : item.value));
                }
            }
        }
        if (explaination != null && explaination.length() > 0) {
            addLine(explaination);
        }
    }

    private void addLine(String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        addView(line);
    }
}
