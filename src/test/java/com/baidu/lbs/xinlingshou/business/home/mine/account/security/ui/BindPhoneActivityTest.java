package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Binding a phone ("/mine/bindphone"): the number is checked, a code is sent to it, and the code entry opens. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private static final String CHECK = "mtop.ele.newretail.ebai.AccountReadMtopService.checkBindPhone";
    private static final String SEND = "mtop.ele.newretail.ebai.AccountWriteMtopService.sendVcode";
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
    public void aNewNumberGetsACodeAndTheCodeEntryOpens() throws Exception {
        gateway.answer(CHECK, "{\"code\":\"0\",\"data\":{}}");
        gateway.answer(SEND, "{\"code\":\"0\",\"data\":{}}");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        View next = activity.findViewById(R.id.tv_next);
        EditText phone = activity.findViewById(R.id.et_input);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("下一步", ((TextView) next).getText().toString());
        assertTrue(next.getWidth() > 0 && phone.getWidth() > 0);
        phone.setText("1381234");
        assertFalse(next.isEnabled());
        phone.setText("13812345678");
        assertTrue(next.isEnabled());

        next.performClick();
        TextView shownPhone = activity.findViewById(R.id.tv_pnhone_num);
        MainLooper.await(() -> "13812345678".equals(shownPhone.getText().toString()));
        assertEquals("13812345678", shownPhone.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vf_layout).getVisibility());
        assertEquals(View.GONE, phone.getVisibility());
        assertEquals("13812345678", new JSONObject(gateway.received.get(SEND)).getString("phone"));
    }
}
