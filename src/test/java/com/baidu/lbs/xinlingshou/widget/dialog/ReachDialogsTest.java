package com.baidu.lbs.xinlingshou.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.manager.dialog.DialogManager;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Pushed notice pop-ups and the order confirm dialog: laid out so they open and their buttons sit side by side. */
@RunWith(RobolectricTestRunner.class)
public class ReachDialogsTest {

    private static LoopMo.MessageBean bean() {
        LoopMo.MessageBean m = new LoopMo.MessageBean();
        m.setMessageId("7");
        m.setTitle("营业提醒");
        m.setSummary("请及时处理订单");
        m.setButtonLeftDesc("稍后");
        m.setButtonRightDesc("去处理");
        m.setLeftDesc("取消");
        m.setRightDesc("确定");
        return m;
    }

    @Test
    public void aPictureNoticeOpensAndItsButtonCloses() throws Exception {
        try (AppServers gateway = new AppServers()) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            DialogManager.getInstance(activity).addDialog(106, bean());
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.onWindowFocusChanged(true);
            ShadowLooper.idleMainLooper();
            TextView right = dialog.findViewById(R.id.tv_reachalien_bottom_right);
            assertEquals(dialog.findViewById(R.id.tv_reachalien_bottom_left).getTop(), right.getTop());
            assertTrue(right.getWidth() > 0);
            right.performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void theOtherDeviceTookOrdersNoticeShowsTheCountAndItsCloseIconCloses() {
        DialogManager.releaseRes();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager.getInstance(activity).addDialog(10, 12);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("12 个订单被其他设备接单", ((TextView) dialog.findViewById(R.id.center_text)).getText().toString());
        android.view.View close = dialog.findViewById(R.id.tv_close);
        assertTrue(close.isShown() && close.getWidth() > 0);
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLaterOtherDeviceNoticeShowsItsOwnCount() {
        DialogManager.releaseRes();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager.getInstance(activity).addDialog(10, 12);
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        ShadowLooper.idleMainLooper();
        DialogManager.getInstance(activity).addDialog(10, 3);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("3 个订单被其他设备接单", ((TextView) dialog.findViewById(R.id.center_text)).getText().toString());
    }

    @Test
    public void theConfirmDialogShowsTitleAboveItsTwoButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] ok = {false};
        Dialog dialog = NewDialogManager.showNewTitleAbstractDialog(activity, bean(), new NewDialogManager.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onOKClick() {
                ok[0] = true;
            }
        });
        ShadowLooper.idleMainLooper();
        TextView left = dialog.findViewById(R.id.tv_dialog_custom_bottom_left);
        TextView right = dialog.findViewById(R.id.tv_dialog_custom_bottom_right);
        assertEquals(left.getTop(), right.getTop());
        assertTrue(left.getRight() <= right.getLeft());
        assertTrue(((android.view.View) left.getParent()).getTop() > dialog.findViewById(R.id.tv_dialog_custom_top_title).getBottom());
        right.performClick();
        assertTrue(ok[0]);
    }

    @Test
    public void theLowVolumeDialogSaysWhyAboveItsButtons() {
        DialogManager.releaseRes();
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        DialogManager.getInstance(activity).addDialog(1);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.ViewGroup content = dialog.findViewById(R.id.nice_dialog_view_container);
        TextView message = (TextView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("手机音量过低，可能错过新订单提醒", message.getText().toString());
        assertTrue(message.getHeight() > 0);
        dialog.findViewById(R.id.cancel_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theNetworkComingBackOpensTheQueuedDialogsOneAfterTheOther() {
        DialogManager.releaseRes();
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        DialogManager.getInstance(activity).addDialog(0, false);
        ShadowLooper.idleMainLooper();
        DialogManager.getInstance(activity).addDialog(10, 12);
        DialogManager.getInstance(activity).addDialog(12, "账号已在其他设备登录");
        DialogManager.getInstance(activity).addDialog(0, true);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        DialogManager.releaseRes();
    }

    @Test
    public void aLaterOfflineNoticeShowsItsOwnReason() {
        DialogManager.releaseRes();
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        DialogManager.getInstance(activity).addDialog(12, "账号已在其他设备登录");
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        DialogManager.getInstance(activity).addDialog(12, "密码已修改，请重新登录");
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("密码已修改，请重新登录", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        DialogManager.releaseRes();
    }

    @Test
    public void thePrinterDisconnectedDialogSaysSo() {
        DialogManager.releaseRes();
        Activity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        DialogManager.getInstance(activity).addDialog(13, false);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.ViewGroup content = dialog.findViewById(R.id.nice_dialog_view_container);
        assertEquals("打印机已断开连接，新订单将无法自动打印", ((TextView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        DialogManager.releaseRes();
    }
}
