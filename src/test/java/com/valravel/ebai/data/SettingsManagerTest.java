package com.valravel.ebai.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valravel.ebai.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

    @Before
    public void setUp() {
        AppUtils.setApplicationContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aStoreNamedForAShopKeepsItsOwnValues() {
        Context context = RuntimeEnvironment.getApplication();
        new SettingsManager(context, "shop_1").putBoolean("sound_on", true);
        assertTrue(new SettingsManager(context, "shop_1").getBoolean("sound_on"));
        assertFalse(new SettingsManager(context, "shop_2").getBoolean("sound_on"));
        assertFalse(new SettingsManager(context, "settings").getBoolean("sound_on"));
    }

    @Test
    public void numbersThatCannotBeReadFallBack() {
        assertEquals(12, TypeUtils.parseInt(" 12 "));
        assertEquals(5, TypeUtils.parseInt("12a", 5));
        assertEquals(0, TypeUtils.parseInt(null));
        assertEquals(0L, TypeUtils.parseLong("x"));
        assertEquals(12.5, TypeUtils.parseDouble("12.5"), 0.0);
    }
}
