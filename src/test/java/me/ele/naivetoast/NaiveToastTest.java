package me.ele.naivetoast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NaiveToastTest {

    @Test
    public void showsTheMessageInItsOwnViewAsAPlatformToast() {
        Application app = RuntimeEnvironment.getApplication();
        NaiveToast.makeText(app, "Order accepted", NaiveToast.LENGTH_LONG).show();

        Toast toast = ShadowToast.getLatestToast();
        TextView view = (TextView) toast.getView();
        assertEquals("Order accepted", view.getText().toString());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void withNotificationsOffTheToastIsQueuedInsteadOfPostedToThePlatform() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Shadows.shadowOf(nm).setNotificationsEnabled(false);
        NaiveToast.makeText(app, "Printer offline", NaiveToast.LENGTH_SHORT).show();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theNextQueuedToastIsShownOnceWhenTheFirstTimesOut() {
        final Map<ToastNotification, Integer> shows = new HashMap<>();
        MsgHandler handler = new MsgHandler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SHOW_GLOBAL) {
                    shows.merge((ToastNotification) msg.obj, 1, Integer::sum);
                }
                super.handleMessage(msg);
            }
        };
        ToastNotification first = new ToastNotification();
        ToastNotification second = new ToastNotification();
        handler.add(first);
        ShadowLooper.idleMainLooper();
        handler.add(second);
        ShadowLooper.idleMainLooper(NaiveToast.LENGTH_SHORT, TimeUnit.MILLISECONDS);

        assertEquals(Integer.valueOf(1), shows.get(second));
    }
}
