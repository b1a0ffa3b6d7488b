package com.valravel.ebai.netdiagnose.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The network check's signal step: every request for the mobile signal strength gets its answer. */
@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {

    @Test
    public void aSecondSignalRequestIsAnsweredToo() {
        Context context = RuntimeEnvironment.getApplication();
        SystemUtils.releaseResource();
        try {
            List<String> answers = new ArrayList<>();
            SystemUtils.listenMobileIntensityLevelByDBM(context, level -> answers.add("first"));
            SystemUtils.listenMobileIntensityLevelByDBM(context, level -> answers.add("second"));
            Shadows.shadowOf(context.getSystemService(TelephonyManager.class)).setSignalStrength(new SignalStrength());
            Collections.sort(answers);
            assertEquals("[first, second]", answers.toString());
        } finally {
            SystemUtils.releaseResource();
        }
    }
}
