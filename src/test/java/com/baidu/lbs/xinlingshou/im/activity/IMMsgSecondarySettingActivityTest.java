package com.baidu.lbs.xinlingshou.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message subscriptions, opened by their page link: listed by category, and one switched off. */
@RunWith(RobolectricTestRunner.class)
public class IMMsgSecondarySettingActivityTest {

    private static final String LIST = "mtop.ele.newretail.touch.notice.getSubscribeCategoryList";
    private static final String SAVE = "mtop.ele.newretail.touch.notice.saveSubscribeStatus";

    @Test
    public void aSubscribedCategoryIsSwitchedOff() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(LIST, "{\"data\":{\"categoryOneDTOList\":[{\"categoryOneId\":\"1\",\"categoryOneName\":\"订单消息\","
                    + "\"categoryOneDesc\":\"订单的提醒\",\"canCancelSubscribe\":\"1\",\"categoryTwoDTOList\":["
                    + "{\"categoryTwoId\":\"11\",\"categoryTwoName\":\"催单提醒\",\"canCancelSubscribe\":\"1\",\"subscribeStatus\":\"1\"}]}]}}")
                    .answer(SAVE, "{\"data\":{}}");
            JumpByUrlManager.jumpByUrl(RuntimeEnvironment.getApplication(), "shopkeeper://native?pageName=platformImSettingPage");
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(IMMsgSecondarySettingActivity.class.getName(), opened.getComponent().getClassName());
            IMMsgSecondarySettingActivity activity = Robolectric.buildActivity(IMMsgSecondarySettingActivity.class, opened).setup().get();
            MainLooper.await(() -> activity.findViewById(R.id.tv_subscribe) != null);

            assertEquals("订单消息", ((TextView) activity.findViewById(R.id.tv_secondary_name)).getText().toString());
            assertEquals("催单提醒", ((TextView) activity.findViewById(R.id.tv_subscribe_name)).getText().toString());
            View arrow = activity.findViewById(R.id.rl_secondary);
            assertTrue(arrow.getWidth() > 0 && arrow.getHeight() > 0);
            arrow.performClick();
            assertEquals(View.GONE, activity.findViewById(R.id.rv_msg_setting_check).getVisibility());
            arrow.performClick();
            View subscribed = activity.findViewById(R.id.tv_subscribe);
            assertTrue(subscribed.isSelected());
            // The switch sits at the end of its name's row, not under it.
            View name = activity.findViewById(R.id.tv_subscribe_name);
            int[] at = new int[2], switchAt = new int[2];
            name.getLocationOnScreen(at);
            subscribed.getLocationOnScreen(switchAt);
            assertTrue(subscribed.getWidth() > 0 && switchAt[0] >= at[0] + name.getWidth() && switchAt[1] < at[1] + name.getHeight());

            subscribed.performClick();
            MainLooper.await(() -> gateway.received.containsKey(SAVE));

            String sent = gateway.received.get(SAVE);
            assertTrue(sent, sent.contains("\"msgCategoryId\":\"11\""));
            assertTrue(sent, sent.contains("\"subscribeStatus\":\"0\""));
        }
    }
}
