package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.web.PureWebContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Privacy settings: both rows carry their titles across the screen; 隐私政策 opens the policy page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void bothRowsAreTitledAndThePolicyRowOpensThePolicy() throws Exception {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ItemTvTvLayout policy = activity.findViewById(R.id.privacy_group);
        ItemTvTvLayout system = activity.findViewById(R.id.binding_phone);
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("系统权限设置", ((TextView) system.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(policy.getWidth() > 0 && system.getWidth() > 0);
        policy.performClick();
        assertEquals("隐私政策", MainLooper.started(PureWebContainerActivity.class).getStringExtra("key_title"));
    }

    @Test
    public void eachRowEndsWithItsFullWidthLine() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ItemTvTvLayout policy = activity.findViewById(R.id.privacy_group);
        View line = policy.findViewById(R.id.line);
        assertEquals(policy.getHeight(), line.getBottom());
        assertEquals(policy.getWidth(), line.getWidth());
    }
}
