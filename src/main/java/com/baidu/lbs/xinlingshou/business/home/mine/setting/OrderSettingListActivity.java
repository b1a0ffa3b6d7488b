/*
 * Shows and edits a shop's order settings on one screen. The sections are WeChat order-assistant
 * binding, the IVR notice phone, front and back automatic order acceptance, limit-order and
 * picking-time entries, the goods-picture switch, booking-order rows, self-pickup and the
 * call-after-picking promise service. onCreate registers an auto-state listener and loadData
 * starts two requests. The order-setting reply is stored in ShopInfoNewManager and the static
 * limitOrderData, then updateViews re-reads the managers and redraws every section. Booking rows
 * sit in a RecyclerView whose edits go through OrderBookSettingPresenter, which answers through
 * the UI methods. finish() saves an edited phone number first and closes only after that save
 * succeeds.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.business.home.order.deal.ui.LimitOrderSettingActivity;
import com.baidu.lbs.xinlingshou.business.home.order.deal.ui.PickTimeSetActivity;
import com.baidu.lbs.xinlingshou.business.home.order.record.adapter.OrderBookSettingAdapter;
import com.baidu.lbs.xinlingshou.business.home.order.record.presenter.OrderBookSettingPresenter;
import com.baidu.lbs.xinlingshou.manager.AutoAcceptFrontManager;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.LimitOrderSettingMo;
import com.baidu.lbs.xinlingshou.model.OrderSettingDetailNew;
import com.baidu.lbs.xinlingshou.model.SellerOncallTypeMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallbackV2;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.baidu.lbs.xinlingshou.mtop.model.order.AcceptOrderDeviceMo;
import com.baidu.lbs.xinlingshou.mtop.model.order.BindWXCountMo;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.MtopResponseParseUtils;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.widget.baseui.loading.CustomLoader;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.taobao.orange.OrangeConfig;
import com.ut.mini.UTAnalytics;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Serves two roles: item-action listener for the booking-row adapter (onClick below) and view for
 * OrderBookSettingPresenter (showView, updateOpenView, updateArrangeTimeView,
 * updateNoticeTimeView, showMessage, showLoading, hideLoading).
 */
public class OrderSettingListActivity extends BaseTitleActivity implements BaseRvAdapter.OnItemActionXListener,
        OrderBookSettingPresenter.UI {
    /**
     * Every method here, and each anonymous class with its own copy, first asks
     * AndroidInstantRuntime.support whether a replacement is registered under the method's key. If
     * one is, the arguments are forwarded to ipc$dispatch and the method returns without running
     * its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Intent extra key under which limitOrderData is handed to LimitOrderSettingActivity when the
     * limit-order row is tapped.
     */
    public static final String LIMIT_ORDER_DATA = "limitOrderData";
    /**
     * Static, so it is shared by every instance and outlives this activity. It is overwritten by
     * each successful order-setting fetch, both in loadData and in the picking-time click. It
     * stays null until the first non-null reply arrives.
     */
    public static LimitOrderSettingMo limitOrderData;
    private OrderSettingDetailNew.ShopTakeoutSelfFetch shopTakeoutSelfFetch;
    private TextView wxAcceptStatusView;
    private TextView wxAcceptDescView;
    private EditText phoneEdit;
    private ImageView deleteIcon;
    /**
     * Baseline for the notice phone: the value last loaded from ShopInfoNewManager or last saved.
     * finish() compares the trimmed field text against it to decide whether a save request is
     * needed, and null means no baseline has been loaded yet.
     */
    private String ivrPhone;
    private RelativeLayout pickingTimeLayout;
    private RelativeLayout limitOrderLayout;
    private View limitOrderLine;
    private CheckBox showGoodsPicCheckBox;
    private Context context;
    private LinearLayout autoAcceptLayout;
    private CustomLoader loadingView;
    private ImageView frontSwitchButton;
    private TextView backAcceptTextView;
    private TextView backAcceptStatusView;
    private TextView autoAcceptDescView;
    private RecyclerView recyclerView;
    private OrderBookSettingAdapter adapter;
    private OrderBookSettingPresenter presenter;
    private TextView selfPickTitleView;
    private RelativeLayout selfPickSettingLayout;
    private LinearLayout callOrderSettingLayout;
    private TextView callOrderRuleView;
    private TextView callOrderStatusView;
    private TextView callAfterPickDescView;
    private CheckBox callAfterPickCheckBox;
    private RelativeLayout callOrderLayout;
    private SharedPrefManager sharedPrefManager;
    /**
     * Cached copy of AutoAcceptFrontManager's flag, refreshed in updateViews and in the
     * auto-accept dialogs. onAutoAcceptToggle uses it with isBackAccept to pick which dialog to
     * show.
     */
    private boolean isFrontAutoAccept;
    /**
     * Cached from OrderLooperManager.isBackAccept() on each updateViews pass. It drives the
     * back-accept status label and the choice of dialog in onAutoAcceptToggle.
     */
    private boolean isBackAccept;
    /**
     * updateAutoAcceptView colours the last five characters of this text blue, so changing its
     * ending also changes what is highlighted.
     */
    private String backAcceptTip = "开启后新订单自动接单无提示音，不连接打印机，请慎用；后台自动接单由平台后台设置，如需关闭，请联系客服。";
    /**
     * Truncated with an ellipsis; showCollapsedDesc appends a two-character expand link, and
     * showExpandedDesc swaps in autoAcceptDescFull instead.
     */
    private String autoAcceptDescShort = "• 自动接单开启后，新订单将默认自动接单，并有语音提示；\n"
            + "• 只允许一台设备开启自动接单，本设备开启后，本账号的其他登录设备将...";
    private String autoAcceptDescFull = "• 自动接单开启后，新订单将默认自动接单，并有语音提示；\n• 只允许一台设备开启自动接单，本设备开启后，本账号的其他登录设备将全部变为手动接单；\n"
            + "• 请确保网络连接正常，手机提示音响亮，忽略订单将影响门店口碑；\n"
            + "• 若需使用打印机打印小票，请确保打印机连接正常；\n"
            + "• 单量较大的商家请保证零售商家版独享一台打印机，否则可能出现打印错乱。";
    /**
     * Starts true to match the collapsed text that bindListeners sets before the first tap, so the
     * first tap expands.
     */
    private boolean isDescCollapsed = true;
    /**
     * Called when OrderLooperManager reports a change in the auto-accept state. It hides the
     * loader that the confirm dialogs showed and brings the switch back. A toast appears only when
     * the manager's front flag now differs from the cached one.
     */
    private OrderLooperManager.AutoStateListener autoStateListener = new OrderLooperManager.AutoStateListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onAutoStateUpdate(SellerOncallTypeMo oldState, SellerOncallTypeMo newState) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-370185259")) {
                ipChange.ipc$dispatch("-370185259", new Object[]{this, oldState, newState});
                return;
            }
            loadingView.setVisibility(View.GONE);
            frontSwitchButton.setVisibility(View.VISIBLE);
            // Example: the cache says on and the manager now says off, so the "closed" toast is
            // shown and the cache becomes off. When both already agree, because the dialog's
            // success path updated the cache first, no toast appears.
            if (isFrontAutoAccept != AutoAcceptFrontManager.getInstance().isAutoAcceptFront()) {
                if (isFrontAutoAccept) {
                    AlertMessage.show("自动接单已关闭");
                } else {
                    AlertMessage.show("自动接单已开启");
                }
                isFrontAutoAccept = AutoAcceptFrontManager.getInstance().isAutoAcceptFront();
            }
            // Redraws every section from the managers, not just the auto-accept switch.
            updateViews();
        }
    };
    private View.OnClickListener frontSwitchClickListener = new View.OnClickListener() {

        private static transient IpChange $ipChange;

        @Override
        public void onClick(View v) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-9163895")) {
                ipChange.ipc$dispatch("-9163895", new Object[]{this, v});
                return;
            }
            // A non-empty switch-shop cookie from RoleSwitchManager blocks the toggle and shows a
            // single-store-only message instead.
            if (!TextUtils.isEmpty(RoleSwitchManager.getInstance().getSwitchShopCookie())) {
                AlertMessage.show("该功能仅支持单门店使用");
            } else {
                onAutoAcceptToggle();
            }
        }
    };

    /**
     * Result handler for the IVR phone save that finish() starts when the field has changed.
     */
    private MtopNetCallback<Void> ivrPhoneCallback = new MtopNetCallback<Void>() {

        private static transient IpChange $ipChange;

        @Override
        public void onRequestSuccess(String ret, String retType, Void mtopbusiness) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "776578839")) {
                ipChange.ipc$dispatch("776578839", new Object[]{this, ret, retType, mtopbusiness});
                return;
            }
            // Moves the baseline to the saved text, so the finish() call below sees no difference
            // and really closes the activity.
            ivrPhone = phoneEdit.getText().toString().trim();
            ShopInfoNewManager.getInstance().setShopIvrPhone(ivrPhone);
            AlertMessage.showLong(OrderSettingListActivity.this, OrderSettingListActivity.this.getResources()
                    .getString(R.string.manage_shop_business_update_success));
            // Goes through this class's finish(), which now reaches super.finish() because
            // ivrPhone equals the field text.
            OrderSettingListActivity.this.finish();
        }

        @Override
        public void onCallError(int errCode, MtopResponse response, String errMsg, Object obj) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-581896066")) {
                ipChange.ipc$dispatch("-581896066", new Object[]{this, errCode, response, errMsg, obj});
                return;
            }
            // On failure only the base handling runs; the activity stays open and ivrPhone keeps
            // its old value, so the next back press tries the save again.
            super.onCallError(errCode, response, errMsg, obj);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1921902591")) {
            ipChange.ipc$dispatch("-1921902591", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Kept for dialogs and routing that run from inner callbacks.
        context = this;
        mTitle.getmDividerView().setVisibility(View.GONE);
        // Registered here and removed in onDestroy; without the removal the manager would keep
        // calling into a destroyed activity's views.
        OrderLooperManager.getInstance().addAutoStateListener(autoStateListener);
        // Suppliers never see the auto-accept block. This relies on createContentView having
        // already bound autoAcceptLayout.
        if (LoginManager.getInstance().isSupplier()) {
            autoAcceptLayout.setVisibility(View.GONE);
        } else {
            autoAcceptLayout.setVisibility(View.VISIBLE);
        }
        // The presenter must exist before any updateViews pass, because updateViews calls
        // presenter.init(). Both loadData replies and the auto-state listener lead there.
        presenter = new OrderBookSettingPresenter(this);
        // Both requests start at once. Only the order-setting reply, on success or error, hides
        // the loader that loadData shows.
        loadData();
    }

    private void loadData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1063540852")) {
            ipChange.ipc$dispatch("1063540852", new Object[]{this});
            return;
        }
        showLoading();
        // The WeChat count reply updates only the binding label and does not touch the loading
        // indicator.
        MtopService.getWXUserCount(new MtopDataCallbackV2<BindWXCountMo>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String api, String version, BindWXCountMo bindWXCountMo) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "972575786")) {
                    ipChange.ipc$dispatch("972575786", new Object[]{this, api, version, bindWXCountMo});
                    return;
                }
                if (bindWXCountMo != null) {
                    // Example: data "3" gives the green text "已绑定3个微信号". Data "0" or an empty
                    // value shows the grey bind prompt instead. A null reply leaves the label
                    // unchanged.
                    if (!TextUtils.isEmpty(bindWXCountMo.data) && !"0".equals(bindWXCountMo.data)) {
                        wxAcceptStatusView.setText("已绑定" + bindWXCountMo.data + "个微信号");
                        wxAcceptStatusView.setTextColor(
                                OrderSettingListActivity.this.getResources().getColor(R.color.green_00CCAA));

                    } else {
                        wxAcceptStatusView.setText("去绑定");
                        wxAcceptStatusView.setTextColor(
                                OrderSettingListActivity.this.getResources().getColor(R.color.font_color_minor_m));
                    }
                }
            }

            @Override
            public void onRequestBizFailed(int retCode, MtopResponse response, String retMsg, String retType) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1799917828")) {
                    ipChange.ipc$dispatch("-1799917828", new Object[]{this, retCode, response, retMsg, retType});
                    return;
                }
                super.onRequestBizFailed(retCode, response, retMsg, retType);
            }

            @Override
            public void onRequestOtherFailed(int retCode, MtopResponse response, String retMsg, String retType) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1668738631")) {
                    ipChange.ipc$dispatch("-1668738631", new Object[]{this, retCode, response, retMsg, retType});
                    return;
                }
                super.onRequestOtherFailed(retCode, response, retMsg, retType);
            }

            @Override
            public void onCallCached(MtopCacheEvent cacheEvent, BaseOutDo mtopbusiness, Object obj) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-463797024")) {
                    ipChange.ipc$dispatch("-463797024", new Object[]{this, cacheEvent, mtopbusiness, obj});
                    return;
                }
                super.onCallCached(cacheEvent, mtopbusiness, obj);
            }
        });
        MtopService.queryOrderSetDetail(new MtopDataCallback<OrderSettingDetailNew>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String api, String version, OrderSettingDetailNew data) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1546326375")) {
                    ipChange.ipc$dispatch("-1546326375", new Object[]{this, api, version, data});
                    return;
                }
                // The loader is hidden before the null check, so an empty reply does not leave it
                // spinning.
                OrderSettingListActivity.this.hideLoading();
                // With null data nothing is cached and the views keep their inflated state.
                if (data == null) {
                    return;
                }
                // The detail is cached in ShopInfoNewManager before updateViews, because
                // updatePromiseService reads it back from there rather than from this reply.
                ShopInfoNewManager.getInstance().setOrderSettingDetail(data);
                limitOrderData = data.limitOrder;
                shopTakeoutSelfFetch = data.shopTakeoutSelfFetch;
                updateViews();
            }

            @Override
            public void onCallError(int retCode, MtopResponse response, String retMsg, Object params) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "880906862")) {
                    ipChange.ipc$dispatch("880906862", new Object[]{this, retCode, response, retMsg, params});
                    return;
                }
                super.onCallError(retCode, response, retMsg, params);
                // The loader is hidden after the base error handling; the views are not refreshed
                // on error.
                OrderSettingListActivity.this.hideLoading();
            }
        });

    }

    /**
     * Re-reads every shared source and redraws each section. It runs after each order-setting
     * reply and after each auto-state change, so every step must be safe to repeat.
     */
    private void updateViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1976598400")) {
            ipChange.ipc$dispatch("1976598400", new Object[]{this});
            return;
        }
        // The switch image follows the manager's flag, not the cached field, so a change made on
        // another screen shows up here.
        this.isFrontAutoAccept = AutoAcceptFrontManager.getInstance().isAutoAcceptFront();
        if (this.isFrontAutoAccept) {
            frontSwitchButton.setImageResource(R.drawable.switch_slip_on_deep);
        } else {
            frontSwitchButton.setImageResource(R.drawable.switch_slip_off_deep);
        }
        isBackAccept = OrderLooperManager.getInstance().isBackAccept();
        updateAutoAcceptView();
        // Called on every pass, so the booking rows are rebuilt each time updateViews runs.
        presenter.init();
        updateLimitOrderVisibility();
        updateShowPicCheck();
        initPhoneField();
        updatePromiseService();
        updatePickingTimeVisibility();
        // The self-pickup title and entry are shown only when the fetched detail has show equal to
        // "1". A null section, as before the first reply, hides both.
        if (shopTakeoutSelfFetch == null || !"1".equals(shopTakeoutSelfFetch.show)) {
            selfPickTitleView.setVisibility(View.GONE);
            selfPickSettingLayout.setVisibility(View.GONE);
        } else {
            selfPickTitleView.setVisibility(View.VISIBLE);
            selfPickSettingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updatePickingTimeVisibility() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1665199197")) {
            ipChange.ipc$dispatch("1665199197", new Object[]{this});
            return;
        }
        // Remote Orange switch; the default "0" applies when no value is set.
        String mineConfig = OrangeConfig.getInstance().getConfig("react_native_namespace",
                "mine_in_react", "0");
        // The picking-time row is hidden only when the switch is exactly "1"; any other value,
        // including the default, shows it.
        if (!"1".equals(mineConfig)) {
            pickingTimeLayout.setVisibility(View.VISIBLE);
        } else {
            pickingTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the call-after-picking section from the cached order-setting detail. Only the first
     * entry of promiseServiceVOList is used.
     */
    private void updatePromiseService() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-979461798")) {
            ipChange.ipc$dispatch("-979461798", new Object[]{this});
            return;
        }
        OrderSettingDetailNew data = ShopInfoNewManager.getInstance().getOrderSettingDetail();
        // A missing detail, a null list or an empty list hides the whole section.
        if (data == null || data.promiseServiceVOList == null || data.promiseServiceVOList.size() == 0) {
            callOrderSettingLayout.setVisibility(View.GONE);
            return;
        }
        // The section is shown only when the first entry's serviceType is "30"; other service
        // types hide it.
        if (!"30".equals(data.promiseServiceVOList.get(0).serviceType)) {
            callOrderSettingLayout.setVisibility(View.GONE);
            return;
        }
        OrderSettingDetailNew.PromiseServiceVOList promiseServiceVO = data.promiseServiceVOList.get(0);
        callOrderRuleView.setText(promiseServiceVO.serviceName);
        // signFlag "1" shows the signed label; any other value, including null, shows the unsigned
        // label.
        callOrderStatusView.setText("1".equals(promiseServiceVO.signFlag) ? "已签约" : "未签约");
        // A fresh listener replaces the old one on each pass, so the row always opens the current
        // entry's guide page.
        callOrderLayout.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "156095535")) {
                    ipChange.ipc$dispatch("156095535", new Object[]{this, v});
                    return;
                }
                // The guide URL is percent-encoded so its own query characters stay inside the url
                // parameter of the route.
                String urlScheme = "shopkeeper://native?pageName=webview.com&title=&url="
                        + URLEncoder.encode(promiseServiceVO.guidePageAppUrl);
                ERouter.route(OrderSettingListActivity.this, urlScheme);
            }
        });

        callAfterPickDescView.setText(promiseServiceVO.remark);
        // The checkbox reflects status "1" as on. It is set directly from data and changes again
        // only after the server confirms a toggle.
        callAfterPickCheckBox.setChecked("1".equals(promiseServiceVO.status));
        // Consuming every touch stops the checkbox from toggling itself. The tap only opens the
        // confirmation, so the box cannot drift from the server state.
        callAfterPickCheckBox.setOnTouchListener(new View.OnTouchListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "719300702")) {
                    return ((Boolean) ipChange.ipc$dispatch("719300702", new Object[]{this, v, event})).booleanValue();
                }
                // Only the finger-up event opens the dialog, so one tap opens it once and not for
                // the down and move events too.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showPromiseDialog(promiseServiceVO);
                }
                return true;
            }
        });
    }

    /**
     * Confirms a change to the call-after-picking switch before sending it. When there is no
     * warning text for the direction, the change is sent at once.
     */
    private void showPromiseDialog(OrderSettingDetailNew.PromiseServiceVOList promiseServiceVO) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "888679389")) {
            ipChange.ipc$dispatch("888679389", new Object[]{this, promiseServiceVO});
            return;
        }
        DialogSimpleContentView viewHolder = new DialogSimpleContentView(this);
        String openAlarm;
        // The warning depends on the current state: closeAlarm when status is "1" (on), openAlarm
        // otherwise.
        if ("1".equals(promiseServiceVO.status)) {
            openAlarm = promiseServiceVO.closeAlarm;
        } else {
            openAlarm = promiseServiceVO.openAlarm;
        }
        // No warning text means no dialog; togglePromiseService runs directly.
        if (TextUtils.isEmpty(openAlarm)) {
            togglePromiseService(promiseServiceVO);
            return;
        }
        // Empty title; only the warning text is shown.
        viewHolder.setData("", openAlarm);
        ViewHolder holder = new ViewHolder(viewHolder);
        NiceDialogBuilder builder = NiceDialog.newDialog(context);
        // Not cancelable, so the dialog closes only through its two buttons. The OK label reads
        // close when the service is on and open when it is off.
        builder.setContentHolder(holder)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)

                .setOnOkClickListener("1".equals(promiseServiceVO.status) ? "关闭" : "开启", R.color.font_color_minor_m,
                        true, new OnOkClickListener() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onOkClick(NiceDialog dialog, View v) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-994438393")) {
                                    ipChange.ipc$dispatch("-994438393", new Object[]{this, dialog, v});
                                    return;
                                }
                                // The dialog is dismissed before the request starts; the checkbox
                                // changes only later, on server success.
                                dialog.dismiss();
                                togglePromiseService(promiseServiceVO);
                            }
                        })
                .setOnCancelClickListener("取消", R.color.font_color_main_m, new OnCancelClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onCancelClick(NiceDialog dialog, View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1921281078")) {
                            ipChange.ipc$dispatch("-1921281078", new Object[]{this, dialog, v});
                            return;
                        }
                    }
                });
        NiceDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sends the opposite of the cached status for the entry's serviceId and updates the cached
     * entry only on success.
     */
    private void togglePromiseService(OrderSettingDetailNew.PromiseServiceVOList promiseServiceVO) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-529824239")) {
            ipChange.ipc$dispatch("-529824239", new Object[]{this, promiseServiceVO});
            return;
        }
        // Example: status "1" sends "0". On success the status becomes "0" and the box is
        // unchecked. Any other status, including null, sends "1".
        MtopService.setAfterPickCallOrderSetSwitch(promiseServiceVO.serviceId,
                "1".equals(promiseServiceVO.status) ? "0" : "1", new MtopDataCallback<String>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onRequestComplete(String api, String version, String data) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "281940101")) {
                            ipChange.ipc$dispatch("281940101", new Object[]{this, api, version, data});
                            return;
                        }
                        // The cached status is switched to the state just sent, and the box is
                        // set from it, so the next toggle sends the opposite state.
                        promiseServiceVO.status = "1".equals(promiseServiceVO.status) ? "0" : "1";
                        callAfterPickCheckBox.setChecked("1".equals(promiseServiceVO.status));
                        AlertMessage.show("拣货后呼单设置成功");
                    }

                    @Override
                    public void onCallError(int retCode, MtopResponse response, String retMsg, Object params) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "541656265")) {
                            ipChange.ipc$dispatch("541656265", new Object[]{this, retCode, response, retMsg, params});
                            return;
                        }
                        // Errors leave both the cached status and the checkbox unchanged, so the
                        // box still shows the server's last known state.
                        super.onCallError(retCode, response, retMsg, params);
                    }

                    @Override
                    public void onRequestBizFailed(int retCode, MtopResponse response, String retMsg,
                            String retType) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-2040729470")) {
                            ipChange.ipc$dispatch("-2040729470", new Object[]{this, retCode, response, retMsg, retType});
                            return;
                        }
                        super.onRequestBizFailed(retCode, response, retMsg, retType);
                    }
                });
    }

    @Override
    protected View createContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1877086756")) {
            return (View) ipChange.ipc$dispatch("-1877086756", new Object[]{this});
        }
        // Excludes this page from the analytics tracker's automatic page tracking.
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        View view = View.inflate(this, R.layout.activity_order_setting_list, null);
        wxAcceptStatusView = view.findViewById(R.id.tv_wx_accept_status);
        wxAcceptDescView = view.findViewById(R.id.tv_desc_wx_accpet);
        phoneEdit = view.findViewById(R.id.et_phone);
        deleteIcon = view.findViewById(R.id.iv_del);
        pickingTimeLayout = view.findViewById(R.id.rl_picking_time);
        limitOrderLayout = view.findViewById(R.id.rl_limit_order_setting);
        limitOrderLine = view.findViewById(R.id.line_limit_order_setting);
        showGoodsPicCheckBox = view.findViewById(R.id.cb_show_goods_pic);
        loadingView = (CustomLoader) view.findViewById(R.id.cl_loading);
        frontSwitchButton = view.findViewById(R.id.item_front_button);
        autoAcceptLayout = view.findViewById(R.id.ll_auto_view);
        backAcceptTextView = view.findViewById(R.id.item_back_text);
        backAcceptStatusView = view.findViewById(R.id.item_back_button);
        autoAcceptDescView = view.findViewById(R.id.tv_auto_accept_desc);

        recyclerView = view.findViewById(R.id.rv);
        // The adapter reports row actions to this activity's onClick, which hands them to the
        // presenter.
        adapter = new OrderBookSettingAdapter(this);
        adapter.setOnItemActionListener(this);
        recyclerView.setAdapter(adapter);
        selfPickTitleView = view.findViewById(R.id.tv_self_pick_title);
        selfPickSettingLayout = view.findViewById(R.id.rl_self_pick_setting);

        callOrderSettingLayout = view.findViewById(R.id.ll_call_order_setting);
        callOrderRuleView = view.findViewById(R.id.tv_call_order_rule);
        callOrderStatusView = view.findViewById(R.id.tv_call_order_status);
        callAfterPickDescView = view.findViewById(R.id.tv_call_after_pick_desc);
        callAfterPickCheckBox = view.findViewById(R.id.cb_call_after_pick);
        callOrderLayout = view.findViewById(R.id.rl_call_order);
        // Used only by the close-auto-accept path to store the human_interference_auto_confirm
        // flag.
        sharedPrefManager = new SharedPrefManager(this);
        // Listeners are bound after every view lookup above, since they reference those fields.
        bindListeners(view);
        return view;
    }

    @Override
    public void onClick(Context context, int position, Object... obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1126775107")) {
            ipChange.ipc$dispatch("1126775107", new Object[]{this, context, position, obj});
            return;
        }
        CustomItem item = (CustomItem) adapter.getItems().get(position);
        String action = (String) item.getTag();
        // Casts assume the adapter's argument layout; an unexpected type throws ClassCastException
        // here.
        String actionTag = (String) obj[0];
        switch (actionTag) {
            // Open/close switch: obj[1] is a Boolean.
            case "ACTION1":
                presenter.saveIsOpen(position, action, (Boolean) obj[1]);
                break;
            // Arrange time: obj[1] and obj[2] are Integers.
            case "ACTION2":
                presenter.saveArrangeTime(position, action, (Integer) obj[1], (Integer) obj[2]);
                break;
            // Notice time: obj[1] is an Integer. Unknown tags fall to default and are ignored.
            case "ACTION3":
                presenter.saveNoticeTime(position, action, (Integer) obj[1]);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1082570973")) {
            ipChange.ipc$dispatch("1082570973", new Object[]{this});
            return;
        }
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1379178270")) {
            ipChange.ipc$dispatch("-1379178270", new Object[]{this});
            return;
        }
        super.hideLoading();
    }

    @Override
    public void showMessage(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1888230532")) {
            ipChange.ipc$dispatch("-1888230532", new Object[]{this, content});
            return;
        }
        // Presenter messages are shown as long toasts.
        AlertMessage.showLong(this, content);
    }

    @Override
    public void showView(List<CustomItem> items) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1769034237")) {
            ipChange.ipc$dispatch("1769034237", new Object[]{this, items});
            return;
        }
        // Replaces the adapter's whole list with the presenter's rows.
        adapter.updateDataSetChanged(items);
    }

    /**
     * Stores the new open pair on the row as arg2, redraws only that row, then tells the React
     * Native side through an event.
     */
    @Override
    public void updateOpenView(int position, Pair<Boolean, Boolean> pair) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-308356147")) {
            ipChange.ipc$dispatch("-308356147", new Object[]{this, position, pair});
            return;
        }
        ((CustomItem) adapter.getItems().get(position)).arg2 = pair;
        adapter.updateItemChanged(position);

        WritableMap params = Arguments.createMap();
        // Only the pair's second value is sent as isOpen.
        params.putBoolean("isOpen", pair.second);
        RNEvent.sendEventToRN(context, "na_to_rn_bookingSheetChange", params);
    }

    /**
     * Called twice per arrange-time edit. When isRefresh is false, it shows the picker built from
     * obj[0..3]. When isRefresh is true, it stores the saved value obj[0] in the row's arg4 and
     * redraws that row.
     */
    @Override
    public void updateArrangeTimeView(boolean isRefresh, int position, Object... obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2045403781")) {
            ipChange.ipc$dispatch("-2045403781", new Object[]{this, isRefresh, position, obj});
            return;
        }
        if (isRefresh) {
            ((CustomItem) adapter.getItems().get(position)).arg4 = obj[0];
            adapter.updateItemChanged(position);
        } else {
            // obj[0] and obj[2] are the two option lists, and obj[1] and obj[3] are the values
            // currently selected in each.
            DialogUtil.showBookingOrderArrangeTime(this, (List) obj[0], (String) obj[1],
                    (List) obj[2], (String) obj[3], ResUtil.getStringRes(R.string.sure),
                    new DialogUtil.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(NiceDialog dialog, Object... values) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1461837344")) {
                                ipChange.ipc$dispatch("-1461837344", new Object[]{this, dialog, values});
                                return;
                            }
                            dialog.dismiss();
                            // When both picked values equal the current ones, the dialog closes
                            // without a save request.
                            if (values[0].equals(obj[1]) && values[1].equals(obj[3])) {
                                return;
                            }
                            CustomItem item = (CustomItem) adapter.getItems().get(position);
                            // Uses the String overload of saveArrangeTime with the picked values.
                            presenter.saveArrangeTime(position, (String) values[0], (String) values[1]);
                        }
                    }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(NiceDialog dialog, Object... values) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1387945890")) {
                                ipChange.ipc$dispatch("-1387945890", new Object[]{this, dialog, values});
                                return;
                            }
                            dialog.dismiss();
                        }
                    }
            );
        }
    }

    /**
     * Same two-step pattern as updateArrangeTimeView, for notice time with a single list. On
     * refresh, obj[0] is stored in the row's arg6.
     */
    @Override
    public void updateNoticeTimeView(boolean isRefresh, int position, Object... obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1753173255")) {
            ipChange.ipc$dispatch("1753173255", new Object[]{this, isRefresh, position, obj});
            return;
        }
        if (isRefresh) {
            ((CustomItem) adapter.getItems().get(position)).arg6 = obj[0];
            adapter.updateItemChanged(position);
        } else {
            // obj[0] is the option list and obj[1] the currently selected value.
            DialogUtil.showBookingOrderNoticeTime(this, (List) obj[0], (String) obj[1],
                    ResUtil.getStringRes(R.string.sure), new DialogUtil.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(NiceDialog dialog, Object... values) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-944334467")) {
                                ipChange.ipc$dispatch("-944334467", new Object[]{this, dialog, values});
                                return;
                            }
                            dialog.dismiss();
                            // Choosing the current value closes the dialog without saving.
                            if (values[0].equals(obj[1])) {
                                return;
                            }
                            CustomItem item = (CustomItem) adapter.getItems().get(position);
                            presenter.saveNoticeTime(position, (String) values[0]);
                        }
                    }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(NiceDialog dialog, Object... values) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-500723044")) {
                                ipChange.ipc$dispatch("-500723044", new Object[]{this, dialog, values});
                                return;
                            }
                            dialog.dismiss();
                        }
                    }
            );
        }
    }

    @Override
    protected void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-643907711")) {
            ipChange.ipc$dispatch("-643907711", new Object[]{this});
            return;
        }
        super.onDestroy();
        // Unregistering here stops OrderLooperManager from calling back into this activity after
        // it is destroyed.
        OrderLooperManager.getInstance().removeAutoStateListener(autoStateListener);
        // Null-checked because onDestroy can run when onCreate returned early through the dispatch
        // path.
        if (presenter != null) {
            presenter.onDestory();
        }
    }

    /**
     * Sets the back-accept status label and the tip text. It runs on each updateViews pass.
     */
    private void updateAutoAcceptView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "153148554")) {
            ipChange.ipc$dispatch("153148554", new Object[]{this});
            return;
        }
        // On shows green with the opened label; off shows the main font colour with the closed
        // label.
        if (isBackAccept) {
            backAcceptStatusView.setTextColor(getResources().getColor(R.color.green_00CCAA));
            backAcceptStatusView.setText("已开启");
        } else {
            backAcceptStatusView.setTextColor(getResources().getColor(R.color.font_color_main_m));
            backAcceptStatusView.setText("已关闭");
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(backAcceptTip);
        // The span runs from length minus 5 to length, so only the last five characters are blue.
        // The listener below makes the whole text open customer service.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#007AFF")), backAcceptTip.length() - 5,
                backAcceptTip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        backAcceptTextView.setText(ssb);
        backAcceptTextView.setOnClickListener(v -> openCustomerService(v));
    }

    /**
     * 打开联系客服页面
     */
    private void openCustomerService(View view) {
        String url;
        // Suppliers and other logins are routed to different help-page robots; the route carries
        // the title and the help URL.
        if (LoginManager.getInstance().isSupplier()) {
            url = "shopkeeper://native?pageName=webview.com&title=联系客服&url=http://help.shop.example/?robotId=100050";
        } else {
            url = "shopkeeper://native?pageName=webview.com&title=联系客服&url=http://help.shop.example/?robotId=100835";
        }
        ERouter.route(context, url);
    }

    private void bindListeners(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "654101887")) {
            ipChange.ipc$dispatch("654101887", new Object[]{this, view});
            return;
        }
        // The description opens the WeChat assistant help page and the status label opens the
        // binding page; both use the same web container and title.
        wxAcceptDescView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "439168805")) {
                    ipChange.ipc$dispatch("439168805", new Object[]{this, v});
                    return;
                }
                String url = H5UrlManager.getInstance().getWxBindHelpUrlByEnv();
                ERouter.getInstance().build("/container/webview")
                        .withCharSequence("key_url", url)
                        .withCharSequence("key_title", "微信接单助手")
                        .navigation();
            }
        });
        wxAcceptStatusView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1570935036")) {
                    ipChange.ipc$dispatch("-1570935036", new Object[]{this, v});
                    return;
                }
                String url = H5UrlManager.getInstance().getWxBindUrlByEnv();
                ERouter.getInstance().build("/container/webview")
                        .withCharSequence("key_url", url)
                        .withCharSequence("key_title", "微信接单助手")
                        .navigation();
            }
        });

        // Fetches the order-setting detail again before opening the picking-time screen, so the
        // shared manager data is current there.
        pickingTimeLayout.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "713928419")) {
                    ipChange.ipc$dispatch("713928419", new Object[]{this, v});
                    return;
                }
                MtopService.queryOrderSetDetail(new MtopDataCallback<OrderSettingDetailNew>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onRequestComplete(String api, String version, OrderSettingDetailNew data) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "701901311")) {
                            ipChange.ipc$dispatch("701901311", new Object[]{this, api, version, data});
                            return;
                        }
                        OrderSettingListActivity.this.hideLoading();
                        // A null detail hides the loader and stays on this screen without opening
                        // the next one.
                        if (data == null) {
                            return;
                        }
                        ShopInfoNewManager.getInstance().setOrderSettingDetail(data);
                        // Only the detail and limitOrderData are refreshed here; this screen's own
                        // views are not redrawn.
                        limitOrderData = data.limitOrder;
                        Intent intent = new Intent(OrderSettingListActivity.this, PickTimeSetActivity.class);
                        OrderSettingListActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onCallError(int retCode, MtopResponse response, String retMsg,
                            Object params) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1267417428")) {
                            ipChange.ipc$dispatch("1267417428",
                                    new Object[]{this, retCode, response, retMsg, params});
                            return;
                        }
                        // On error the picking-time screen still opens, using whatever detail was
                        // cached before.
                        super.onCallError(retCode, response, retMsg, params);
                        OrderSettingListActivity.this.hideLoading();
                        Intent intent = new Intent(OrderSettingListActivity.this, PickTimeSetActivity.class);
                        OrderSettingListActivity.this.startActivity(intent);
                    }
                });
            }
        });
        limitOrderLayout.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1296175422")) {
                    ipChange.ipc$dispatch("-1296175422", new Object[]{this, v});
                    return;
                }
                Intent intent = new Intent(OrderSettingListActivity.this, LimitOrderSettingActivity.class);
                // Passes the static limitOrderData, which is null if no order-setting reply has
                // arrived yet.
                intent.putExtra(LIMIT_ORDER_DATA, limitOrderData);
                OrderSettingListActivity.this.startActivity(intent);
            }
        });

        // This listener is bound before updateShowPicCheck runs, so that method's setChecked also
        // fires it whenever the state changes. The analytics event is then sent and the setting
        // written again.
        showGoodsPicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-764261505")) {
                    ipChange.ipc$dispatch("-764261505", new Object[]{this, buttonView, isChecked});
                    return;
                }
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("show_picture", isChecked ? "1" : "0");
                UTUtil.sendControlEventInPage("Page_OrderSetting", "ShowPicture", "a2f0g.13031574", map);
                // Stored as 1 for shown and 0 for hidden, the same encoding updateShowPicCheck
                // reads.
                SettingsManager.getInstance().putInt("show_goods_pic", isChecked ? 1 : 0);
            }
        });
        // Sets the initial collapsed text so it matches isDescCollapsed starting true.
        showCollapsedDesc();
        autoAcceptDescView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1021415808")) {
                    ipChange.ipc$dispatch("-1021415808", new Object[]{this, v});
                    return;
                }
                // Each tap on the description flips between the two texts, and each text method
                // sets isDescCollapsed itself.
                if (isDescCollapsed) {
                    showExpandedDesc();
                } else {
                    showCollapsedDesc();
                }
            }
        });
        // One shared listener, defined as a field, handles the front switch and applies the
        // single-store check.
        frontSwitchButton.setOnClickListener(frontSwitchClickListener);
        selfPickSettingLayout.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1263447647")) {
                    ipChange.ipc$dispatch("1263447647", new Object[]{this, v});
                    return;
                }
                // Opens the self-pickup settings through the router path.
                ERouter.getInstance().build("/mine/selfpickordersetting").navigation();
            }
        });
    }

    private void showCollapsedDesc() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-95017339")) {
            ipChange.ipc$dispatch("-95017339", new Object[]{this});
            return;
        }
        isDescCollapsed = true;
        // The suffix has two characters, so length minus 2 through length colours exactly that
        // suffix. A suffix of another length would need a different offset.
        SpannableString ss = new SpannableString(autoAcceptDescShort + "更多");
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_007AFF)), ss.length() - 2, ss.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        autoAcceptDescView.setText(ss);
    }

    private void showExpandedDesc() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "507895596")) {
            ipChange.ipc$dispatch("507895596", new Object[]{this});
            return;
        }
        isDescCollapsed = false;
        // Same layout as the collapsed text, with the full description and a two-character
        // collapse link coloured blue.
        SpannableString ss = new SpannableString(autoAcceptDescFull + "收起");
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_007AFF)), ss.length() - 2, ss.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        autoAcceptDescView.setText(ss);
    }

    /**
     * Exactly one branch runs, since the three conditions cover disjoint cases: off with back
     * accept on, off with back accept off, and on.
     */
    private void onAutoAcceptToggle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1639615864")) {
            ipChange.ipc$dispatch("-1639615864", new Object[]{this});
            return;
        }
        // With back acceptance active, turning front accept on is not offered; only the
        // informational dialog appears.
        if (!isFrontAutoAccept && isBackAccept) {
            showBackAcceptDialog();
        }
        if (!isFrontAutoAccept && !isBackAccept) {
            showConfirmOpenDialog();
        }
        if (isFrontAutoAccept) {
            showConfirmCloseDialog();
        }
    }

    private void showBackAcceptDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-571085470")) {
            ipChange.ipc$dispatch("-571085470", new Object[]{this});
            return;
        }
        // Shows a fixed, non-cancelable notice whose single acknowledge button only closes it.
        View contentView = View.inflate(this, R.layout.dialog_background_auto_accept_clost, null);
        ViewHolder holder = new ViewHolder(contentView);
        NiceDialogBuilder builder = NiceDialog.newDialog(this);
        builder.setContentHolder(holder)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnCancelClickListener("我知道了", R.color.font_color_minor_m, new OnCancelClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onCancelClick(NiceDialog dialog, View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "459581765")) {
                            ipChange.ipc$dispatch("459581765", new Object[]{this, dialog, v});
                            return;
                        }

                    }
                });
        NiceDialog dialog = builder.create();
        dialog.show();
    }

    private void showConfirmCloseDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1367132254")) {
            ipChange.ipc$dispatch("-1367132254", new Object[]{this});
            return;
        }
        // The confirmation text is built in code as a centred 14sp TextView rather than inflated.
        TextView tv = new TextView(context);
        tv.setText("确认关闭自动接单吗？");
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(R.color.font_color_main_m));
        tv.setTextSize(14);

        ViewHolder holder = new ViewHolder(tv);
        NiceDialogBuilder builder = NiceDialog.newDialog(context);
        // Priority 100 is passed to the dialog builder. The dialog can be cancelled from outside,
        // unlike the open dialog.
        builder.setPriority(100)
                .setContentHolder(holder)
                .setGravity(Gravity.CENTER)
                .setOnCancelClickListener("取消", R.color.font_color_main_m, new OnCancelClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onCancelClick(NiceDialog dialog, View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-682920701")) {
                            ipChange.ipc$dispatch("-682920701", new Object[]{this, dialog, v});
                            return;
                        }

                    }
                })
                .setOnOkClickListener("确定", R.color.font_color_minor_m, true, new OnOkClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onOkClick(NiceDialog dialog, View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1449598466")) {
                            ipChange.ipc$dispatch("1449598466", new Object[]{this, dialog, v});
                            return;
                        }
                        dialog.dismiss();
                        // The loader with its closing text replaces the switch during the request.
                        // onAutoStateUpdate hides it and shows the switch again.
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.setText("正在关闭");
                        frontSwitchButton.setVisibility(View.GONE);
                        // Closing sends 1L; the open path sends 2L.
                        MtopService.updateAutoAcceptFront(1L, new MtopDataCallbackV2<AcceptOrderDeviceMo>() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onRequestComplete(String api, String version, AcceptOrderDeviceMo data) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-881722314")) {
                                    ipChange.ipc$dispatch("-881722314", new Object[]{this, api, version, data});
                                    return;
                                }
                                // Local state changes only when the reply's data is the string
                                // "true".
                                if (data != null && "true".equals(data.data)) {
                                    OrderLooperManager.getInstance().setBackAccept(true);
                                    // Stores that the user changed auto-accept by hand.
                                    sharedPrefManager.putBoolean("human_interference_auto_confirm", true);
                                    isFrontAutoAccept = false;
                                    frontSwitchButton.setImageResource(R.drawable.switch_slip_off_deep);
                                    AutoAcceptFrontManager.getInstance().setAutoAcceptFront(false);
                                    // The Handler is created on the thread running this callback.
                                    // It asks OrderLooperManager to poll the state one second
                                    // later, which can lead to onAutoStateUpdate.
                                    new Handler().postDelayed(new Runnable() {
                                        private static transient IpChange $ipChange;

                                        @Override
                                        public void run() {
                                            IpChange ipChange = $ipChange;
                                            if (AndroidInstantRuntime.support(ipChange, "-1240103645")) {
                                                ipChange.ipc$dispatch("-1240103645", new Object[]{this});
                                                return;
                                            }
                                            OrderLooperManager.getInstance().loopAutoState();
                                        }
                                    }, 1000);
                                }
                            }

                            @Override
                            public void onRequestBizFailed(int retCode, MtopResponse response, String retMsg,
                                    String retType) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-223592013")) {
                                    ipChange.ipc$dispatch("-223592013",
                                            new Object[]{this, retCode, response, retMsg, retType});
                                    return;
                                }
                                super.onRequestBizFailed(retCode, response, retMsg, retType);
                            }

                            @Override
                            public void onCallSuccess(int retCode, MtopResponse response, BaseOutDo mtopbusiness,
                                    String retMsg, Object obj) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-919401453")) {
                                    ipChange.ipc$dispatch("-919401453",
                                            new Object[]{this, retCode, response, mtopbusiness, retMsg, obj});
                                    return;
                                }
                                super.onCallSuccess(retCode, response, mtopbusiness, retMsg, obj);
                                // Success and error are both logged through AnswersUtil, with 1L
                                // on success and 0L on error, together with the parsed response.
                                AnswersUtil.autoAcceptOrder(1L, MtopResponseParseUtils.parseMtopResponse(response));
                            }

                            @Override
                            public void onCallError(int retCode, MtopResponse response, String retMsg,
                                    Object obj) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "1776498872")) {
                                    ipChange.ipc$dispatch("1776498872",
                                            new Object[]{this, retCode, response, retMsg, obj});
                                    return;
                                }
                                super.onCallError(retCode, response, retMsg, obj);
                                MtopResponse mtopResponse = response;
                                AnswersUtil.autoAcceptOrder(0L, MtopResponseParseUtils.parseMtopResponse(mtopResponse));
                            }

                        });
                    }
                });
        NiceDialog dialog = builder.create();
        dialog.show();
    }

    private void showConfirmOpenDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "743187050")) {
            ipChange.ipc$dispatch("743187050", new Object[]{this});
            return;
        }
        DialogSimpleContentView viewHolder = new DialogSimpleContentView(this);
        // Warns that enabling makes this the main device and switches the account's other devices
        // to manual acceptance.
        viewHolder.setData("自动接单开启提示", "确认您是接单的主设备，开启自动接单后，本账号的其他登录设备将全部变为手动接单。");
        ViewHolder holder = new ViewHolder(viewHolder);
        NiceDialogBuilder builder = NiceDialog.newDialog(context);
        builder.setContentHolder(holder)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnOkClickListener("立即开启", R.color.font_color_minor_m, true, new OnOkClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onOkClick(NiceDialog dialog, View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "481076767")) {
                            ipChange.ipc$dispatch("481076767", new Object[]{this, dialog, v});
                            return;
                        }
                        dialog.dismiss();
                        // Same loader swap as the close path, with the opening text.
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.setText("正在开启");
                        frontSwitchButton.setVisibility(View.GONE);
                        // Opening sends 2L.
                        MtopService.updateAutoAcceptFront(2L, new MtopDataCallbackV2<AcceptOrderDeviceMo>() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onRequestComplete(String api, String version, AcceptOrderDeviceMo data) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "205866425")) {
                                    ipChange.ipc$dispatch("205866425", new Object[]{this, api, version, data});
                                    return;
                                }
                                // On a "true" reply the cache, the switch image and
                                // AutoAcceptFrontManager all become on, and the state is polled
                                // again after one second.
                                if (data != null && "true".equals(data.data)) {
                                    OrderLooperManager.getInstance().setBackAccept(true);
                                    isFrontAutoAccept = true;
                                    frontSwitchButton.setImageResource(R.drawable.switch_slip_on_deep);
                                    AutoAcceptFrontManager.getInstance().setAutoAcceptFront(true);
                                    new Handler().postDelayed(new Runnable() {
                                        private static transient IpChange $ipChange;

                                        @Override
                                        public void run() {
                                            IpChange ipChange = $ipChange;
                                            if (AndroidInstantRuntime.support(ipChange, "-2120312666")) {
                                                ipChange.ipc$dispatch("-2120312666", new Object[]{this});
                                                return;
                                            }
                                            OrderLooperManager.getInstance().loopAutoState();
                                        }
                                    }, 1000);
                                }
                            }

                            @Override
                            public void onRequestBizFailed(int retCode, MtopResponse response, String retMsg,
                                    String retType) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-2116952650")) {
                                    ipChange.ipc$dispatch("-2116952650",
                                            new Object[]{this, retCode, response, retMsg, retType});
                                    return;
                                }
                                super.onRequestBizFailed(retCode, response, retMsg, retType);
                            }

                            @Override
                            public void onCallSuccess(int retCode, MtopResponse response, BaseOutDo mtopbusiness,
                                    String retMsg, Object obj) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "373348950")) {
                                    ipChange.ipc$dispatch("373348950",
                                            new Object[]{this, retCode, response, mtopbusiness, retMsg, obj});
                                    return;
                                }
                                super.onCallSuccess(retCode, response, mtopbusiness, retMsg, obj);
                                AnswersUtil.autoAcceptOrder(1L, MtopResponseParseUtils.parseMtopResponse(response));
                            }

                            @Override
                            public void onCallError(int retCode, MtopResponse response, String retMsg,
                                    Object obj) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "297126421")) {
                                    ipChange.ipc$dispatch("297126421",
                                            new Object[]{this, retCode, response, retMsg, obj});
                                    return;
                                }
                                super.onCallError(retCode, response, retMsg, obj);
                                MtopResponse mtopResponse = response;
                                AnswersUtil.autoAcceptOrder(0L, MtopResponseParseUtils.parseMtopResponse(mtopResponse));
                            }

                        });
                    }
                })
                .setOnCancelClickListener("暂不开启", R.color.font_color_main_m, new OnCancelClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onCancelClick(NiceDialog dialog, View v) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1254171934")) {
                            ipChange.ipc$dispatch("-1254171934", new Object[]{this, dialog, v});
                            return;
                        }

                    }
                });
        NiceDialog dialog = builder.create();
        dialog.show();
    }

    private void updateShowPicCheck() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-65775350")) {
            ipChange.ipc$dispatch("-65775350", new Object[]{this});
            return;
        }

        // Missing setting defaults to 1, so the box starts checked. Only a stored 0 unchecks it.
        int isShow = SettingsManager.getInstance().getInt("show_goods_pic", 1);
        if (0 == isShow) {
            showGoodsPicCheckBox.setChecked(false);
        } else {
            showGoodsPicCheckBox.setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "745400610")) {
            ipChange.ipc$dispatch("745400610", new Object[]{this});
            return;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-721845883")) {
            ipChange.ipc$dispatch("-721845883", new Object[]{this});
            return;
        }
        super.onPause();
    }

    @Override
    protected String getMidText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1254822159")) {
            return (String) ipChange.ipc$dispatch("-1254822159", new Object[]{this});
        }
        // Title bar text.
        return getResources().getString(R.string.order_setting);
    }

    /**
     * Intercepts closing to save a changed IVR phone. When a save is needed it returns without
     * closing, and ivrPhoneCallback calls finish() again after success.
     */
    @Override
    public void finish() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1225000869")) {
            ipChange.ipc$dispatch("-1225000869", new Object[]{this});
            return;
        }
        // Suppliers close directly with no phone check.
        if (!LoginManager.getInstance().isSupplier()) {
            // Example: the baseline is "123" and the field now reads "456", so a save is sent and
            // the screen stays. A null baseline, from a phone never loaded, closes without saving.
            if (null != ivrPhone && !ivrPhone.equals(phoneEdit.getText().toString().trim())) {
                // Sends the trimmed field text, which can be empty if the user cleared it.
                MtopService.modifyShopOrderSetIvrPhone(phoneEdit.getText().toString().trim(), ivrPhoneCallback);
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    /**
     * Loads the notice phone into the field and wires its editing behaviour. It runs on every
     * updateViews pass.
     */
    private void initPhoneField() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1558660399")) {
            ipChange.ipc$dispatch("-1558660399", new Object[]{this});
            return;
        }
        // The field is reset to the cached phone on each updateViews() pass unless the user has
        // edited it. This also resets the baseline that finish() compares against.
        if (null == ivrPhone || ivrPhone.equals(phoneEdit.getText().toString().trim())) {
            ivrPhone = ShopInfoNewManager.getInstance().getShopIvrPhone();
            phoneEdit.setText(ivrPhone);
        }
        // The cursor stays hidden until the field is tapped.
        phoneEdit.setCursorVisible(false);
        phoneEdit.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "815114947")) {
                    ipChange.ipc$dispatch("815114947", new Object[]{this, v});
                    return;
                }
                UTUtil.sendControlEventInPage("Page_OrderSetting", "NoticePhone", "a2f0g.13031574");
                phoneEdit.setCursorVisible(true);
                // A tap moves the cursor to the end and shows the clear icon only if there is
                // text.
                phoneEdit.setSelection(phoneEdit.length());
                if (phoneEdit.length() > 0) {
                    deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    deleteIcon.setVisibility(View.GONE);
                }
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            private static transient IpChange $ipChange;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "331516558")) {
                    ipChange.ipc$dispatch("331516558", new Object[]{this, s, start, before, count});
                    return;
                }
                // The clear icon follows the text: hidden when empty, shown otherwise.
                if (null == s || s.length() == 0) {
                    deleteIcon.setVisibility(View.GONE);
                } else {
                    deleteIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-620744978")) {
                    ipChange.ipc$dispatch("-620744978",
                            new Object[]{this, s, start, count, after});
                    return;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-576893323")) {
                    ipChange.ipc$dispatch("-576893323", new Object[]{this, s});
                    return;
                }

            }

        });
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1089874561")) {
                    ipChange.ipc$dispatch("1089874561", new Object[]{this, v});
                    return;
                }
                // Clears the field. ivrPhone is left alone, so finish() treats the empty text as a
                // change to save.
                phoneEdit.setText("");
                deleteIcon.setVisibility(View.GONE);
            }
        });
    }

    private void updateLimitOrderVisibility() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1081396923")) {
            ipChange.ipc$dispatch("1081396923", new Object[]{this});
            return;
        }
        // This only ever shows the row and divider. When the flag is false they keep their
        // inflated visibility.
        if (ShopInfoNewManager.getInstance().getLimitOrderShow()) {
            limitOrderLayout.setVisibility(View.VISIBLE);
            limitOrderLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getUTPageName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1016570637")) {
            return (String) ipChange.ipc$dispatch("-1016570637", new Object[]{this});
        }
        // Page name for analytics, the same one passed to the UTUtil control events on this
        // screen.
        return "Page_OrderSetting";
    }

    @Override
    protected String getUTSpm() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-777793459")) {
            return (String) ipChange.ipc$dispatch("-777793459", new Object[]{this});
        }
        // Analytics spm for this page, matching the one used in the control events above.
        return "a2f0g.13031574";
    }
}
