package com.baidu.lbs.xinlingshou.im.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.IMMsgListActivityTest;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Searching a chat's messages, opened from the chat's settings. */
@RunWith(RobolectricTestRunner.class)
public class IMGroupSearchActivityTest {

    @Test
    public void aKeywordFindsTheMessagesThatHoldIt() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9501", "cid-search", "骑手已取货");
            IMMsgListActivityTest.signInAndWrite("9501", "cid-search", "订单已送达");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMGroupSettingActivity.class);
            intent.putExtra("conversationId", "cid-search");
            IMGroupSettingActivity settings = Robolectric.buildActivity(IMGroupSettingActivity.class, intent).setup().get();
            settings.findViewById(R.id.rl_im_group_search).performClick();
            Intent opened = shadowOf(settings).getNextStartedActivity();
            assertEquals(IMGroupSearchActivity.class.getName(), opened.getComponent().getClassName());

            IMGroupSearchActivity search = Robolectric.buildActivity(IMGroupSearchActivity.class, opened).setup().get();
            ((EditText) search.findViewById(R.id.ed_imGroup_search)).setText("送达");
            View button = search.findViewById(R.id.tv_imGroup_search);
            assertTrue(((TextView) button).getText().length() > 0 && button.getWidth() > 0 && button.getHeight() > 0);
            button.performClick();
            TextView title = search.findViewById(R.id.tv_searchResult_title);
            MainLooper.await(() -> "1条相关聊天记录".contentEquals(title.getText()));

            assertEquals("1条相关聊天记录", title.getText().toString());
            ShadowLooper.idleMainLooper();
            View row = search.findViewById(R.id.rl_searchResult_content);
            assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
        }
    }
}
