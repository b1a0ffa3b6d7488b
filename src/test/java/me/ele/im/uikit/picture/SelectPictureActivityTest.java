package me.ele.im.uikit.picture;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The chat's picture picker: its bar's close control shows and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectPictureActivityTest {

    @Test
    public void theCloseControlShowsAndClosesThePicker() {
        SelectPictureActivity activity = Robolectric.buildActivity(SelectPictureActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        View close = activity.findViewById(R.id.close_view);
        assertTrue(close.getWidth() > 0 && close.getHeight() > 0 && activity.findViewById(R.id.gridView).getHeight() > 0);
        close.performClick();
        assertTrue(activity.isFinishing());
    }
}
