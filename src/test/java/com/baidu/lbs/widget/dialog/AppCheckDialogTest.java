package com.baidu.lbs.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.net.type.CheckNewVersionApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppCheckDialogTest {

    @Test
    public void theUpdateOfferListsItsNotesAndUpgradesOnConfirm() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CheckNewVersionApp app = new CheckNewVersionApp();
        app.upgrade_version_code = "6.35.0";
        app.remind_message = new String[]{"修复已知问题"};
        app.force_update = "0";
        CheckNewVersionApp[] chosen = new CheckNewVersionApp[1];
        AppCheckDialog.show(home.getSupportFragmentManager(), app, new AppCheckDialog.Listener() {
            public void onCreated(AppCheckDialog dialog) {
            }

            public void updateCancel(AppCheckDialog dialog, boolean isForce) {
            }

            public void updateTimely(AppCheckDialog dialog, CheckNewVersionApp offered) {
                chosen[0] = offered;
            }
        });
        ShadowLooper.idleMainLooper();
        AppCheckDialog dialog = (AppCheckDialog) home.getSupportFragmentManager().findFragmentByTag("");
        TextView note = dialog.getView().findViewById(R.id.item_message_text);
        assertEquals("修复已知问题", note.getText().toString());
        TextView later = dialog.getView().findViewById(R.array.app_check_dialog_cancel);
        assertEquals("下次提醒", later.getText().toString());
        dialog.getView().findViewById(R.array.app_check_dialog_ok).performClick();
        assertSame(app, chosen[0]);
    }

    @Test
    public void aRotationWhileTheOfferIsUpClosesItInsteadOfCrashing() {
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        CheckNewVersionApp app = new CheckNewVersionApp();
        app.upgrade_version_code = "6.35.0";
        app.force_update = "0";
        AppCheckDialog.show(home.get().getSupportFragmentManager(), app, null);
        ShadowLooper.idleMainLooper();
        assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag(""));

        home.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag(""));
    }
}
