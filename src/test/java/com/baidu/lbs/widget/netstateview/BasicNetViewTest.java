package com.baidu.lbs.widget.netstateview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasicNetViewTest {

    @Test
    public void anUnfixedBuilderBuildsTheLayoutThatFollowsItsContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BasicNetView view = new BasicNetView$Builder(BasicNetView$MODE.UNFIXED).setTipText("暂无数据").build(activity);
        // The unfixed layout is as high as its content; the fixed one fills its parent.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.getChildAt(0).getLayoutParams().height);
    }
}
