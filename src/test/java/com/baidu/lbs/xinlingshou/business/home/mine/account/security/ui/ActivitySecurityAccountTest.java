package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Account and security: the bound phone is shown masked and each row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySecurityAccountTest {

    private static ActivitySecurityAccount open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySecurityAccount.class);
        intent.putExtra("phone_num", "13812345678");
        return Robolectric.buildActivity(ActivitySecurityAccount.class, intent).setup().get();
    }

    @Test
    public void theBoundPhoneIsMaskedAndItsRowOpensTheBindPage() {
        ActivitySecurityAccount activity = open();
        ItemTvTvLayout phone = activity.findViewById(R.id.binding_phone);
        assertEquals("138****5678", phone.getTvContent().getText().toString());

        phone.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("13812345678", started.getStringExtra("phone_num"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_circle).getVisibility());
    }

    @Test
    public void thePasswordAndDeviceRowsOpenTheirPages() {
        ActivitySecurityAccount activity = open();
        activity.findViewById(R.id.login_password).performClick();
        assertEquals(UpdatePwActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.login_device).performClick();
        assertEquals(ActivitySecurityDevice.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
