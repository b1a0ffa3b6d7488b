package com.baidu.lbs.xinlingshou.widget.auto.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The count stepper (as in a part refund's goods count): plus and minus, bounded by the most allowed. */
@RunWith(RobolectricTestRunner.class)
public class NumberEditViewTest {
    private NumberEditView stepper;
    private View plus;
    private View minus;
    private EditText field;

    @Before
    public void setUp() {
        stepper = new NumberEditView(RuntimeEnvironment.getApplication());
        stepper.setMax(3);
        plus = stepper.findViewById(R.id.number_add_btn);
        minus = stepper.findViewById(R.id.number_delete_btn);
        field = stepper.findViewById(R.id.number_edit);
    }

    @Test
    public void plusAndMinusStepTheCountAndZeroHidesTheCount() {
        plus.performClick();
        plus.performClick();
        assertEquals(2, stepper.getValue());
        assertEquals(View.VISIBLE, minus.getVisibility());

        minus.performClick();
        minus.performClick();
        assertEquals(0, stepper.getValue());
        assertEquals(View.INVISIBLE, minus.getVisibility());
        assertEquals(View.INVISIBLE, field.getVisibility());
    }

    @Test
    public void theCountNeverPassesTheMost() {
        field.setText("5");
        assertEquals(3, stepper.getValue());

        plus.performClick();
        assertEquals(3, stepper.getValue());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void minusAndPlusLookDifferent() {
        assertFalse(((BitmapDrawable) ((ImageButton) minus).getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) ((ImageButton) plus).getDrawable()).getBitmap()));
    }
}
