package com.baidu.lbs.xinlingshou.im.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.receiver.AgooMsgReceiver;
import com.baidu.lbs.xinlingshou.im.IMMsgListActivity;
import appservers.AppServers;
import com.valravel.ebai.data.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A partner's reminder push that arrives while the app is open pops up over the screen with its two buttons. */
@RunWith(RobolectricTestRunner.class)
public class ReachNewMsgNormalDialogTest {

    @Test
    public void theReminderPopupShowsItsButtonsAndIgnoreClosesIt() throws Exception {
        try (AppServers gateway = new AppServers()) {
            SettingsManager.getInstance().putBoolean("is_login", true);
            Robolectric.buildActivity(IMMsgListActivity.class).setup();
            Intent push = new Intent();
            push.putExtra("com.valravel.ebai.agooMsgReceiverId", "m1");
            push.putExtra("com.valravel.ebai.agooMsgReceiverBody", "{\"title\":\"催单提醒\",\"text\":\"顾客催单了\",\"url\":\"\","
                    + "\"exts\":{\"pushType\":3,\"forceNotice\":0,\"mid\":\"7\",\"mainButtonText\":\"去处理\",\"secondButtonTextNew\":\"忽略\"}}");
            new AgooMsgReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
            MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog popup = ShadowDialog.getLatestDialog();
            View window = popup.getWindow().getDecorView();

            assertEquals("催单提醒", ((TextView) window.findViewById(R.id.tv_im_msg_title)).getText().toString());
            assertEquals("去处理", ((TextView) window.findViewById(R.id.btn_im_msg_reply)).getText().toString());
            View ignore = window.findViewById(R.id.btn_im_msg_not_deal);
            assertTrue(ignore.getWidth() > 0 && ignore.getHeight() > 0);
            ignore.performClick();
            MainLooper.await(() -> !popup.isShowing());
            assertFalse(popup.isShowing());
        }
    }

    @Test
    public void anImportantReminderWithoutAMessageIdClosesOnIgnore() throws Exception {
        try (AppServers gateway = new AppServers()) {
            SettingsManager.getInstance().putBoolean("is_login", true);
            Robolectric.buildActivity(IMMsgListActivity.class).setup();
            Intent push = new Intent();
            push.putExtra("com.valravel.ebai.agooMsgReceiverId", "m2");
            push.putExtra("com.valravel.ebai.agooMsgReceiverBody", "{\"title\":\"催单提醒\",\"text\":\"顾客催单了\",\"url\":\"\","
                    + "\"exts\":{\"pushType\":3,\"forceNotice\":0,\"isImportant\":\"1\",\"mainButtonText\":\"去处理\",\"secondButtonTextNew\":\"忽略\"}}");
            new AgooMsgReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
            MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog popup = ShadowDialog.getLatestDialog();

            popup.getWindow().getDecorView().findViewById(R.id.btn_im_msg_not_deal).performClick();
            MainLooper.await(() -> !popup.isShowing());
            assertFalse(popup.isShowing());
        }
    }
}
