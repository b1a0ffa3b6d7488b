/*
 * Builds the screen where a merchant creates a cash coupon, collects the choices and inputs into a
 * presenter, and asks it to create the coupon. On start it requests marketing-check data with code
 * "3" and shows a loading state. Only when that request succeeds are the platform and customer
 * pickers built, because the options they offer come from the returned platform code and
 * customer-type flags. The isEle and isEleVip flags link the two pickers: the super-member
 * customer type can only be chosen on the ele platform. Choosing it locks the threshold, validity
 * and limit controls to fixed values, and leaving it unlocks them again.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.MarketingCheck;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.SingleTextView;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.presenter.PresenterCouponCreate;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view.ViewCreateTip;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view.ViewInputLine;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.ComLoadingScrollViewPull;
import com.baidu.lbs.xinlingshou.widget.TitleTabView;
import com.baidu.lbs.widget.popwindow.PopWindowTip;
import com.baidu.lbs.widget.popwindow.popwindow_list.PopSelectWindowList;
import com.baidu.lbs.widget.popwindow.popwindow_list.PopWindowList;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.specialeventnew.DateSelectView;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.specialeventnew.DateSelectView.OnDateSelectListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ActivityCouponCreate extends BaseTitleActivity implements ContractCouponCreate$ViewContractCouponCreate {
    /**
     * These labels are both the text shown in the customer picker and the switch keys that map a
     * picked row to a presenter customer type, so the two uses must stay identical.
     */
    private static final String CUSTOMER_ALL = "全部顾客";
    private static final String CUSTOMER_NEW = "新顾客";
    private static final String CUSTOMER_VIP = "饿了么超级会员";

    ComLoadingScrollViewPull mScrollView;
    ContractCouponCreate$PresenterContractCouponCreate mPresenter;
    ViewInputLine mViewPlatform;
    ViewInputLine mViewCustomer;
    ViewInputLine mViewThreshold;
    ViewInputLine mViewCouponPrice;
    ViewInputLine mViewValidTime;
    ViewInputLine mViewAmount;
    LinearLayout mLlThreshold;
    private Button mBtnCreate;
    private DateSelectView mDateSelectView;
    private TitleTabView mTabThreshold;
    private TitleTabView mTabLimit;
    /**
     * The select wrappers and the list windows below stay null until the marketing check succeeds,
     * so every click handler that opens them checks for null first.
     */
    PopSelectWindowList platformSelectWindow;
    PopWindowList<SingleTextView, String> platformWindow;
    PopSelectWindowList customerSelectWindow;
    PopWindowList<SingleTextView, String> customerWindow;
    PopWindowTip mTipPopWindow;

    /**
     * The last successful marketing-check response, read only while the pickers are built and when
     * a platform row is clicked.
     */
    MarketingCheck mCheckData;

    /**
     * Built at the same time as the windows and in the same row order, so a clicked position
     * indexes straight into these lists.
     */
    List<String> mPlatforms;
    List<String> mCustomers;

    CustomDialog2 mDialog;

    /**
     * True while the selected platform is ele; only then can the super-member customer row be
     * accepted.
     */
    boolean isEle = false;

    /**
     * True while the super-member customer type is selected; while it is set, the create handler
     * ignores the validity and amount inputs.
     */
    boolean isEleVip = false;

    /**
     * init uses mScrollView and mTitle, so it must run after super.onCreate has built the content
     * view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The form layout goes inside a pull-to-refresh scroll view whose pull mode is disabled. The
     * create button is looked up in the outer view, not in the form layout.
     */
    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.comui_layout_loadingscrollview_pull, null);
        mScrollView = (ComLoadingScrollViewPull) view.findViewById(R.id.scoll_loading_pull);
        mScrollView.getScrollView().setMode(PullToRefreshBase.Mode.DISABLED);

        View view1 = View.inflate(this, R.layout.activity_coupon_create_earlier, null);
        mViewPlatform = (ViewInputLine) view1.findViewById(R.id.view_platform);
        mViewCustomer = (ViewInputLine) view1.findViewById(R.id.view_customer);
        mLlThreshold = (LinearLayout)  view1.findViewById(R.id.ll_threshold);
        mTabThreshold = (TitleTabView)  view1.findViewById(R.id.tab_threshold);
        mViewThreshold = (ViewInputLine) view1.findViewById(R.id.view_threshold);
        mViewCouponPrice = (ViewInputLine) view1.findViewById(R.id.view_coupon_price);
        mViewValidTime = (ViewInputLine) view1.findViewById(R.id.view_validtime_day);
        mTabLimit = (TitleTabView) view1.findViewById(R.id.tab_limit);
        mViewAmount = (ViewInputLine) view1.findViewById(R.id.view_amount);
        mBtnCreate = (Button) view.findViewById(R.id.btnRight);
        mDateSelectView = (DateSelectView) view1.findViewById(R.id.date_select_view);
        mScrollView.setContentView(view1);
        mScrollView.refresh(false);
        return view;
    }

    @Override
    public String getMidText() {
        return "创建商家代金券";
    }

    /**
     * The check request is sent before the presenter exists, but its success handler calls
     * mPresenter and reads the lists built later, so the presenter must be set before that
     * callback runs.
     */
    private void init(){
        NetInterface.getMarketingCheck("3", mCheckCallback);
        mScrollView.showLoading();
        initView();
        initListener();
        initPresenter();
        initDialog();
    }

    /**
     * The title's right text opens the "must read" dialog built in initDialog.
     */
    private void initView() {
        mTitle.getmRightView().setTextColor(getResources().getColor(R.color.disable_grey));
        mTitle.setRightText("创建必读");
        mTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.show();
            }
        });
        PagerItemModel noTab = new PagerItemModel(null);
        noTab.setTitle("无门槛");
        noTab.setCount(0);
        PagerItemModel hasTab = new PagerItemModel(null);
        hasTab.setTitle("有门槛");
        hasTab.setCount(0);
        List<PagerItemModel> models = new ArrayList<>();
        models.add(noTab);
        models.add(hasTab);
        mTabThreshold.setTabItems(models);
        // The threshold tabs start at -1, not at a tab index, unlike the limit tabs, which keep
        // their default.
        mTabThreshold.setCurrentItem(-1);

        PagerItemModel totalTab = new PagerItemModel(null);
        totalTab.setTitle("总数限制");
        totalTab.setCount(0);
        PagerItemModel everyDayTab = new PagerItemModel(null);
        everyDayTab.setTitle("每日限制");
        everyDayTab.setCount(0);
        List<PagerItemModel> limitModels = new ArrayList<>();
        limitModels.add(totalTab);
        limitModels.add(everyDayTab);
        mTabLimit.setTabItems(limitModels);

        // The date picker is anchored to the title bar, and both of its day counts are set to 100.
        mDateSelectView.setAnchor(mTitle);
        mDateSelectView.setStartDayNum(100);
        mDateSelectView.setEndayNum(100);
    }

    /**
     * Builds the must-read dialog once; the dialog's own OK button only dismisses it, so it can be
     * shown again from the title's right text.
     */
    private void initDialog() {
        View contentView = View.inflate(this, R.layout.dialog_content_view_max_wideth, null);

        ViewCreateTip viewCreateTip = new ViewCreateTip(this);

        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.ll);
        linearLayout.removeAllViews();
        linearLayout.addView(viewCreateTip);

        DialogContentView view = new DialogContentView(contentView);

        DialogBuilder builder = CustomDialog2.newBuilder(this);

        builder.setContentView(view)
                .setCancelable(true)
                .setOkButton("知道了", R.color.black, new OnOkClickListener() {
                    @Override
                    public void onOkClick(CustomDialog2 customDialog, View view) {
                        customDialog.dismiss();
                    }
                })
                .setGravity(Gravity.CENTER);
        mDialog = builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs only from the check success callback. disableEleVip needs both mCustomers and
     * customerSelectWindow, so it must come after initCustomerWindow. Calling it with !isEle greys
     * out the super-member row unless the platform code already fixed the platform to ele.
     */
    final void initPopWindow() {
        initPlatformWindow();
        initCustomerWindow();
        disableEleVip(!isEle);
        mTipPopWindow = new PopWindowTip(this, this.getContentView());
    }

    /**
     * The picker rows depend on the platform code: "0" offers three rows (all, ele, and the other
     * brand, which maps to baidu), while "1" and "2" each give one fixed platform.
     */
    private void initPlatformWindow() {
        platformWindow = new PopWindowList<SingleTextView, String>(this, this.getContentView()) {
            @Override
            public void onItemClick(int position) {
                // needInitCustomer stays true for a plain switch. It turns false when the user
                // leaves ele while super-member is selected, and then the customer choice is reset
                // to the first row below.
                boolean needInitCustomer = true;
                // With code "0", positions 0, 1 and 2 match the order in which rows are added to
                // mPlatforms below.
                if (mCheckData.getPlatform().equals("0")) {
                    switch (position) {
                        case 0:// 全部
                            // Example: the customers are [all, super-member]. The user picks ele
                            // (position 1), then super-member, which sets isEleVip. Picking
                            // position 0 now takes the else branch: it clears both flags, greys
                            // out super-member, unlocks the form with setDisAble(false), and below
                            // resets the customer to "all".
                            if (!isEleVip) {
                                mPresenter.setPlatform(ContractCouponCreate$Platform.all);
                                disableEleVip(true);
                                isEle = false;
                            } else {
                                needInitCustomer = false;
                                mPresenter.setPlatform(ContractCouponCreate$Platform.all);
                                isEle = false;
                                isEleVip = false;
                                disableEleVip(true);
                                setDisAble(false);
                            }
                            break;
                        case 1:// 饿了么
                            mPresenter.setPlatform(ContractCouponCreate$Platform.ele);
                            isEle = true;
                            disableEleVip(false);
                            break;
                        case 2:// 饿了么星选
                            if (!isEleVip) {
                                mPresenter.setPlatform(ContractCouponCreate$Platform.baidu);
                                disableEleVip(true);
                                isEle = false;
                            } else {
                                needInitCustomer = false;
                                mPresenter.setPlatform(ContractCouponCreate$Platform.baidu);
                                isEle = false;
                                isEleVip = false;
                                disableEleVip(true);
                                setDisAble(false);
                            }
                            break;
                    }
                } else if (mCheckData.getPlatform().equals("1")) {
                    mPresenter.setPlatform(ContractCouponCreate$Platform.ele);
                    isEle = true;
                } else {
                    // For any other code, a click while super-member is set changes no presenter
                    // state and only resets the customer label and type below.
                    if (!isEleVip) {
                        mPresenter.setPlatform(ContractCouponCreate$Platform.baidu);
                        disableEleVip(true);
                        isEle = false;
                    } else {
                        needInitCustomer = false;
                    }
                }
                // Both branches show the picked platform name; the else branch also resets the
                // customer type.
                if (needInitCustomer) {
                    mViewPlatform.getRightText().setText(mPlatforms.get(position));
                } else {
                    mViewPlatform.getRightText().setText(mPlatforms.get(position));
                    // 顾客类型
                    mViewCustomer.getRightText().setText(mCustomers.get(0));
                    // Only the new-customer type then locks the threshold, to the no-threshold
                    // tab, through setOnlyNewDisAble.
                    switch (mCustomers.get(0)) {
                        case CUSTOMER_NEW:
                            mPresenter.setCustomerType(ContractCouponCreate$CustomerType.news);
                            setOnlyNewDisAble();
                            break;
                        case CUSTOMER_ALL:
                            mPresenter.setCustomerType(ContractCouponCreate$CustomerType.all);
                            break;
                        case CUSTOMER_VIP:
                            mPresenter.setCustomerType(ContractCouponCreate$CustomerType.eleVip);
                            break;
                    }
                }
                // The window closes after every click, unlike the customer window.
                platformWindow.dismiss();
            }
        };
        platformSelectWindow = new PopSelectWindowList(platformWindow);

        // The rows must be added in the same order the click switch assumes for code "0".
        mPlatforms = new ArrayList<>();
        if ("0".equals(mCheckData.getPlatform())) {
            mPlatforms.add("全部");
            mPlatforms.add("饿了么");
            mPlatforms.add("饿了么星选");
            isEle = false;
        } else if ("1".equals(mCheckData.getPlatform())) {
            mPlatforms.add("饿了么星选");
            mViewPlatform.getRightText().setText("饿了么星选");
            mPresenter.setPlatform(ContractCouponCreate$Platform.baidu);
            isEle = false;
            // Clearing the listener set in initListener stops the one-row picker from opening.
            // This works only because initPopWindow runs after initListener has set the listener.
            mViewPlatform.setOnClickListener(null);
        } else if ("2".equals(mCheckData.getPlatform())) {
            mPlatforms.add("饿了么");
            mViewPlatform.getRightText().setText("饿了么");
            mPresenter.setPlatform(ContractCouponCreate$Platform.ele);
            isEle = true;
            mViewPlatform.setOnClickListener(null);
        }
        platformWindow.setData(mPlatforms);
        platformWindow.setTitle("请选择生效平台");
        platformWindow.getCancelView().setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * Both branches find the super-member row the same way and differ only in the text color and
     * the disable flag passed on. When the list has no super-member row, vipPos stays -1 and is
     * still passed to getView.
     */
    final void disableEleVip(boolean disable) {
        if (disable) {
            int vipPos = -1;
            for (int i = 0; i < mCustomers.size(); i++) {
                if (mCustomers.get(i).equals(CUSTOMER_VIP)) {
                    vipPos = i;
                    break;
                }
            }
            if (customerWindow.getView(vipPos) != null) {
                ((SingleTextView) customerWindow.getView(vipPos)).setTextColor(R.color.light_dark40);
            }
        } else {
            int vipPos = -1;
            for (int i = 0; i < mCustomers.size(); i++) {
                if (mCustomers.get(i).equals(CUSTOMER_VIP)) {
                    vipPos = i;
                    break;
                }
            }
            if (customerWindow.getView(vipPos) != null) {
                ((SingleTextView) customerWindow.getView(vipPos)).setTextColor(R.color.popupwindow_item);
            }
        }
        // The select wrapper's disabled state follows the flag every time, whatever happened to
        // the row color.
        customerSelectWindow.setDisable(disable);
    }

    /**
     * The customer window's click handler applies a picked type, and its getItem override colors
     * the first row black.
     */
    private void initCustomerWindow() {
        customerWindow = new PopWindowList<SingleTextView, String>(this, this.getContentView()) {
            @Override
            public void onItemClick(int position) {
                // A super-member click while isEle is false leaves needInitCustomer false, so the
                // label is not changed and the window stays open.
                boolean needInitCustomer = true;
                switch (mCustomers.get(position)) {
                    case CUSTOMER_NEW:
                        mPresenter.setCustomerType(ContractCouponCreate$CustomerType.news);
                        setDisAble(false);
                        isEleVip = false;
                        break;
                    case CUSTOMER_ALL:
                        mPresenter.setCustomerType(ContractCouponCreate$CustomerType.all);
                        setDisAble(false);
                        isEleVip = false;
                        break;
                    case CUSTOMER_VIP:
                        // Choosing super-member locks the form through setDisAble(true), which
                        // fixes validity to 7 and amount to 99999.
                        if (isEle) {
                            mPresenter.setCustomerType(ContractCouponCreate$CustomerType.eleVip);
                            setDisAble(true);
                            isEleVip = true;
                        } else {
                            needInitCustomer = false;
                        }
                        break;
                }
                // dismiss is called only for an accepted choice, so a rejected super-member tap
                // keeps the picker visible.
                if (needInitCustomer) {
                    mViewCustomer.getRightText().setText(mCustomers.get(position));
                    customerWindow.dismiss();
                }
            }

            // Only row 0 is recolored, whichever type that row holds.
            @Override
            public View getItem(int position) {
                View v = super.getItem(position);
                if (position == 0) {
                    ((SingleTextView) v).setTextColor(R.color.black);
                }
                return v;
            }
        };
        customerSelectWindow = new PopSelectWindowList(customerWindow);

        // Each flag equal to "1" adds one row, in the order all, new, super-member; any other
        // value, null included, leaves that row out, so the list can be empty.
        mCustomers = new ArrayList<>();
        if ("1".equals(mCheckData.getCustomer_type().getTotal())) {
            mCustomers.add(CUSTOMER_ALL);
        }
        if ("1".equals(mCheckData.getCustomer_type().getNew_customer())) {
            mCustomers.add(CUSTOMER_NEW);
        }
        // Super-member is always added last, so its disabled position is size - 1. It starts
        // disabled until disableEleVip(false) is called for the ele platform.
        if ("1".equals(mCheckData.getCustomer_type().getVip_customer())) {
            mCustomers.add(CUSTOMER_VIP);
            customerSelectWindow.setDisable(true);
            customerSelectWindow.setDisablePos(mCustomers.size() -1);
        }
        customerWindow.setData(mCustomers);
        customerWindow.setTitle("请选择适用顾客类型");
        customerWindow.getCancelView().setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * Clicking a row's left part shows an explanatory tip, while clicking the whole row opens its
     * picker. Both do nothing until the check succeeds and the windows exist.
     */
    private void initListener() {
        mTabThreshold.setOnTabCheckListener(new TitleTabView.OnTabCheckListener() {
            @Override
            public void onCheck(int position) {
                // Position 0 is no threshold and hides the threshold input row; position 1 shows
                // it.
                switch (position) {
                    case 0:
                        mPresenter.setThreshold(ContractCouponCreate$Threshold.non);
                        mLlThreshold.setVisibility(View.GONE);
                        break;
                    case 1:
                        mPresenter.setThreshold(ContractCouponCreate$Threshold.exist);
                        mLlThreshold.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        mTabLimit.setOnTabCheckListener(new TitleTabView.OnTabCheckListener() {
            @Override
            public void onCheck(int position) {
                // Switching to the total limit clears the input and sends "0" to the presenter.
                // Switching to the daily limit fills both the input and the presenter with "1000",
                // so the two always match after a tab change.
                switch (position) {
                    case 0:
                        mPresenter.setCouponLimit(ContractCouponCreate$CouponLimit.total);
                        mViewAmount.setLeftText("总数设置");
                        mViewAmount.setInputText("");
                        mPresenter.setCouponAmount("0");
                        break;
                    case 1:
                        mPresenter.setCouponLimit(ContractCouponCreate$CouponLimit.everyDay);
                        mViewAmount.setLeftText("每天数量限制");
                        mViewAmount.setInputText("1000");
                        mPresenter.setCouponAmount("1000");
                        break;
                }
            }
        });
        mViewPlatform.getLeftWrapper().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTipPopWindow != null) {
                    mTipPopWindow.setTitle("生效平台");
                    mTipPopWindow.setContent("代金券仅在所选生效平台可见，" +
                            "单张代金券可选择多个平台生效");
                    mTipPopWindow.setClose("我知道了");
                    mTipPopWindow.show();
                }
            }
        });
        mViewPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (platformSelectWindow != null) {
                    platformSelectWindow.show();
                }
            }
        });
        mViewCustomer.getLeftWrapper().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTipPopWindow != null) {
                    mTipPopWindow.setTitle("顾客类型");
                    mTipPopWindow.setContent("新顾客判断标准为该顾客是否在饿了么星选或饿了么下单。" +
                            "顾客在饿了么下单但未在饿了么星选下单，则其仍为饿了么星选新顾客，反之则为饿了么新顾客。\n" +
                            "若所选顾客类型为“饿了么超级会员”，则须配置券额大于等于4且无门槛的代金券。");
                    mTipPopWindow.setClose("我知道了");
                    mTipPopWindow.show();
                }
            }
        });
        mViewCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customerSelectWindow != null) {
                    customerSelectWindow.show();
                }
            }
        });
        mDateSelectView.addOnDateSelectListener(mOnDateSelectListener);
        mBtnCreate.setOnClickListener(mOnCreateListener);
    }

    /**
     * The presenter is given this activity as its view, through which toast, showErrText and
     * onCreateSuccess reach the screen.
     */
    private void initPresenter() {
        mPresenter = new PresenterCouponCreate(this);
    }

    @Override
    public void toast(String msg) {
        AlertMessage.show(msg);
    }

    /**
     * Each error type highlights the one input row it belongs to; any other value highlights
     * nothing.
     */
    @Override
    public void showErrText(ContractCouponCreate$ErrType errType) {
        switch (errType) {
            case threshold:
                mViewThreshold.showError();
                break;
            case price:
                mViewCouponPrice.showError();
                break;
            case validTime:
                mViewValidTime.showError();
                break;
            case amount:
                mViewAmount.showError();
                break;
        }
    }

    /**
     * The 300 ms delay postpones closing the screen; after finish the chosen state is broadcast
     * through GlobalEvent.
     */
    @Override
    public void onCreateSuccess(final String state) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                GlobalEvent.sendMsgMarketingOnStatusSelected(state);
            }
        }, 300);

    }

    /**
     * Start and end dates are sent to the presenter as soon as they are picked, not read when the
     * create button is clicked.
     */
    private OnDateSelectListener mOnDateSelectListener = new OnDateSelectListener() {
        @Override
        public void onDateSelect(OnDateSelectListener.Date type, long date) {
            switch (type) {
                case start:
                    mPresenter.setTime(ContractCouponCreate$Time.start, date);
                    break;
                case end:
                    mPresenter.setTime(ContractCouponCreate$Time.end, date);
                    break;
            }
        }
    };

    /**
     * All text inputs are pushed to the presenter first, so createCoupon sees the current field
     * values.
     */
    private View.OnClickListener mOnCreateListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPresenter.setThresholdAmount(mViewThreshold.getInput());
            mPresenter.setCouponPrice(mViewCouponPrice.getInput());
            // In super-member mode, validity "7" and amount "99999" replace whatever the inputs
            // hold. These match the hints shown by setDisAble(true).
            if (isEleVip) {
                mPresenter.setCouponValidTime("7");
            } else {
                mPresenter.setCouponValidTime(mViewValidTime.getInput());

            }
            if (isEleVip) {
                mPresenter.setCouponAmount("99999");
            } else {
                mPresenter.setCouponAmount(mViewAmount.getInput());
            }
            mPresenter.createCoupon();
        }
    };

    /**
     * Every outcome hides the loading state. Only success stores the data and builds the pickers,
     * so after a failure or cancel the platform and customer rows do nothing when clicked.
     */
    private NetCallback<MarketingCheck> mCheckCallback = new NetCallback<MarketingCheck>() {
        @Override
        public void onRequestSuccess(int code, String mgs, MarketingCheck marketingCheck) {
            mScrollView.hideLoading();
            mCheckData = marketingCheck;
            initPopWindow();
        }

        @Override
        public void onRequestFailure(int code, String msg, MarketingCheck marketingCheck) {
            super.onRequestFailure(code, msg, marketingCheck);
            mScrollView.hideLoading();
        }

        @Override
        public void onCallFailure(Call call, IOException e) {
            super.onCallFailure(call, e);
            mScrollView.hideLoading();
        }

        @Override
        public void onCallCancel(Call call) {
            super.onCallCancel(call);
            mScrollView.hideLoading();
        }
    };

    /**
     * Forces the no-threshold tab and disables the threshold tab at index 1, leaving the validity
     * and limit controls as they are.
     */
    public void setOnlyNewDisAble() {
        mTabThreshold.setCurrentItem(0);
        mTabThreshold.setDisable(1);
        mTabThreshold.setEnabled(false);
    }

    /**
     * true means super-member mode: threshold fixed to none, validity cleared with hint 7, limit
     * fixed to total with hint 99999, and both values sent to the presenter.
     */
    public void setDisAble(boolean isDisAble) {
        if (isDisAble) {
            mTabThreshold.setCurrentItem(0);
            mTabThreshold.setDisable(1);
            mTabThreshold.setEnabled(false);

            mViewValidTime.setInputText("");
            mViewValidTime.getInputView().setHint("7");
            mPresenter.setCouponValidTime("7");
            mViewValidTime.setFocusable(false);
            mTabLimit.setCurrentItem(0);
            mTabLimit.setDisable(1);
            mTabLimit.setEnabled(false);
            mViewAmount.getInputView().setHint("99999");
            mPresenter.setCouponAmount("99999");
            mViewAmount.setFocusable(false);
        } else {
            // Unlocking resets both tabs to index 0 and makes the inputs focusable again, and the
            // validity hint says it may not be more than 30.
            mTabThreshold.setEnabled(true);
            mTabThreshold.setCurrentItem(0);
            mViewValidTime.setFocusable(true);
            mViewValidTime.getInputView().setHint("不得多于30");

            mTabLimit.setEnabled(true);
            mTabLimit.setCurrentItem(0);
            mViewAmount.setFocusable(true);
        }
    }
}
