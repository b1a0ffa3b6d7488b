package me.ele.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.services.wxapi.WXEntryActivity;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import me.ele.pay.model.PayMethod;
import me.ele.pay.qqapi.CallbackActivity;
import me.ele.pay.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat and the QQ wallet hand their results back to the app under names of their own; each must reach the
 * screen that handles it. Robolectric starts whatever class it is given and adds it to the package manager, so
 * each screen here is the one the package manager names for the other app's intent, looked up before any start.
 */
@RunWith(RobolectricTestRunner.class)
public class PayCallbacksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();

    /** The activity the system starts for an intent: an alias's target, checked open to other apps. */
    private ActivityInfo resolved(Intent intent) {
        ResolveInfo handler = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertTrue(intent.toString(), handler != null && handler.activityInfo.exported);
        return handler.activityInfo;
    }

    private static String screen(ActivityInfo info) {
        return info.targetActivity != null ? info.targetActivity : info.name;
    }

    /** An answer as WeChat sends it: the SDK's own message from WeChat's package to the app's entry. */
    private Intent fromWeChat(String entry, BaseResp answer) {
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = pkg;
        args.targetClassName = pkg + entry;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(pkg + entry, sent.getComponent().getClassName());
        return sent;
    }

    @Test
    public void eachCallbackReachesItsScreenAsTheOtherAppSendsIt() {
        ActivityInfo pay = resolved(new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity"));
        assertEquals(WXPayEntryActivity.class.getName(), screen(pay));
        ActivityInfo share = resolved(new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity"));
        assertEquals(WXEntryActivity.class.getName(), screen(share));
        for (ActivityInfo weChatEntry : new ActivityInfo[]{pay, share}) {
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, weChatEntry.launchMode);
            assertEquals(pkg, weChatEntry.taskAffinity);
        }
        Intent wallet = new Intent(Intent.ACTION_VIEW, Uri.parse(pkg + ".pay.qwallet://"));
        assertEquals(CallbackActivity.class.getName(), screen(resolved(wallet)));
    }

    @Test
    public void aPayResultFromWeChatReachesThePayScreenWhichHandsItOnAndCloses() throws Exception {
        boolean[] cancelled = new boolean[1];
        PayEvents.setPayCallback(Robolectric.buildActivity(Activity.class).setup().get(), (PayCallback) java.lang.reflect.Proxy.newProxyInstance(
                PayCallback.class.getClassLoader(), new Class<?>[]{PayCallback.class}, (proxy, method, args) -> {
                    cancelled[0] |= method.getName().equals("onCancelled");
                    return null;
                }));
        try {
            PayResp answer = new PayResp();
            answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            Intent sent = fromWeChat(".wxapi.WXPayEntryActivity", answer);
            Class<? extends Activity> screen = Class.forName(screen(resolved(sent))).asSubclass(Activity.class);
            ActivityController<? extends Activity> entry = Robolectric.buildActivity(screen, sent).setup();

            assertTrue(entry.get() instanceof WXPayEntryActivity);
            assertTrue(entry.get().isFinishing());
            assertTrue(cancelled[0]);
            entry.destroy();
        } finally {
            PayEvents.setPayCallback(null, null);
        }
    }

    @Test
    public void aPaymentThatSucceedsRightAfterItStartsIsReportedAsASuccess() {
        StringBuilder calls = new StringBuilder();
        PayEvents.init();
        try {
            PayEvents.startPay();
            PayEvents.setPaySucceed(PayMethod.ALI_PAY);
            shadowOf(Looper.getMainLooper()).idle();
            PayEvents.setPayCallback(null, (PayCallback) java.lang.reflect.Proxy.newProxyInstance(
                    PayCallback.class.getClassLoader(), new Class<?>[]{PayCallback.class}, (proxy, method, args) -> {
                        calls.append(method.getName()).append(' ');
                        return null;
                    }));
            assertEquals("onSucceed ", calls.toString());
        } finally {
            PayEvents.init();
        }
    }

    @Test
    public void thePagesShareScreenOpensAsBeforeAndWeChatsAnswerClosesIt() throws Exception {
        try (AppServers servers = new AppServers()) {
            Intent page = new Intent(app, NewWebContainerActivity.class).putExtra("key_url", servers.url() + "/page.html");
            ActivityController<NewWebContainerActivity> web = Robolectric.buildActivity(NewWebContainerActivity.class, page).setup();
            web.get().updateShareBtn("店铺活动", servers.url() + "/icon.png", "满减", servers.url() + "/act");
            web.get().findViewById(R.id.iv_icon_one).performClick();
            Intent opened = MainLooper.started(WXEntryActivity.class);
            assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
            ActivityController<WXEntryActivity> share = Robolectric.buildActivity(WXEntryActivity.class, opened).setup();
            assertTrue(share.get().findViewById(R.id.tv_weixin_friend).isShown());
            assertFalse(share.get().isFinishing());

            SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
            answer.errCode = BaseResp.ErrCode.ERR_OK;
            Intent answered = fromWeChat(".wxapi.WXEntryActivity", answer);
            ActivityInfo entry = resolved(answered);
            // single task: the system hands the answer to the share screen that is running
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, entry.launchMode);
            assertEquals(WXEntryActivity.class.getName(), screen(entry));
            share.newIntent(answered);
            assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
            assertTrue(share.get().isFinishing());
            share.destroy();
            web.destroy();
        }
    }
}
