package com.valravel.ebai.baselib;

import com.valravel.ebai.baselib.model.OrderInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class GlobalEvent {
    public int msg;
    public Object what;

    public final static int MSG_MANUAL_LOGIN_FINISH = 0;//手动点击登录，登录完成
    public final static int MSG_FIND_PWD_FINISH = 2;//找回密码，重新设置密码成功
    public final static int MSG_MANAGE_ORDER_REFRESH_DATA = 3;//在详情页点击配送操作，刷新配送icon数据

    public final static int MSG_MANAGE_ORDER_REFRESH_VIEW = 4;//刷新主页商户和配送切换按钮显示

    public final static int MSG_MANAGE_ORDER_DELIVERY_VIEW = 5;//切换到配送列表，通知主页跳转配送订单列表页

    public final static int MSG_DEAL_ORDER_LIST = 14;//发单后，通知刷新订单列表

    public final static int MSG_ORDER_DETAIL_REFRESH = 15;//刷新订单详情页

    public final static int MSG_DEAL_ORDER_LIST_LOCAL = 16;//通知刷新订单列表 - 刷新本地数据

    public final static int MSG_REFRESH_QUALIFICATION = 17;//审核证件详情去重新认证，刷新资质状态

    public final static int MSG_UPDATE_PRINT_STATUS = 18;//资质状态显示页处理完申请解绑申请重新绑定弹框之后，刷新打印状态

    public final static int MSG_INSTALL_APP_VERSION = 20;//升级app

    public final static int MSG_SCROLL_ITEM_TO_POSITION = 21;//滚动item

    public final static int MSG_CALL_UP_DIALOG = 150;//呼起弹窗
    public final static int MSG_CALL_UP_DIALOG_CARD = 151;//呼起弹窗
    public final static int MSG_CALL_UP_DIALOG_ORDERID = 152;//呼起弹窗，orderId

    public final static int MSG_SCAN_CODE_CHECKOUT_ORDER = 33;//扫码核销订单
    public final static int MSG_REQUES_CAMERA_PERMISSION = 34;//请求照相权限
    public final static int MSG_REQUES_STORAGE_PERMISSION = 35;//请求读写权限

    public final static int MSG_BOTTOM_BAR_REMIND = 66; //底边tab 通知刷新气泡提示
    public final static int MSG_REFRESH_WINDOW_DATA = 67; //刷新商圈ITEM数据
    public final static int MSG_REFRESH_WINDOW_LIST = 68; //刷新商圈列表
    public final static int MSG_SWITCH_HOME_PAGE = 88; //切换到首页
    public final static int MSG_SET_REMINDBAR_POS = 89;//设置滚动条位置
    public static final int ABNORMALLIST_REFRESH = 7;//刷新异常单列表

    //工作台入口升级
    public final static int MSG_UPDATE_APP_VERSION_HOME = 1901;//升级app- 首页
    public final static int MSG_UPDATE_APP_VERSION_ABOUT = 1902;//升级app- 关于页
    public final static int MSG_UPDATE_APP_VERSION_LOGIN = 1903;//升级app- 登陆页

    public final static int MSG_IM_REFRESH_UNREAD_COUNT = 2001;
    public final static int MSG_IM_REFRESH_SINGLE_UNREAD_COUNT = 2002;
    public final static int MSG_BIND_HBIRD_ACCOUNT_RESULT = 2003;
    public final static int MSG_INVEST_HBIRD_ACCOUNT_RESULT = 2004;
    public final static int MSG_CLOSE_IM_CHAT_RESULT = 2005; //关闭IM 聊天页面
    public final static int MSG_GROW_TASK_WEB_LOAD_RESULT = 2008; //活动h5加载网页状态
    public final static int MSG_CLOSE_IM_LOADING_RESULT = 2009; //关闭IM 聊天中心 loading
    public final static int MSG_IM_REFRESH_UNREAD = 2010; //刷新全部未读消息
    public final static int MSG_IM_SINGLE_REFRESH_UNREAD = 2011; //单个刷新未读
    public final static int MSG_IM_YELLOW_BAR_REFRESH = 2012; //刷新订单变化消息 - 黄色条
    public final static int MSG_REFRESH_APPLY_ORDER_CLAIM = 2013; //刷新我的订单理赔消息 红点
    public final static int MSG_IM_REFRESH_PLATFORM_UNREAD = 2014; //刷新平台中心消息未读
    public final static int MSG_IM_REFRESH_SECONDARY_UNREAD = 2015; //刷新二级消息未读
    public final static int MSG_RN_SET_STATUS_BAR = 2016; //RN页面顶部设置状态栏模式
    public final static int MSG_RN_CLEAR_YELLOW_BAR = 2017; //清空黄色提示条
    public final static int MSG_RN_IGNORE_YELLOW_BAR = 2018; //忽略黄色提示条
    public final static int MSG_ORDER_TAB_CORNER = 2019; //订单－订单帮助tab右上角红色
    public final static int MSG_UPDATE_YELLOW_BAR = 2020; //刷新黄色条
    public final static int MSG_SOUND_SETTING_SET_MAX_VOLUME = 2021; //声音设置中，设置最大音量
    public final static int MSG_FIRST_OPERATE_REFRESH = 2022;//首次接单人员的刷新
    public final static int MSG_ORDER_TOP_SCROLL = 2023;//标题栏自动滚轮
    public static final int MSG_ORDER_UPDATE_REFUND_RED_POINT_SHOW = 2024; //处理完投诉刷新红点

    public static void sendMsgAbnormalListRefresh() {
        EventBus.getDefault().post(new GlobalEvent(ABNORMALLIST_REFRESH));
    }

    private GlobalEvent(int msg) {
        this.msg = msg;
    }

    private GlobalEvent(int msg, Object what) {
        this.msg = msg;
        this.what = what;
    }

    public static void sendMsgFindPwdFinish() {
        EventBus.getDefault().post(new GlobalEvent(MSG_FIND_PWD_FINISH));
    }

    public static void sendMsgManageOrderRefreshData() {
        EventBus.getDefault().post(new GlobalEvent(MSG_MANAGE_ORDER_REFRESH_DATA));
    }

    public static void sendMsgRefreshFistTabOrderList() {
        sendMsgRefreshFistTabOrderList(true, null);
    }

    /**
     * 刷新订单列表
     *
     * @param isDelay 是否延迟
     * @param orderId 指定的orderId
     */
    public static void sendMsgRefreshFistTabOrderList(final boolean isDelay, final String orderId) {
        if (isDelay) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(300);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new GlobalEvent(MSG_DEAL_ORDER_LIST, orderId));
                }
            }.start();
        } else {
            EventBus.getDefault().post(new GlobalEvent(MSG_DEAL_ORDER_LIST, orderId));
        }
    }

    public static void sendMsgRefreshOrderListLocal(String orderId) {
        HashMap hashMap = new HashMap();
        hashMap.put("orderId", orderId);
        EventBus.getDefault().post(new GlobalEvent(MSG_DEAL_ORDER_LIST_LOCAL, hashMap));
    }

    /**
     * 刷新详情页 - 默认是延迟刷新
     */
    public static void sendMsgRefreshOrderDetail() {
        sendMsgRefreshOrderDetail(true);
    }

    /**
     * 刷新详情页
     *
     * @param isDelay 是否延迟
     */
    public static void sendMsgRefreshOrderDetail(boolean isDelay) {
        if (isDelay) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(2000);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new GlobalEvent(MSG_ORDER_DETAIL_REFRESH));
                }
            }.start();
        } else {
            EventBus.getDefault().post(new GlobalEvent(MSG_ORDER_DETAIL_REFRESH));
        }
    }

    public static void sendMsgToDeliveryOrderList() {
        EventBus.getDefault().post(new GlobalEvent(MSG_MANAGE_ORDER_DELIVERY_VIEW));
    }

    public static void sendMsgCallUpDialog(String phoneNumber) {
        EventBus.getDefault().post(new GlobalEvent(MSG_CALL_UP_DIALOG, phoneNumber));
    }

    public static void sendMsgCallUpDialogCard(OrderInfo.OrderBasic orderBasic) {
        EventBus.getDefault().post(new GlobalEvent(MSG_CALL_UP_DIALOG_CARD, orderBasic));
    }

    public static void sendMsgCallUpDialogByOrderId(OrderInfo.OrderBasic orderBasic) {
        EventBus.getDefault().post(new GlobalEvent(MSG_CALL_UP_DIALOG_ORDERID, orderBasic));
    }

    public static void sendMsgRefreshQualification() {
        EventBus.getDefault().post(new GlobalEvent(MSG_REFRESH_QUALIFICATION));
    }

    public static void sendMsgUpdatePrintStatus() {
        EventBus.getDefault().post(new GlobalEvent(MSG_UPDATE_PRINT_STATUS));
    }

    public static void sendMsgUpdateRefundRedPointShow(boolean refundNewNum) {
        EventBus.getDefault().post(new GlobalEvent(MSG_ORDER_UPDATE_REFUND_RED_POINT_SHOW, refundNewNum));
    }

    public static void sendMsgUpdateAppVersionHome(Object content) {
        EventBus.getDefault().post(new GlobalEvent(MSG_UPDATE_APP_VERSION_HOME, content));
    }

    public static void sendMsgUpdateAppVersionLogin(Object content) {
        EventBus.getDefault().post(new GlobalEvent(MSG_UPDATE_APP_VERSION_LOGIN, content));
    }

    public static void sendMsgUpdateAppVersionAbout(Object content) {
        EventBus.getDefault().post(new GlobalEvent(MSG_UPDATE_APP_VERSION_ABOUT, content));
    }


    public static void sendMsgInstallAppVersion(Object content) {
        EventBus.getDefault().post(new GlobalEvent(MSG_INSTALL_APP_VERSION, content));
    }

    public static void scrollItemToPosition(Object content) {
        EventBus.getDefault().post(new GlobalEvent(MSG_SCROLL_ITEM_TO_POSITION, content));
    }

    /*底边tab 通知刷新气泡提示*/
    public static void sendMsgUpdateBottomBarRemind(int bar_index, int show_num) {
        HashMap hashMap = new HashMap();
        hashMap.put("barIndex", bar_index);
        hashMap.put("num", show_num);
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_BOTTOM_BAR_REMIND, hashMap));
    }

    public static void switchHomePage(int shopId) {
        EventBus.getDefault().post(new GlobalEvent(MSG_SWITCH_HOME_PAGE, shopId));
    }

    public static void checkoutOrder(int type) {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_SCAN_CODE_CHECKOUT_ORDER, type));
    }

    public static void requestPCamera() {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_REQUES_CAMERA_PERMISSION));
    }

    public static void requestPStorage() {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_REQUES_STORAGE_PERMISSION));
    }

    public static void refreshWindowData() {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_REFRESH_WINDOW_DATA));
    }

    public static void refreshWindowList() {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_REFRESH_WINDOW_LIST));
    }


    /**
     * IM相关方法
     **/
    public static void refreshIMUnreadCount(int unreadCount) {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_IM_REFRESH_UNREAD_COUNT, unreadCount));
    }

    public static void refreshIMSingleUnreadCount() {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_IM_REFRESH_SINGLE_UNREAD_COUNT));
    }

    public static void bindHBirdAcountResult(int bindResult) {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_BIND_HBIRD_ACCOUNT_RESULT, bindResult));
    }

    public static void investHBirdAcountResult(int bindResult) {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_INVEST_HBIRD_ACCOUNT_RESULT, bindResult));
    }

    public static void growTaskWebLoadResult(int loadResult) {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_GROW_TASK_WEB_LOAD_RESULT, loadResult));
    }

    public static void closeIMChat() {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_CLOSE_IM_CHAT_RESULT));
    }

    public static void hindIMLoading() {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_CLOSE_IM_LOADING_RESULT));
    }

    public static void refreshIMUnreadMsg(Object jsonArray) {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_IM_REFRESH_UNREAD, jsonArray));
    }

    public static void refreshIMPlatFromUnreadMsg(long unreadCount) {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_IM_REFRESH_PLATFORM_UNREAD, unreadCount));
    }

    public static void refreshIMSecondaryUnreadMsg(int unreadCount) {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_IM_REFRESH_SECONDARY_UNREAD, unreadCount));
    }

    public static void refreshIMYellowBarList() {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_IM_YELLOW_BAR_REFRESH));
    }

    public static void refreshIMSingleUnreadMsg(long categoryId, int unreadCount) {
        HashMap params = new HashMap();
        params.put("curCategoryId", categoryId);
        params.put("curCategoryUnreadNum", unreadCount);
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_IM_SINGLE_REFRESH_UNREAD, params));
    }

    public static void refreshOrderClaim() {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_REFRESH_APPLY_ORDER_CLAIM));
    }

    public static void rnToRefreshStatusBar(String statusParams) {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_RN_SET_STATUS_BAR, statusParams));
    }

    public static void rnToClearYellowBar() {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_RN_CLEAR_YELLOW_BAR));
    }

    /**
     * 关闭A、B、C类异常气泡。（可以对着想关几类关几类）
     *
     * @param type 异常类型0: A类   1: B类   2:C类
     */
    public static void rnToIgnoreYellowBar(int type) {
        HashMap params = new HashMap();
        params.put("type", type);
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_RN_IGNORE_YELLOW_BAR, params));
    }

    public static void refreshOrderHelpTabCorner() {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_ORDER_TAB_CORNER));
    }

    public static void refreshYellowBar(Object jsonArray) {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_UPDATE_YELLOW_BAR, jsonArray));
    }

    public static void soundSettingSetMaxVolume() {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_SOUND_SETTING_SET_MAX_VOLUME));
    }

    public static void setMsgFirstOperateRefresh() {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_FIRST_OPERATE_REFRESH));
    }

    public static void setOrderTopScroll(int index) {
        EventBus.getDefault().post(new GlobalEvent(GlobalEvent.MSG_ORDER_TOP_SCROLL, index));
    }
}
