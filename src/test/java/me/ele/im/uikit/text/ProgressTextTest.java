package me.ele.im.uikit.text;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The chat title's connection text: connecting, disconnected, connecting again. */
@RunWith(RobolectricTestRunner.class)
public class ProgressTextTest {

    @Test
    public void connectingAgainAfterADisconnectAnimatesInTheProgressColour() {
        ProgressText text = new ProgressText(RuntimeEnvironment.getApplication());
        text.setText("连接中");
        text.setIsProgress(true);
        text.setText("未连接");
        text.setIsProgress(false);
        text.setText("连接中");
        text.setIsProgress(true);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertEquals("连接中.", text.getText().toString());
        assertEquals(Color.parseColor("#50607A"), text.getCurrentTextColor());
    }
}
