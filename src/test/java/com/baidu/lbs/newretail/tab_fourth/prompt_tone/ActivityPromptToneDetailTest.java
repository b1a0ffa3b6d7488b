package com.baidu.lbs.newretail.tab_fourth.prompt_tone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tone count for orders taken on another device, as the home screen's dialog opens it ("更改提示音"). */
@RunWith(RobolectricTestRunner.class)
public class ActivityPromptToneDetailTest {

    @Test
    public void aPickedCountIsTheOnlyOneCheckedAndIsKept() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPromptToneDetail.class)
                .putExtra("prompt_detail_title", "其他设备接单").putExtra("prompt_detail_num", 1);
        ActivityPromptToneDetail screen = Robolectric.buildActivity(ActivityPromptToneDetail.class, intent).setup().visible().get();
        RadioButton once = screen.findViewById(R.id.activity_prompt_tone_detail_tips_one);
        RadioButton none = screen.findViewById(R.id.activity_prompt_tone_detail_tips_no);
        assertTrue(once.isChecked() && none.getHeight() > 0);
        none.performClick();
        assertFalse(once.isChecked());
        assertEquals(-1, new SettingsManager(screen, LoginManager.getInstance().getShopId()).getInt("setting_sound_other_equipment"));
    }
}
