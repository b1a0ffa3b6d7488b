package me.ele.kiwimobile.components.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KiwiTimePickerTest {

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theChosenDayComesBackOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KiwiTimePicker picker = new KiwiTimePicker(activity, KiwiTimePicker.KiwiPickerModel.YEAR_MONTH_DAY);
        picker.setStartDate(2020, 0, 1);
        picker.setSelectedDate(2021, 5, 15);
        final Date[] chosen = {null};
        picker.setKiwiOnTimeSelectListener(new KiwiOnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                chosen[0] = date;
            }
        });
        picker.show();

        View decor = activity.getWindow().getDecorView();
        TextView confirm = find(decor, activity.getString(com.baidu.lbs.xinlingshou.R.string.kiwi_confirm));
        assertNotNull(confirm);
        confirm.performClick();

        assertNotNull(chosen[0]);
        Calendar c = Calendar.getInstance();
        c.setTime(chosen[0]);
        assertEquals(2021, c.get(Calendar.YEAR));
        assertEquals(5, c.get(Calendar.MONTH));
        assertEquals(15, c.get(Calendar.DAY_OF_MONTH));
        // the picker is gone once the choice is made
        assertNull(find(decor, activity.getString(com.baidu.lbs.xinlingshou.R.string.kiwi_confirm)));
    }

    @Test
    public void aDayBeforeTheRangeIsMovedToItsStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KiwiTimePicker picker = new KiwiTimePicker(activity, KiwiTimePicker.KiwiPickerModel.YEAR_MONTH_DAY);
        picker.setStartDate(2020, 0, 1);
        picker.setSelectedDate(2019, 11, 31);
        final boolean[] cancelled = {false};
        final Date[] chosen = {null};
        picker.setKiwiOnTimeSelectListener(new KiwiOnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                chosen[0] = date;
            }
        });
        picker.setKiwiOnTimeCancelListener(new KiwiOnTimeCancelListener() {
            @Override
            public void onCancelSelect(View v) {
                cancelled[0] = true;
            }
        });
        picker.show();
        View decor = activity.getWindow().getDecorView();
        find(decor, activity.getString(com.baidu.lbs.xinlingshou.R.string.kiwi_confirm)).performClick();
        Calendar c = Calendar.getInstance();
        c.setTime(chosen[0]);
        assertEquals(2020, c.get(Calendar.YEAR));
        assertEquals(0, c.get(Calendar.MONTH));
        assertEquals(1, c.get(Calendar.DAY_OF_MONTH));

        picker.show();
        find(decor, activity.getString(com.baidu.lbs.xinlingshou.R.string.kiwi_cancel)).performClick();
        assertTrue(cancelled[0]);
    }
}
