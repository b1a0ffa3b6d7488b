package com.baidu.lbs.xinlingshou.business.home.shop.operate.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.baidu.lbs.xinlingshou.R;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** Playing a goods video whose address a page hands over. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void theGivenVideoIsPutInThePlayerAndStarts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("url", "file:///sdcard/goods/demo.mp4");
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        PlayerView view = controller.get().findViewById(R.id.player_view);

        VideoView screen = (VideoView) view.getChildAt(0);
        assertNotNull(view.getPlayer());
        assertEquals("file:///sdcard/goods/demo.mp4", shadowOf(screen).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(screen).getCurrentVideoState());

        controller.destroy();
        assertEquals(ShadowVideoView.STOP, shadowOf(screen).getCurrentVideoState());
    }
}
