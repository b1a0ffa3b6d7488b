package me.ele.im.uikit.video;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A video message opened from the chat: the back control and the progress row show with a size. */
@RunWith(RobolectricTestRunner.class)
public class PreviewVideoActivityTest {

    @Test
    public void aVideoMessageShowsItsProgressRowAndItsBackControlCloses() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/tmp/v.mp4"),
                new ShadowMediaPlayer.MediaInfo(125400, 0));
        Intent intent = new Intent()
                .putExtra(PreviewVideoActivity.VID_PATH, "/tmp/v.mp4")
                .putExtra(PreviewVideoActivity.SCENE_FROM, PreviewVideoActivity.SCENE_FROM_MESSAGE_CONTENT);
        PreviewVideoActivity activity = Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        View back = activity.findViewById(R.id.tv_left_back);
        View seek = activity.findViewById(R.id.seekbar);
        assertTrue(seek.getWidth() > 0 && seek.getHeight() > 0 && back.getWidth() > 0 && back.getHeight() > 0);
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
