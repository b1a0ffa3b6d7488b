package com.baidu.lbs.manager;

import com.baidu.lbs.net.type.OrderInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps how each auto-confirmed order ended when it did not end well: not confirmed (screen off,
 * print or request failed) or confirmed with a failed print. Orders that failed to confirm keep the
 * new-order ring going in auto mode until they are dealt with.
 */
public class OrderStatisticManager {
    public static final int CONFIRM_FAIL_SCREEN_OFF = 1;
    public static final int CONFIRM_FAIL_PRINT_FAIL = 2;
    public static final int CONFIRM_FAIL_REQUEST_FAIL = 3;
    public static final int CONFIRM_SUCCESS_PRINT_FAIL = 4;

    private static OrderStatisticManager mInstance;
    private final Map<String, Integer> mStatus = new HashMap<>();

    private OrderStatisticManager() {
    }

    public static synchronized OrderStatisticManager getInstance() {
        if (mInstance == null) {
            mInstance = new OrderStatisticManager();
        }
        return mInstance;
    }

    public void setConfirmStatusConfirmFailScreenOff(OrderInfo orderInfo) {
        put(orderInfo, CONFIRM_FAIL_SCREEN_OFF);
    }

    public void setConfirmFailPrintFail(OrderInfo orderInfo) {
        put(orderInfo, CONFIRM_FAIL_PRINT_FAIL);
    }

    public void setConfirmFailRequestFail(OrderInfo orderInfo) {
        put(orderInfo, CONFIRM_FAIL_REQUEST_FAIL);
    }

    public void setConfirmSuccessPrintFail(OrderInfo orderInfo) {
        put(orderInfo, CONFIRM_SUCCESS_PRINT_FAIL);
    }

    /**
     * Forgets the order once it was confirmed and printed.
     */
    public synchronized void deleteSuccessData(OrderInfo orderInfo) {
        String id = idOf(orderInfo);
        if (id != null) {
            mStatus.remove(id);
        }
    }

    /**
     * Whether an earlier auto-confirm of this order already ended in a failure, so it is not
     * tried again.
     */
    public synchronized boolean isAutoConfirmAlreadyError(OrderInfo orderInfo) {
        String id = idOf(orderInfo);
        return id != null && mStatus.containsKey(id);
    }

    /**
     * The orders that auto-confirm could not confirm.
     */
    public synchronized int getAutoConfirmFailCount() {
        int count = 0;
        for (Integer status : mStatus.values()) {
            if (status != CONFIRM_SUCCESS_PRINT_FAIL) {
                count++;
            }
        }
        return count;
    }

    private synchronized void put(OrderInfo orderInfo, int status) {
        String id = idOf(orderInfo);
        if (id != null) {
            mStatus.put(id, status);
        }
    }

    private static String idOf(OrderInfo orderInfo) {
        return orderInfo == null || orderInfo.order_basic == null ? null : orderInfo.order_basic.order_id;
    }
}
