package com.baidu.lbs.xinlingshou.business.common.login;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.baidu.lbs.xinlingshou.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    @Test
    public void aWeakPasswordSignInShowsOnlyTheScreensOwnPasswordForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class)
                .putExtra("weak_pass_token", "weak-1");
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().visible().get();
        assertTrue(screen.findViewById(R.id.modify_pwd_view).isShown());
        assertNull(screen.findViewById(R.id.modify_password_loginview));
    }
}
