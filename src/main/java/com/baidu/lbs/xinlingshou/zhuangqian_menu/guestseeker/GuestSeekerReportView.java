/*
 * Shows a list of report items as swipeable cards in a ViewPager, with a page transformer that
 * scales and shadows them, and a suggestion link that opens the help-and-feedback web page. Each
 * constructor only stores the context and sets the background, so the view is empty until refresh
 * is called. refresh rebuilds all content: it creates a new CardPagerAdapter filled with the
 * reports and a ShadowTransformer bound to the new pager and adapter. It then adjusts padding and
 * the link's visibility for the screen size.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.GuestSeekReport;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class GuestSeekerReportView extends RelativeLayout {
    /**
     * Robust patch hook: when a patch is installed here and PatchProxy.isSupport matches a method,
     * that method forwards the call to the patch and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept for inflate, the adapter and the Util size helpers in refresh, since those run long
     * after construction.
     */
    private Context context;
    private ViewPager mViewPager;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private TextView suggest;

    public GuestSeekerReportView(Context context) {
        super(context);
        this.context = context;
        // Set in every constructor so the background shows even before refresh has inflated
        // anything.
        setBackgroundColor(getResources().getColor(R.color.c15));
    }

    public GuestSeekerReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.c15));
    }

    public GuestSeekerReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.c15));
    }

    /**
     * Inflates the layout into this view in place of the last copy and binds the reports; every
     * view field stays null until this runs.
     */
    public void refresh(List<GuestSeekReport.DetailInfo1.Report> reports) {
        if (PatchProxy.isSupport(new Object[]{reports}, this, changeQuickRedirect, false, 9056,
                new Class[]{List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{reports}, this, changeQuickRedirect, false, 9056,
                    new Class[]{List.class}, void.class);
            return;
        }
        // inflate below attaches to this view, so without clearing first a second refresh would
        // leave two pagers and two links stacked in the layout.
        removeAllViews();
        // With this as the root, inflate attaches the layout and returns this view, so the lookups
        // below search the newly added children.
        View view = inflate(context, R.layout.guest_seeker_report_view, this);
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        suggest = (TextView) view.findViewById(R.id.suggest);

        mCardAdapter = new CardPagerAdapter(context);
        mCardAdapter.refreshData(reports);

        // Built after the adapter has its data and before it is installed, because the transformer
        // is given both the pager and the adapter.
        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);

        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setPageTransformer(false, mCardShadowTransformer);
        mCardShadowTransformer.enableScaling(true);

        // Keeps three pages on each side of the current one alive instead of ViewPager's default
        // of one.
        mViewPager.setOffscreenPageLimit(3);
        // Must come after mViewPager and suggest are assigned above, since it changes both.
        initDifferentScreen();

        suggest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 9055,
                        new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 9055,
                            new Class[]{View.class}, void.class);
                    return;
                }
                startSuggestionActivity();
            }
        });
    }

    final void startSuggestionActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9057, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9057, new Class[0], void.class);
            return;
        }
        // The two arguments are passed to NetInterface unchanged; the resulting URL is opened
        // through JumpByUrlManager.
        JumpByUrlManager.jumpByUrl(NetInterface.getWEB_URL_HELPANDFEEDBACK(false, 2));
    }

    //适配小屏幕
    private void initDifferentScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9058, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9058, new Class[0], void.class);
            return;
        }
        // Small screens hide the link and give the pager 30dp sides with 10dp top and bottom.
        // Other screens show it and use 35dp sides, 16dp top and 50dp bottom, all converted to
        // pixels with Util.dip2px.
        if (Util.isSmallScreen(context)) {
            Util.hideView(suggest);
            int topAndBottomPadding = Util.dip2px(context, 10f);
            int leftAndRightPadding = Util.dip2px(context, 30f);
            mViewPager.setPadding(leftAndRightPadding, topAndBottomPadding, leftAndRightPadding, topAndBottomPadding);
        } else {
            Util.showView(suggest);
            int topPadding = Util.dip2px(context, 16f);
            int bottomPadding = Util.dip2px(context, 50f);
            int leftAndRightPadding = Util.dip2px(context, 35f);
            mViewPager.setPadding(leftAndRightPadding, topPadding, leftAndRightPadding, bottomPadding);
        }
    }
}
