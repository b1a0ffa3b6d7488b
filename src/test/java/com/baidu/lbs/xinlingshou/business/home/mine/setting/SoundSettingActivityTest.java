package com.baidu.lbs.xinlingshou.business.home.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.valravel.ebai.data.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Prompt-tone settings: how often each kind of event rings, and vibration; kept per shop. */
@RunWith(RobolectricTestRunner.class)
public class SoundSettingActivityTest {

    private static SettingsManager settings() {
        return new SettingsManager(RuntimeEnvironment.getApplication(), LoginManager.getInstance().getShopId());
    }

    @Test
    public void aRowOpensItsChoiceAndTheChosenCountIsShown() {
        ActivityController<SoundSettingActivity> controller = Robolectric.buildActivity(SoundSettingActivity.class).setup();
        SoundSettingActivity activity = controller.get();
        SoundFrequencySettingItemView newOrder = activity.findViewById(R.id.item_new);
        newOrder.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SoundFrequencySettingActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals("新订单", request.intent.getStringExtra(SoundSettingActivity.DETAILTITLE));

        Intent result = new Intent().putExtra(SoundSettingActivity.DETAILTITLE, "新订单")
                .putExtra(SoundSettingActivity.DETAILNUM, 3);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals(3, newOrder.getNum());
        assertEquals(3, settings().getInt("setting_sound_new"));
    }

    @Test
    public void theChoicePageStoresTheCountAndHandsItBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundFrequencySettingActivity.class)
                .putExtra(SoundSettingActivity.DETAILTITLE, "退款单").putExtra(SoundSettingActivity.DETAILNUM, 1);
        SoundFrequencySettingActivity activity = Robolectric.buildActivity(SoundFrequencySettingActivity.class, intent).setup().get();
        activity.findViewById(R.id.tips_five).performClick();
        assertEquals(5, settings().getInt("setting_sound_refund"));

        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(5, shadowOf(activity).getResultIntent().getIntExtra(SoundSettingActivity.DETAILNUM, 0));
    }

    @Test
    public void vibrationIsKept() {
        SoundSettingActivity activity = Robolectric.buildActivity(SoundSettingActivity.class).setup().get();
        CheckBox vibrate = activity.findViewById(R.id.sound_vibrate);
        boolean before = vibrate.isChecked();
        vibrate.performClick();
        assertEquals(!before, settings().getBoolean("sound_vibrate", before));
    }

    @Test
    public void theLastSoundRowCanBeScrolledToAndShowsItsCountBesideItsName() {
        SoundSettingActivity activity = Robolectric.buildActivity(SoundSettingActivity.class).setup().get();
        android.view.View last = activity.findViewById(R.id.item_im_msg_normal);
        ((android.widget.ScrollView) last.getParent().getParent()).fullScroll(android.view.View.FOCUS_DOWN);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(last.getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals(last.findViewById(R.id.tv_item_title).getTop(), last.findViewById(R.id.tv_item_content).getTop());
    }
}
