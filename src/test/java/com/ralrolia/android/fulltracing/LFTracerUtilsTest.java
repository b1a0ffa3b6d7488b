package com.ralrolia.android.fulltracing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LFTracerUtilsTest {

    @Test
    public void missingBundleUrlGivesAnEmptyPageName() {
        assertEquals("", LFTracerUtils.parseWeexPageName("https://h5.example/page?page_name=a", null));
    }
}
