/*
 * Passes every broadcast registered by HomeActivity.registerOrderOther to showOrderOtherDialog,
 * along with the intent whose "num" extra sets the dialog text.
 */
package com.baidu.lbs.xinlingshou;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

class OrderOtherReceiver extends BroadcastReceiver{
    final HomeActivity homeActivity;

    OrderOtherReceiver(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onReceive(Context context, final Intent intent) {
        homeActivity.showOrderOtherDialog(intent);
    }
}
