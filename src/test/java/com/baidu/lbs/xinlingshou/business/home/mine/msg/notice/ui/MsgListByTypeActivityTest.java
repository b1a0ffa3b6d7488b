package com.baidu.lbs.xinlingshou.business.home.mine.msg.notice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.business.common.widget.MsgListByTypeView;
import com.baidu.lbs.xinlingshou.model.MessageItemMo;
import com.baidu.lbs.xinlingshou.weex2.core.ui.WeexActivity;
import com.baidu.lbs.xinlingshou.rn.constants.WeexScreenName;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A message category's list ("/mine/msglist"): "read all" marks the category read at the gateway. */
@RunWith(RobolectricTestRunner.class)
public class MsgListByTypeActivityTest {
    private static final String READ_ALL = "mtop.ele.newretail.touch.notice.setAllReadStatus";
    private AppServers gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    @Test
    public void readAllMarksTheCategoryReadAtTheGateway() throws Exception {
        gateway.answer(READ_ALL, "{\"result\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgListByTypeActivity.class)
                .putExtra(MsgListByTypeActivity.MSG_TYPE, "12")
                .putExtra(MsgListByTypeActivity.MSG_LIST_TITLE, "订单消息")
                .putExtra(MsgListByTypeActivity.MSG_UNREAD_COUNT, 3);
        MsgListByTypeActivity activity = Robolectric.buildActivity(MsgListByTypeActivity.class, intent).setup().get();
        View readAll = activity.findViewById(R.id.img_search);
        assertTrue(readAll.isEnabled());

        readAll.performClick();
        MainLooper.await(() -> gateway.received.containsKey(READ_ALL));
        assertEquals(12L, new JSONObject(gateway.received.get(READ_ALL)).getLong("categoryOneId"));
        // Once all are read the button turns off, its word greyed.
        MainLooper.await(() -> !readAll.isEnabled());
        assertEquals(activity.getResources().getColor(R.color.gray_99A0AD),
                ((com.baidu.lbs.xinlingshou.widget.basetitle.TextAndImageView) readAll).getmTextView().getCurrentTextColor());
    }

    @Test
    public void aNoticesWeexLinkOpensItsPage() throws Exception {
        gateway.answer("api/notice/getMsgListByType", "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"total\":1,"
                + "\"list\":[{\"mid\":\"m1\",\"title\":\"店铺设置\",\"url\":\"shopkeeper://native?pageName=shopInfo\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgListByTypeActivity.class)
                .putExtra(MsgListByTypeActivity.MSG_TYPE, "12")
                .putExtra(MsgListByTypeActivity.MSG_LIST_TITLE, "订单消息");
        ActivityController<MsgListByTypeActivity> screen = Robolectric.buildActivity(MsgListByTypeActivity.class, intent).setup();
        ListView list = ((MsgListByTypeView) screen.get().findViewById(R.id.listview)).getListView().getRefreshableView();
        int[] notice = {-1};
        MainLooper.await(() -> {
            for (int i = 0; i < list.getCount() && notice[0] < 0; i++) {
                notice[0] = list.getItemAtPosition(i) instanceof MessageItemMo.MessageInfo ? i : -1;
            }
            return notice[0] >= 0;
        });

        list.performItemClick(null, notice[0], 0);
        Intent page = MainLooper.started(WeexActivity.class);
        screen.destroy();
        assertEquals(WeexScreenName.ShopSetting, page.getStringExtra("appName"));
    }
}
