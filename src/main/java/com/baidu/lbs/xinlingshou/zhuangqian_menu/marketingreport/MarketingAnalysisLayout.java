package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingreport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.MarketingAnalysis;

/**
 * The report's analysis: its title over the ladder of two or three lines. Null hides it.
 */
public class MarketingAnalysisLayout extends LinearLayout {
    private final TextView mTitle;
    private final MarketingAnalysisLadderLayout mLadder;

    public MarketingAnalysisLayout(Context context) {
        this(context, null);
    }

    public MarketingAnalysisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitle = new TextView(context);
        mLadder = new MarketingAnalysisLadderLayout(context);
        addView(mTitle);
        addView(mLadder);
    }

    public void refresh(MarketingAnalysis.MarketingReport.MarketingDetail detail) {
        if (detail == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mTitle.setText(detail.title);
        mLadder.refresh(detail.ladder);
    }
}
