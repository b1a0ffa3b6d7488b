package me.ele.pay.ui;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import me.ele.pay.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConfirmPasswordFragmentTest {

    @Test
    public void theDialogExpiringWhileTheAppIsInTheBackgroundClosesWithoutACrash() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ConfirmPasswordFragment.newInstance("余额", 100, TimeUtil.systemUpTimeInMillis() + 60000, false, null)
                .show(screen.get().getSupportFragmentManager(), "confirmPassword");
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().saveInstanceState(new Bundle()).stop();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));

        screen.start().resume();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("confirmPassword"));
        screen.destroy();
    }
}
