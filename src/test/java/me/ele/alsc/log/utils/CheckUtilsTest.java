package me.ele.alsc.log.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckUtilsTest {

    @Test
    public void listIsEmptyOnlyWhenNullOrWithoutItems() {
        assertTrue(CheckUtils.isListEmpty(null));
        assertTrue(CheckUtils.isListEmpty(Collections.emptyList()));
        assertFalse(CheckUtils.isListEmpty(Collections.singletonList("a")));
    }
}
