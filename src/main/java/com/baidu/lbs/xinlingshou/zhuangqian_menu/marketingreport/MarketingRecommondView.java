/*
 * Shows one marketing recommendation card. init inflates marketing_recommond_layout into this
 * LinearLayout and caches its title, content, two tip, button and logo views. refresh then fills
 * those views from a MarketingRecommondInfo and stores it in data. The button's click listener
 * reads data later to jump to data.button.url, so a click relies on an earlier refresh. Each
 * method first asks PatchProxy whether a patch is installed for its id and, if so, runs that
 * instead of its own body.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingreport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.MarketingAnalysis;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.util.GlideUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MarketingRecommondView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last non-null info passed to refresh. The click listener reads this field when the
     * click happens, so it always sees the latest refresh.
     */
    MarketingAnalysis.MarketingReport.MarketingRecommond.MarketingRecommondInfo data;
    private TextView title;
    private TextView content;
    private TextView tip1,tip2;
    private Button button;
    private ImageView logoiv;

    /**
     * Used for inflating the layout, loading the image and coloring the highlights in refresh.
     */
    private Context context;

    public MarketingRecommondView(Context context) {
        super(context);
        // All three constructors store the context before init runs, because init inflates the
        // layout with it.
        this.context = context;
        init();
    }

    public MarketingRecommondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MarketingRecommondView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9561, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9561, new Class[0], Void.TYPE);
        } else {
            // Passing this as the root attaches the inflated layout to this view, so the children
            // found below belong to it.
            View contentView = inflate(context, R.layout.marketing_recommond_layout, this);
            title = (TextView) contentView.findViewById(R.id.marketing_recommond_title);
            content = (TextView) contentView.findViewById(R.id.marketing_recommond_content);
            tip1 = (TextView) contentView.findViewById(R.id.marketing_recommond_tip1);
            tip2 = (TextView) contentView.findViewById(R.id.marketing_recommond_tip2);
            button = (Button) contentView.findViewById(R.id.marketing_recommond_button);
            logoiv = (ImageView) contentView.findViewById(R.id.marketing_recommond_logo);
            button.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9560, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9560, new Class[]{View.class}, Void.TYPE);
                    } else {
                        // Reads data at click time, so the target URL is whichever info the most
                        // recent refresh set.
                        JumpByUrlManager.jumpByUrl(data.button.url);
                    }
                }
            });
        }
    }


    public void refresh(MarketingAnalysis.MarketingReport.MarketingRecommond.MarketingRecommondInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 9562, new Class[]{MarketingAnalysis.MarketingReport.MarketingRecommond.MarketingRecommondInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 9562, new Class[]{MarketingAnalysis.MarketingReport.MarketingRecommond.MarketingRecommondInfo.class}, Void.TYPE);
        } else if (info != null) {
            data = info;

            title.setText(data.title);
            content.setText(data.desc);
            // Loads data.icon into the logo, showing the loading drawable both while loading and
            // on error.
            GlideUtils.glideLoader(context, data.icon, R.drawable.image_loading_icon, R.drawable.image_loading_icon, logoiv);
            // Without a button entry the button becomes INVISIBLE, which keeps its space in the
            // layout, unlike GONE.
            if (data.button != null) {
                button.setText(data.button.content);
                button.setVisibility(VISIBLE);
            } else {
                button.setVisibility(INVISIBLE);
            }
            // Only lists with one or two entries change the tips. A null list, an empty list or a
            // list of three or more leaves both tips as an earlier refresh set them.
            if (data.compare != null) {
                if (data.compare.size() == 1) {
                    tip2.setVisibility(INVISIBLE);
                    // Each tip gets its entry's content, with content_hl drawn in the highlight
                    // color and the rest in the normal color.
                    Utils.setHightLightText(context, tip1, data.compare.get(0).content, data.compare.get(0).content_hl, R.color.marketing_recommond_content_hl, R.color.marketing_recommond_content);
                }
                if (data.compare.size() == 2) {
                    tip2.setVisibility(VISIBLE);
                    Utils.setHightLightText(context, tip1, data.compare.get(0).content, data.compare.get(0).content_hl, R.color.marketing_recommond_content_hl, R.color.marketing_recommond_content);
                    Utils.setHightLightText(context, tip2, data.compare.get(1).content, data.compare.get(1).content_hl, R.color.marketing_recommond_content_hl, R.color.marketing_recommond_content);
                }
            }
        }
    }
}
