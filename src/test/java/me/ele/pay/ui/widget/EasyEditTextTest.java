package me.ele.pay.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EasyEditTextTest {

    @Test
    public void theCallersFocusListenerHearsTheFieldLoseFocusToo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout form = new LinearLayout(activity);
        EasyEditText field = new EasyEditText(activity);
        EditText next = new EditText(activity);
        form.addView(field);
        form.addView(next);
        activity.setContentView(form);
        StringBuilder heard = new StringBuilder();
        field.setOnFocusChangeListener((view, hasFocus) -> heard.append(hasFocus).append(' '));

        field.getEditText().requestFocus();
        next.requestFocus();

        assertEquals("true false ", heard.toString());
    }
}
