/*
 * A React Native screen whose app name comes from the "pageName" intent extra, falling back to
 * "DefaultReactApp". On each resume under the name "OrderDetail", it marks the order detail page
 * as shown in SingleDomainPopDataManager.
 */
package com.baidu.lbs.xinlingshou.rn;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.SingleDomainPopDataManager;

public class DefaultReactNativeActivity extends BaseReactNativeActivity {

    private static final String LOG_TAG = "DefaultRNActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getAppName() {
        if (getIntent().hasExtra("pageName")) {
            return getIntent().getStringExtra("pageName");
        } else {
            return "DefaultReactApp";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, so returning to the screen marks the page again.
        if (TextUtils.equals(getAppName(), "OrderDetail")) {
            SingleDomainPopDataManager.getInstance().setCurrentShownPage("orderDetail");
        }
    }
}
