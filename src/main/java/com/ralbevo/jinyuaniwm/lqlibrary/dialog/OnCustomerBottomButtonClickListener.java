package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

import java.util.List;

/**
 * Given, once the dialog shows, the ids of the buttons in its centre view that the caller named,
 * so that it can hook its own actions to them.
 */
public interface OnCustomerBottomButtonClickListener {
    void onCustomerBottomButtonClick(CustomDialog2 dialog, List<Integer> buttonIds);
}
