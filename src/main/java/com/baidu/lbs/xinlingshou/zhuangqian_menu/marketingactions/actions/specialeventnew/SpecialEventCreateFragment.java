/*
 * Builds the form for creating a daily special-price event. It loads rule limits and store data
 * from the server, lets the user set sale rules, a daily time window, dates, stores and dishes,
 * validates them and sends one create request. getData starts the query, and callback stores
 * suggestInfo and then calls refreshUi to redraw the supplier, rule and dish sections. User
 * choices build up in the shared createInfo: tab listeners write some of it as choices change, and
 * setData writes the rest just before createEvent. The dish list lives in the host activity's
 * presenter; this fragment draws it and forwards add, edit and remove actions.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.specialeventnew;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CityList;
import com.baidu.lbs.net.type.CommodityInfo;
import com.baidu.lbs.net.type.SpecialEeventCreatResult;
import com.baidu.lbs.net.type.SpecialEventCreateInfo;
import com.baidu.lbs.net.type.SpecialEventSuggestInfo;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.AddRemoveView;
import com.baidu.lbs.pop.SpecialEventReadMePopWindow;
import com.baidu.lbs.pop.TipPopWindow;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.uilib.widget.TitleView;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.ComLoadingScrollViewPull;
import com.baidu.lbs.widget.ComTimeWheelPopWindow;
import com.baidu.lbs.widget.RadioTabLineView;
import com.baidu.lbs.xinlingshou.widget.TitleTabView;
import com.baidu.lbs.widget.autoedit.NumberEditView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon.CouponCreateLineView;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon.SelectJoinShopActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SpecialEventCreateFragment extends Fragment implements View.OnClickListener {
    /**
     * Every method first asks PatchProxy.isSupport whether an installed patch replaces it. If one
     * does, PatchProxy.accessDispatch runs the patch and returns its result where one is expected,
     * and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    RadioTabLineView timeLine;
    TextView mRubberStartTime;
    TextView mRubberEndTime;
    View timeLy;
    TextView allRuleTv;
    ImageView switchArrowIv;
    LinearLayout commodityLy;
    ImageView limitTipIv;
    ComLoadingScrollViewPull mScrollView;
    TextView addTv;
    SpecialEventPresenter specialEventPresenter;
    TextView titleTv;
    TextView modifyTv;
    View ruleLy;
    CouponCreateLineView shopLineView;
    TitleView titleView;
    RadioTabLineView priceLine;
    RadioTabLineView discountLine;
    NumberEditView orderNum;
    NumberEditView dayNum;
    AddRemoveView<CommodityInfo> addRemoveView;
    Button send;
    CheckBox couponCheck;
    TextView couponProctral;
    SpecialEventReadMePopWindow mReadMeWindow;
    SpecialEventSuggestInfo suggestInfo;
    ComDialog mRuleDialog;
    TipPopWindow tipPopWindow;
    /**
     * Set the first time the rule notice is shown and never cleared here, so the notice appears at
     * most once per fragment instance.
     */
    boolean isRuleDialogShow;
    ComTimeWheelPopWindow mTimeWheelWindow;
    DateSelectView dateSelectView;
    /**
     * Request code for the store picker; onActivityResult passes only this code on to
     * onJoinShopResult.
     */
    private final int REQUEST_CODE_JOIN_SHOP = 0x0;
    /**
     * Tag values stored on switchArrowIv. They record whether the rule editor is open (SHOW) or
     * collapsed to the summary (HIDE).
     */
    private final String SWITCH_KEY_SHOW = "SHOW";
    private final String SWITCH_KEY_HIDE = "HIDE";
    /**
     * Request body built up across the form and sent by createEvent. The tab listeners, the
     * time-wheel confirm listener and setData all write into it.
     */
    SpecialEventCreateInfo createInfo = new SpecialEventCreateInfo();
    /**
     * Shop IDs currently applied to the event. Empty means a supplier has not chosen a store yet,
     * which blocks both adding dishes and submitting.
     */
    HashMap<String, String> mPreSelectedId = new HashMap<>();
    /**
     * Shop IDs from the latest picker result. They are held here until updateSelectedId applies
     * them and then sets this field to null.
     */
    HashMap<String, String> mNewlySelectedId = new HashMap<>();
    /**
     * City list from the latest picker result, held pending in the same way as mNewlySelectedId.
     */
    CityList mSelectedCityList = new CityList();
    /**
     * City list in effect. refreshSupplier seeds it from suggestInfo for suppliers, an applied
     * picker result replaces it, and it is converted to shop_list on submit.
     */
    CityList mCurrentCityList = new CityList();
    ComDialog mShopChangeDialog;
    String TIME_START = "time_start";
    String TIME_END = "time_end";
    /**
     * Records which time label opened the popup, TIME_START or TIME_END; it stays empty until one
     * of them is tapped.
     */
    String mCurTimeWheel = "";
    ComDialog mRemoveDialog;
    /**
     * Handles the rule-and-limit query started by getData.
     */
    NetCallback<SpecialEventSuggestInfo> callback = new NetCallback<SpecialEventSuggestInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onRequestSuccess(int statusCode, String message, SpecialEventSuggestInfo data) {
            if (PatchProxy.isSupport(new Object[]{statusCode, message, data}, this, changeQuickRedirect, false, 9436, new Class[]{Integer.TYPE, String.class, SpecialEventSuggestInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{statusCode, message, data}, this, changeQuickRedirect, false, 9436, new Class[]{Integer.TYPE, String.class, SpecialEventSuggestInfo.class}, Void.TYPE);
                return;
            }
            // Stored before refreshUi runs, because every refresh method reads suggestInfo.
            suggestInfo = data;
            mScrollView.hideLoading();
            mScrollView.refresh(false);
            // The server's cap on the number of dishes goes to the presenter, which owns the dish
            // list.
            specialEventPresenter.setCommodityLimit(suggestInfo.dish_limit_num);
            refreshUi();
        }

        public void onRequestFailure(int statusCode, String message, SpecialEventSuggestInfo data) {
            if (PatchProxy.isSupport(new Object[]{statusCode, message, data}, this, changeQuickRedirect, false, 9437, new Class[]{Integer.TYPE, String.class, SpecialEventSuggestInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{statusCode, message, data}, this, changeQuickRedirect, false, 9437, new Class[]{Integer.TYPE, String.class, SpecialEventSuggestInfo.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(statusCode, message, data);
            mScrollView.hideLoading();
            // Both failure paths pass true to refresh, while success passes false. The retry
            // listener set in initView calls getData to try again.
            mScrollView.refresh(true);
        }

        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 9438, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 9438, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            super.onCallFailure(call, e);
            mScrollView.hideLoading();
            mScrollView.refresh(true);
        }
    };

    /**
     * Handles the submit started by createEvent.
     */
    NetCallback<SpecialEeventCreatResult> creatResultNetCallback = new NetCallback<SpecialEeventCreatResult>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onRequestSuccess(int statusCode, String message, final SpecialEeventCreatResult data) {
            if (PatchProxy.isSupport(new Object[]{statusCode, message, data}, this, changeQuickRedirect, false, 9440, new Class[]{Integer.TYPE, String.class, SpecialEeventCreatResult.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{statusCode, message, data}, this, changeQuickRedirect, false, 9440, new Class[]{Integer.TYPE, String.class, SpecialEeventCreatResult.class}, Void.TYPE);
                return;
            }
            // The presenter is told first, then a toast confirms the creation.
            specialEventPresenter.createSpecialEvent();
            AlertMessage.show("创建成功");
            // The Handler is bound to the looper of the thread running this callback. After 300 ms
            // the result's activity_state is broadcast through GlobalEvent.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9439, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9439, new Class[0], Void.TYPE);
                    } else {
                        GlobalEvent.sendMsgMarketingOnStatusSelected(data.activity_state);
                    }
                }
            }, 300);
        }

        public void onRequestFailure(int statusCode, String message, SpecialEeventCreatResult data) {
            if (PatchProxy.isSupport(new Object[]{statusCode, message, data}, this, changeQuickRedirect, false, 9441, new Class[]{Integer.TYPE, String.class, SpecialEeventCreatResult.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{statusCode, message, data}, this, changeQuickRedirect, false, 9441, new Class[]{Integer.TYPE, String.class, SpecialEeventCreatResult.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(statusCode, message, data);
            // Only the loading view is hidden, so the filled form stays in place for another
            // submit.
            mScrollView.hideLoading();
        }

        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 9442, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 9442, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            super.onCallFailure(call, e);
            mScrollView.hideLoading();
        }
    };

    public SpecialEventCreateFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9447, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9447, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View view = inflater.inflate(R.layout.special_event_create_fragment, container, false);
        this.titleView = (TitleView) view.findViewById(R.id.title_view);
        this.mScrollView = (ComLoadingScrollViewPull) view.findViewById(R.id.special_event_scroll_view);
        // Precondition: the host must be a SpecialEventActivity, or this cast fails. The presenter
        // must be fetched before initContent, because getData's callback and the dish view both
        // use it.
        this.specialEventPresenter = ((SpecialEventActivity) getActivity()).getPresenter();
        // initTitle needs the titleView found above, and initContent needs mScrollView.
        this.initTitle();
        this.initContent();
        return view;
    }

    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9448, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9448, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the dish rows are redrawn from the presenter's
        // list, which may have changed while it was hidden.
        if (!hidden) {
            this.refreshCommodity();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 9449, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 9449, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked here. onJoinShopResult ignores a null Intent, so a result that
        // carries no data changes nothing.
        if (requestCode == REQUEST_CODE_JOIN_SHOP) {
            this.onJoinShopResult(data);
        }
    }

    private void initTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9450, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9450, new Class[0], Void.TYPE);
            return;
        }
        this.titleView.setMidText("创建天天特价");
        this.titleView.setRightText("创建必读");
        this.titleView.setLeftTextBg(R.drawable.icon_back);
        this.titleView.setLeftClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9426, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9426, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The back button hands control to the presenter rather than finishing the
                // activity here.
                specialEventPresenter.finishCreateFragment();
            }
        });
        this.titleView.setRightClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9434, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9434, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                mReadMeWindow.show();
            }
        });
        // The read-me popup is built once from a string array resource and reused on every tap of
        // the right title button.
        this.mReadMeWindow = new SpecialEventReadMePopWindow(this.getActivity(), this.titleView.getRootView(), this.getResources().getStringArray(R.array.special_event_read_me));
    }

    private void initContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9451, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9451, new Class[0], Void.TYPE);
            return;
        }
        // Order matters here. initView finds every view that the later steps use, and getData runs
        // last so that the response arrives at a fully wired form.
        this.initView();
        this.initCommodity();
        this.initTime();
        this.initShopRule();
        this.getData();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9452, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9452, new Class[0], Void.TYPE);
            return;
        }
        // Pull-to-refresh is turned off; this scroll view is used for its loading and retry
        // states.
        this.mScrollView.getScrollView().setMode(PullToRefreshBase.Mode.DISABLED);
        // The form body is inflated separately and given to the scroll view as its content, so
        // every lookup below goes through rootView.
        View rootView = LayoutInflater.from(this.getActivity()).inflate(R.layout.special_event_create_content, null);
        this.mScrollView.setContentView(rootView);

        this.titleTv = (TextView) rootView.findViewById(R.id.title_tv);
        this.modifyTv = (TextView) rootView.findViewById(R.id.redify_tip_tv);
        this.ruleLy = rootView.findViewById(R.id.rule_ly);
        this.shopLineView = (CouponCreateLineView) rootView.findViewById(R.id.line_shop);
        this.priceLine = (RadioTabLineView) rootView.findViewById(R.id.line_price);
        this.discountLine = (RadioTabLineView) rootView.findViewById(R.id.line_discount);
        this.timeLine = (RadioTabLineView) rootView.findViewById(R.id.line_time);
        this.limitTipIv = (ImageView) rootView.findViewById(R.id.limit_tip_iv);
        this.orderNum = (NumberEditView) rootView.findViewById(R.id.edit_order_num);
        this.dayNum = (NumberEditView) rootView.findViewById(R.id.edit_day_num);
        this.allRuleTv = (TextView) rootView.findViewById(R.id.all_rule_tv);
        this.switchArrowIv = (ImageView) rootView.findViewById(R.id.switch_arrow);
        this.timeLy = rootView.findViewById(R.id.time_ly);
        // The start and end labels are looked up inside timeLy, the block that the timeLine
        // listener shows only for a limited time window.
        this.mRubberStartTime = (TextView) timeLy.findViewById(R.id.time_start);
        this.mRubberEndTime = (TextView) timeLy.findViewById(R.id.time_end);
        this.commodityLy = (LinearLayout) rootView.findViewById(R.id.commodity_ly);
        this.addTv = (TextView) rootView.findViewById(R.id.add_tv);
        this.couponCheck = (CheckBox) rootView.findViewById(R.id.coupon_check);
        this.send = (Button) rootView.findViewById(R.id.coupon_send);
        this.couponProctral = (TextView) rootView.findViewById(R.id.coupon_proctral);
        this.dateSelectView = (DateSelectView) rootView.findViewById(R.id.dateSelectView);
        this.dateSelectView.setAnchor(titleView);
        // All of these views share this fragment's onClick, which dispatches by view ID.
        this.shopLineView.setOnClickListener(this);
        this.switchArrowIv.setOnClickListener(this);
        this.mRubberStartTime.setOnClickListener(this);
        this.mRubberEndTime.setOnClickListener(this);
        this.send.setOnClickListener(this);
        this.couponProctral.setOnClickListener(this);
        this.limitTipIv.setOnClickListener(this);
        this.mScrollView.setOnRetryClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9435, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9435, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                getData();
            }
        });
    }

    /**
     * Does nothing until a query has succeeded and set suggestInfo. After that it redraws the
     * store, rule and dish sections in that order.
     */
    final void refreshUi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9453, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9453, new Class[0], Void.TYPE);
            return;
        }
        if (this.suggestInfo != null) {
            this.refreshSupplier();
            this.refreshShopRule();
            this.refreshCommodity();
        }

    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9454, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9454, new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (v.getId()) {
            case R.id.time_start:
                // The marker is set before the popup opens, because both the popup's preset and
                // the confirm listener read it.
                mCurTimeWheel = TIME_START;
                this.showTimeWheelWindow();
                break;

            case R.id.time_end:
                mCurTimeWheel = TIME_END;
                this.showTimeWheelWindow();
                break;

            case R.id.line_shop:
                this.startJoinShopActivity();
                break;

            case R.id.switch_arrow:
                // Works as a toggle: if the tag says HIDE the editor opens, and otherwise it
                // collapses to the summary. The modified-by-supplier note is hidden once the user
                // touches the toggle.
                this.refreshRuleLy(this.switchArrowIv.getTag().equals(SWITCH_KEY_HIDE));
                Util.hideView(this.modifyTv);
                this.refreshCheckRule();
                break;

            case R.id.limit_tip_iv:
                // The tip includes the current per-order count. For example, with 3 it says that
                // at most 3 special dishes can be bought per order and any extra ones are charged
                // at the original price.
                AlertMessage.show(String.format("每单最多可购买%d件特价菜，超过部分将以原价计费", orderNum.getValue()));
                break;

            case R.id.coupon_send:
                // See check: validation, copying the form into createInfo and sending happen in
                // that order.
                check();
                break;
            case R.id.coupon_proctral:
                startCouponProtocalActivity();
                break;
            default:
                break;
        }
    }


    /**
     * Shows the loading view and starts the rule query; callback hides the loading view on success
     * and on both failure paths.
     */
    final void getData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9455, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9455, new Class[0], Void.TYPE);
            return;
        }
        this.mScrollView.showLoading();
        NetInterface.getSpecialEventInfo(callback);
    }

    private void createEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9456, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9456, new Class[0], Void.TYPE);
            return;
        }
        this.mScrollView.showLoading();
        // The same createInfo object is sent on every submit; setData has refreshed it just before
        // this call.
        NetInterface.createSpecialEvent(createInfo, creatResultNetCallback);
    }

    private void refreshCheckRule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9457, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9457, new Class[0], Void.TYPE);
            return;
        }
        // A rule check request is sent only when suggestInfo.is_modified is 1, that is, when the
        // server reports that the supplier changed the rule.
        if (suggestInfo.is_modified == 1) {
            NetInterface.checkModifyDishRule(new NetCallback<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRequestSuccess(int statusCode, String message, Object data) {

                }
            });
        }
    }

    private void check() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9458, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9458, new Class[0], Void.TYPE);
            return;
        }
        // setData runs only after checkData passes, so a rejected form leaves createInfo as the
        // listeners last set it.
        if (this.checkData()) {
            this.setData();
            this.createEvent();
        }
    }

    /**
     * Checks the rules in a fixed order and shows the message of the first one that fails, so the
     * user sees one problem at a time. It returns true only when every rule passes.
     */
    private boolean checkData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9459, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9459, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean result = false;
        // Suppliers must have applied at least one store; other accounts skip this rule.
        if (LoginManager.getInstance().isSupplier() && mPreSelectedId.size() == 0) {
            AlertMessage.show("请选择门店");
        } else if (this.priceLine.getSelection() == -1) {
            AlertMessage.show("请选择起送价规则");
        } else if (this.discountLine.getSelection() == -1) {
            AlertMessage.show("请选择与其他优惠同享/互斥");
        } else if (this.orderNum.getValue() == 0) {
            AlertMessage.show("请设置每单购买份数");
        } else if (this.dayNum.getValue() == 0) {
            AlertMessage.show("请设置每天购买份数");
        } else if (createInfo.is_all_open_time == 0 && !checkRubberTime()) {
            AlertMessage.show("开抢时间应早于结束时间");
        } else if (specialEventPresenter.getCommodityList().size() == 0) {
            AlertMessage.show("至少添加一种商品");
        } else if (couponCheck.isChecked() == false) {
            // The agreement checkbox must be ticked before submit.
            AlertMessage.show(R.string.coupon_menu_protocal_tips);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Copies the form into createInfo. The two tab indexes are sent as the rule codes themselves.
     */
    private void setData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9460, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9460, new Class[0], Void.TYPE);
            return;
        }
        createInfo.dish_base_rule.takeout_price_type = this.priceLine.getSelection();
        createInfo.dish_base_rule.is_conflict = this.discountLine.getSelection();
        createInfo.dish_base_rule.order_limit_num = this.orderNum.getValue();
        createInfo.dish_base_rule.day_limit_num = this.dayNum.getValue();
        // Shops come from the applied city list. For non-suppliers this is the CityList the field
        // was created with, since their store row is hidden.
        createInfo.shop_list = SelectJoinShopActivity.cityListToShop(mCurrentCityList);
        createInfo.dish_list = specialEventPresenter.getCommodityList();
        // Tab 0 means all day (1) and any other tab means a limited window (0), which matches the
        // timeLine listener.
        createInfo.is_all_open_time = this.timeLine.getSelection() == 0 ? 1 : 0;
        // The dates come from dateSelectView and are separate from the daily open and close times
        // set through the time wheel.
        createInfo.start_time = dateSelectView.getStartTime();
        createInfo.end_time = dateSelectView.getEndTime();
    }

    private void refreshSupplier() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9461, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9461, new Class[0], Void.TYPE);
            return;
        }
        // Suppliers get the store row and start from the server's city list. Other accounts see a
        // store-wide rule title and no store row.
        if (LoginManager.getInstance().isSupplier()) {
            this.titleTv.setText("门店信息");
            this.shopLineView.setVisibility(View.VISIBLE);
            mCurrentCityList = suggestInfo.city_shop_list;
        } else {
            this.titleTv.setText("本店所有特价商品售卖规则");
            this.shopLineView.setVisibility(View.GONE);
        }
    }

    private void initShopRule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9462, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9462, new Class[0], Void.TYPE);
            return;
        }
        this.priceLine.setOnTabChnageListener(new TitleTabView.OnTabCheckListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCheck(int index) {
                if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, 9443, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, 9443, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                createInfo.dish_base_rule.takeout_price_type = index;
                if (createInfo.dish_base_rule.is_conflict != -1) {
                    SpecialEventCreateFragment.this.showRuleDialog();
                }
            }
        });
        this.discountLine.setOnTabChnageListener(new TitleTabView.OnTabCheckListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCheck(int index) {
                if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, 9444, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, 9444, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                createInfo.dish_base_rule.is_conflict = index;
                if (createInfo.dish_base_rule.takeout_price_type != -1) {
                    SpecialEventCreateFragment.this.showRuleDialog();
                }
            }
        });
    }

    /**
     * Chooses the editor or the summary, fills the values, rebuilds the summary text and shows or
     * hides the supplier-modified note. All four steps read suggestInfo.
     */
    private void refreshShopRule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9463, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9463, new Class[0], Void.TYPE);
            return;
        }
        // The editor opens when no rule has been saved (is_set_rule 0) and collapses to the
        // summary when one exists.
        this.refreshRuleLy(suggestInfo.is_set_rule == 0);
        setShopRuleValue();
        setShopAllRuleText();
        setModityView();
    }

    /**
     * Sets the count bounds from the server, then the defaults. A saved rule is used when
     * is_set_rule is 1 and a rule object came back; otherwise no tab is selected and both counts
     * start at their minimum.
     */
    private void setShopRuleValue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9464, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9464, new Class[0], Void.TYPE);
            return;
        }
        orderNum.setMin(suggestInfo.order_limit_num.min);
        orderNum.setMax(suggestInfo.order_limit_num.max);
        dayNum.setMin(suggestInfo.day_limit_num.min);
        dayNum.setMax(suggestInfo.day_limit_num.max);
        if (suggestInfo.is_set_rule == 1) {
            // If is_set_rule is 1 but no rule object came back, the tabs and counts keep their
            // current state.
            if (suggestInfo.dish_base_rule != null) {
                this.priceLine.setSelection(suggestInfo.dish_base_rule.takeout_price_type);
                this.discountLine.setSelection(suggestInfo.dish_base_rule.is_conflict);
                orderNum.setDefaultNum(suggestInfo.dish_base_rule.order_limit_num);
                dayNum.setDefaultNum(suggestInfo.dish_base_rule.day_limit_num);
            }

        } else {
            this.priceLine.setSelection(-1);
            this.discountLine.setSelection(-1);
            orderNum.setDefaultNum(suggestInfo.order_limit_num.min);
            dayNum.setDefaultNum(suggestInfo.day_limit_num.min);
        }
    }

    /**
     * The summary takes the rule codes from createInfo and the counts from the edit views, and any
     * code other than 0 selects the second wording. Example: price type 1, conflict 0, day count 2
     * and order count 3 give "按优惠价计费、与其他优惠同享、用户每天可订2单、每单特价商品可购买3件".
     */
    private void setShopAllRuleText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9465, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9465, new Class[0], Void.TYPE);
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(createInfo.dish_base_rule.takeout_price_type == 0 ? "按原价计费" : "按优惠价计费").append("、")
                .append(createInfo.dish_base_rule.is_conflict == 0 ? "与其他优惠同享" : "与其他优惠互斥").append("、")
                .append("用户每天可订" + dayNum.getValue() + "单").append("、")
                .append("每单特价商品可购买" + orderNum.getValue() + "件");
        this.allRuleTv.setText(builder.toString());
    }

    private void refreshRuleLy(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9466, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9466, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Shows either the editor or the summary, never both, and records which one in the arrow's
        // tag for onClick to read.
        if (show) {
            Util.showView(this.ruleLy);
            Util.hideView(this.allRuleTv);
            this.switchArrowIv.setImageDrawable(ContextCompat.getDrawable(this.getActivity(), R.drawable.up_icon));
            this.switchArrowIv.setTag(SWITCH_KEY_SHOW);
        } else {
            Util.showView(this.allRuleTv);
            Util.hideView(this.ruleLy);
            this.switchArrowIv.setImageDrawable(ContextCompat.getDrawable(this.getActivity(), R.drawable.down_icon));
            this.switchArrowIv.setTag(SWITCH_KEY_HIDE);
            // The summary is rebuilt on each collapse, so it reflects edits made while the editor
            // was open.
            setShopAllRuleText();
        }
    }

    /**
     * Called from the price and discount tab listeners once both rules have a value other than -1.
     */
    final void showRuleDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9467, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9467, new Class[0], Void.TYPE);
            return;
        }
        // The dialog is built once, with only an OK button, and reused afterwards.
        if (this.mRuleDialog == null) {
            this.mRuleDialog = new ComDialog(this.getActivity());
            this.mRuleDialog.getContentView().setText("为了优化顾客下单体验，\n您设置的特价菜售卖规则，针对全店所有特价菜生效，不建议频繁修改");
            this.mRuleDialog.getOkView().setText("知道了");
            this.mRuleDialog.getCancelView().setVisibility(View.GONE);
            this.mRuleDialog.setOkClickListener(new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 9445, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 9445, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    dialog.dismiss();
                }
            });
        }
        // The notice is shown only for a store with no saved rule, and at most once per fragment.
        if (this.suggestInfo.is_set_rule == 0 && !this.isRuleDialogShow) {
            this.mRuleDialog.show();
            this.isRuleDialogShow = true;
        }
    }

    private void setModityView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9468, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9468, new Class[0], Void.TYPE);
            return;
        }
        // When the supplier changed the rule, the note is shown together with the tip popup that
        // initTime anchored to it.
        if (this.suggestInfo.is_modified == 1) {
            this.modifyTv.setVisibility(View.VISIBLE);
            this.tipPopWindow.show();
            tipPopWindow.dismissPop();
        } else {
            this.modifyTv.setVisibility(View.GONE);
        }
    }

    private void initTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9469, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9469, new Class[0], Void.TYPE);
            return;
        }
        this.timeLine.setOnTabChnageListener(new TitleTabView.OnTabCheckListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCheck(int index) {
                if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, 9427, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, 9427, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Tab 1 reveals the start and end labels and marks a limited window. Any other tab
                // hides them and marks the event as all day.
                if (index == 1) {
                    Util.showView(timeLy);
                    createInfo.is_all_open_time = 0;
                } else {
                    Util.hideView(timeLy);
                    createInfo.is_all_open_time = 1;
                }
            }
        });
        // The form starts with tab 0 selected, which is the all-day option.
        this.timeLine.setSelection(0);
        dateSelectView.setDay(30);
        dateSelectView.setStartDayNum(30);
        // Both daily times start at 00:00. checkRubberTime rejects equal times, so a limited
        // window requires the user to change at least one of them.
        createInfo.open_time = "00:00";
        createInfo.close_time = "00:00";
        // The tip popup is anchored to modifyTv and is shown later by setModityView.
        tipPopWindow = new TipPopWindow(getActivity(), modifyTv);
        tipPopWindow.setTip("供应商修改了售卖规则");

    }

    private void showTimeWheelWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9470, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9470, new Class[0], Void.TYPE);
            return;
        }
        // Any open popup is closed first, and the single popup instance is then reused.
        this.dismissTimeWheelWindow();
        if (mTimeWheelWindow == null) {
            // The popup is built on first use with seconds disabled and the minute-second colon
            // hidden, since only the hour and minute are edited.
            mTimeWheelWindow = new ComTimeWheelPopWindow(this.getActivity(), titleView);
            mTimeWheelWindow.disableSecound();
            mTimeWheelWindow.mMinuteSecoundColon.setVisibility(View.GONE);
        }
        if (mCurTimeWheel.equals(TIME_START)) {
            // The wheel is preset from the stored time. A parse result that is null or not exactly
            // two numbers leaves the wheel where it was.
            int[] time = Util.parseTime(createInfo.open_time);
            if (time != null && time.length == 2) {
                mTimeWheelWindow.setHour(time[0]);
                mTimeWheelWindow.setMinute(time[1]);
            }
        }
        if (mCurTimeWheel.equals(TIME_END)) {
            int[] time = Util.parseTime(createInfo.close_time);
            if (time != null && time.length == 2) {
                mTimeWheelWindow.setHour(time[0]);
                mTimeWheelWindow.setMinute(time[1]);
            }
        }
        // A new listener is attached on each opening and carries createInfo, so the confirmed time
        // is written there.
        mTimeWheelWindow.setOnOkClickListener(new SpecialEventCreateFragment$OnConfirmClickListener(this, createInfo));
         mTimeWheelWindow.show();
    }

    private void dismissTimeWheelWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9471, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9471, new Class[0], Void.TYPE);
            return;
        }
        if (this.mTimeWheelWindow != null) {
            this.mTimeWheelWindow.dismiss();
        }

    }

    /**
     * Returns true only when the open time is strictly earlier than the close time within one day.
     * Example: 09:30 to 10:00 gives true on the hour, 10:15 to 10:00 gives false, and 10:00 to
     * 10:00 gives false. A time that does not split into exactly two parts gives false.
     */
    private boolean checkRubberTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9472, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9472, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean result = false;
        String[] openHms = createInfo.open_time.split(":");
        String[] closeHms = createInfo.close_time.split(":");
        if (openHms.length == 2 && closeHms.length == 2) {
            if (Integer.parseInt(openHms[0]) < Integer.parseInt(closeHms[0])) {
                result = true;
            } else if (Integer.parseInt(openHms[0]) == Integer.parseInt(closeHms[0]) && Integer.parseInt(openHms[1]) < Integer.parseInt(closeHms[1])) {
                result = true;
            }
        }
        return result;
    }

    private void refreshJoinShopInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9473, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9473, new Class[0], Void.TYPE);
        } else {
            // Both shop_list and the row's label text are derived from mCurrentCityList.
            createInfo.shop_list = SelectJoinShopActivity.cityListToShop(mCurrentCityList);
            shopLineView.setValueText(SelectJoinShopActivity.cityListToStr(mCurrentCityList));
        }
    }

    /**
     * 参加门店选择
     */
    private void startJoinShopActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9474, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9474, new Class[0], Void.TYPE);
        } else if (mCurrentCityList != null) {
            Intent in = new Intent(getActivity(), SelectJoinShopActivity.class);
            in.putExtra(Constant.KEY_JOIN_SHOP_CITY_LIST, mCurrentCityList);
            startActivityForResult(in, REQUEST_CODE_JOIN_SHOP);
        }
    }

    private void onJoinShopResult(Intent data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 9475, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 9475, new Class[]{Intent.class}, Void.TYPE);
        } else if (data != null) {
            // A result without the city list extra is ignored. Otherwise the list becomes the
            // pending selection, and its shop IDs are collected so they can be compared with the
            // applied ones.
            Serializable cityListExtra = data.getSerializableExtra(Constant.KEY_JOIN_SHOP_CITY_LIST);
            if (cityListExtra != null) {
                mSelectedCityList = (CityList) cityListExtra;
                mNewlySelectedId = SelectJoinShopActivity.getShopIdInToMap(mSelectedCityList.city_list);
                refreshSelectedId();
            }
        }
    }

    private void refreshSelectedId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9476, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9476, new Class[0], Void.TYPE);
        } else if (mPreSelectedId.size() == 0) {
            updateSelectedId();
        } else if (!checkSelectedShopModify()) {
            showShopChangeDialog();
        }
    }

    final void updateSelectedId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9477, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9477, new Class[0], Void.TYPE);
            return;
        }
        // The pending selection becomes current and the pending fields are set to null. The
        // presenter then receives the applied shop IDs as one string.
        mPreSelectedId = mNewlySelectedId;
        mNewlySelectedId = null;
        mCurrentCityList = mSelectedCityList;
        mSelectedCityList = null;
        specialEventPresenter.setShopIds(SelectJoinShopActivity.getShopIdStr(mPreSelectedId));
        createInfo.shop_list = SelectJoinShopActivity.cityListToShop(mCurrentCityList);
        refreshJoinShopInfo();
    }

    /**
     * Returns true when the pending IDs have the same keys as the applied ones: the sizes must
     * match and each applied key must be in the pending map. Values are not compared. Example:
     * applied {a, b} and pending {a, c} give false.
     */
    private boolean checkSelectedShopModify() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9478, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9478, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean result = false;
        if (mPreSelectedId.size() != mNewlySelectedId.size()) {
        } else {
            for (Map.Entry<String, String> entry : mPreSelectedId.entrySet()) {
                if (!mNewlySelectedId.containsKey(entry.getKey())) {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    private void showShopChangeDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9479, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9479, new Class[0], Void.TYPE);
            return;
        }
        // The dialog is created once, but its listener and text are set again each time it is
        // shown.
        if (mShopChangeDialog == null) {
            mShopChangeDialog = new ComDialog(getActivity());
        }

        mShopChangeDialog.setOkClickListener(mOnShopChangeClickOkListener);
        mShopChangeDialog.getContentView().setText("保存门店变更需要重新添加全部商品，\n保存变更?");
        mShopChangeDialog.show();
    }

    final void dismissShopChangeDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9480, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9480, new Class[0], Void.TYPE);
        } else if (mShopChangeDialog != null) {
            mShopChangeDialog.dismiss();
        }
    }

    final void refreshCommodity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9481, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9481, new Class[0], Void.TYPE);
        } else if (addRemoveView != null) {
            // Any exception from redrawing the rows is printed and not rethrown.
            try {
                addRemoveView.setData(specialEventPresenter.getCommodityList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void initCommodity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9482, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9482, new Class[0], Void.TYPE);
            return;
        }

        // Row adapter over the presenter's dish list. Each row shows the name, the special price,
        // the struck-out original price, the daily stock and a delete icon.
        this.addRemoveView = new AddRemoveView<CommodityInfo>(this.getActivity(), this.commodityLy) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public View getView(CommodityInfo data, final int position) {
                if (PatchProxy.isSupport(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 9429, new Class[]{CommodityInfo.class, Integer.TYPE}, View.class)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 9429, new Class[]{CommodityInfo.class, Integer.TYPE}, View.class);
                }
                View view = View.inflate(getActivity(), R.layout.commodity_item, null);
                TextView titleTv = (TextView) view.findViewById(2131691357);
                TextView priceTv = (TextView) view.findViewById(R.id.price_tv);
                TextView oldPriceTv = (TextView) view.findViewById(R.id.old_price_tv);
                TextView stockTv = (TextView) view.findViewById(R.id.stock_tv);
                ImageView deleteIv = (ImageView) view.findViewById(R.id.delete_iv);

                titleTv.setText(data.dish_name);
                priceTv.setText("¥" + data.rule_price);
                oldPriceTv.setText("¥" + data.orig_price);
                // Strike-through is added to the paint's flags.
                oldPriceTv.getPaint().setFlags(oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                stockTv.setText(data.day_stock + "件/天");
                this.refreshRemoveState(deleteIv, position, data);
                return view;
            }

            public CommodityInfo createData() {
                // No blank item is created here; onAddClick opens the presenter's selection flow
                // instead.
                return null;
            }

            public void reSetState() {
            }

            public View getAddView() {
                return SpecialEventCreateFragment.this.addTv;
            }

            @Override
            public void onAddClick() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9430, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9430, new Class[0], Void.TYPE);
                    return;
                }
                // Suppliers must apply stores before picking dishes. null is passed here for a new
                // dish, while a row tap passes the existing one.
                if (LoginManager.getInstance().isSupplier()) {
                    if (mPreSelectedId.size() == 0) {
                        AlertMessage.show("请选择门店");
                    } else {
                        specialEventPresenter.startSelectCommodity(null);
                    }
                } else {
                    specialEventPresenter.startSelectCommodity(null);
                }
            }

            @Override
            public void onRemoveClick(View view, final int position, CommodityInfo data) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 9431, new Class[]{View.class, Integer.TYPE, CommodityInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 9431, new Class[]{View.class, Integer.TYPE, CommodityInfo.class}, Void.TYPE);
                    return;
                }
                // Deletion waits for confirmation in showRemoveDialog.
                showRemoveDialog(position);
            }
        };
        // The view itself sets no row limit; the dish cap is held by the presenter, taken from
        // dish_limit_num.
        this.addRemoveView.setMaxline(Integer.MAX_VALUE);
        this.addRemoveView.setItemClickListenr(new AddRemoveView.ItemClickListenr() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onItemClick(int position, Object data, View view) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position), data, view}, this, changeQuickRedirect, false, 9432, new Class[]{Integer.TYPE, Object.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position), data, view}, this, changeQuickRedirect, false, 9432, new Class[]{Integer.TYPE, Object.class, View.class}, Void.TYPE);
                    return;
                }
                // The tapped dish and its position go to the presenter, so it knows which row is
                // being edited.
                specialEventPresenter.startSelectCommodity((CommodityInfo) data);
                specialEventPresenter.setPosition(position);
            }
        });
    }

    final void showRemoveDialog(final int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 9483, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 9483, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // A new dialog is built on each call, so its OK listener captures this row's position.
        mRemoveDialog = new ComDialog(getActivity());
        mRemoveDialog.getContentView().setText("是否删除此商品");
        mRemoveDialog.setOkClickListener(new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 9433, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 9433, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                dialog.dismiss();
                // The presenter removes the dish first, then the rows are redrawn from its list.
                specialEventPresenter.removeCommodity(position);
                refreshCommodity();
            }
        });
        mRemoveDialog.show();
    }

    private DialogInterface.OnClickListener mOnShopChangeClickOkListener = new DialogInterface.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(DialogInterface dialog, int which) {
            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 9428, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 9428, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // Closes the dialog, applies the pending stores, then drops every dish, since a store
            // change requires re-adding all of them, and redraws the rows.
            dismissShopChangeDialog();
            updateSelectedId();
            specialEventPresenter.removeAllCommodity();
            refreshCommodity();
        }
    };

    private void startCouponProtocalActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9484, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9484, new Class[0], Void.TYPE);
        } else {
            // Opens the merchant marketing agreement page in the shared web activity, passing the
            // title and URL as extras.
            Intent intent = new Intent(getActivity(), BaseBridgeWebActivity.class);
            intent.putExtra("key_title", "商家自主营销协议");
            intent.putExtra("key_url", NetInterface.getWEB_URL_COUPON_AGREEMENT());
            startActivity(intent);
        }
    }


}
