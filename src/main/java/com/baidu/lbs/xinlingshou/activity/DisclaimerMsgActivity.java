/*
 * Turns the shared message activity into a one-button notice. After the base setup it hides the
 * cancel button, gives the OK button a fixed acknowledgement label and limits the message to three
 * lines.
 */
package com.baidu.lbs.xinlingshou.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.uilib.global.GlobalMsgActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DisclaimerMsgActivity extends GlobalMsgActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy finds a redirect for this method in changeQuickRedirect, the redirect
        // runs in place of the whole body, including the base onCreate call.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7494, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7494, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            mCancelView.setVisibility(View.GONE);
            mOkView.setText("我知道了");
            mMsgView.setMaxLines(3);
        }
    }
}
