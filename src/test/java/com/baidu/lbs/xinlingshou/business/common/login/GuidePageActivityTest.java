package com.baidu.lbs.xinlingshou.business.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GuidePageActivityTest {

    @Test
    public void theLastGuidePageShowsItsStartButton() {
        GuidePageActivity activity = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.guide_view)).getChildAt(0);
        pager.setCurrentItem(4, false);
        ShadowLooper.idleMainLooper();
        TextView start = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView btn = pager.getChildAt(i).findViewById(R.id.btn);
            if (btn.getVisibility() == View.VISIBLE) {
                start = btn;
            }
        }
        assertEquals("立即体验", start.getText().toString());
        assertTrue(start.isShown() && start.getWidth() > 0 && start.getHeight() > 0);
    }
}
