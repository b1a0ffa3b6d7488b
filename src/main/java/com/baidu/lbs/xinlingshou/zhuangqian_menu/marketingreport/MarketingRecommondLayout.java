package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingreport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.MarketingAnalysis;

/**
 * The recommended actions: the section title, then one MarketingRecommondView card each. Null or
 * no actions hides the section.
 */
public class MarketingRecommondLayout extends LinearLayout {

    public MarketingRecommondLayout(Context context) {
        this(context, null);
    }

    public MarketingRecommondLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void refresh(MarketingAnalysis.MarketingReport.MarketingRecommond recommond) {
        removeAllViews();
        if (recommond == null || recommond.list == null || recommond.list.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (recommond.title != null) {
            TextView title = new TextView(getContext());
            title.setText(recommond.title);
            addView(title);
        }
        for (MarketingAnalysis.MarketingReport.MarketingRecommond.MarketingRecommondInfo info : recommond.list) {
            MarketingRecommondView card = new MarketingRecommondView(getContext());
            card.refresh(info);
            addView(card);
        }
    }
}
