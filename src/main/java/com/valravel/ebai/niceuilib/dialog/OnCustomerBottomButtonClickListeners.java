/*
 * Called once during construction with the custom bottom-button ids, not per click.
 */
package com.valravel.ebai.niceuilib.dialog;

import java.util.List;

public interface OnCustomerBottomButtonClickListeners {
    void onCustomerBottomButtonClick(NiceDialog dialog, List<Integer> bottomButtonIds);
}
