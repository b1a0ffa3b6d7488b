package me.ele.alsc.log.impl;

import static org.junit.Assert.assertEquals;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogMonitorImplTest {

    private static List<Map<String, Object>> recordsFor(String module) {
        List<Map<String, Object>> all = AppMonitor.getRecords();
        all.removeIf(r -> !module.equals(r.get("module")));
        return all;
    }

    @Test
    public void statIsRegisteredOnceAndCommittedEachTime() {
        LogMonitorImpl monitor = new LogMonitorImpl();
        DimensionValueSet dims = DimensionValueSet.create().setValue("page", "home");
        MeasureValueSet measures = MeasureValueSet.create().setValue("cost", 12);
        monitor.monitorStat("statTest", "load", dims, measures);
        monitor.monitorStat("statTest", "load", dims, MeasureValueSet.create().setValue("cost", 30));

        assertEquals(1, monitor.registerKeys.size());
        List<Map<String, Object>> records = recordsFor("statTest");
        assertEquals(2, records.size());
        assertEquals(30.0, ((Map<?, ?>) records.get(1).get("measures")).get("cost"));
        assertEquals("home", ((Map<?, ?>) records.get(0).get("dimensions")).get("page"));
    }

    @Test
    public void alarmsAndCountersCarryTheirOutcome() {
        LogMonitorImpl monitor = new LogMonitorImpl();
        monitor.monitorAlarmFail("alarmTest", "pay", "E1", "timeout", new HashMap<String, Object>());
        monitor.monitorCount("alarmTest", "retry", 2, new HashMap<String, Object>());

        List<Map<String, Object>> records = recordsFor("alarmTest");
        assertEquals(2, records.size());
        assertEquals(false, records.get(0).get("success"));
        assertEquals("E1", records.get(0).get("errorCode"));
        assertEquals(2.0, records.get(1).get("value"));
    }
}
