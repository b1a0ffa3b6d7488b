// Stand-in for the APM monitor kit: the processor bound to a page; writes its data into the page's procedure.
package com.taobao.monitor.impl.processor.custom;

import com.taobao.monitor.ProcedureGlobal;
import com.taobao.monitor.procedure.IPage;
import com.taobao.monitor.procedure.IProcedure;

import java.util.Map;

public class BasePageProcessor implements IPage.PageBeginStandard, IPage.PageDataSetter {
    private final IPage page;

    public BasePageProcessor(IPage page) {
        this.page = page;
    }

    private IProcedure procedure() {
        return ProcedureGlobal.PROCEDURE_MANAGER.getProcedure(page);
    }

    @Override
    public void onPageClickTime(long time) {
        procedure().stage("clickTime", time);
    }

    @Override
    public void onStage(String name, long time) {
        procedure().stage(name, time);
    }

    @Override
    public void addProperty(String key, Object value) {
        procedure().addProperty(key, value);
    }

    @Override
    public void addBiz(String bizId, Map<String, Object> properties) {
        procedure().addBiz(bizId, properties);
    }
}
