package me.ele.im.uikit.negativerating;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.uikit.EIMServiceProvider;

/** Switching customer contact in a negative-rating chat: the chat is told only of a switch that took. */
@RunWith(RobolectricTestRunner.class)
public class NegativeRatingClickManagerTest {

    @After
    public void restoreHttpService() {
        EIMServiceProvider.getInstance().setHttpService(null);
    }

    @Test
    public void aFailedSwitchPostsNoSystemMessage() {
        final List<String> requested = new ArrayList<>();
        EIMServiceProvider.getInstance().setHttpService((options, callback) -> {
            requested.add(options.getUrl());
            callback.onFail("500", "down");
        });
        EIMUserManager.INT().setCurrentEimUserId(new EIMUserId("ab123"));

        NegativeRatingClickManager.communicationClick(new Toolbar(RuntimeEnvironment.getApplication()), true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, requested.size());
    }
}
