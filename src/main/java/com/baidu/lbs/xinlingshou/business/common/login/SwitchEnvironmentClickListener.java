/*
 * Click listener that opens the environment switch dialog of the ManualLoginActivity passed in,
 * through its package-private showSwitchEnvironmentDialog.
 */
package com.baidu.lbs.xinlingshou.business.common.login;

import android.view.View;

class SwitchEnvironmentClickListener implements View.OnClickListener {
    final ManualLoginActivity activity;

    SwitchEnvironmentClickListener(ManualLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSwitchEnvironmentDialog();
    }
}
