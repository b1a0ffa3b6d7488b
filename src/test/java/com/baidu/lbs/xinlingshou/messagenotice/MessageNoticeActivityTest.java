package com.baidu.lbs.xinlingshou.messagenotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import appservers.AppServers;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A notice fetched while the app is in front opens with its title on top and its two buttons side by side. */
@RunWith(RobolectricTestRunner.class)
public class MessageNoticeActivityTest {

    @Test
    public void theNoticeShowsTitleFirstAndItsButtonsInARow() throws Exception {
        try (AppServers servers = new AppServers()) {
            servers.answer("crm/getshopmessagenoticelist", "{\"errno\":0,\"data\":{\"message_list\":[{\"title\":\"通知\","
                    + "\"content\":\"内容\",\"left_button_desc\":\"取消\",\"right_button_desc\":\"确定\",\"message_type\":\"1\"}]}}");
            servers.answer("crm/messagedialoguestatistic", "{\"errno\":0,\"data\":null}");
            ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
            top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MessageNoticeActivity.class);
            shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                    .setTasks(Collections.singletonList(top));
            MessageNoticeManager.getInstance().getMessage(1);
            MessageNoticeActivity notice = Robolectric.buildActivity(MessageNoticeActivity.class,
                    MainLooper.started(MessageNoticeActivity.class)).setup().visible().get();
            View title = notice.findViewById(R.id.message_title);
            TextView cancel = notice.findViewById(R.id.button_cancel);
            TextView ok = notice.findViewById(R.id.button_ok);
            assertEquals("通知", ((TextView) title).getText().toString());
            assertTrue(title.getBottom() <= notice.findViewById(R.id.button_container).getTop());
            assertTrue(cancel.getWidth() > 0 && ok.getLeft() >= cancel.getRight() && ok.getTop() == cancel.getTop());
            ok.performClick();
            MainLooper.await(() -> servers.received.containsKey("/crm/messagedialoguestatistic"));
            assertTrue(servers.received.get("/crm/messagedialoguestatistic").contains("right=1"));
        }
    }
}
