package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop notice ("/mine/shopnotice"): the notice is edited and published. */
@RunWith(RobolectricTestRunner.class)
public class SalerNoticeActivityTest {
    private static final String SAVE = "mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout";
    private AppServers gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    private static SalerNoticeActivity open(int isGlobal) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalerNoticeActivity.class)
                .putExtra("isGlobal", isGlobal).putExtra("value", "欢迎光临");
        return Robolectric.buildActivity(SalerNoticeActivity.class, intent).setup().get();
    }

    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) t.getView()).getText().toString());
        }
        return texts;
    }

    @Test
    public void anEditedNoticeIsPublished() throws Exception {
        gateway.answer(SAVE, "{}");
        SalerNoticeActivity activity = open(0);
        EditText text = activity.findViewById(R.id.et);
        assertEquals("欢迎光临", text.getText().toString());
        View save = activity.findViewById(R.id.title_top_right);
        assertFalse(save.isEnabled());

        text.setText(" 今日满50减5 ");
        assertTrue(save.isEnabled());
        save.performClick();
        MainLooper.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("今日满50减5", new JSONObject(gateway.received.get(SAVE)).getString("takeoutAnnouncement"));
        assertTrue(toasts().contains(activity.getString(R.string.send_notice_success)));
    }

    @Test
    public void aNoticeSharedWithOtherShopsIsReadOnly() {
        SalerNoticeActivity activity = open(1);
        View head = activity.findViewById(R.id.layout_head_notice);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(head.isShown() && head.getHeight() > 0);
        assertFalse(activity.findViewById(R.id.et).isFocusable());
        activity.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, head.getVisibility());
    }
}
