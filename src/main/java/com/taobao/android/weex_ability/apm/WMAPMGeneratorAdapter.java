/*
 * Supplies the APM generator hook: each call returns a new WeexAPMAdapter and ignores the instance
 * id it is given.
 */
package com.taobao.android.weex_ability.apm;

import com.taobao.android.weex_framework.performance.IApmGenerator;
import com.taobao.android.weex_framework.performance.IWMApmMonitorAdapter;

public class WMAPMGeneratorAdapter implements IApmGenerator {

    @Override
    public IWMApmMonitorAdapter generateApmInstance(String instanceId) {
        return new WeexAPMAdapter();
    }
}
