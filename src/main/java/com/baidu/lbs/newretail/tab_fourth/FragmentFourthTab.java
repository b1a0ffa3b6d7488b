/*
 * A deprecated personal-center tab that shows the logged-in store's or supplier's name, logo and
 * API badge, an unread-message count, a contract tip and a logout button. onCreateView gets three
 * manager singletons, binds the views, draws them once from the managers' cached data, and then
 * subscribes to the managers. Manager update callbacks redraw the screen from that cache.
 * Selecting the tab starts a network fetch whose result comes back through those callbacks. The
 * listeners are removed in onDestroy.
 */
package com.baidu.lbs.newretail.tab_fourth;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.ContractInfoManager;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.ShopMessageManager;
import com.baidu.lbs.manager.supplierinfo.SupplierInfoManager;
import com.baidu.lbs.net.type.ShopInfoBasic;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.ShopInfoTrade;
import com.baidu.lbs.net.type.SupplierInfo;
import com.baidu.lbs.newretail.common_view.shop_center.item_view.ManageItemView;
import com.baidu.lbs.newretail.tab_fourth.message_notice.view.ClassificationMessageActivity;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.services.offstat.simplestat.StatUtils;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.uilib.widget.DotTextView;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.manage.CircularImageView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseFragment;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.mobstat.StatService;
import com.baidu.lbs.util.GlideUtils;

/**
 * 个人中心
 */
 @Deprecated
public class FragmentFourthTab extends BaseFragment {
    /**
     * The application context, not the host activity, is kept here and used for stats events,
     * dimension conversion and image loading. Dialogs and activity launches use getActivity()
     * instead.
     */
    Context mContext;
    Button mBtnLoginOut;
    private ManageItemView mManageItemView;
    TextView mContractTipText;
    /**
     * Built lazily on the first logout tap and reused on every later tap.
     */
    ComDialog mExitDialog;
    private DotTextView mDoTextView;
    private RelativeLayout mMsgNotice;
    private CircularImageView mShopIcon;
    private TextView mShopName;
    private TextView tvIsApi;
    /**
     * The three manager fields hold shared singletons. This fragment only reads their cached data
     * and subscribes to their updates.
     */
    private ShopMessageManager mMessageManager;
    private ShopInfoDetailManager mShopInfoDetailManager;
    private SupplierInfoManager mSupplierInfoManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mContext = DuApp.getAppContext();
        mContentView = inflater.inflate(R.layout.fragment_fourth_tab, null);
        // init must run before initListeners. It fills the manager fields that initListeners
        // subscribes to, and the first refresh needs the views it binds.
        init();
        initListeners();
        return mContentView;
    }



    private void initUI() {
        mManageItemView = (ManageItemView) mContentView
                .findViewById(R.id.manage_item_view);
        mDoTextView = (DotTextView) mContentView.findViewById(R.id.msg_count_notice);
        mMsgNotice = (RelativeLayout) mContentView.findViewById(R.id.msg_notice);

        //处理右边消息dot中的自动样式
        ViewGroup.LayoutParams layoutParams = mDoTextView.getmCountWrapperView().getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)layoutParams).leftMargin = Util.dip2px(mContext, -5);
            mDoTextView.getmCountWrapperView().setLayoutParams(layoutParams);
        }

        mShopIcon = (CircularImageView) mContentView.findViewById(R.id.iv_shop_icon);
        // Sets the avatar border width to zero.
        mShopIcon.setBorderWidth(0);
        mShopName = (TextView) mContentView.findViewById(R.id.tv_shop_name);
        mContractTipText = (TextView) mContentView.findViewById(R.id.tv_contract_tip);
        mContractTipText.setOnClickListener(mOnClickListener);

        mBtnLoginOut = (Button) mContentView.findViewById(R.id.btn_login_out);

        mBtnLoginOut.setOnClickListener(mOnClickListener);
        // 长按被消费，不做任何处理
        mBtnLoginOut.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        tvIsApi = (TextView) mContentView.findViewById(R.id.tv_shop_is_api);
        // The first draw uses whatever the managers already hold, so the view can show real data
        // before any network reply arrives.
        refresh();
    }

    /**
     * Returns true only for the exact string "6". Null, empty or any other value gives false.
     */
    private boolean canChangeShopStatus(String shopstatus){
        if (!TextUtils.isEmpty(shopstatus) && "6".equals(shopstatus)){
            return true;
        }
        return false;
    }

    /**
     * Shared by the logout button and the contract tip. The clicked view is matched by identity
     * against the bound fields.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mBtnLoginOut) {
                showNeedSetPrintTicketsDialog();
            } else if (v == mContractTipText) {
                startContractWebActivity();
            }
        }

    };

    /**
     * Opens the message center and records the tap in both the online and the offline stats
     * channels.
     */
    private View.OnClickListener mTitleRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startMessageListActivity();
            StatService.onEvent(mContext,"mine","消息中心入口");
            StatUtils.sendOfflineStatistic("click", "retail_msg_center_fromAndroid");
        }

    };

    /**
     * Updates only the badge row, because a message change does not affect the shop details.
     */
    private ShopMessageManager.OnMessageUpdateListener mMessageUpdateListener = new ShopMessageManager.OnMessageUpdateListener() {
        @Override
        public void onMessageUpdate() {
            refreshTitle();
        }
    };

    private ShopInfoDetailManager.ShopInfoDetailUpdateListener mShopInfoDetailListener = new ShopInfoDetailManager.ShopInfoDetailUpdateListener() {
        @Override
        public void onShopInfoDetailUpdate() {
            refresh();
        }

        // Failures are ignored here, so the screen keeps showing the last cached shop data. The
        // supplier listener below does the same.
        @Override
        public void onShopInfoFail(int errno) {
        }
    };

    private SupplierInfoManager.SupplierInfoListener mSupplierInfoListener = new SupplierInfoManager.SupplierInfoListener() {
        @Override
        public void onSupplierInfoUpdate() {
            refresh();
        }

        @Override
        public void onSupplierInfoFail(int errno) {
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The manage item view's own lifecycle is forwarded to it. Its onDestroy is forwarded in
        // onDestroy below.
        mManageItemView.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init() {
        initManagers();
        initUI();
    }

    private void initManagers() {
        mMessageManager = ShopMessageManager.getInstance();
        mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
        mSupplierInfoManager = SupplierInfoManager.getInstance();
    }

    private void initListeners() {
        mMessageManager.addListener(mMessageUpdateListener);
        mShopInfoDetailManager.addListener(mShopInfoDetailListener);
        mSupplierInfoManager.addListener(mSupplierInfoListener);
    }

    private void destoryListeners() {
        mShopInfoDetailManager.removeListener(mShopInfoDetailListener);
        mSupplierInfoManager.removeListener(mSupplierInfoListener);
        mMessageManager.removeListener(mMessageUpdateListener);
    }




    @Override
    public void onSelect() {
        super.onSelect();
        // Until the fragment is initialised there are no views or managers to use, so selecting
        // the tab early does nothing.
        if (isInited()) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list and the message count are refreshed only while the fragment is in the
        // foreground.
        if(getIsForeground()){
            mManageItemView.refresh();
            mMessageManager.refreshShopMsg();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mManageItemView.onDestroy();
        // Unsubscribes from all three singletons. Without this, the singletons would keep calling
        // refresh on views that are no longer shown.
        destoryListeners();
    }

    /**
     * The login role decides which single request is sent: supplier info for a supplier, shop
     * detail for any other login. The reply arrives through the matching update listener.
     */
    private void refreshData() {
        if (LoginManager.getInstance().isSupplier()) {
            mSupplierInfoManager.getSupplierInfoNet();
        } else {
            mShopInfoDetailManager.getShopInfoDetailNet();
        }
    }

    /**
     * Redraws every section from cached data and then asks the message manager to reload its
     * count. That reload reaches refreshTitle again through mMessageUpdateListener.
     */
    final void refresh() {
        refreshTitle();
        refreshShopInfo();
        refreshTips();
        mManageItemView.refresh();
        mMessageManager.refreshShopMsg();
    }

    /**
     * The message entry is shown only for non-supplier logins. The click listener is attached
     * again on each call.
     */
    final void refreshTitle() {
        if (!LoginManager.getInstance().isSupplier()) {
            mMsgNotice.setVisibility(View.VISIBLE);
            mDoTextView.setTextBg(R.drawable.purple_bd_message_warn_new);
            mDoTextView.setCount(mMessageManager.getShopMessageCount());
            mMsgNotice.setOnClickListener(mTitleRightClickListener);
        } else {
            mMsgNotice.setVisibility(View.GONE);
        }
    }

    private void refreshShopInfo() {
        if (LoginManager.getInstance().isSupplier()) {
            // 供货商
            SupplierInfo info = SupplierInfoManager.getInstance().getSupplierInfo();
            if (info != null) {
                mShopName.setText(info.supplierName);
                // The default portrait is set first, so an empty logo URL still leaves a
                // placeholder instead of an older image.
                mShopIcon.setImageResource(R.drawable.icon_portrait);
                if(!TextUtils.isEmpty(info.logoUrl)) {
                    GlideUtils.glideLoader(mContext, info.logoUrl, R.drawable.icon_portrait, R.drawable.icon_portrait, mShopIcon);
                }
            }
        } else {
            // 门店
            ShopInfoDetail detail = mShopInfoDetailManager.getShopInfoDetail();
            if (detail == null) {
                return;
            }
            ShopInfoBasic basic = detail.shopBasic;
            ShopInfoTrade trade = detail.shopTrade;
            // Both the basic and the trade sections must be present, otherwise none of the store
            // fields are updated.
            if (basic == null || trade == null)
                return;
            if (basic.name != null) {
                mShopName.setText(basic.name);
            } else {
                mShopName.setText("");
            }
            if (basic.logo != null) {
                GlideUtils.glideLoader(mContext, basic.logo, R.drawable.icon_portrait, R.drawable.icon_portrait, mShopIcon);
            } else {
                mShopIcon.setImageResource(R.drawable.icon_portrait);
            }
            // The API badge appears only when is_api equals the string "1". A null value or any
            // other value hides it.
            if (basic.is_api != null && basic.is_api.equals("1")) {
                tvIsApi.setVisibility(View.VISIBLE);
            } else {
                tvIsApi.setVisibility(View.GONE);
            }
            // When a non-empty trade logo is present, it is loaded after the basic logo and takes
            // its place in the same image view.
            if (trade.logo != null && !TextUtils.isEmpty(trade.logo.value)) {
                GlideUtils.glideLoader(mContext, trade.logo.value, R.drawable.icon_portrait, R.drawable.icon_portrait, mShopIcon);
            }
        }
    }

    private void refreshTips() {
        mShopInfoDetailManager.getShopInfoDetail();
        // Visibility comes from the contract manager's flag. The message text is set whether the
        // tip is shown or hidden.
        if (ContractInfoManager.getInstance().isContractDisplay()) {
            Util.showView(mContractTipText);
        } else {
            Util.hideView(mContractTipText);
        }
        mContractTipText.setText(ContractInfoManager.getInstance().getContractMsg());
    }

    /**
     * startActivity 合同信息
     */
    final void startContractWebActivity() {
        String url = ContractInfoManager.getInstance().getContractUrl();
        Intent intent = new Intent();
        intent.setClass(mContext, BaseBridgeWebActivity.class);
        // The web activity reads the page address and title from these extra keys.
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", "合同信息");
        startActivity(intent);
    }

    /**
     * start activity
     */
    final void startMessageListActivity() {
        ClassificationMessageActivity.startClassificationMessageActivity(getActivity());
    }

    /**
     * show exit dialog
     */
    final void showNeedSetPrintTicketsDialog() {
        if (mExitDialog == null) {
            mExitDialog = new ComDialog(getActivity());
            mExitDialog.setTitleText("确认");
            mExitDialog.getContentView().setText("退出后，无法接本店新订单，确认退出？");
            mExitDialog.getOkView().setText("确认");
            mExitDialog.getCancelView().setText("取消");
            mExitDialog.setCancelClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the dialog is closed, and the session is kept.
                    mExitDialog.dismiss();
                }
            });
            mExitDialog.setOkClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The logout stat is sent from logout() and again here under the "mine" event.
                    logout();
                    StatService.onEvent(mContext,"mine","退出登录");
                    mExitDialog.dismiss();
                }
            });
        }
        mExitDialog.show();
    }

    /**
     * logout
     */
    final void logout() {
        StatService.onEvent(mContext, "logout", "times");
        // reLogin on the login manager does the actual sign-out. This method only adds a stats
        // event and a log line.
        LoginManager.getInstance().reLogin();
        Log.e("cookieexpired", "relogin from ManageFragment");
    }

    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5px.
        return (int) (dpValue * scale + 0.5f);
    }
}
