package com.baidu.lbs.xinlingshou.im.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat message popup: once closed, the shared second timer no longer counts for it. */
@RunWith(RobolectricTestRunner.class)
public class IMNewMsgBaseDialogTest {

    @Test
    public void aClosedPopupIsNoLongerTicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        AgooMsgModel message = new AgooMsgModel();
        message.title = "New message";
        message.text = "Hello";
        IMNewMsgBaseDialog popup = new IMNewMsgBaseDialog();
        popup.dialogLayout = R.layout.dialog_im_msg_push;
        popup.show(activity, IMNewMsgBaseDialog.DialogState.IM, message);

        popup.closeDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(0, popup.currSecond);
    }
}
