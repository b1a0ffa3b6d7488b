package com.baidu.lbs.xinlingshou.im;

import static org.junit.Assert.assertTrue;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The auto reply template screen. */
@RunWith(RobolectricTestRunner.class)
public class IMAutoReplySettingActivityTest {

    @Test
    public void theTitleBackClosesTheScreenOpenedWithoutACallback() {
        IMAutoReplySettingActivity screen = Robolectric.buildActivity(IMAutoReplySettingActivity.class).setup().get();
        screen.findViewById(R.id.img_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
