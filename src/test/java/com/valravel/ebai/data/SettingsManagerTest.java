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

    // The only test that makes the shared instance, which keeps the application it was made with.
    @Test
    public void theAppSettingsStoreIsOneFileForBothOfItsNames() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsManager.getInstance().putString("key_router_redirection_switch", "1");
        assertEquals("1", new com.baidu.lbs.manager.SettingsManager(context).getString("key_router_redirection_switch"));

        assertEquals("0", SettingsManager.getInstance().getString("missing", "0"));
        assertEquals("", SettingsManager.getInstance().getString("missing"));
        assertEquals(2, SettingsManager.getInstance().getInt("missing", 2));

        SettingsManager.getInstance().putLong("start_up_time", 42L);
        assertTrue(SettingsManager.getInstance().contains("start_up_time"));
        SettingsManager.getInstance().remove("start_up_time");
        assertFalse(SettingsManager.getInstance().contains("start_up_time"));
        assertEquals(7L, SettingsManager.getInstance().getLong("start_up_time", 7L));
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
    public void printerUseWrittenFromAPageIsReadByTheSharedInstance() {
        new SharedPrefManager(RuntimeEnvironment.getApplication()).putString("PRINT_USED_KEY", "NO_MORE_USE");
        assertEquals("NO_MORE_USE", SharedPrefManager.getInstance().getString("PRINT_USED_KEY", ""));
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
