package com.baidu.lbs.xinlingshou.im.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.EbaiIMActivityV2;
import com.baidu.lbs.xinlingshou.im.IMMsgListActivityTest;
import com.baidu.lbs.xinlingshou.im.chat.launcher.OpenParams;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.limoo.member_activity.activity.MemberListActivity;

/** A group chat's settings, opened from the chat's menu: its notifications muted, its announcements read. */
@RunWith(RobolectricTestRunner.class)
public class IMGroupSettingActivityTest {

    @Test
    public void theChatIsMutedFromItsSettings() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9401", "cid-group", "骑手已到店");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMGroupSettingActivity.class);
            intent.putExtra("conversationId", "cid-group");
            IMGroupSettingActivity activity = Robolectric.buildActivity(IMGroupSettingActivity.class, intent).setup().get();
            CheckBox mute = activity.findViewById(R.id.cb_im_switch);

            long now = SystemClock.uptimeMillis();
            mute.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            mute.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
            MainLooper.await(mute::isChecked);
            assertTrue(mute.isChecked());

            final AtomicReference<EIMConversation> found = new AtomicReference<>();
            EbaiIMUtils.getIMConversation("cid-group", found::set);
            MainLooper.await(() -> found.get() != null);
            assertTrue(found.get().getMuteNotification());
        }
    }

    @Test
    public void theGroupsAnnouncementShowsInItsSettingsRow() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9405", "cid-anno", "您好");
            // The group's owner posts the announcement through the chat server.
            me.ele.im.base.EIMClient.getAIMModule(EbaiIMManager.getEimRoleUserId()).getGroupService().updateAnnouncement(new com.alibaba.dingpaas.aim.AIMGroupUpdateAnnouncement(
                    "店长", "cid-anno", "{\"announcementBrief\":\"本周六店休\",\"announcementId\":\"a1\"}"), null);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMGroupSettingActivity.class);
            intent.putExtra("conversationId", "cid-anno");
            IMGroupSettingActivity settings = Robolectric.buildActivity(IMGroupSettingActivity.class, intent).setup().visible().get();
            TextView announcement = settings.findViewById(R.id.tv_group_anno);
            MainLooper.await(() -> announcement.getText().length() > 0 && announcement.getHeight() > 0);
            assertEquals("本周六店休", announcement.getText().toString());
            assertTrue(announcement.isShown());
        }
    }

    @Test
    public void theGroupsAnnouncementsOpenFromItsSettings() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.message.notice.operation.pageGroupAnt",
                    "{\"data\":[{\"content\":\"&lt;b&gt;今日14点停电&lt;/b&gt;\",\"gmtModified\":\"2026-12-15\"}],\"total\":1}");
            IMMsgListActivityTest.signInAndWrite("9402", "cid-notice", "您好");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMGroupSettingActivity.class);
            intent.putExtra("conversationId", "cid-notice");
            IMGroupSettingActivity settings = Robolectric.buildActivity(IMGroupSettingActivity.class, intent).setup().get();

            settings.findViewById(R.id.rl_group_announcement_content).performClick();
            Intent opened = shadowOf(settings).getNextStartedActivity();
            assertEquals(IMGroupAnnouncementActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("cid-notice", opened.getStringExtra("conversationId"));

            IMGroupAnnouncementActivity notices = Robolectric.buildActivity(IMGroupAnnouncementActivity.class, opened).setup().get();
            MainLooper.await(() -> notices.findViewById(R.id.tv_anno) != null);
            assertEquals("今日14点停电", ((TextView) notices.findViewById(R.id.tv_anno)).getText().toString());
            assertEquals("2026-12-15", ((TextView) notices.findViewById(R.id.tv_anno_date)).getText().toString());
            String sent = gateway.received.get("mtop.ele.newretail.message.notice.operation.pageGroupAnt");
            assertTrue(sent, sent.contains("cid-notice"));
        }
    }

    @Test
    public void aMemberTappedInTheSettingsOpensTheGroupsMembers() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9403", "cid-members", "您好");
            OpenParams.newBuilder().withConversationId("cid-members").withTitle("群聊").build().launch();
            Robolectric.buildActivity(EbaiIMActivityV2.class, MainLooper.started(EbaiIMActivityV2.class)).setup();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMGroupSettingActivity.class);
            intent.putExtra("conversationId", "cid-members");
            IMGroupSettingActivity settings = Robolectric.buildActivity(IMGroupSettingActivity.class, intent).setup().get();

            RecyclerView row = settings.findViewById(R.id.rv_groupmenber);
            MainLooper.await(() -> row.getChildCount() > 0 && row.getChildAt(0).getHeight() > 0);
            View member = row.getChildAt(0).findViewById(R.id.rl_member_group);
            assertTrue(member.isShown() && member.getWidth() > 0 && member.getHeight() > 0);
            member.performClick();
            MemberListActivity members = Robolectric.buildActivity(MemberListActivity.class, MainLooper.started(MemberListActivity.class)).setup().get();
            RecyclerView list = members.findViewById(R.id.member_list);
            MainLooper.await(() -> list.getChildCount() > 0);
            assertEquals("群成员(1)", ((TextView) members.findViewById(R.id.title)).getText().toString());
            TextView owner = list.getChildAt(0).findViewById(R.id.limit);
            assertEquals("群主", owner.getText().toString());
            assertTrue(owner.isShown() && owner.getWidth() > 0);
        }
    }

    @Test
    public void theMemberListSideBarShowsTheTouchedLetterOnlyWhileTouched() throws Exception {
        try (AppServers gateway = new AppServers()) {
            IMMsgListActivityTest.signInAndWrite("9404", "cid-side", "您好");
            OpenParams.newBuilder().withConversationId("cid-side").withTitle("群聊").build().launch();
            Robolectric.buildActivity(EbaiIMActivityV2.class, MainLooper.started(EbaiIMActivityV2.class)).setup();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMGroupSettingActivity.class);
            intent.putExtra("conversationId", "cid-side");
            IMGroupSettingActivity settings = Robolectric.buildActivity(IMGroupSettingActivity.class, intent).setup().get();
            settings.findViewById(R.id.tv_groupmenber_num).performClick();
            MemberListActivity members = Robolectric.buildActivity(MemberListActivity.class, MainLooper.started(MemberListActivity.class)).setup().get();
            android.view.View bar = members.findViewById(R.id.sidebarView);
            TextView tip = members.findViewById(R.id.sidebarTip);
            MainLooper.await(() -> bar.getHeight() > 0);
            assertEquals(android.view.View.GONE, tip.getVisibility());
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 1.5f / 28, 0));
            assertEquals("A", tip.getText().toString());
            MainLooper.await(() -> tip.getWidth() > 0);
            assertTrue(tip.isShown() && tip.getWidth() > 0);
        }
    }
}
