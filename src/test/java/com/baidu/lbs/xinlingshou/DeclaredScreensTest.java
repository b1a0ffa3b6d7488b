package com.baidu.lbs.xinlingshou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.newretail.tab_fourth.message_notice.view.ClassificationMessageActivity;
import com.baidu.lbs.xinlingshou.agoo.ThirdNotifyClickedActivity;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.business.common.login.FindPasswordActivity;
import com.baidu.lbs.xinlingshou.business.common.login.ManualLoginActivity;
import com.baidu.lbs.xinlingshou.business.common.other.CallRiderActivity;
import com.baidu.lbs.xinlingshou.business.common.tools.NetIssueGuideActivity;
import com.baidu.lbs.xinlingshou.business.common.tools.QuickDiagnoseActivity;
import com.baidu.lbs.xinlingshou.business.common.tools.diagnose.NetDiagnose;
import com.baidu.lbs.xinlingshou.manager.PlatformEnvManager;
import com.baidu.lbs.xinlingshou.model.bird.PreCallCallBackModel;
import appservers.AppServers;
import com.valravel.ebai.erouter.ERouter;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Declared screens open the way the app opens them and show their controls. */
@RunWith(RobolectricTestRunner.class)
public class DeclaredScreensTest {

    private static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** Whether a shown text view with this text has been laid out: a view changed off the main thread is not. */
    private static boolean laidOut(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown() && view.getHeight() > 0;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (laidOut(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theOrderDetailCallsARiderAtTheShownPrice() throws Exception {
        try (AppServers gateway = new AppServers()) {
            String call = "mtop.ele.newretail.order.seller.app.delivery.callDelivery";
            gateway.answer(call, "{}");
            PreCallCallBackModel price = new PreCallCallBackModel();
            price.deliveryFee = "8.5";
            price.detail = new PreCallCallBackModel.DetailBean();
            price.detail.distanceFee = "2.5";
            Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
            CallRiderActivity.startActivity(detail, price, "1001", 7);
            Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
            CallRiderActivity activity = Robolectric.buildActivity(CallRiderActivity.class, started).setup().get();

            List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
            assertTrue(shown.toString(), shown.containsAll(List.of("距离加价", "¥2.5", "总价   ¥8.5", "确认呼叫")));
            activity.findViewById(R.id.tv_ok).performClick();
            MainLooper.await(activity::isFinishing);

            String sent = gateway.received.get(call);
            assertTrue(sent, sent.contains("\"orderId\":\"1001\"") && sent.contains("\"deliveryFee\":\"8.5\""));
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        }
    }

    @Test
    public void forgottenPasswordOpensFromTheSignInPage() throws Exception {
        // The sign-in service is asked on this machine, at a port nothing listens on.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        PlatformEnvManager.getInstance().setUrlPassProtocol("http");
        PlatformEnvManager.getInstance().setUrlPassSdk("127.0.0.1");
        PlatformEnvManager.getInstance().setUrlPassSdkPort(port);
        DuApp.initWMPass();
        ManualLoginActivity signIn = Robolectric.buildActivity(ManualLoginActivity.class).setup().get();
        TextView forgot = signIn.findViewById(R.id.tv_forget_pwd);
        assertEquals("忘记密码", forgot.getText().toString());

        forgot.performClick();
        Intent started = shadowOf(signIn).getNextStartedActivity();
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class, started).setup().get();

        List<String> shown = texts(activity.findViewById(R.id.forget_pwd_view), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("下一步"));
    }

    @Test
    public void aClickedPushNotificationShowsItsMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdNotifyClickedActivity.class);
        intent.putExtra("body", "新订单 #12");
        Activity activity = Robolectric.buildActivity(ThirdNotifyClickedActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("测试通知点击界面 内容: 新订单 #12", ((TextView) activity.findViewById(R.id.message)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void quickDiagnoseListsItsChecks() throws Exception {
        try (AppServers gateway = new AppServers()) {
            // The home's printer service makes the Bluetooth manager on the main thread at start, before this screen.
            com.baidu.lbs.xinlingshou.manager.BlueToothManager.getInstance();
            Activity activity = Robolectric.buildActivity(QuickDiagnoseActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_diagnose);
            View firstRow = list.getChildAt(0);

            assertTrue(list.getChildCount() > 1);
            assertEquals("系统时间是否准确", ((TextView) firstRow.findViewById(R.id.tv_diagnose_content)).getText().toString());
            assertTrue(firstRow.getHeight() > 0);
            // The checks run on a thread of their own (the phone check asks the gateway); the run ends with the copy button.
            MainLooper.await(() -> laidOut(activity.getWindow().getDecorView(), "一键复制"), 20);
            AppStartTest.save(activity.getWindow().getDecorView(), new java.io.File("target/quick-diagnose.png"));
            assertTrue(laidOut(activity.getWindow().getDecorView(), "一键复制"));
            assertTrue(laidOut(list, "提示音量过小"));
            // The network check's DNS step asked this machine's HTTP resolver (the setting that pointApp sets).
            assertTrue(String.valueOf(gateway.received.get("/")).startsWith("dn="));
        }
    }

    @Test
    public void aFailedNetworkCheckOpensAGuideOfStepsToTry() throws Exception {
        Activity diagnose = Robolectric.buildActivity(QuickDiagnoseActivity.class).get();
        new NetDiagnose(diagnose, new java.util.HashSet<>(), null).solve();
        Activity guide = Robolectric.buildActivity(NetIssueGuideActivity.class, MainLooper.started(NetIssueGuideActivity.class)).setup().get();

        List<String> shown = texts(guide.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("网络不可用") && shown.stream().anyMatch(text -> text.startsWith("请按以下步骤检查网络")));
    }

    @Test
    public void theAllMessagesRouteOpensTheMessageListByKind() {
        Application app = RuntimeEnvironment.getApplication();
        ERouter.getInstance().build("/mine/allmsglist").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(ClassificationMessageActivity.class, started).setup().get();

        List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("全部", "公告", "订单", "商品")));
    }
}
