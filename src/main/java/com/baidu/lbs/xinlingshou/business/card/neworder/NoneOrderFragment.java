/*
 * Builds the screen shown in the new-order tab when it holds no orders. The screen is a
 * pull-to-refresh page with shop-status, auto-accept and crowd sections, each driven by its own
 * controller, plus a WeChat binding entry and a front auto-accept switch. On creation it finds the
 * views, builds the controllers and registers two of them, together with an auto-state listener,
 * with shared singletons. It then requests shop status, refreshes every section and asks for the
 * WeChat bind count. Pulling down, becoming visible and auto-state updates refresh it again, and
 * onDestroy removes the registrations made in setListener.
 */
package com.baidu.lbs.xinlingshou.business.card.neworder;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObservableManager;
import com.baidu.lbs.xinlingshou.business.home.guide.GuideFirstOperateView;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.manager.AutoAcceptFrontManager;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.model.MessageCategoryMo;
import com.baidu.lbs.xinlingshou.model.SellerOncallTypeMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallbackV2;
import com.baidu.lbs.xinlingshou.mtop.model.order.AcceptOrderDeviceMo;
import com.baidu.lbs.xinlingshou.mtop.model.order.BindWXCountMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.MtopResponseParseUtils;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.pullable.PullableScrollView;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.widget.baseui.loading.CustomLoader;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Holds view references and the last seen auto-accept state. It is only valid after createView has
 * run initView and initController.
 */
public class NoneOrderFragment extends BaseLazyFragment {
    private LinearLayout ll_auto_accept_and_crowd;
    private View container_auto_accept, container_crowd;
    private View v_split_line;
    private BusinessStatusController businessStatusController;
    private AutoAcceptController autoAcceptController;
    private CrowdAutoCallController crowdAutoCallController;
    private GuideFirstOperateView mGuideFirstOperateView;
    private PullToRefreshLayout ptr_layout;
    private PullableScrollView pullable_sv;
    private TextView tvWxAcceptStatus;
    private ImageView frontcheckBox;
    private List<MessageCategoryMo.MessageInfo> list = new ArrayList<>();
    /**
     * Last front auto-accept state this screen saw. autoStateListener compares it with
     * AutoAcceptFrontManager to decide whether the state changed.
     */
    private boolean isAutoFront;
    /**
     * Back auto-accept state read in updateView, where it decides whether the switch is hidden.
     */
    private boolean isBackAuto;
    private SharedPrefManager mSharedPrefManager;
    private CustomLoader mClLoading;
    /**
     * Passed as the no-network flag to every controller refresh. It starts false and this class
     * never assigns it.
     */
    private boolean noNet = false;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order_empty_view, null);
        mContext = getContext();
        // The order matters. initView must run first because the later steps use ptr_layout,
        // tvWxAcceptStatus and frontcheckBox. initController must run before setListener and
        // refreshData, which use the controllers.
        initView(view);
        initController(view);
        setListener();
        refreshShopStatus();
        refreshData(noNet);
        initData();
        return view;
    }

    private void initData() {
        // Requests the bound WeChat user count. Every result path, including failures and cached
        // calls, hides the loading state. Only a completed request with non-null data changes the
        // label.
        MtopService.getWXUserCount(new MtopDataCallbackV2<BindWXCountMo>() {
            @Override
            public void onRequestComplete(String retCode, String retMsg, BindWXCountMo datas) {
                hideLoading();
                if (datas != null) {
                    String data = datas.data;
                    // Null, empty or "0" data takes the first branch and sets a plain blue label.
                    // Any other value, for example "3", takes the second branch and adds the bind
                    // icon.
                    if (data == null || "0".equals(data) || TextUtils.isEmpty(data)) {
                        tvWxAcceptStatus.setText("\u7acb\u5373\u7ed1\u5b9a");
                        // Fragment.getResources throws when the fragment is not attached. The
                        // reply can arrive after detach, so colors and drawables are only read
                        // while isAdded is true.
                        if (isAdded()) {
                            Resources resources = NoneOrderFragment.this.getResources();
                            tvWxAcceptStatus.setTextColor(resources.getColor(R.color.blue_0088FF));
                        }
                    } else {
                        tvWxAcceptStatus.setText("\u5df2\u7ed1\u5b9a");
                        if (isAdded()) {
                            Resources resources = NoneOrderFragment.this.getResources();
                            Drawable drawable = resources.getDrawable(R.drawable.icon_bind);
                            // setCompoundDrawables draws a drawable only within its bounds, so the
                            // bounds are set to the drawable's minimum size first.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvWxAcceptStatus.setCompoundDrawables(drawable, null, null, null);
                            tvWxAcceptStatus.setCompoundDrawablePadding(5);
                            tvWxAcceptStatus.setBackgroundColor(Color.parseColor("#ffffff"));
                            tvWxAcceptStatus.setTextColor(resources.getColor(R.color.blue_0088FF));
                        }
                    }
                }
            }

            @Override
            public void onRequestBizFailed(int what, MtopResponse response, String retType, String retMsg) {
                super.onRequestBizFailed(what, response, retType, retMsg);
                hideLoading();
            }

            @Override
            public void onRequestOtherFailed(int what, MtopResponse response, String retType, String retMsg) {
                super.onRequestOtherFailed(what, response, retType, retMsg);
                hideLoading();
            }

            @Override
            public void onCallCached(MtopCacheEvent event, BaseOutDo response, Object extraData) {
                super.onCallCached(event, response, extraData);
                hideLoading();
            }
        });
    }

    private void initController(View view) {
        businessStatusController = new BusinessStatusController(view);
        autoAcceptController = new AutoAcceptController(view);
        // Only the auto-accept controller is handed this fragment.
        autoAcceptController.bindFragment(this);
        crowdAutoCallController = new CrowdAutoCallController(view);
    }

    private void setListener() {
        // Both controllers receive shop-status refreshes until onDestroy removes them.
        ShopStatusObservableManager.getInstance().registerObserver(businessStatusController);
        ShopStatusObservableManager.getInstance().registerObserver(autoAcceptController);
        ptr_layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull refetches shop status and triggers an order API poll. The pull indicator
                // is closed later by refreshFinish in refreshData or autoStateListener.
                refreshShopStatus();
                OrderLooperManager.getInstance().loopApi();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // Auto-state updates come back through autoStateListener, which redraws the switch.
        OrderLooperManager.getInstance().addAutoStateListener(autoStateListener);
        tvWxAcceptStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web container route with the environment-specific bind URL and a fixed
                // title, then logs the click as a control event for this page.
                String wxBindUrlByEnv = H5UrlManager.getInstance().getWxBindUrlByEnv();
                ERouter.getInstance().build("/container/webview")
                        .withCharSequence("key_url", wxBindUrlByEnv)
                        .withCharSequence("key_title", "\u5fae\u4fe1\u63a5\u5355\u52a9\u624b"
                        ).navigation();
                UTUtil.sendControlEventInPage("Page_OrderNewFragment", "WeixinAssistantBinding", "a2f0g.13056939");
            }
        });
        frontcheckBox.setOnClickListener(mAutoClickListerner);
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        // Coming into view re-runs the same controller refresh as creation. The bind count and
        // shop detail are not fetched again here.
        if (isVisibleToUser) {
            refreshData(noNet);
        }
    }

    private void initView(View view) {
        ptr_layout = (PullToRefreshLayout) view.findViewById(R.id.ptr_layout);
        pullable_sv = view.findViewById(R.id.pullable_sv);
        mGuideFirstOperateView = view.findViewById(R.id.view_first_operate_for_order);
        // When the stored "isFirstOperate" flag is true, the guide view replaces the refresh
        // layout. Its callback switches the home page to index 2.
        boolean isFirstOperate = SettingsManager.getInstance().getBoolean("isFirstOperate", false);
        if (isFirstOperate) {
            ptr_layout.setVisibility(View.GONE);
            mGuideFirstOperateView.setVisibility(View.VISIBLE);
            mGuideFirstOperateView.setOnCallBack(new GuideFirstOperateView.OnCallBack() {
                @Override
                public void onClickOrderTabKnow() {
                    GlobalEvent.switchHomePage(2);
                }
            });
        } else {
            mGuideFirstOperateView.setVisibility(View.GONE);
            ptr_layout.setVisibility(View.VISIBLE);
        }
        // Turns off load-more on the scroll view, so only pull-down refresh is used.
        pullable_sv.setAllowLoad(false);
        View header = view.findViewById(R.id.recyclerview_header);
        View footer = view.findViewById(R.id.recyclerview_footer);
        View imageView = header.findViewById(R.id.refreshing_icon);
        View loading = footer.findViewById(R.id.loading_icon);
        // The refresh layout animates the icon views found inside the header and footer.
        ptr_layout.setHeaderAnimation(null, imageView);
        ptr_layout.setFooterAnimation(null, loading);

        ll_auto_accept_and_crowd = (LinearLayout) view.findViewById(R.id.ll_auto_accept_and_crowd);
        container_auto_accept = view.findViewById(R.id.container_auto_accept);
        v_split_line = view.findViewById(R.id.v_split_line);
        container_crowd = view.findViewById(R.id.container_crowd);
        tvWxAcceptStatus = (TextView) view.findViewById(R.id.tv_wx_accept_status);
        frontcheckBox = view.findViewById(R.id.item_front_button);
        mClLoading = view.findViewById(R.id.cl_loading);
        mSharedPrefManager = new SharedPrefManager(getActivity());
    }

    /**
     * Each controller updates its own section first. refreshAutoAndCrowdView then reads those
     * sections' visibility, so it must run after them. refreshFinish then closes any running pull
     * indicator.
     */
    public void refreshData(boolean isNoNet) {
        businessStatusController.refreshShopInfoStatus(isNoNet);
        autoAcceptController.refreshData(isNoNet);
        crowdAutoCallController.refreshCrowd();
        refreshAutoAndCrowdView();
        ptr_layout.refreshFinish(5);
    }

    /**
     * Suppliers with no switched-shop cookie return before any request is made.
     */
    public void refreshShopStatus() {
        // Suppliers only refresh the shop status while switched into a shop
        if (LoginManager.getInstance().isSupplier()) {
            if (TextUtils.isEmpty(RoleSwitchManager.getInstance().getSwitchShopCookie())) {
                return;
            }
        }
        // Starts the shop detail request without waiting for it.
        ShopInfoDetailManager.getInstance().getShopInfoDetailNet();
        // The Handler binds to the calling thread's looper. Observers are asked to refresh 100 ms
        // after the detail request starts, whether or not it has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ShopStatusObservableManager.getInstance().refreshStatus();
            }
        }, 100);
    }

    /**
     * Only GONE counts as hidden, so INVISIBLE sections keep the wrapper shown. Auto visible and
     * crowd gone shows the wrapper without the split line. Both visible also shows the line. Both
     * gone hides the wrapper.
     */
    private void refreshAutoAndCrowdView() {
        if (container_auto_accept.getVisibility() == View.GONE && container_crowd.getVisibility() == View.GONE) {
            ll_auto_accept_and_crowd.setVisibility(View.GONE);
        } else {
            ll_auto_accept_and_crowd.setVisibility(View.VISIBLE);
            if (container_crowd.getVisibility() == View.VISIBLE && container_auto_accept.getVisibility() == View.VISIBLE) {
                v_split_line.setVisibility(View.VISIBLE);
            } else {
                v_split_line.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ShopStatusObservableManager.getInstance().removeObserver(businessStatusController);
        ShopStatusObservableManager.getInstance().removeObserver(autoAcceptController);
        OrderLooperManager.getInstance().removeAutoStateListener(autoStateListener);
    }

    /**
     * The switch responds only when no switched-shop cookie is set. With a cookie, it shows an
     * alert message instead.
     */
    private View.OnClickListener mAutoClickListerner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String switchShopCookie = RoleSwitchManager.getInstance().getSwitchShopCookie();
            if (TextUtils.isEmpty(switchShopCookie)) {
                setClickEvent();
            } else {
                AlertMessage.show("\u8be5\u529f\u80fd\u4ec5\u652f\u6301\u5355\u95e8\u5e97\u4f7f\u7528");
            }
        }
    };

    /**
     * Runs on each auto-state update from OrderLooperManager. It refreshes the auto-accept
     * section, closes the pull indicator, removes the loader and shows the switch again. It then
     * reports a front-state change and redraws the switch.
     */
    private OrderLooperManager.AutoStateListener autoStateListener = new OrderLooperManager.AutoStateListener() {
        @Override
        public void onAutoStateUpdate(SellerOncallTypeMo frontAccept, SellerOncallTypeMo backAccept) {
            autoAcceptController.refreshData(noNet);
            ptr_layout.refreshFinish(5);
            mClLoading.setVisibility(View.GONE);
            frontcheckBox.setVisibility(View.VISIBLE);
            // If the cache is true and the manager now says false, the first message shows and the
            // cache becomes false. If the two match, no message shows.
            if (isAutoFront != AutoAcceptFrontManager.getInstance().isAutoAcceptFront()) {
                if (isAutoFront) {
                    AlertMessage.show("\u81ea\u52a8\u63a5\u5355\u5df2\u5173\u95ed");
                } else {
                    AlertMessage.show("\u81ea\u52a8\u63a5\u5355\u5df2\u5f00\u542f");
                }
                isAutoFront = AutoAcceptFrontManager.getInstance().isAutoAcceptFront();
            }
            updateView();
        }
    };

    /**
     * Front on shows the on image. Front off with back on hides the switch. Both off shows the off
     * image. This method never makes the switch visible again; autoStateListener does that before
     * calling it.
     */
    private void updateView() {
        isBackAuto = OrderLooperManager.getInstance().isBackAccept();
        isAutoFront = AutoAcceptFrontManager.getInstance().isAutoAcceptFront();
        if (isAutoFront) {
            frontcheckBox.setImageResource(R.drawable.switch_slip_on_deep);
        } else {
            if (isBackAuto) {
                frontcheckBox.setVisibility(View.GONE);
            } else {
                frontcheckBox.setImageResource(R.drawable.switch_slip_off_deep);
            }
        }
    }

    /**
     * Only an enabled front auto accept can be switched off here.
     */
    private void setClickEvent() {
        if (isAutoFront) {
            showOffDialog();
        }
    }

    /**
     * Builds a confirmation dialog with a text view made in code and priority 100. Cancel adds no
     * action of its own.
     */
    private void showOffDialog() {
        TextView textView = new TextView(mContext);
        textView.setText("\u786e\u8ba4\u5173\u95ed\u81ea\u52a8\u63a5\u5355\u5417\uff1f");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.black_292D33));
        textView.setTextSize(14);
        ViewHolder holder = new ViewHolder(textView);
        NiceDialogBuilder builder = NiceDialog.newDialog(mContext);
        builder.setPriority(100)
                .setContentHolder(holder)
                .setGravity(Gravity.CENTER)
                .setOnCancelClickListener("\u53d6\u6d88", R.color.black_292D33, new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View v) {
                    }
                })
                .setOnOkClickListener("\u786e\u5b9a", R.color.blue_0088FF, true, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull final NiceDialog dialog, @NonNull View v) {
                        // The loader replaces the switch while the request runs. The switch stays
                        // hidden until the next auto-state update shows it again.
                        dialog.dismiss();
                        mClLoading.setVisibility(View.VISIBLE);
                        mClLoading.setText("\u6b63\u5728\u5173\u95ed");
                        frontcheckBox.setVisibility(View.GONE);
                        // Sends the update with argument 1. Only data equal to "true" changes
                        // local state. Any other reply leaves the loader showing until an
                        // auto-state update arrives.
                        MtopService.updateAutoAcceptFront(1, new MtopDataCallbackV2<AcceptOrderDeviceMo>() {
                            @Override
                            public void onRequestComplete(String retCode, String retMsg, AcceptOrderDeviceMo datas) {
                                if (datas != null) {
                                    String data = datas.data;
                                    if ("true".equals(data)) {
                                        // Marks back accept on, stores the
                                        // "human_interference_auto_confirm" preference, and sets
                                        // both the cache and the manager to front off. This way
                                        // the next autoStateListener comparison does not report
                                        // the change a second time.
                                        OrderLooperManager.getInstance().setBackAccept(true);
                                        mSharedPrefManager.putBoolean("human_interference_auto_confirm", true);
                                        isAutoFront = false;
                                        frontcheckBox.setImageResource(R.drawable.switch_slip_off_deep);
                                        AutoAcceptFrontManager.getInstance().setAutoAcceptFront(false);
                                        // Poll the auto accept state again shortly after switching off
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                OrderLooperManager.getInstance().loopAutoState();
                                            }
                                        }, 1000);
                                    }
                                }
                            }

                            @Override
                            public void onRequestBizFailed(int what, MtopResponse response, String retType, String retMsg) {
                                super.onRequestBizFailed(what, response, retType, retMsg);
                            }

                            @Override
                            public void onCallSuccess(int what, MtopResponse response, BaseOutDo baseOutDo, String actionType, Object action) {
                                super.onCallSuccess(what, response, baseOutDo, actionType, action);
                                // Every successful call is logged with 1 and every error with 0,
                                // each with the parsed response, whatever the data held.
                                AnswersUtil.autoAcceptOrder(1, MtopResponseParseUtils.parseMtopResponse(response));
                            }

                            @Override
                            public void onCallError(int what, MtopResponse response, String actionType, Object action) {
                                super.onCallError(what, response, actionType, action);
                                AnswersUtil.autoAcceptOrder(0, MtopResponseParseUtils.parseMtopResponse(response));
                            }
                        });
                    }
                });
        builder.create().show();
    }


}
