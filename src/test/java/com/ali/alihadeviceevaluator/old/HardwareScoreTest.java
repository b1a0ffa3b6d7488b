package com.ali.alihadeviceevaluator.old;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HardwareScoreTest {

    private static HardWareInfo info(int cpus, int width, int height, float density) {
        HardWareInfo info = new HardWareInfo(RuntimeEnvironment.getApplication());
        info.mCpuCount = cpus;
        info.mWidth = width;
        info.mHeight = height;
        info.mDesty = density;
        return info;
    }

    @Test
    public void cpuCoresScoreByTheTierTheyReach() {
        HardwareCpuCount score = new HardwareCpuCount();
        assertEquals(10, score.getScore(info(16, 0, 0, 0)));
        assertEquals(8, score.getScore(info(7, 0, 0, 0)));
        assertEquals(4, score.getScore(info(2, 0, 0, 0)));
        assertEquals(2, score.getScore(info(0, 0, 0, 0)));
        assertEquals(0, score.getScore(null));
    }

    @Test
    public void aScreenOfUnknownSizeScoresInTheMiddle() {
        HardwareScreen score = new HardwareScreen();
        assertEquals(5, score.getScore(info(4, 0, 1920, 3f)));
        assertEquals(0, score.getScore(null));
    }
}
