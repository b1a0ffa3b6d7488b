package me.ele.supply.battery.metrics.cpu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadInfoTest {

    @Test
    public void threadsOfThisProcessLoadTheirNameAndCpuTicks() throws Exception {
        int pid = Integer.parseInt(new java.io.File("/proc/self").getAbsoluteFile().toPath().toRealPath().getFileName().toString());
        List<ThreadInfo> threads = ThreadInfo.parseThreadsInfo(pid);
        assertFalse(threads.isEmpty());
        boolean named = false;
        for (ThreadInfo t : threads) {
            t.loadProcStat();
            if (t.name != null && !t.name.isEmpty()) {
                named = true;
                assertTrue(t.jiffies >= 0);
                assertNotNull(t.stat);
            }
        }
        assertTrue(named);
    }

    @Test
    public void statLineWithSpacesInNameIsParsed() {
        ProcStatUtil.ProcStat stat = ProcStatUtil.parse(
                "123 (my (odd) thread) S 1 2 3 4 5 6 7 8 9 10 11 22 33 44 55 20 0 1 0 999");
        assertNotNull(stat);
        assertTrue("my (odd) thread".equals(stat.comm));
        assertTrue(stat.getJiffies() == 11 + 22 + 33 + 44);
        assertTrue(ProcStatUtil.parse("garbage") == null);
    }
}
