package me.ele.pkg_sdk.resplatform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionCompareUtilsTest {

    @Test
    public void everyExtraSegmentOfTheLongerVersionCounts() {
        assertTrue(VersionCompareUtils.aBiggerThanB("1.2.3.0", "1.2"));
        assertTrue(VersionCompareUtils.aSmallerThanB("1.2", "1.2.3.0"));
        assertFalse(VersionCompareUtils.versionIsSame("1.2", "1.2.3.0"));
        assertTrue(VersionCompareUtils.versionIsSame("1.2", "1.2.0.0"));
    }
}
