/*
 * Builds the personal-center tab. It inflates the layout, sends clicks on the header and settings
 * row to this fragment, and hands data loading to a MinePresenter. The presenter calls back
 * through the UI methods here to fill the header, the settings row and the item list, or to open
 * other screens. The presenter is created in onCreateView, refreshed from onResume and onSelect,
 * and cleared in onDestroy. The shop-status view is registered with the
 * ShopStatusObservableManager singleton during listener setup and removed on destroy. App-bar
 * offset changes drive the collapsed toolbar's visibility and title alpha.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.mock.ToolsActivity;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObservableManager;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusPopWindow;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusViewObserver;
import com.baidu.lbs.xinlingshou.business.common.tools.QuickDiagnoseActivity;
import com.baidu.lbs.xinlingshou.business.common.tools.QuickDiagnoseTool;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.about.AboutActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui.ActivitySecurityAccount;
import com.baidu.lbs.xinlingshou.business.home.mine.adapter.MineAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopApiActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.presenter.MinePresenter;
import com.baidu.lbs.xinlingshou.business.home.mine.print.ReceiptSettingsActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchActivity;
import com.baidu.lbs.xinlingshou.manager.H5UrlManager;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.router.EBRouterUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.ApmReportUtil;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.baidu.lbs.xinlingshou.widget.mock.CircularImageView;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DeviceUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.widget.commonui.dialog.ComDialog;
import com.google.android.material.appbar.AppBarLayout;

import java.net.URLEncoder;
import java.util.List;

/**
 * 我的tab --个人中心
 */
public class MineFragment extends BaseFragment implements MinePresenter.UI, View.OnClickListener {
    /**
     * Intent extra key under which gotoSecurity passes the phone number to the security account
     * screen.
     */
    private static final String PHONE_NUM = "phone_num";
    /**
     * Request code for the role-switch screen. goReplaceShop starts that screen through the host
     * activity, so the result is delivered to the activity's onActivityResult rather than to this
     * fragment.
     */
    public static final int SUPTOSHOPCODE = 62;
    private CircularImageView ivIcon;
    private TextView tvName;
    private RecyclerView rv;
    private MineAdapter adapter;
    private MinePresenter presenter;
    private Context mContext;
    private TextView tvShop;
    private TextView tvOrder;
    private TextView tvPrint;
    private TextView tvSound;
    /**
     * Guidelines that split the settings row. showSettingView repositions guidelines 2 to 4 and
     * leaves guideline1 unchanged.
     */
    private Guideline guideline1;
    private Guideline guideline2;
    private Guideline guideline3;
    private Guideline guideline4;
    private ImageView ivSwitchShop;
    private ShopStatusViewObserver viewShopStatus;
    private AppBarLayout appBarLayout;
    private Toolbar mToolBar;
    private View mLlTitle;
    private TextView mToolBarTitle;
    private LinearLayout llTipsImgSetting;
    private SharedPrefManager mSharedPrefManager;
    /**
     * Preference key that is set to true once the user opens order settings. After that,
     * showSettingView keeps the tips image hidden.
     */
    private final static String TIPS_IMG_SETTING_IS_CLOSE = "tips_img_setting_is_close";
    /**
     * Starts false, so diagnoseApp runs the quick diagnosis on the first onSelect of this fragment
     * instance and skips it after that.
     */
    private boolean appStart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host activity is kept as the context for dialogs, image loading and routing, so
        // those calls need the fragment to be attached.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_fourth_tab, container, false);
        mContentView = view;
        ivIcon = view.findViewById(R.id.iv_shop_icon);
        tvName = view.findViewById(R.id.tv_shop_name);
        viewShopStatus = view.findViewById(R.id.view_shop_status);
        rv = view.findViewById(R.id.rv);
        tvShop = view.findViewById(R.id.tv_shop_setting);
        tvOrder = view.findViewById(R.id.tv_order_setting);
        tvPrint = view.findViewById(R.id.tv_print_setting);
        tvSound = view.findViewById(R.id.tv_sound_setting);

        guideline1 = view.findViewById(R.id.guideline1);
        guideline2 = view.findViewById(R.id.guideline2);
        guideline3 = view.findViewById(R.id.guideline3);
        guideline4 = view.findViewById(R.id.guideline4);
        ivSwitchShop = view.findViewById(R.id.iv_switch_shop);
        mLlTitle = view.findViewById(R.id.ll_title);
        llTipsImgSetting = view.findViewById(R.id.ll_tips_img_setting);
        appBarLayout = view.findViewById(R.id.item_appbarlayout);
        // mContentView was set to the same inflated view just above, so these lookups search the
        // same tree as view.
        mToolBarTitle = mContentView.findViewById(R.id.toolbar_title);
        mToolBar = mContentView.findViewById(R.id.item_toolbar);
        // The toolbar starts hidden and is shown by setTextChange once the app bar collapses by
        // any amount.
        mToolBar.setVisibility(View.GONE);

        // Holds the dismissed-tips flag that is read in showSettingView and written in onClick.
        mSharedPrefManager = new SharedPrefManager(mContext);
        adapter = new MineAdapter(mContext);
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (mContext instanceof HomeActivity) {
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (mContext instanceof HomeActivity) {
                        }
                        break;
                }
            }
        });
        // A tap on the title row goes through onClick to the confirmation dialog in
        // gotoShopEleLocation.
        mLlTitle.setOnClickListener(this);

        // initListener dereferences the views found above, so it must run after every
        // findViewById. The presenter is built only after the views and adapter are set, so any UI
        // callbacks it makes from init or operatedMerchant find them assigned.
        initListener();
        presenter = new MinePresenter(this);
        presenter.init();
        presenter.operatedMerchant();
        // Creates the performance page record for this content view. setUserVisibleHint, onPause
        // and onDestroy report against the same view and page key.
        ApmReportUtil.createAndGetApmPage(mContentView, ApmReportUtil.APMPAGE.MINETAB);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports create and appear each time the tab becomes visible; the matching disappear is
        // reported from onPause.
        if (isVisibleToUser) {
            ApmReportUtil.onPageCreate(mContentView, ApmReportUtil.APMPAGE.MINETAB);
            ApmReportUtil.onPageAppear(mContentView, ApmReportUtil.APMPAGE.MINETAB);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is null after onDestroy, so a late resume does no loading.
        if (presenter != null) {
            presenter.loadShopAccountInfo();
            presenter.getMerchantDeposit();
            presenter.operatedMerchant();
        }
    }

    @Override
    public void onSelect() {
        UTUtil.sendFragmentComPageProperties(getActivity(), "Page_ShopCenter", "a2f0g.13067393");
        // 切换tab需要对订单池进行一次轮询
        OrderLooperManager.getInstance().tabChangeLoopApi(false, 0);
        // Same null guard as onResume. On tab selection the status and shop/supplier data are also
        // refreshed.
        if (presenter != null) {
            presenter.loadShopAccountInfo();
            //刷新店铺营业状态
            refreshShopInfoStatus();
            presenter.getMerchantDeposit();

            // Suppliers skip operatedMerchant on tab selection, although onResume calls it for
            // every account type.
            if (!LoginManager.getInstance().isSupplier()) {
                presenter.operatedMerchant();
            }
        }
        // 首次切换到该tab时进行一次快速诊断
        diagnoseApp();
    }

    /**
     * Runs the quick diagnosis once per fragment instance, guarded by the appStart flag.
     */
    private void diagnoseApp() {
        if (!appStart) {
            appStart = true;
            new QuickDiagnoseTool().startDiagnose(mContext);
        }
    }

    private void refreshShopInfoStatus() {
        //刷新营业状态
        ShopStatusObservableManager.getInstance().refreshStatus();
        //刷新店铺或供应商数据
        ShopInfoDetailManager.refreshShopOrSupplierData();

        // Suppliers get INVISIBLE rather than GONE, so the status view keeps its layout space
        // while hidden.
        if (LoginManager.getInstance().isSupplier()) {
            viewShopStatus.setVisibility(View.INVISIBLE);
        } else {
            viewShopStatus.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showMessage(String msg) {
        AlertMessage.show(msg);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showInfoView(String imgUrl, String nickname, boolean isLogin) {
        // The default shop icon serves as both placeholder and error image, so an empty or failing
        // URL still shows it.
        ImageLoader.loadImage(mContext, imgUrl, R.drawable.icon_shop_defalut, R.drawable.icon_shop_defalut, ivIcon);
        // A null nickname becomes an empty string, so no stale name stays on screen.
        tvName.setText(nickname == null ? "" : nickname);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for every view that was given this listener in onCreateView and
        // initListener.
        switch (v.getId()) {
            case R.id.iv_switch_shop:
                UTUtil.sendControlEventInPage("Page_ShopCenter",
                        "SwitchShop", "a2f0g.13067393");
                goReplaceShop(getActivity());
                break;
            // The status view and the shop name both open the business-status popup.
            case R.id.view_shop_status:
            case R.id.tv_shop_name:
                UTUtil.sendControlEventInPage("Page_ShopCenter",
                        "switch", "a2f0g.13067393");
                showShopStatusPopWindow();
                break;
            case R.id.tv_shop_setting:
                gotoShopSetting(getActivity());
                break;
            case R.id.tv_order_setting:
                gotoOrderSetting(getActivity());
                // Opening order settings also hides the tips image and persists the flag, so later
                // showSettingView calls keep it hidden.
                llTipsImgSetting.setVisibility(View.GONE);
                mSharedPrefManager.putBoolean(TIPS_IMG_SETTING_IS_CLOSE, true);
                break;
            case R.id.tv_print_setting:
                gotoBlueTooth(getActivity());
                break;
            case R.id.tv_sound_setting:
                gotoToneSetting(getActivity());
                break;
            case R.id.ll_title:
                gotoShopEleLocation();
                UTUtil.sendControlEventInPage("Page_ShopCenter",
                        "ShopName", "a2f0g.13067393");
                break;
            default:
                break;
        }
    }

    /**
     * Created lazily on first use and reused on later opens, so its change listener is set only
     * once.
     */
    private ShopStatusPopWindow mShopStatusPopWindow;

    /**
     * 展开营业状态弹窗
     */
    private void showShopStatusPopWindow() {
        // With no status loaded yet, a tap does nothing.
        if (ShopStatusObservableManager.getInstance().getShopStatus() == null) {
            return;
        }

        // The popup is anchored to the status view, and a status change from it switches that view
        // to its loading state.
        if (mShopStatusPopWindow == null) {
            mShopStatusPopWindow = new ShopStatusPopWindow(mContext, viewShopStatus);
            mShopStatusPopWindow.setChangeListener(new ShopStatusPopWindow.StatesChangeListener() {
                @Override
                public void onStatesChange() {
                    //loading视图
                    viewShopStatus.showLoading(true);
                }
            });
        }

        // The manager holds this listener, which is replaced on every open. This anonymous class
        // captures the fragment, and onDestroy clears it with null.
        ShopStatusObservableManager.getInstance().setChangeListener(new ShopStatusObservableManager.StatusChangeListener() {
            @Override
            public void onStatusChange(String msg) {
                //显示弹窗
                ComDialog dialog = new ComDialog(mContext);
                // A notice with only an OK button: cancel is hidden and the OK text is recolored.
                dialog.setTitleText("提示");
                dialog.getContentView().setText(msg);
                dialog.getCancelView().setVisibility(View.GONE);
                dialog.getOkView().setText("我知道了");
                dialog.getOkView().setTextColor(mContext.getResources().getColor(R.color.blue_007AFF));
                dialog.show();
            }
        });
        mShopStatusPopWindow.show();
    }

    /**
     * Asks for confirmation before leaving the app. On OK it checks that the target external app
     * is installed, then opens a deep link whose encoded web URL ends with the current shop id.
     */
    public void gotoShopEleLocation() {
        TextView contentTv = new TextView(mContext);
        contentTv.setText("确认跳转到饿了么app吗？");
        contentTv.setGravity(Gravity.CENTER);
        contentTv.setTextColor(getResources().getColor(R.color.black_292D33));
        contentTv.setTextSize(14);
        ViewHolder holder = new ViewHolder(contentTv);

        NiceDialogBuilder dialogBuilder = NiceDialog.newDialog(mContext);
        // Builds a centered dialog with priority 100, a cancel button that only dismisses, and an
        // OK button that runs the launch.
        dialogBuilder
                .setPriority(100)
                .setContentHolder(holder)
                .setGravity(Gravity.CENTER)
                .setOnCancelClickListener("取消", R.color.black_292D33, new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {
                        dialog.dismiss();
                    }
                })
                .setOnOkClickListener("确定", R.color.blue_0088FF, true, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                        dialog.dismiss();
                        // Exceptions from the install check or startActivity, such as no activity
                        // handling the URI, are caught and printed, so a failed launch does not
                        // crash the tab.
                        try {
                            if (DeviceUtils.isInstalled("me.ele")) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse("eleme://web?url=https%3A%2F%2Fh5.retail"
                                        + ".example%2Fnewretail%2Fp%2Fshop%2F%3Fid%3D" + LoginManager.getInstance().getShopId() +
                                        ""));
                                startActivity(intent);
                            } else {
                                AlertMessage.show("您还未安装饿了么app");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        dialogBuilder.create().show();

    }

    /**
     * When visible is true, the shop and order entries are hidden and guidelines 2, 3 and 4 move
     * to 0, 0.25 and 0.5. When it is false, the entries show and the guidelines sit at 0.5, 0.75
     * and 1. Each remaining guideline shifts by half the row width.
     */
    @Override
    public void showSettingView(boolean visible) {
        tvShop.setVisibility(visible ? View.GONE : View.VISIBLE);
        tvOrder.setVisibility(visible ? View.GONE : View.VISIBLE);

        if (visible) {
            guideline2.setGuidelinePercent(0);
            guideline3.setGuidelinePercent(0.25f);
            guideline4.setGuidelinePercent(0.5f);
        } else {
            guideline2.setGuidelinePercent(0.5f);
            guideline3.setGuidelinePercent(0.75f);
            guideline4.setGuidelinePercent(1);
        }

        // The tips image appears only when all three hold: the order entry is visible, the flag
        // has not been set, and the version name equals "1.9.7" exactly. Any other version name
        // hides it.
        if (tvOrder.getVisibility() == View.VISIBLE
                && !mSharedPrefManager.getBoolean(TIPS_IMG_SETTING_IS_CLOSE, false)
                && "1.9.7".equals(AppUtils.getVersionName())) {
            llTipsImgSetting.setVisibility(View.VISIBLE);
        } else {
            llTipsImgSetting.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSettingView(List<CustomItem> list) {
        // The list overload only passes the items to the adapter; the boolean overload handles the
        // fixed settings row.
        adapter.updateDataSetChanged(list);
    }

    @Override
    public void showReplaceShopView(boolean visibility) {
        // Uses GONE, so a hidden switch icon takes no space.
        ivSwitchShop.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void gotoContractTips(Context context, String url) {
        Intent intent = new Intent(context, NewWebContainerActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", "合同信息");
        startActivity(intent);
    }

    @Override
    public void gotoApi(Context context) {
        Intent intent = new Intent(context, ShopApiActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void goReplaceShop(Context context) {
        // Builds the intent from getActivity() rather than the context argument and starts it
        // through the activity with SUPTOSHOPCODE. This needs the fragment to be attached.
        Intent intent = new Intent(getActivity(), RoleSwitchActivity.class);
        intent.putExtra("switch_shop_strategy", 1);
        intent.putExtra("show_shop_business_status", true);
        getActivity().startActivityForResult(intent, SUPTOSHOPCODE);
    }

    @Override
    public void gotoShopSetting(Context context) {
        // Routes by path with FLAG_ACTIVITY_NEW_TASK. gotoBlueTooth, gotoOrderSetting and
        // gotoToneSetting use the same pattern with their own paths.
        ERouter.getInstance().build("/mine/shopsetting").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    @Override
    public void gotoContract(String url) {
        // Routes the URL given by the presenter, then logs the jump as a native-origin route under
        // this class's name.
        ERouter.route(mContext, url);
        EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE,
                url, MineFragment.class.getSimpleName());
    }

    @Override
    public void gotoBlueTooth(Context context) {
        ERouter.getInstance().build("/mine/printersetting").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    @Override
    public void gotoTicket(Context context) {
        Intent intent = new Intent(context, ReceiptSettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void gotoOrderSetting(Context context) {
        ERouter.getInstance().build("/mine/ordersetting").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    @Override
    public void gotoToneSetting(Context context) {
        ERouter.getInstance().build("/mine/soundsetting").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    @Override
    public void gotoAliveSetting(Context context) {
        // The H5 address depends on the environment. URLEncoder.encode with no charset uses the
        // platform default, so the address is carried intact as the url parameter of the webview
        // route.
        String aliveHint =
                H5UrlManager.getInstance().getOrderNoSoundByEnv();
        String url = "shopkeeper://native?pageName=webview.com&title=请选择机型&url=" + URLEncoder.encode(aliveHint);
        ERouter
                .route(mContext, url);
        EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE,
                url, MineFragment.class.getSimpleName());
    }

    @Override
    public void gotoDebugUi(Context context) {

    }

    @Override
    public void gotoCommonQuestions(Context context) {
        // Unlike gotoAliveSetting, the target address here is already percent-encoded inline, so
        // no encoding step runs.
        String targetUrl = "shopkeeper://native?pageName=webview.com&url=https"
                + "%3a%2f%2fcrm.retail.example%2fcrm%3fqt%3dmerchant%26module%3dh5Retail%26path%3dprinterFAQ";
        ERouter.route(mContext, targetUrl);
        EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE,
                targetUrl, MineFragment.class.getSimpleName());
    }

    @Override
    public void gotoSecurity(Context context, String phoneNum) {
        // The phone number travels to the security screen under PHONE_NUM.
        Intent intent = new Intent(context, ActivitySecurityAccount.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PHONE_NUM, phoneNum);
        startActivity(intent);
    }

    @Override
    public void gotoShopHelper(String deepLink) {
        // The deep link comes from the presenter unchanged and, unlike the other routes, is not
        // logged.
        ERouter.route(mContext, deepLink);
    }

    @Override
    public void gotoQuickDiagnoseAc(int diagnoseType) {
        // The diagnose type is passed under the "diagnoseType" extra.
        Intent intent = new Intent(getContext(), QuickDiagnoseActivity.class);
        intent.putExtra("diagnoseType", diagnoseType);
        startActivity(intent);
    }

    @Override
    public void gotoPhoneCall(Context mContext, String phoneNum) {
        // Posts a global call-up event carrying the number; this method places no call itself.
        GlobalEvent.sendMsgCallUpDialog(phoneNum);
    }

    @Override
    public void gotoAboutUs(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        startActivity(intent);
    }

    @Override
    public void gotoLogout(Context context) {
        // A cancelable confirmation dialog. OK dismisses it and calls reLogin; cancel has an empty
        // handler.
        DialogSimpleContentView contentView = new DialogSimpleContentView(mContext);
        contentView.setData("退出登录", "退出后，无法接本店新订单，确认退出？");
        ViewHolder holder = new ViewHolder(contentView);
        NiceDialogBuilder dialogBuilder = NiceDialog.newDialog(mContext);
        dialogBuilder.setContentHolder(holder).setCancelable(true)
                .setOnOkClickListener("确认", R.color.blue_0088FF, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                        dialog.dismiss();
                        LoginManager.getInstance().reLogin();
                    }
                })
                .setOnCancelClickListener("取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {
                    }
                })
                .setGravity(Gravity.CENTER);
        dialogBuilder.create().show();
    }

    @Override
    public void gotoDebugTools(Context context) {
        startActivity(new Intent(context, ToolsActivity.class));
    }

    @Override
    public void gotoRuelCenter() {
        // The rule-center address is environment-specific and is encoded the same way as in
        // gotoAliveSetting.
        String targetUrl = "shopkeeper://native?pageName=webview.com" +
                "&title=规则中心&url=" + URLEncoder.encode(H5UrlManager.getInstance().getRuleCenterUrlByEnv());
        ERouter.route(mContext, targetUrl);
        EBRouterUtil.addRouteEBLookLog(EBRouterUtil.SCHEME_FROM_NATIVE,
                targetUrl, AboutActivity.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the appear report sent from setUserVisibleHint.
        ApmReportUtil.onPageDisappear(mContentView, ApmReportUtil.APMPAGE.MINETAB);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApmReportUtil.onPageDestroy(mContentView, ApmReportUtil.APMPAGE.MINETAB);
        // Nulling the presenter makes the null checks in onResume and onSelect skip any later
        // calls. The observer and the status listener are removed only on the pass where the
        // presenter is still set.
        if (presenter != null) {
            presenter.onDestory();
            presenter = null;
            ShopStatusObservableManager.getInstance().removeObserver(viewShopStatus);
            ShopStatusObservableManager.getInstance().setChangeListener(null);
        }
    }

    private void initListener() {
        // This registration is undone by removeObserver in onDestroy; the two must stay paired or
        // the singleton keeps the view.
        ShopStatusObservableManager.getInstance().registerObserver(viewShopStatus);
        tvShop.setOnClickListener(this);
        tvOrder.setOnClickListener(this);
        tvPrint.setOnClickListener(this);
        tvSound.setOnClickListener(this);
        ivSwitchShop.setOnClickListener(this);
        viewShopStatus.setOnClickListener(this);
        tvName.setOnClickListener(this);
        // Each app-bar offset change, where 0 means fully expanded and more negative means more
        // collapsed, goes to setTextChange.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                setTextChange(verticalOffset);
            }
        });
    }

    /**
     * The toolbar shows for any collapse at all, and the title fades in over the first Y_DIMEN of
     * collapse. For example, at density 3, Y_DIMEN is 150 px: an offset of -75 gives alpha 0.5,
     * -150 gives 1, and -400 gives 2.67, which is capped to 1.
     */
    private void setTextChange(int verticalOffset) {
        // An offset of exactly 0 hides the toolbar; any collapse shows it.
        if (Math.abs(verticalOffset) > 0) {
            mToolBar.setVisibility(View.VISIBLE);
        } else {
            mToolBar.setVisibility(View.GONE);
        }
        float temp = 50;
        // The 50 dp threshold is converted to pixels on every offset change.
        final int Y_DIMEN = DisplayUtils.dip2px(temp);
        float fabToolbarAlphaIndex = Math.abs(verticalOffset) / (float) Y_DIMEN;
        // Indexes above 1 are capped.
        float alpha = fabToolbarAlphaIndex > 1 ? 1 : fabToolbarAlphaIndex;
        // A zero-duration animation applies the alpha at once, so the title follows the scroll
        // without lag.
        ViewCompat.animate(mToolBarTitle).setDuration(0).alpha(alpha).start();
    }
}
