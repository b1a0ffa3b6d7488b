package com.baidu.lbs.manager;

import com.baidu.lbs.net.type.OrderInfo;

/**
 * Told how one automatic order confirmation ended.
 */
public interface AutoConfirmTask$AutoConfirmTaskListener {
    void onExecSuccess(AutoConfirmTask task);

    void onExecFail(AutoConfirmTask task, OrderInfo order, String error);
}
