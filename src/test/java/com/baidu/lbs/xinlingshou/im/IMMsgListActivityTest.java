package com.baidu.lbs.xinlingshou.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.valravel.ebai.data.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import me.ele.im.uikit.MessageUtils;

/** The message centre (route /mine/msgcenter): the shop's conversations, opening one, and the shop's reply status. */
@RunWith(RobolectricTestRunner.class)
public class IMMsgListActivityTest {

    private static final String CHAT_INFO = "mtop.ele.newretail.merchant.notice.im.getChatInfo";
    private static final String SWITCH = "mtop.ele.newretail.merchant.notice.im.switchChatStatus";

    /** Signs the shop in to chat and writes text into conversation cid. */
    public static void signInAndWrite(String eleId, String cid, String text) throws Exception {
        SettingsManager.getInstance().putBoolean("is_login", true);
        SettingsManager.getInstance().putString("SP_ELE_ID", eleId);
        final AtomicReference<Boolean> signedIn = new AtomicReference<>();
        EbaiIMManager.getInstance().loginEIM(signedIn::set);
        MainLooper.await(() -> signedIn.get() != null);
        assertTrue(signedIn.get());
        MessageUtils.sendText(EbaiIMManager.getEimRoleUserId(), cid, text, null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theConversationIsListedWithItsLastMessageAndOpensWhenTapped() throws Exception {
        try (AppServers gateway = new AppServers()) {
            signInAndWrite("9101", "cid-list", "您好，订单已备好");
            IMMsgListActivity activity = Robolectric.buildActivity(IMMsgListActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_im_msg_list);
            MainLooper.await(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);

            assertEquals(1, list.getAdapter().getItemCount());
            View row = list.getChildAt(0);
            assertEquals("您好，订单已备好", ((TextView) row.findViewById(R.id.tv_im_msg_content)).getText().toString());

            View container = row.findViewById(R.id.ll_im_msg_container);
            assertTrue(container.getWidth() > 0 && container.getHeight() > 0);
            container.performClick();
            assertNotNull(MainLooper.started(EbaiIMActivityV2.class));
        }
    }

    @Test
    public void theUnreadFilterLeavesOutAConversationAlreadyRead() throws Exception {
        try (AppServers gateway = new AppServers()) {
            signInAndWrite("9102", "cid-read", "已读的消息");
            IMMsgListActivity activity = Robolectric.buildActivity(IMMsgListActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_im_msg_list);
            MainLooper.await(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(1, list.getAdapter().getItemCount());

            activity.findViewById(R.id.ll_im_msg_not_read).performClick();

            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_im_msg_empty).getVisibility());
        }
    }

    @Test
    public void theShopSwitchesItsReplyStatusToBusy() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(CHAT_INFO, "{\"data\":{\"curStatusChatInfo\":{\"code\":\"ONLINE\",\"codeDesc\":\"在线\"}}}")
                    .answer(SWITCH, "{\"data\":{}}");
            IMMsgListActivity activity = Robolectric.buildActivity(IMMsgListActivity.class).setup().get();
            TextView status = activity.findViewById(R.id.tv_im_reply_status);
            MainLooper.await(() -> "在线".contentEquals(status.getText()));
            assertEquals("在线", status.getText().toString());

            activity.findViewById(R.id.ll_im_reply_group).performClick();
            ShadowLooper.idleMainLooper();
            Dialog sheet = ShadowDialog.getLatestDialog();
            View busy = sheet.getWindow().getDecorView().findViewById(R.id.ll_im_status_busy);
            assertTrue(busy.getWidth() > 0 && busy.getHeight() > 0);
            busy.performClick();
            MainLooper.await(() -> gateway.received.containsKey(SWITCH));

            String sent = gateway.received.get(SWITCH);
            assertTrue(sent, sent.contains("\"status\":\"BUSY\""));
        }
    }
}
