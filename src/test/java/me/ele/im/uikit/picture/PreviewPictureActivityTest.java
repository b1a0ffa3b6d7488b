package me.ele.im.uikit.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** The chat's picture preview opened by a card's show-pictures action: its bar shows the page and a back control. */
@RunWith(RobolectricTestRunner.class)
public class PreviewPictureActivityTest {

    @Test
    public void thePreviewBarShowsThePageAndItsBackControlCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewPictureActivity.startPreview(host, 1, new ArrayList<>(Arrays.asList("/tmp/a.jpg", "/tmp/b.jpg")), null);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        PreviewPictureActivity activity = Robolectric.buildActivity(PreviewPictureActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tv_page_index)).getText().toString());
        View close = activity.findViewById(R.id.close_view);
        assertTrue(close.getWidth() > 0 && close.getHeight() > 0 && activity.findViewById(R.id.photo_viewPager).getHeight() > 0);
        close.performClick();
        assertTrue(activity.isFinishing());
    }
}
