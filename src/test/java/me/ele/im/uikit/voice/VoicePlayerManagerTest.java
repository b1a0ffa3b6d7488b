package me.ele.im.uikit.voice;

import static org.junit.Assert.assertEquals;

import com.baidu.lbs.xinlingshou.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A voice message whose file can't be read. */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayerManagerTest {

    @Test
    public void aVoiceThatCantBeFetchedEndsInsteadOfLoadingForever() throws Exception {
        String url = "file:///nonexistent/voice.amr";
        int[] state = {-1};
        VoicePlayerManager manager = new VoicePlayerManager(RuntimeEnvironment.getApplication());
        manager.registerListener(url, s -> state[0] = s);
        manager.play(url);
        MainLooper.await(() -> state[0] == VoicePlayerManager.STATE_FINISH);

        assertEquals(VoicePlayerManager.STATE_FINISH, state[0]);
    }
}
