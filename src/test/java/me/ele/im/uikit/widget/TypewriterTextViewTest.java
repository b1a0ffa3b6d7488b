package me.ele.im.uikit.widget;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import me.ele.im.uikit.message.model.AIMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** An AI answer still streaming is typed out to its last character. */
@RunWith(RobolectricTestRunner.class)
public class TypewriterTextViewTest {

    @Test
    public void aStreamingAnswerIsTypedOutWhole() {
        TypewriterTextView view = new TypewriterTextView(RuntimeEnvironment.getApplication());
        view.setMessage(new AIMessage(null, null));
        try {
            view.setTypeWriterText("您好");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

            assertEquals("您好", view.getText().toString());
        } finally {
            TypewriterTextView.destroy();
        }
    }
}
