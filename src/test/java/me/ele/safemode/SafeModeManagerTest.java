package me.ele.safemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SafeModeManagerTest {
    private final List<Throwable> handedOn = new ArrayList<>();
    private Thread.UncaughtExceptionHandler saved;
    private Application app;

    @Before
    public void setUp() {
        saved = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        app = RuntimeEnvironment.getApplication();
        SafeModeManager.getInstance().init(app, new Config.Builder().setFinishSafeActivity(true).build());
        CrashModel.getInstance(app).monitor();
        CrashModel.getInstance(app).setIsFixing(false);
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
        SafeModeManager.getInstance().setSafeModeActionListener(null);
    }

    private void crash() {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
    }

    @Test
    public void crashesWhileLaunchingRaiseTheLevelUntilTheSafeModeScreenOpens() {
        CrashModel model = CrashModel.getInstance(app);
        crash();
        assertEquals("none", model.getSafeModeLevel());
        assertFalse(SafeModeManager.getInstance().isSafeMode());
        crash();
        assertEquals("v1", model.getSafeModeLevel());
        assertTrue(SafeModeManager.getInstance().isSafeMode());
        crash();
        assertEquals("v2", model.getSafeModeLevel());
        crash();
        crash();
        assertEquals("v3", model.getSafeModeLevel());
        assertEquals(5, handedOn.size());

        int entered = model.getEnterSafeModeCount("v3");
        assertTrue(SafeModeManager.getInstance().launchSafeMode());
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SafeModeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("KEY_NEED_FINISH", false));
        assertEquals(entered + 1, model.getEnterSafeModeCount("v3"));

        // A launch that went through starts the count over.
        model.monitor();
        assertEquals("none", model.getSafeModeLevel());
    }

    @Test
    public void crashesAfterTheLaunchWindowDoNotCountAndAFixingRepairIsNotSafeMode() {
        LaunchdogAlarm.stop();
        crash();
        crash();
        assertEquals("none", CrashModel.getInstance(app).getSafeModeLevel());
        assertEquals(2, handedOn.size());

        LaunchdogAlarm.init(app);
        crash();
        crash();
        assertTrue(SafeModeManager.getInstance().isSafeMode());
        CrashModel.getInstance(app).setIsFixing(true);
        assertFalse(SafeModeManager.getInstance().isSafeMode());
    }

    @Test
    public void levelOneRepairsInPlaceAndHandsTheStartBackToTheApp() {
        final List<Boolean> restarts = new ArrayList<>();
        SafeModeManager.getInstance().setSafeModeActionListener(new SafeModeActionListener() {
            @Override
            public void onBack() {
            }

            @Override
            public void restart(boolean isJumpRepair) {
                restarts.add(isJumpRepair);
            }
        });
        crash();
        crash();
        assertFalse(SafeModeManager.getInstance().launchSafeMode());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals(1, restarts.size());
        assertFalse(restarts.get(0));
        assertTrue(CrashModel.getInstance(app).isFixingCrash());
    }

    @Test
    public void theScreenRepairsOrSkipsAndBackTellsTheApp() {
        final List<String> calls = new ArrayList<>();
        SafeModeManager.getInstance().setSafeModeActionListener(new SafeModeActionListener() {
            @Override
            public void onBack() {
                calls.add("back");
            }

            @Override
            public void restart(boolean isJumpRepair) {
                calls.add("restart:" + isJumpRepair);
            }
        });
        crash();
        crash();
        crash();
        Intent intent = new Intent(app, SafeModeActivity.class).putExtra("KEY_NEED_FINISH", true);
        SafeModeActivity activity = Robolectric.buildActivity(SafeModeActivity.class, intent).setup().get();
        activity.findViewById(com.baidu.lbs.xinlingshou.R.id.safemode_repair).performClick();
        assertEquals("restart:false", calls.get(0));
        assertTrue(CrashModel.getInstance(app).isFixingCrash());
        assertTrue(activity.isFinishing());

        SafeModeActivity second = Robolectric.buildActivity(SafeModeActivity.class, intent).setup().get();
        second.findViewById(com.baidu.lbs.xinlingshou.R.id.safemode_skip).performClick();
        assertEquals("restart:true", calls.get(1));

        SafeModeActivity third = Robolectric.buildActivity(SafeModeActivity.class, intent).setup().get();
        third.onBackPressed();
        assertEquals("back", calls.get(2));
        assertEquals(3, calls.size());
    }
}
