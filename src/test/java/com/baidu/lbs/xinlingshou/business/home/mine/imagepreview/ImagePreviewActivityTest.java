package com.baidu.lbs.xinlingshou.business.home.mine.imagepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The big-picture viewer that pages and chat messages open: the page fills the screen, the count and close show above it. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @Test
    public void theSecondOfTwoPicturesFillsTheScreenAndCloseLeaves() throws Exception {
        ImagePreviewActivity.startImagePreviewActivity(Robolectric.buildActivity(Activity.class).setup().get(),
                new ArrayList<>(Arrays.asList("file:///a.jpg", "file:///b.jpg")), 1);
        Activity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                MainLooper.started(ImagePreviewActivity.class)).setup().visible().get();
        View close = preview.findViewById(R.id.iv_close);
        MainLooper.await(() -> close.getHeight() > 0);
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.txtIndicator)).getText().toString());
        View page = preview.findViewById(R.id.imgPager);
        assertTrue(page.getHeight() == preview.getWindow().getDecorView().findViewById(android.R.id.content).getHeight());
        close.performClick();
        assertTrue(preview.isFinishing());
    }
}
