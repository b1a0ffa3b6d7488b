package cn.wh.auth.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultRequestServiceTest {

    @Test
    public void theResultGoesToTheCallbackOfItsRequestWithResultCodeFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] got = new int[2];
        final Intent[] data = new Intent[1];
        new ResultRequestService(activity).startForResult(new Intent("cn.wh.auth.CHECK"), new ResultRequestService.Callback() {
            @Override
            public void onActivityResult(int resultCode, int requestCode, Intent intent) {
                got[0] = resultCode;
                got[1] = requestCode;
                data[0] = intent;
            }
        });
        OnWHResultDispatcherFragment fragment = (OnWHResultDispatcherFragment)
                activity.getFragmentManager().findFragmentByTag("on_wh_local_result_dispatcher");
        new ResultRequestService(activity);
        assertSame(fragment, activity.getFragmentManager().findFragmentByTag("on_wh_local_result_dispatcher"));

        Intent answer = new Intent().putExtra("code", "0");
        fragment.onActivityResult(99, Activity.RESULT_OK, answer);
        assertNull(data[0]);
        fragment.onActivityResult(1, Activity.RESULT_OK, answer);
        assertEquals(Activity.RESULT_OK, got[0]);
        assertEquals(1, got[1]);
        assertSame(answer, data[0]);
    }
}
