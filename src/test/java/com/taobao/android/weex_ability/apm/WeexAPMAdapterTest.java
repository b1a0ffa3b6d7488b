package com.taobao.android.weex_ability.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.taobao.monitor.ProcedureGlobal;
import com.taobao.monitor.procedure.BackCalculateResult;
import com.taobao.monitor.procedure.IPage;
import com.taobao.monitor.procedure.PageFactoryProxy;
import com.taobao.monitor.procedure.PageManagerProxy;
import com.taobao.monitor.procedure.ProcedureImpl;
import com.taobao.monitor.procedure.ProcedureProxy;
import com.taobao.monitor.procedure.model.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WeexAPMAdapterTest {

    private static Map<String, Long> stagesOf(IPage page) {
        ProcedureProxy proxy = (ProcedureProxy) ProcedureGlobal.PROCEDURE_MANAGER.getProcedure(page);
        Map<String, Long> stages = new HashMap<>();
        for (Stage stage : ((ProcedureImpl) proxy.base()).value().stages()) {
            stages.put(stage.name(), stage.timestamp());
        }
        return stages;
    }

    @Test
    public void firstScreenInfoIsBackCalculatedIntoThePage() {
        View root = new View(RuntimeEnvironment.getApplication());
        final HashMap<String, String> info = new HashMap<>();
        info.put("end_time_interval_opt", "1200");
        info.put("area_coverage", "85");
        info.put("fcp", "300");
        info.put("zero", "0");
        info.put("bad", "x");
        WeexAPMAdapter adapter = new WeexAPMAdapter();
        adapter.registerApmCallback(7, root, () -> info);
        adapter.pageApmOnStage(7, "bizReady", 1500L);

        IPage page = PageFactoryProxy.getInstance().createPage(root, true);
        BackCalculateResult result = PageManagerProxy.PROXY.getPageGroup(root).getFspBackCalculator(root).doBackCalculate(page);

        assertEquals(1200L, result.endTime);
        assertEquals(0.85f, result.coverage, 0.0001f);
        Map<String, Long> stages = stagesOf(page);
        assertEquals(Long.valueOf(1200L), stages.get("wxEndTimeIntervalOpt"));
        assertEquals(Long.valueOf(300L), stages.get("fcp"));
        assertEquals(Long.valueOf(1500L), stages.get("bizReady"));
        assertFalse(stages.containsKey("zero"));
        assertFalse(stages.containsKey("bad"));
    }

    @Test
    public void missingFirstScreenInfoGivesNoResult() {
        View root = new View(RuntimeEnvironment.getApplication());
        new WeexAPMAdapter().registerApmCallback(8, root, () -> null);
        IPage page = PageFactoryProxy.getInstance().createPage(root, true);
        assertNull(PageManagerProxy.PROXY.getPageGroup(root).getFspBackCalculator(root).doBackCalculate(page));
    }
}
