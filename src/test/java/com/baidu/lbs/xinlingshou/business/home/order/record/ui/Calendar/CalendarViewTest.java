package com.baidu.lbs.xinlingshou.business.home.order.record.ui.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.baidu.lbs.xinlingshou.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    private final String[] picked = new String[3];

    @Test
    public void tappingADayOfTheLastMonthPicksThatDayOfThisMonth() {
        CalendarView view = new CalendarView(RuntimeEnvironment.getApplication(), 0, 0, false, false, false,
                true, true, true, 0);
        view.setOnSelectDayListener((group, day, year, month, day2, sevenDay, position) -> {
            picked[0] = year;
            picked[1] = month;
            picked[2] = day2;
        });
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The months run oldest first, so the current one is the last group; its first cells pad
        // the week up to the weekday of the 1st.
        int padding = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        view.onSelectDay(CalendarUtil.MONTH_COUNT - 1, padding);

        assertEquals(String.valueOf(first.get(Calendar.YEAR)), picked[0]);
        assertEquals(String.valueOf(first.get(Calendar.MONTH) + 1), picked[1]);
        assertEquals("1", picked[2]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChosenSevenDaysReadWhiteOnAFillThatHoldsIt() {
        CalendarView view = new CalendarView(RuntimeEnvironment.getApplication(), 0, 0, false, false, false,
                true, true, true, 0);
        TextView sevenDay = view.findViewById(R.id.seven_day);
        sevenDay.performClick();

        Bitmap fill = ((BitmapDrawable) sevenDay.getBackground()).getBitmap();
        int back = fill.getPixel(fill.getWidth() / 2, fill.getHeight() / 2);
        assertTrue(ColorUtils.calculateContrast(sevenDay.getCurrentTextColor(), back) >= 3);
    }
}
