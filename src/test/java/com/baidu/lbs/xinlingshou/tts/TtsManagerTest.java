package com.baidu.lbs.xinlingshou.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TtsManagerTest {

    @Test
    public void aPushTextAskedForBeforeTheEngineIsReadyIsSpokenOnceItIs() {
        TtsManager tts = TtsManager.getInstance();
        tts.init(RuntimeEnvironment.getApplication());
        assertTrue(tts.mInitialized);

        tts.playTts("您有新的订单", "Accs");
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(engine.getSpokenTextList().isEmpty());

        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        tts.playTts("", "Accs");
        tts.playTts("顾客催单", "Accs");

        assertEquals(Arrays.asList("您有新的订单", "顾客催单"), engine.getSpokenTextList());
        assertEquals(TextToSpeech.QUEUE_ADD, engine.getQueueMode());
    }

    @Test
    public void everyTextAskedForBeforeTheEngineIsReadyIsSpoken() {
        ReflectionHelpers.setStaticField(TtsManager.class, "instance", null);
        try {
            TtsManager tts = TtsManager.getInstance();
            tts.init(RuntimeEnvironment.getApplication());
            tts.playTts("您有新的订单", "Accs");
            tts.playTts("顾客催单", "Accs");
            ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
            assertEquals(Arrays.asList("您有新的订单", "顾客催单"), engine.getSpokenTextList());
        } finally {
            ReflectionHelpers.setStaticField(TtsManager.class, "instance", null);
        }
    }
}
