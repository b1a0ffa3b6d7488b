package com.baidu.lbs.xinlingshou.business.common.widget.wheelview;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.WheelView;
import com.baidu.lbs.xinlingshou.business.common.widget.wheelview.base.adapters.BaseWheelAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleWheelViewTest {

    private String scrolledTo;

    @Test
    public void draggingTheWheelUpPicksTheNextTime() {
        SimpleWheelView wheelView = new SimpleWheelView(RuntimeEnvironment.getApplication());
        BaseWheelAdapter<String> adapter = new BaseWheelAdapter<String>(RuntimeEnvironment.getApplication()) {
            @Override
            public String getItemText(String newData) {
                return newData;
            }
        };
        adapter.setDateChangeListener(date -> scrolledTo = date);
        wheelView.setAdapter(adapter);
        adapter.updateDate(Arrays.asList("08:00", "09:00", "10:00"), "09:00");
        wheelView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheelView.layout(0, 0, 300, wheelView.getMeasuredHeight());

        WheelView wheel = wheelView.findViewById(R.id.wv_one);
        assertEquals(1, wheel.getCurrentItem());
        int itemHeight = wheel.getChildAt(0).getHeight();
        drag(wheel, 100, 100 - itemHeight - itemHeight / 4f);

        assertEquals(2, wheel.getCurrentItem());
        assertEquals("10:00", scrolledTo);
        assertEquals("10:00", adapter.getCurItem());
    }

    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 10, toY, 0));
    }
}
