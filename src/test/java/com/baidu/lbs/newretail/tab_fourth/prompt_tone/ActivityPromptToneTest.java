package com.baidu.lbs.newretail.tab_fourth.prompt_tone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.baidu.lbs.xinlingshou.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The earlier tone settings (the earlier fourth tab opens it): each tone row shows its title with its count beside it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPromptToneTest {

    @Test
    public void aToneRowHoldsItsTitleAndCountOnOneLine() {
        ActivityPromptTone screen = Robolectric.buildActivity(ActivityPromptTone.class).setup().visible().get();
        View row = screen.findViewById(R.id.itemNew);
        View title = row.findViewById(R.id.activity_prompt_tone_item_title);
        View count = row.findViewById(R.id.activity_prompt_tone_item_content);
        assertEquals(title.getTop(), count.getTop());
        assertTrue(count.getLeft() >= title.getRight() && count.getWidth() > 0);
    }
}
