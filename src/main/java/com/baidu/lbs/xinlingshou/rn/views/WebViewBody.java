package com.baidu.lbs.xinlingshou.rn.views;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.lbs.xinlingshou.rn.views.webview.WebView;

public class WebViewBody extends WebView {
    private String lastBodyUrl;

    public WebViewBody(Context context) {
        super(context);
    }

    /**
     * Defers loading the body URL until the view is attached.
     */
    void updateSource(final String bodyUrl) {
        lastBodyUrl = null;

        post(new Runnable() {
            @Override
            public void run() {
                doUpdateSource(bodyUrl);
            }
        });
    }

    /**
     * Reschedules itself every 500 ms with no cap until the view is attached. A view that never
     * attaches keeps rescheduling.
     */
    void doUpdateSource(final String bodyUrl) {
        if (!isAttachedToWindow()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    doUpdateSource(bodyUrl);
                }
            }, 500);
            return;
        }

        // updateSource clears lastBodyUrl, so each new body rebuilds the fragment, although the
        // manager always passes the same file URL. Only an update still queued when the fragment
        // was rebuilt is skipped; it would load the same file.
        if (lastBodyUrl != null && lastBodyUrl.equals(bodyUrl)) {
            return;
        }

        // The URL is recorded before the activity check, so a queued repeat of a URL skipped for
        // lack of an activity is skipped too.
        lastBodyUrl = bodyUrl;

        FragmentActivity activity = getAttachedActivity();
        if (activity == null) {
            return;
        }

        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = createWebviewFragment(bodyUrl);
        // commitAllowingStateLoss does not throw after the activity has saved its state, but the
        // replacement may not survive a state restore.
        transaction.replace(fragmentViewId, fragment).commitAllowingStateLoss();
    }
}
