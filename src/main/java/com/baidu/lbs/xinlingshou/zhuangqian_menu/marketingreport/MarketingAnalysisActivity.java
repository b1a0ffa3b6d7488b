/*
 * Shows a marketing report screen with two switchable tabs. createContentView binds the views and
 * starts refreshData, which shows the loading state and fetches a MarketingAnalysis; each of its
 * three callbacks ends in refreshUI. refreshUI accepts only a report list of exactly two entries.
 * It uses their tab_content values as tab titles and feeds the selected entry's overview, detail
 * and recommendation data into the three child layouts; any other result shows a retry view. The
 * loading, error and content methods each show one of mStateView and mContentWrapper and hide the
 * other.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingreport;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.MarketingAnalysis;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.TitleTopItemWrapView;
import com.baidu.lbs.widget.TitleTopItemWrapView$OnTitleSelectedListener;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;

public class MarketingAnalysisActivity extends BaseTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last report received and is kept across later failed requests. After a failure,
     * refreshUI renders whatever is stored here, or the error view while it is still null.
     */
    MarketingAnalysis mMarketingAnalysis;
    /**
     * mStateView carries the loading and error display and mContentWrapper the report; the show
     * methods toggle the two in opposite directions.
     */
    private View mStateView;
    private View mContentWrapper;
    private TitleTopItemWrapView mTitleTopItemWrapView;
    MarketingBriefLayout mMarketingBriefLayout;
    MarketingAnalysisLayout marketingAnalysisLayout;
    MarketingRecommondLayout marketingRecommondLayout;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9511, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9511, new Class[0], View.class);
        }

        // The views must be looked up before refreshData runs, because refreshData calls
        // showLoading, which reads mStateView.
        View view = View.inflate(this, R.layout.activity_marketingreport, null);
        mContentWrapper = view.findViewById(R.id.ll_ad_wrapper);
        mStateView = view.findViewById(R.id.ll_state_view);
        mTitleTopItemWrapView = (TitleTopItemWrapView) view.findViewById(R.id.marketing_analysis_title_top_item_wrap);
        mMarketingBriefLayout = (MarketingBriefLayout) view.findViewById(R.id.marketing_analysis_brief_layout);
        marketingAnalysisLayout = (MarketingAnalysisLayout) view.findViewById(R.id.marketing_analysis_analysis_layout);
        marketingRecommondLayout = (MarketingRecommondLayout) view.findViewById(R.id.marketing_analysis_recommond_layout);
        refreshData();
        return view;
    }

    @Override
    public String getMidText() {
        return "营销报告";
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9512, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9512, new Class[0], Void.TYPE);
        } else {
            // Reuses the state view's icon slot for a loading image and hides its text and
            // progress bar, so only the icon is shown.
            mStateView.findViewById(R.id.iv_state_view_empty).setBackgroundDrawable(DuApp.getAppContext().getResources().getDrawable(
                    R.drawable.waimai_activity_list_loadding_icon));
            mStateView.findViewById(R.id.tv_state_view_empty).setVisibility(View.GONE);
            mStateView.findViewById(R.id.pb_state_view_empty).setVisibility(View.GONE);

            Util.showView(mStateView);
            Util.hideView(mContentWrapper);
        }
    }

    /**
     * Turns the state view into a retry prompt whose text reloads when tapped. The click listener
     * is set again on every call and replaces the previous one.
     */
    private void showErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9513, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9513, new Class[0], Void.TYPE);
            return;
        }
        mStateView.findViewById(R.id.iv_state_view_empty).setBackgroundDrawable(DuApp.getAppContext().getResources().getDrawable(
                R.drawable.waimai_common_button_bg_failed));
        TextView tv = (TextView) mStateView.findViewById(R.id.tv_state_view_empty);
        tv.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9506, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9506, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                showLoading();
                refreshData();
            }
        });
        tv.setBackgroundDrawable(DuApp.getAppContext().getResources().getDrawable(R.drawable.waimai_button_bg_border_green));
        tv.setText("重新加载");
        tv.setTextColor(DuApp.getAppContext().getResources().getColor(R.color.waimai_green_color));
        mStateView.findViewById(R.id.pb_state_view_empty).setVisibility(View.GONE);
        // showLoading may have set this text to GONE, so it is shown explicitly before the state
        // view.
        Util.showView(tv);
        Util.showView(mStateView);
        Util.hideView(mContentWrapper);
    }

    private void showContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9514, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9514, new Class[0], Void.TYPE);
            return;
        }
        Util.showView(mContentWrapper);
        Util.hideView(mStateView);
    }

    final void refreshUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9515, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9515, new Class[0], Void.TYPE);
            return;
        }
        // The screen is built for exactly two tabs: a null response, a null list, or a list of 1
        // or 3 entries all end in the error view instead of content.
        if (mMarketingAnalysis == null || mMarketingAnalysis.marketing_report == null || mMarketingAnalysis.marketing_report.size() != 2) {
            showErrorView();
            return;
        }
        // Titles come from the response in list order, so a title's index equals its report index.
        String[] titles = new String[2];
        titles[0] = mMarketingAnalysis.marketing_report.get(0).tab_content;
        titles[1] = mMarketingAnalysis.marketing_report.get(1).tab_content;
        mTitleTopItemWrapView.setTitle(titles);
        // The listener is registered again on every refresh. It reads the mMarketingAnalysis field
        // at tap time, not a copy captured here.
        mTitleTopItemWrapView.setOnTitleSelectedListener(new TitleTopItemWrapView$OnTitleSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onTitleSelected(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9507, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9507, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                // position indexes marketing_report directly, so this relies on the strip
                // reporting 0 or 1 for the two titles set above.
                mMarketingBriefLayout.setData(mMarketingAnalysis.marketing_report.get(position).mktanalysis_overview, mMarketingAnalysis.explaination);
                marketingAnalysisLayout.refresh(mMarketingAnalysis.marketing_report.get(position).mktanalysis_detail);
                marketingRecommondLayout.refresh(mMarketingAnalysis.marketing_report.get(position).mktanalysis_reco);
            }
        });
        // Entry 0 is rendered up front so that content appears without a tap; explaination is
        // passed unchanged for both tabs.
        mMarketingBriefLayout.setData(mMarketingAnalysis.marketing_report.get(0).mktanalysis_overview, mMarketingAnalysis.explaination);
        marketingAnalysisLayout.refresh(mMarketingAnalysis.marketing_report.get(0).mktanalysis_detail);
        marketingRecommondLayout.refresh(mMarketingAnalysis.marketing_report.get(0).mktanalysis_reco);
        showContent();
    }

    final void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9516, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9516, new Class[0], Void.TYPE);
            return;
        }
        // The loading state goes up before the request, so the content stays hidden until
        // refreshUI decides what to show.
        showLoading();
        NetInterface.getMarketingAnalysis(new NetCallback<MarketingAnalysis>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onCallFailure(Call call, IOException e) {
                if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 9508, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 9508, new Class[]{Call.class, IOException.class}, Void.TYPE);
                    return;
                }
                // After the parent's failure handling, refreshUI runs without new data and falls
                // back to the stored report or the error view.
                super.onCallFailure(call, e);
                refreshUI();
            }

            @Override
            public void onRequestSuccess(int statusCode, String message, MarketingAnalysis mMarketingAnalysis) {
                if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), message, mMarketingAnalysis}, this, changeQuickRedirect, false, 9509, new Class[]{Integer.TYPE, String.class, MarketingAnalysis.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), message, mMarketingAnalysis}, this, changeQuickRedirect, false, 9509, new Class[]{Integer.TYPE, String.class, MarketingAnalysis.class}, Void.TYPE);
                    return;
                }
                // The parameter shadows the field of the same name, so the outer instance is named
                // explicitly; a bare assignment would only change the parameter.
                MarketingAnalysisActivity.this.mMarketingAnalysis = mMarketingAnalysis;
                refreshUI();
            }

            @Override
            public void onRequestFailure(int statusCode, String message, MarketingAnalysis mMarketingAnalysis) {
                if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), message, mMarketingAnalysis}, this, changeQuickRedirect, false, 9510, new Class[]{Integer.TYPE, String.class, MarketingAnalysis.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), message, mMarketingAnalysis}, this, changeQuickRedirect, false, 9510, new Class[]{Integer.TYPE, String.class, MarketingAnalysis.class}, Void.TYPE);
                    return;
                }
                // The failure payload is not stored; refreshUI works from the previous field
                // value.
                super.onRequestFailure(statusCode, message, mMarketingAnalysis);
                refreshUI();
                // Only status -409, the expired session, logs and requests the relogin.
                if (statusCode == -409) {
                    Log.e("cookieExpiredRelogin", "getMarketingAnalysis");
                    LoginManager.getInstance().cookieExpiredRelogin(MarketingAnalysisActivity.this);
                }
            }
        });
    }
}
