/*
 * Shows a two-tab page for a shop's customer-attracting coupon plan and its report, and loads both
 * from the network before it draws either tab. createContentView inflates the layout, builds one
 * reusable view per page state and reads the requested tab from the launching Intent. onResume
 * then calls refreshData, which clears the cached plan and report and starts two requests; all of
 * their callbacks lead into updateViewStatus. Once both answers are in, onTitleSelected draws the
 * tab named by jumpAction, choosing a child view from the shop_type of the plan or the report. Any
 * non-zero status or network failure swaps the content for a retry page.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.GuestSeekPlan;
import com.baidu.lbs.net.type.GuestSeekReport;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.TitleTopItemWrapView;
import com.baidu.lbs.widget.TitleTopItemWrapView$OnTitleSelectedListener;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the tab bar's listener, so taps on either tab title arrive in onTitleSelected, the
 * same method the code calls itself to switch tabs.
 */
public class GuestSeekerActivity extends BaseTitleActivity implements TitleTopItemWrapView$OnTitleSelectedListener {

    /**
     * Holds at most one page view at a time, because showEngageView and showReportView empty it
     * before adding their choice.
     */
    private LinearLayout mViewWrapper;

    /**
     * Seven page views are built once in createContentView and then reused. Five of them are
     * chosen by the plan's shop_type and two by the report's shop_type.
     */
    private ShowGuestView mShowGuestView;
    private CouponSentView mCouponSentView;
    private CouponHasReportView mCouponHasReportView;
    private ShowNoGuestView mShowNoGuestView;
    private ShowNoRightCurrentlyView mShowNoRightCurrentlyView;
    private GuestSeekerNoReportView mGuestSeekerNoReportView;
    private GuestSeekerReportView mGuestSeekerReportView;

    /**
     * Each is null from the start of refreshData until its own request succeeds. No tab is drawn
     * until both are non-null.
     */
    GuestSeekPlan mGuestSeekPlan;
    GuestSeekReport mGuestSeekReport;

    TitleTopItemWrapView mTitleTopItemWrapView;

    /**
     * Retry page shown in place of mViewWrapper after a failed load, and hidden again once both
     * loads succeed.
     */
    private View mErrorView;
    private Button mRetryButton;

    /**
     * Bound to the main looper, so the delayed guide popup runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each method first asks PatchProxy whether this field holds a replacement for its numeric id.
     * If it does, the call goes there and the body is skipped. Every anonymous class below repeats
     * the same pattern with its own field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9022, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9022, new Class[0], View.class);
        } else {
            // Inflated with no parent; the returned view becomes the activity's content.
            View v = View.inflate(this, R.layout.activity_guest_seeker, null);

            // The popup must exist before initGuideView runs, because that method passes the slide
            // list to it. It is anchored to the window's decor view.
            mPicGuidePopWindow = new PicGuidePopupWindow(this, getWindow().getDecorView());
            initGuideView();

            mTitleTopItemWrapView = (TitleTopItemWrapView) v.findViewById(R.id.titleTopItemWrapView);
            // Tab index 0 is the plan page and index 1 is the report page, the same numbering
            // onTitleSelected switches on.
            mTitleTopItemWrapView.setTitle(new String[]{"招揽顾客", "揽客报告"});
            mTitleTopItemWrapView.setOnTitleSelectedListener(this);

            mErrorView = v.findViewById(R.id.default_page_wrapper);
            mRetryButton = (Button) mErrorView.findViewById(R.id.coupon_default_page_retry);
            // Shares mOnClickListener, which only acts on this button's id.
            mRetryButton.setOnClickListener(mOnClickListener);

            mViewWrapper = (LinearLayout) v.findViewById(R.id.view_wrapper);

            // Built once here and re-added on demand, which is why both show methods call
            // removeAllViews before adding.
            mShowGuestView = new ShowGuestView(this);
            mCouponSentView = new CouponSentView(this);
            mCouponHasReportView = new CouponHasReportView(this);
            mShowNoGuestView = new ShowNoGuestView(this);
            mShowNoRightCurrentlyView = new ShowNoRightCurrentlyView(this);
            mGuestSeekerNoReportView = new GuestSeekerNoReportView(this);
            mGuestSeekerReportView = new GuestSeekerReportView(this);

            // The title bar's right button opens the same guide popup that first-time visitors see
            // automatically in onResume.
            mTitle.setRightText("这是什么？");
            mTitle.setRightClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9011, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9011, new Class[]{View.class}, Void.TYPE);
                    } else {
                        mPicGuidePopWindow.show();
                    }
                }
            });

            // Runs before any response can arrive, since the requests only start in onResume, so
            // jumpAction is already set when updateViewStatus reads it.
            initIntent();
            return v;
        }
    }

    /**
     * Reads the requested tab from the Intent. If the extra is absent, jumpAction stays null and
     * updateViewStatus draws no tab.
     */
    private void initIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9023, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9023, new Class[0], Void.TYPE);
        } else {
            Intent intent = getIntent();
            jumpAction = intent.getStringExtra("guest_seeker_action");
        }
    }

    @Override
    public String getMidText() {
        return "揽客宝";
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9024, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9024, new Class[0], Void.TYPE);
        } else {
            super.onStart();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9025, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9025, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            // Reloads on every resume, so coming back from the coupon-create screen fetches a
            // fresh plan and report.
            refreshData();
            // The guide shows only once: the flag defaults to true, and it is saved as false
            // before the show is posted, so later resumes skip this block.
            if (SharedPrefManager.getBoolean("key_guest_seek_guide",true)) {
                SharedPrefManager.saveBoolean("key_guest_seek_guide", false);
                // Waits 500 ms on the main handler before showing the popup.
                mHandler.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9012, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9012, new Class[0], Void.TYPE);
                        } else {
                            mPicGuidePopWindow.show();
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * Assigned in createContentView before initGuideView, which uses it.
     */
    PicGuidePopupWindow mPicGuidePopWindow;
    /**
     * Fills the guide popup with three slides in display order, each with an image, a title and a
     * subtitle.
     */
    private void initGuideView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9026, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9026, new Class[0], Void.TYPE);
        } else {
            PicGuideModel pic1Model = new PicGuideModel();
            PicGuideModel pic2Model = new PicGuideModel();
            PicGuideModel pic3Model = new PicGuideModel();

            pic1Model.picSrc = R.drawable.guest_seek_guide_1;
            pic2Model.picSrc = R.drawable.guest_seek_guide_2;
            pic3Model.picSrc = R.drawable.guest_seek_guide_3;

            pic1Model.title = "揽客宝是个啥？";
            // Only the first slide's subtitle depends on the logged-in account; the other slides
            // are the same for everyone.
            if (LoginManager.getInstance().isSupplier()) {
                pic1Model.subtitle = "挖掘开张、或半年来从未到店下单的新顾客，推荐您发券揽客，增加订单!";
            } else {
                pic1Model.subtitle = "挖掘从没到店或近期没到店下单的优质顾客，推荐您发券揽客，增加订单!";
            }

            pic2Model.title = "顾客真能被吸引？";
            pic2Model.subtitle = "发券后，顾客手机第一时间收到消息通知，点击即可进入店铺下单点餐，享受优惠~";

            pic3Model.title = "店铺有超强曝光位哦！";
            pic3Model.subtitle = "发券后，客户端店铺列表排序靠前，显著提示有券可用，曝光超强，订单超多！";

            List<PicGuideModel> picGuideModelList = new ArrayList<>(3);
            picGuideModelList.add(pic1Model);
            picGuideModelList.add(pic2Model);
            picGuideModelList.add(pic3Model);

            mPicGuidePopWindow.setData(picGuideModelList);
        }
    }

    /**
     * Both requests run at once and may answer in either order, which is why updateViewStatus
     * checks both fields and not just the caller's. showLoading is called once before each
     * request.
     */
    final void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9027, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9027, new Class[0], Void.TYPE);
        } else {
            mGuestSeekPlan = null;
            mGuestSeekReport = null;
            showLoading();
            NetInterface.getGuestSeekPlan(new NetCallback<GuestSeekPlan>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRequestFailure(int statusCode, String message, GuestSeekPlan response) {
                    if (PatchProxy.isSupport(new Object[]{statusCode, message, response}, this, changeQuickRedirect, false, 9013, new Class[]{Integer.TYPE, String.class, GuestSeekPlan.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{statusCode, message, response}, this, changeQuickRedirect, false, 9013, new Class[]{Integer.TYPE, String.class, GuestSeekPlan.class}, Void.TYPE);
                    } else {
                        super.onRequestFailure(statusCode, message, response);
                        updateViewStatus(statusCode, message);
                        // Only a plan failure with status -409 also starts a re-login. The error
                        // view has already been shown by the call above.
                        if (statusCode == -409) {
                            LoginManager.getInstance().cookieExpiredRelogin(GuestSeekerActivity.this);
                        }
                    }
                }

                @Override
                public void onRequestSuccess(int statusCode, String message, GuestSeekPlan response) {
                    if (PatchProxy.isSupport(new Object[]{statusCode, message, response}, this, changeQuickRedirect, false, 9014, new Class[]{Integer.TYPE, String.class, GuestSeekPlan.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{statusCode, message, response}, this, changeQuickRedirect, false, 9014, new Class[]{Integer.TYPE, String.class, GuestSeekPlan.class}, Void.TYPE);
                    } else {
                        // The response is stored before updateViewStatus so the null check there
                        // sees it.
                        mGuestSeekPlan = response;
                        updateViewStatus(statusCode, message);
                    }
                }

                @Override
                public void onCallFailure(Call call, IOException e) {
                    if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 9015, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 9015, new Class[]{Call.class, IOException.class}, Void.TYPE);
                    } else {
                        super.onCallFailure(call, e);
                        // A network failure has no server status, so -1 is passed to force the
                        // error branch of updateViewStatus.
                        updateViewStatus(-1, "");
                    }
                }
            });

            showLoading();
            NetInterface.getGuestSeekReport(new NetCallback<GuestSeekReport>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRequestFailure(int statusCode, String message, GuestSeekReport response) {
                    if (PatchProxy.isSupport(new Object[]{statusCode, message, response}, this, changeQuickRedirect, false, 9016, new Class[]{Integer.TYPE, String.class, GuestSeekReport.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{statusCode, message, response}, this, changeQuickRedirect, false, 9016, new Class[]{Integer.TYPE, String.class, GuestSeekReport.class}, Void.TYPE);
                    } else {
                        super.onRequestFailure(statusCode, message, response);
                        // Unlike the plan callback, a report failure only shows the error view and
                        // never triggers re-login.
                        updateViewStatus(statusCode, message);
                    }
                }

                @Override
                public void onRequestSuccess(int statusCode, String message, GuestSeekReport response) {
                    if (PatchProxy.isSupport(new Object[]{statusCode, message, response}, this, changeQuickRedirect, false, 9017, new Class[]{Integer.TYPE, String.class, GuestSeekReport.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{statusCode, message, response}, this, changeQuickRedirect, false, 9017, new Class[]{Integer.TYPE, String.class, GuestSeekReport.class}, Void.TYPE);
                    } else {
                        // Stored first so that if the plan is already present, the
                        // updateViewStatus call below finds both and draws the page.
                        mGuestSeekReport = response;
                        updateViewStatus(statusCode, message);
                    }
                }

                @Override
                public void onCallFailure(Call call, IOException e) {
                    if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 9018, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 9018, new Class[]{Call.class, IOException.class}, Void.TYPE);
                    } else {
                        super.onCallFailure(call, e);
                        updateViewStatus(-1, "");
                    }
                }
            });
        }
    }

    /**
     * Worked case: the plan succeeds with 0 while the report fails with a non-zero status. The
     * plan callback finds the report null and returns without drawing. The report callback hides
     * loading and shows the error view. The report field stays null, so a late 0 from the other
     * side still draws nothing, and only the retry button (refreshData) recovers.
     */
    final void updateViewStatus(int statusCode, String message) {
        if (PatchProxy.isSupport(new Object[]{statusCode, message}, this, changeQuickRedirect, false, 9028, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statusCode, message}, this, changeQuickRedirect, false, 9028, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // Both network callbacks land here, and 0 is the only status treated as success. The
            // page is rendered only once both the plan and the report are set. Both fields are
            // cleared in refreshData, so a repeat load also waits for both new responses.
            if (statusCode == 0) {
                // Wait until both the plan and the report have arrived
                if (mGuestSeekPlan == null || mGuestSeekReport == null) {
                } else {
                    hideLoading();
                    hideErrorView();

                    // The last requested tab is redrawn. setCurPage moves the tab bar's marker and
                    // onTitleSelected swaps the content. If jumpAction matches neither value, no
                    // tab is drawn here.
                    if ("guest_seeker_start".equals(jumpAction)) {
                        mTitleTopItemWrapView.setCurPage(0);
                        onTitleSelected(0);
                    } else if ("guest_seeker_report".equals(jumpAction)) {
                        mTitleTopItemWrapView.setCurPage(1);
                        onTitleSelected(1);
                    }
                }
            } else {
                hideLoading();
                showErrorView();
            }
        }
    }

    /**
     * Swaps visibility so only one of the content area and the retry page is showing.
     */
    private void showErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9029, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9029, new Class[0], Void.TYPE);
        } else {
            Util.hideView(mViewWrapper);
            Util.showView(mErrorView);
        }
    }

    private void hideErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9030, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9030, new Class[0], Void.TYPE);
        } else {
            Util.showView(mViewWrapper);
            Util.hideView(mErrorView);
        }
    }

    /**
     * Only the retry button's id is handled; it reloads both plan and report from scratch.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9021, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9021, new Class[]{View.class}, Void.TYPE);
            } else {
                switch (v.getId()) {
                    case R.id.coupon_default_page_retry:
                        refreshData();
                        break;
                }
            }
        }
    };

    /**
     * The type comes from the plan's shop_type: 1 to 5 each pick one page view. Any other value
     * leaves the wrapper empty because it was cleared first.
     */
    private void showEngageView(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 9031, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 9031, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Clearing first matters because the page views are reused, and Android throws an
            // IllegalStateException when adding a view that still has a parent.
            mViewWrapper.removeAllViews();
            switch (type) {
                case 1: {
                    // A fresh listener replaces the previous one each time this case runs. Its
                    // button opens the coupon-create screen, and returning from it triggers
                    // onResume and a reload.
                    mShowGuestView.setOnCreateCouponClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9019, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9019, new Class[]{View.class}, Void.TYPE);
                            } else {
                                Intent intent = new Intent(GuestSeekerActivity.this, GuestSeekerCouponCreateActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    mShowGuestView.setData(mGuestSeekPlan);
                    mViewWrapper.addView(mShowGuestView);
                    break;
                }
                case 2: {
                    // These views receive the whole cached plan object and read their own fields
                    // from it.
                    mCouponSentView.setData(mGuestSeekPlan);
                    mViewWrapper.addView(mCouponSentView);
                    break;
                }
                case 3: {
                    mCouponHasReportView.setData(mGuestSeekPlan);
                    // Tapping anywhere on this view moves to the report tab, with the same effect
                    // as tapping the second tab title.
                    mCouponHasReportView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9020, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9020, new Class[]{View.class}, Void.TYPE);
                            } else {
                                mTitleTopItemWrapView.setCurPage(1);
                                onTitleSelected(1);
                            }
                        }
                    });
                    mViewWrapper.addView(mCouponHasReportView);
                    break;
                }
                case 4: {
                    mShowNoGuestView.setData(mGuestSeekPlan);
                    mViewWrapper.addView(mShowNoGuestView);
                    break;
                }
                case 5: {
                    mShowNoRightCurrentlyView.setData(mGuestSeekPlan);
                    mViewWrapper.addView(mShowNoRightCurrentlyView);
                    break;
                }
            }
        }
    }

    /**
     * The type comes from the report's shop_type: 0 shows the empty-report view and 1 shows the
     * report list. Other values leave the wrapper empty.
     */
    private void showReportView(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 9032, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 9032, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mViewWrapper.removeAllViews();
            switch (type) {
                case 0: {
                    mViewWrapper.addView(mGuestSeekerNoReportView);
                    break;
                }
                case 1: {
                    // The list is read from detail_info_one.report_list of the cached report, so
                    // case 1 needs that nested object to be present.
                    mGuestSeekerReportView.refresh(mGuestSeekReport.detail_info_one.report_list);
                    mViewWrapper.addView(mGuestSeekerReportView);
                    break;
                }
            }
        }
    }

    /**
     * Back first closes an open guide popup, and only a second press finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9033, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9033, new Class[0], Void.TYPE);
        } else {
            if (mPicGuidePopWindow.isShowing()) {
                mPicGuidePopWindow.dismiss();
            } else {
                finish();
            }
        }
    }

    /**
     * Holds either "guest_seeker_start" or "guest_seeker_report". It is set from the Intent and
     * rewritten by onTitleSelected, so the reload in onResume redraws whichever tab was showing
     * last.
     */
    private String jumpAction;

    /**
     * A tap that arrives while either field is still null returns early and leaves the current
     * content alone. Indexes other than 0 and 1 are ignored.
     */
    @Override
    public void onTitleSelected(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, 9034, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, 9034, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            switch (index) {
                case 0:
                    if (mGuestSeekPlan == null || mGuestSeekReport == null) {
                        return;
                    }
                    // jumpAction is only updated after a successful draw, so a tab tapped during
                    // loading is not remembered.
                    showEngageView(mGuestSeekPlan.shop_type);
                    jumpAction = "guest_seeker_start";
                    break;
                case 1:
                    if (mGuestSeekPlan == null || mGuestSeekReport == null) {
                        return;
                    }
                    showReportView(mGuestSeekReport.shop_type);
                    jumpAction = "guest_seeker_report";
                    break;
            }
        }
    }
}
