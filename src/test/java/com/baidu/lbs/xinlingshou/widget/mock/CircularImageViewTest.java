package com.baidu.lbs.xinlingshou.widget.mock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The round avatar of the earlier screens (FragmentFourthTab) with a plain colour as its image. */
@RunWith(RobolectricTestRunner.class)
public class CircularImageViewTest {

    @Test
    public void aColourImageIsDrawnAtTheViewSize() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CircularImageView view = new CircularImageView(host);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        int size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        view.measure(size, size);
        view.layout(0, 0, 100, 100);
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(100, view.drawableToBitmap(view.getDrawable()).getWidth());
    }
}
