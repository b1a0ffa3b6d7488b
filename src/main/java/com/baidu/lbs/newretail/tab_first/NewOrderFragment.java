/*
 * Runs a two-page order screen as a fragment: a new-order page (NewOrderView) and an
 * order-reminder page (OrderNoticeView), switched by a TitleTabView whose two tab models sit in
 * mList while mCurPage records the selected index. onCreateView builds the views and tab models.
 * onActivityCreated then registers listeners on the shop-info, order-notice and shop-init
 * singletons plus a connectivity receiver, and onDestroy removes them all. Shop-info updates
 * repaint the shop-status badge, notice-count changes rebuild the tabs, and network changes toggle
 * the new-order page's connection hint. Every non-empty method first offers its call to
 * PatchProxy, which runs a registered replacement instead of the body when one exists.
 */
package com.baidu.lbs.newretail.tab_first;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.manager.OrderNoticeManager;
import com.baidu.lbs.manager.OrderOptionReasonManager;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.SkinStyleManager;
import com.baidu.lbs.manager.SmallFlowManager;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopInfoBasic;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.newretail.common_function.orderlist.OrderNoticeView;
import com.baidu.lbs.pop.ShopStatusPopWindow;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;
import com.baidu.lbs.util.PushHelper;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.widget.TitleTabView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseFragment;
import com.baidu.lbs.xinlingshou.homepage_menu.order_new.NewOrderView;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.mobstat.StatService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class NewOrderFragment extends BaseFragment {

    /**
     * Static hook that every PatchProxy check in this class reads, each call passing its own
     * numeric id. While it holds no replacement for that id, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TitleTabView mTitleTabView;
    private TextView mShopStatus;
    private ShopStatusPopWindow mShopStatusPopWindow;
    NewOrderView mNewOrderView;
    private OrderNoticeView mOrderNoticeView;
    View mShopStatusWrapper;
    private ShopInfoDetailManager mShopInfoDetailManager;
    private OrderNoticeManager mOrderNoticeManager;
    Context mContext;
    private View mTitleWrapper;
    private PagerItemModel mItemNewOrder;
    private PagerItemModel mItemOrderNotice;
    /**
     * Tab models in display order: index 0 is new orders and index 1 is reminders. That order has
     * to match mCurPage and the setCurrentItem arguments used below.
     */
    private List<PagerItemModel> mList = new ArrayList<PagerItemModel>();
    /**
     * 0 selects the new-order page. Any other value selects the reminder page, because
     * refreshPage, onResume and onSelect only test for 0.
     */
    int mCurPage = 0;
    View mSmallFlowWrapper;
    View mSmallFlowDel;
    private View apilogo;
    private OrderOptionReasonManager orderOptionReasonManager;

    /**
     * One listener shared by three views and told apart by identity. A view that is not one of the
     * three fields does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // When a patch is registered for this id, the call is forwarded to it and the rest of
            // the method is skipped.
            if(PatchProxy.isSupport(new Object[]{v},this,changeQuickRedirect,false,2517,new Class[]{View.class},Void.TYPE)){
                PatchProxy.accessDispatch(new Object[]{v},this,changeQuickRedirect,false,2517,new Class[]{View.class},Void.TYPE);
                return;
            }
            if (v == mShopStatusWrapper) {
                StatService.onEvent(mContext, "order_to_handle", "营业状态");
                showShopStatusPopWindow();
            } else if (v == mSmallFlowWrapper) {
                StatService.onEvent(mContext, "small_flow", "反馈通栏");
                JumpByUrlManager.jumpByUrl(NetInterface.getWEB_URL_HELPANDFEEDBACK(false, 2));
            } else if (v == mSmallFlowDel) {
                StatService.onEvent(mContext, "small_flow", "反馈栏关闭按钮");
                // refreshSmallFlow runs right after the flag is set, so the banner's visibility is
                // re-read from the manager at once instead of on the next lifecycle event.
                SmallFlowManager.getInstance().setDisableByUser(true);
                refreshSmallFlow();
            }
        }
    };
    private TitleTabView.OnTabCheckListener mOnTabCheckListener = new TitleTabView.OnTabCheckListener() {

        @Override
        public void onCheck(int position) {
            if(PatchProxy.isSupport(new Object[]{new Integer(position)},this,changeQuickRedirect,false,2518,new Class[]{Integer.TYPE},Void.TYPE)){
                PatchProxy.accessDispatch(new Object[]{new Integer(position)},this,changeQuickRedirect,false,2518,new Class[]{Integer.TYPE},Void.TYPE);
                return;
            }
            // Store the index before refreshPage, because refreshPage decides which page to show
            // from mCurPage alone.
            mCurPage = position;
            refreshPage();
        }
    };

    private ShopInfoDetailManager.ShopInfoDetailUpdateListener mShopInfoDetailUpdateListener = new ShopInfoDetailManager
            .ShopInfoDetailUpdateListener() {

        // Failures are ignored, so the status badge keeps whatever refreshShopInfoStatus last
        // drew.
        @Override
        public void onShopInfoFail(int errorCode) {

        }

        @Override
        public void onShopInfoDetailUpdate() {
            if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2519,new Class[0],Void.TYPE)){
                PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2519,new Class[0],Void.TYPE);
                return;
            }
            refreshShopInfoStatus();
        }
    };

    private OrderNoticeManager.OrderNoticeListener mOrderNoticeListener = new OrderNoticeManager.OrderNoticeListener() {
        @Override
        public void onOrderNoticeChanged() {
            if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2520,new Class[0],Void.TYPE)){
                PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2520,new Class[0],Void.TYPE);
                return;
            }
            refreshTab();
        }
    };

    private BroadcastReceiver mReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(PatchProxy.isSupport(new Object[]{context,intent},this,changeQuickRedirect,false,2521,new Class[]{Context.class,Intent.class},Void.TYPE)){
                PatchProxy.accessDispatch(new Object[]{context,intent},this,changeQuickRedirect,false,2521,new Class[]{Context.class,Intent.class},Void.TYPE);
                return;
            }
            // The connectivity broadcast is sticky, so it can arrive as soon as the receiver is
            // registered. Until the fragment reports itself initialised, the event is dropped
            // rather than touching mNewOrderView.
            if (!isInited()) {
                return;
            }
            String action = intent.getAction();
            if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                ConnectivityManager conn=(ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                DuApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo workinfo = conn.getActiveNetworkInfo();
                // A null active network counts as offline, the same as a network that is present
                // but unavailable.
                if(workinfo!=null&&workinfo.isAvailable()){
                    mNewOrderView.refreshNetHint(true);
                }else{
                    mNewOrderView.refreshNetHint(false);
                }
            }
        }
    };
    private OrderOptionReasonManager.ShopInitListener shopInitListener=new OrderOptionReasonManager.ShopInitListener() {
        @Override
        public void onShopInitSkinChange() {
            if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2522,new Class[0],Void.TYPE)){
                PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2522,new Class[0],Void.TYPE);
                return;
            }
            refreshShopInfoStatus();
        }
    };

    /**
     * Shows the page chosen by mCurPage, hides the other with INVISIBLE so it keeps its layout,
     * calls onSelect on the shown page only, and logs a stat event for it.
     */
    final void refreshPage() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2532,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2532,new Class[0],Void.TYPE);
            return;
        }
        if (mCurPage == 0) {
            mNewOrderView.setVisibility(View.VISIBLE);
            mOrderNoticeView.setVisibility(View.INVISIBLE);
            mNewOrderView.onSelect();
            StatService.onEvent(mContext, "order_to_handle", "新订单");
        } else {
            mNewOrderView.setVisibility(View.INVISIBLE);
            mOrderNoticeView.setVisibility(View.VISIBLE);
            mOrderNoticeView.onSelect();
            StatService.onEvent(mContext, "order_to_handle", "订单提醒");
        }
    }

    /**
     * Repaints the shop-status badge from the cached shop detail held by the ShopInfoDetailManager
     * singleton. Shop-info updates, shop-init skin changes and onActivityCreated all call it.
     */
    final void refreshShopInfoStatus() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2534,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2534,new Class[0],Void.TYPE);
            return;
        }
        ShopInfoDetail detail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        // With no cached detail or no basic block, the badge is left unchanged, but the empty
        // drawable and the wrapper visibility below are still refreshed.
        if (detail != null && detail.shopBasic != null) {
            ShopInfoBasic shopBasic = detail.shopBasic;
            // When sysStatus is "6", the serv_status values "1", "3" and "9" each pick their own
            // arrow drawable and skin, and any other serv_status leaves the badge as it was. When
            // sysStatus is anything else, the not-started drawable is always used.
            if("6".equals(shopBasic.sysStatus)){
                if("1".equals(shopBasic.serv_status)){
                    mShopStatus.setBackgroundResource(R.drawable.new_order_shop_status_arrow);
                    SkinStyleManager.setSkinStyleBg(mShopStatus,R.drawable.new_order_shop_status_arrow, R.drawable
                            .white_skin);
                }else if("3".equals(shopBasic.serv_status)){
                    mShopStatus.setBackgroundResource(R.drawable.new_order_shop_stopoff_arrow);
                    SkinStyleManager.setSkinStyleBg(mShopStatus,R.drawable.new_order_shop_stopoff_arrow,R.drawable
                            .black_skin);
                }else if("9".equals(shopBasic.serv_status)){
                    mShopStatus.setBackgroundResource(R.drawable.new_order_shop_notstart_arrow);
                    SkinStyleManager.setSkinStyleBg(mShopStatus,R.drawable.new_order_shop_notstart_arrow,R.drawable
                            .darkgray_skin);
                }
            }else{
                mShopStatus.setBackgroundResource(R.drawable.new_order_shop_notstart_arrow);
                SkinStyleManager.setSkinStyleBg(mShopStatus,R.drawable.new_order_shop_notstart_arrow, R.drawable
                        .darkgray_skin);
            }
        }
        mNewOrderView.refreshEmptyDrawable();
        // Supplier logins never see the status wrapper, so its click listener and pop window can't
        // be reached for them. INVISIBLE keeps the title layout's space.
        if (LoginManager.getInstance().isSupplier()) {
            mShopStatusWrapper.setVisibility(View.INVISIBLE);
        } else {
            mShopStatusWrapper.setVisibility(View.VISIBLE);
        }
    }

    final void refreshSmallFlow() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2535,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2535,new Class[0],Void.TYPE);
            return;
        }
        // The manager alone decides visibility. After the user closes the banner, this is called
        // again so the banner follows the manager's answer.
        if (SmallFlowManager.getInstance().isLatestSmallFlow()) {
            Util.showView(mSmallFlowWrapper);
        } else {
            Util.hideView(mSmallFlowWrapper);
        }
    }

    final void refreshTab() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2531,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2531,new Class[0],Void.TYPE);
            return;
        }
        // A positive reminder count is passed on as -1, while zero and negative values pass
        // through unchanged. For example, 5 becomes -1 and 0 stays 0.
        int orderCount = mOrderNoticeManager.getOrderNoticeCount();
        if (orderCount > 0) {
            orderCount = -1;
        }

        mItemOrderNotice.setCount(orderCount);
        // Hands the whole list back to the tab view so the changed count on the reminder model is
        // redrawn.
        mTitleTabView.setTabItems(mList);
    }

    final void showShopStatusPopWindow() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2533,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2533,new Class[0],Void.TYPE);
            return;
        }
        mShopStatusPopWindow.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState},this,changeQuickRedirect,false,2525,new Class[]{Bundle.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState},this,changeQuickRedirect,false,2525,new Class[]{Bundle.class},Void.TYPE);
            return;
        }
        // Runs after onCreateView, so the page views used here and by the listeners already exist.
        // Each listener added below is removed in onDestroy.
        super.onActivityCreated(savedInstanceState);
        mNewOrderView.onCreate(savedInstanceState);
        mOrderNoticeView.onCreate(savedInstanceState);
        mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
        mShopInfoDetailManager.addListener(mShopInfoDetailUpdateListener);
        mOrderNoticeManager = OrderNoticeManager.getInstance();//提醒订单
        mOrderNoticeManager.addListener(mOrderNoticeListener);
        // Asks for fresh reminders at once, and the count later reaches refreshTab through
        // mOrderNoticeListener.
        mOrderNoticeManager.refreshOrderNotice();
        orderOptionReasonManager=OrderOptionReasonManager.getInstance();
        orderOptionReasonManager.addShopInitListener(shopInitListener);
        IntentFilter filter=new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the application context held in mContext, so onDestroy must unregister on
        // that same context.
        mContext.registerReceiver(mReceiver, filter);
        // These three calls draw the first state from cached data, without waiting for a listener
        // callback.
        refreshShopInfoStatus();
        refreshSmallFlow();
        refreshApiLogo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{inflater,container,savedInstanceState},this,changeQuickRedirect,false,
            2524,new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class},View.class)){
            return (View) PatchProxy.accessDispatch(new Object[]{inflater,container,savedInstanceState},this,changeQuickRedirect,
                    false,2524,new Class[]{LayoutInflater.class,ViewGroup.class,Bundle.class},View.class);
        }
        // The application context is stored, so the pop window, the receiver and the stat events
        // all use it rather than the activity.
        mContext = DuApp.getAppContext();
        // Inflated with no parent, so the container's layout parameters are not applied to the
        // root view.
        mContentView = inflater.inflate(R.layout.fragment_new_order, null);

        mSmallFlowWrapper = mContentView.findViewById(R.id.small_flow_wrapper);
        mSmallFlowDel = mContentView.findViewById(R.id.small_flow_del);
        mSmallFlowWrapper.setOnClickListener(mOnClickListener);
        mSmallFlowDel.setOnClickListener(mOnClickListener);
        mTitleWrapper = mContentView.findViewById(R.id.title_tabletop);
        mItemNewOrder = new PagerItemModel(null);
        mItemNewOrder.setTitle(getResources().getString(R.string.order_new1));
        mItemNewOrder.setCount(0);
        mItemOrderNotice = new PagerItemModel(null);
        mItemOrderNotice.setTitle(getResources().getString(R.string.order_notice));
        mItemOrderNotice.setCount(0);
        // Clearing first keeps the list at exactly two items when the view is created again for
        // the same fragment instance.
        mList.clear();
        mList.add(mItemNewOrder);
        mList.add(mItemOrderNotice);
        mTitleTabView = (TitleTabView) mContentView.findViewById(R.id.title_tab_view);
        mTitleTabView.setOnTabCheckListener(mOnTabCheckListener);
        mTitleTabView.setTabItems(mList);
        mShopStatusWrapper = mContentView.findViewById(R.id.shop_status_wrapper);
        mShopStatusWrapper.setOnClickListener(mOnClickListener);
        mShopStatus = (TextView) mContentView.findViewById(R.id.shop_status);
        // The pop window is anchored to the title wrapper and built once per view creation.
        mShopStatusPopWindow = new ShopStatusPopWindow(mContext, mTitleWrapper);
        mNewOrderView = (NewOrderView) mContentView.findViewById(R.id.new_order_view);
        mOrderNoticeView = (OrderNoticeView) mContentView.findViewById(R.id.order_notice_view);
        apilogo = mContentView.findViewById(R.id.const_shop);
        // Matches the initial mCurPage of 0, so the first page shown agrees with the tab state
        // before any tab check arrives.
        mNewOrderView.setVisibility(View.VISIBLE);
        mOrderNoticeView.setVisibility(View.INVISIBLE);
        return mContentView;
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2527,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2527,new Class[0],Void.TYPE);
            return;
        }
        // Mirrors onActivityCreated: the pages are destroyed, the three listeners are removed and
        // the receiver is unregistered, so the singletons stop calling into this fragment.
        super.onDestroy();
        mNewOrderView.onDestroy();
        mOrderNoticeView.onDestroy();
        mShopInfoDetailManager.removeListener(mShopInfoDetailUpdateListener);
        mOrderNoticeManager.removeListener(mOrderNoticeListener);
        orderOptionReasonManager.removeShopInitListener(shopInitListener);
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    public void onResume() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2526,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2526,new Class[0],Void.TYPE);
            return;
        }
        super.onResume();
        // Only when the fragment reports itself in the foreground is the visible page resumed. The
        // hidden page gets no onResume.
        if (!getIsForeground()) {
            return;
        }
        if (mCurPage == 0) {
            mNewOrderView.onResume();
        } else {
            mOrderNoticeView.onResume();
        }
    }

    @Override
    public void onSelect() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2528,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2528,new Class[0],Void.TYPE);
            return;
        }
        super.onSelect();
        // Before initialisation, the managers and pages this uses may not be set yet, so selection
        // only runs the base class.
        if (isInited()) {
            if (mCurPage == 0) {
                mNewOrderView.onSelect();
            } else {
                mOrderNoticeView.onSelect();
            }
            // Asks for a fresh shop detail over the network. When the manager reports an update,
            // it arrives through mShopInfoDetailUpdateListener and repaints the badge.
            mShopInfoDetailManager.getShopInfoDetailNet();//请求shopinfodetail
            Log.e("NewOrderDebug", "getShopInfoDetailNet in NewOrderFragment");
            mOrderNoticeManager.refreshOrderNotice();
        }
    }

    /**
     * Shows or hides the API badge from the cached shop detail. It is called once from
     * onActivityCreated.
     */
    public void refreshApiLogo() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,2536,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,2536,new Class[0],Void.TYPE);
            return;
        }
        // Suppliers always get the badge hidden, and the method returns before any click listener
        // is attached.
        if (LoginManager.getInstance().isSupplier()) {
            Util.hideView(apilogo);
            return;
        }
        ShopInfoDetail detail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
        // is_api of "0" hides the badge and any other value shows it. With no cached detail,
        // visibility stays as it was, but the click listener is still set.
        if (detail != null && detail.shopBasic != null) {
            if ("0".equals(detail.shopBasic.is_api)) {
                Util.hideView(apilogo);
            } else {
                Util.showView(apilogo);
            }

        }
        // A new listener replaces any earlier one on each call, and a click opens the URL from
        // NetInterface.getAPI_INFO_URL.
        apilogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PatchProxy.isSupport(new Object[]{v},this,changeQuickRedirect,false,2523,new Class[]{View.class},Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{v},this,changeQuickRedirect,false,2523,new Class[]{View.class},Void.TYPE);
                    return;
                }
                JumpByUrlManager.jumpByUrl(
                        NetInterface.getAPI_INFO_URL());
            }
        });
    }

    /**
     * Picks a page from a push message body and does nothing before initialisation. mCurPage is
     * not set here, so the page follows only through whatever the tab view does on setCurrentItem.
     */
    public void setCurPage(String msgBody) {
        if(PatchProxy.isSupport(new Object[]{msgBody},this,changeQuickRedirect,false,2529,new Class[]{String.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{msgBody},this,changeQuickRedirect,false,2529,new Class[]{String.class},Void.TYPE);
            return;
        }
        if(!isInited()){
            return;
        }
        String pushMsgType = PushHelper.getPushMsgType(msgBody);
        String pushMsgSubType = PushHelper.getPushMsgSubType(msgBody);
        // Only a message whose type and subtype are both "3" goes to tab 0. Every other message,
        // including one where PushHelper returns null, goes to tab 1.
        if("3".equals(pushMsgType) && "3".equals(pushMsgSubType)){
            //新订单
            mTitleTabView.setCurrentItem(0);
        }else{
            //订单提醒
            mTitleTabView.setCurrentItem(1);
            // The raw message body is forwarded so the reminder page can choose its own sub-page.
            mOrderNoticeView.setCurPage(msgBody);
        }
    }

    /**
     * Opens the reminder page and passes state on to that page's own tab selection.
     */
    public void showTab(int state) {
        if(PatchProxy.isSupport(new Object[]{new Integer(state)},this,changeQuickRedirect,false,2530,new Class[]{Integer.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(state)},this,changeQuickRedirect,false,2530,new Class[]{Integer.TYPE},Void.TYPE);
            return;
        }
        // Unlike setCurPage, this sets mCurPage and calls refreshPage itself. As a result, the
        // reminder page is shown even if setCurrentItem fires no tab check.
        mCurPage=1;
        mTitleTabView.setCurrentItem(1);
        refreshPage();
        mOrderNoticeView.showTab(state);
    }

}
