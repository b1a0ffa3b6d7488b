package com.valravel.ebai.niceuilib.radiogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomRadioGroupTest {

    @Test
    public void buttonsInNestedRowsStillExcludeEachOther() {
        Context context = RuntimeEnvironment.getApplication();
        CustomRadioGroup group = new CustomRadioGroup(context);
        LinearLayout row1 = new LinearLayout(context);
        LinearLayout row2 = new LinearLayout(context);
        RadioButton platform = new RadioButton(context);
        platform.setId(11);
        RadioButton autonomy = new RadioButton(context);
        autonomy.setId(12);
        row1.addView(platform);
        row2.addView(autonomy);
        group.addView(row1);
        group.addView(row2);
        final int[] heard = {0};
        group.setOnCheckedChangeListener(new CustomRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomRadioGroup g, int checkedId) {
                heard[0] = checkedId;
            }
        });

        group.check(11);
        assertTrue(platform.isChecked());
        assertEquals(11, heard[0]);

        autonomy.performClick();
        assertTrue(autonomy.isChecked());
        assertFalse(platform.isChecked());
        assertEquals(12, group.getCheckedRadioButtonId());
        assertEquals(12, heard[0]);
    }
}
