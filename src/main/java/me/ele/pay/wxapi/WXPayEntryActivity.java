/*
 * Receives the WeChat pay result intent, hands it on and then closes itself. On creation and on
 * every new intent, dispatchIntent first offers the intent to the handler set through
 * setWxIntentHandler. If no handler is set or it declines, the intent goes to the shared WeixinApi
 * instance instead. The activity finishes on both paths.
 */
package me.ele.pay.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.pay.PayBaseActivity;
import me.ele.pay.thirdparty.WeixinApi;

/**
 * an activity to receive result callback by weChat.
 */
public class WXPayEntryActivity extends PayBaseActivity {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Static, so one handler is shared by every instance of this activity and stays set until it
     * is replaced; setting it to null sends every intent to WeixinApi.
     */
    private static WxIntentHandler intentHandler;

    public static void setWxIntentHandler(WxIntentHandler handler) {
        IpChange ipChange = $ipChange;
        // When $ipChange holds a replacement for this method's key, the call is forwarded with its
        // arguments and the body is skipped; every method here opens with the same check.
        if (AndroidInstantRuntime.support(ipChange, "-2085033573")) {
            ipChange.ipc$dispatch("-2085033573", new Object[]{handler});
            return;
        }
        intentHandler = handler;
    }

    protected WeixinApi api = WeixinApi.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2127628954")) {
            ipChange.ipc$dispatch("-2127628954", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        dispatchIntent();
    }

    private void dispatchIntent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-267809276")) {
            ipChange.ipc$dispatch("-267809276", new Object[]{this});
            return;
        }
        // Read once into a local, so the null check and the call use the same handler even if the
        // static field is reassigned in between.
        WxIntentHandler temp = intentHandler;
        if (temp == null || !temp.handleWxIntent(getIntent())) {
            try {
                // Exceptions from the SDK are printed and swallowed so that finish() below still
                // runs.
                api.handleIntent(getIntent());
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            return;
        }

        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1897374081")) {
            ipChange.ipc$dispatch("1897374081", new Object[]{this, intent});
            return;
        }
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent() inside dispatchIntent returns this new
        // one, not the intent that first created the activity.
        setIntent(intent);
        dispatchIntent();
    }

    public interface WxIntentHandler {
        boolean handleWxIntent(Intent intent);
    }
}
