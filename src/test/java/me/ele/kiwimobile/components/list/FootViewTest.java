package me.ele.kiwimobile.components.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FootViewTest {

    @Test
    public void theFooterShowsItsTextAndSpinnerWhileLoading() {
        FootView foot = new FootView(RuntimeEnvironment.getApplication());
        foot.setMode(FootView.LOADING);
        foot.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        TextView text = foot.findViewById(R.id.loading_text);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.kiwi_loading_text), text.getText().toString());
        assertEquals(View.VISIBLE, foot.findViewById(R.id.loading_image).getVisibility());
        assertTrue(foot.getMeasuredHeight() > 0);
    }
}
