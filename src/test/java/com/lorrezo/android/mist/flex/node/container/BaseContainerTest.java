package com.lorrezo.android.mist.flex.node.container;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseContainerTest {

    @Test
    public void anItemMountedAfterAnUnmountKeepsTheOthersMounted() {
        Context context = RuntimeEnvironment.getApplication();
        BaseContainer container = new BaseContainer(context) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
            }
        };
        View first = new View(context);
        View second = new View(context);
        View third = new View(context);
        View fourth = new View(context);
        container.addView(first);
        container.addView(second);
        container.addView(third);
        container.removeView(first);
        container.addView(fourth);

        List<Object> mounted = new ArrayList<>();
        for (int key = 0; key < container.getMountedSize(); key++) {
            if (container.getMountedItemAt(key) != null) {
                mounted.add(container.getMountedItemAt(key));
            }
        }
        assertEquals(Arrays.<Object>asList(second, third, fourth), mounted);
    }
}
