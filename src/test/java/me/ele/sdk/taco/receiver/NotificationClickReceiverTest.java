package me.ele.sdk.taco.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationClickReceiverTest {

    @Test
    public void clickOpensTheRedirectTarget() {
        Application app = RuntimeEnvironment.getApplication();
        Intent click = new Intent().putExtra("extra_uri", "https://example.com/order/1");
        new NotificationClickReceiver().onReceive(app, click);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com/order/1"), started.getData());
    }
}
