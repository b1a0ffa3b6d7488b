package com.baidu.lbs.xinlingshou.business.common.print.printer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MyBluetoothServiceTest {

    private static void startTwiceThenDestroy(Class<? extends Service> service) {
        Intent linkLost = new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        int before = app.getReceiversForIntent(linkLost).size();
        ServiceController<? extends Service> controller =
                Robolectric.buildService(service).create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(before + 1, app.getReceiversForIntent(linkLost).size());
        controller.destroy();
        assertEquals(before, app.getReceiversForIntent(linkLost).size());
    }

    @Test
    public void aServiceStartedTwiceListensOnceAndStopsListeningWhenDestroyed() {
        startTwiceThenDestroy(MyBluetoothService.class);
        startTwiceThenDestroy(com.baidu.lbs.newretail.common_function.print.printer.MyBluetoothService.class);
    }
}
