package com.baidu.lbs.manager;

import com.baidu.lbs.newretail.common_function.manager.ManagerAutoAcceptFront;
import com.baidu.lbs.services.alarm.AlarmHelper;
import com.baidu.lbs.xinlingshou.login.LoginManager;

/**
 * 订单状态管理
 */
public class OrderStatusManager {

    private static OrderStatusManager mInstance;
    /**
     * Orders not dealt with yet, as the last order list reported them; the new-order ring goes on
     * while this is above zero.
     */
    private int mUndealOrderCount;


    private OrderStatusManager() {
    }

    /**
     * Created once, on first call.
     */
    public static OrderStatusManager getInstance() {
        if(mInstance == null) {
            synchronized (OrderStatusManager.class) {
                if(mInstance == null) {
                    mInstance = new OrderStatusManager();
                }
            }
        }
        return mInstance;
    }

    //* 新订单监听(上层调用该接口来通知需要处理的新订单):
    public void handleNewOrderList(int orderCount, int newOrderCount) {
        //处理状态栏新订单显示
        handleNotification(orderCount, newOrderCount);
        //处理自动接单
        if (orderCount > 0) {
            // Auto-accept runs only for non-supplier accounts. For a supplier with auto-accept on,
            // only a log tag carrying the supplier id is reported. When orderCount is 0, neither
            // happens.
            boolean isAutoAcceptRun = ManagerAutoAcceptFront.getInstance().isAutoAcceptFront();
            boolean isSupplier = LoginManager.getInstance().isSupplier();
            if (isAutoAcceptRun && !isSupplier) {
                ManagerAutoAcceptFront.getInstance().handleNewOrderList(orderCount);
            }
            if (isAutoAcceptRun && isSupplier) {
                final String account = LoginManager.getInstance().getSupplierId();
                final String logTag = "accept_by_supplier: " + account;
                ManagerAutoAcceptFront.getInstance().reportToServer(logTag);
            }
        }
    }


    /**
     * 取消新订单通知
     */
    public void cancelNotification() {
        SysNoticeManager.cancelOrderStatusNotification();
    }

    private void handleNotification(int orderCount, int newOrderCount) {
        // The count is shown only when orderCount is non-zero and differs from newOrderCount. For
        // example, (5, 5) cancels the notification and (5, 3) shows 5.
        if(orderCount == newOrderCount || orderCount == 0) {
            //不变或者全部删除了,取消显示
            SysNoticeManager.cancelOrderStatusNotification();
        } else {
            //数量有变化,显示
            SysNoticeManager.showOrderStatusNotification(orderCount);
        }
    }

    /**
     * Keeps the number of orders not dealt with yet, reported by the list of the given source, and
     * starts or stops the new-order ring to match.
     */
    public void setUndealOrderCount(int count, int source) {
        mUndealOrderCount = count;
        processUndealOrderSound();
    }

    public boolean canRealRing() {
        return mUndealOrderCount > 0;
    }

    /**
     * Rings for new orders while some are not dealt with; otherwise stops the ring unless another
     * source still wants it.
     */
    public void processUndealOrderSound() {
        if (canRealRing()) {
            AlarmHelper.getInstance().startAlarmRing(AlarmHelper.AlarmType.ALARM_NEW_ORDER);
        } else {
            AlarmHelper.getInstance().stopAlarmRing();
        }
    }
}
