/*
 * Registers one AppMonitor point the first time the class is used, declaring seven dimensions and
 * no measures, and lets commit report one record against it. Registration happens in the static
 * initializer, so it runs before the first commit can send data. Every argument to commit is
 * turned into a string dimension value, including the numbers and the boolean.
 */
package com.taobao.android.sopatch.tb.env;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SoPatchMonitor {
    private static transient IpChange $ipChange;

    private static final String monitorPoint = "update_sopatch";

    private static final String monitorModule = "sopatch";

    static {
        // These dimension names must match the keys set in commit. Cost is declared as a dimension
        // rather than a measure, so it is recorded as text.
        DimensionSet dimensionSet = DimensionSet.create()
                .addDimension("toVersion")
                .addDimension("mode")
                .addDimension("stage")
                .addDimension("cost")
                .addDimension("success")
                .addDimension("error_code")
                .addDimension("error_msg");

        AppMonitor.register(monitorPoint, monitorModule, MeasureSet.create(), dimensionSet);
    }

    public static void commit(boolean success, String mode, String stage, long cost, int error_code,
                              String error_msg, long toVersion) {
        IpChange change = $ipChange;
        // When AndroidInstantRuntime reports support for this id on $ipChange, the call is handed
        // over with all arguments and the body below is skipped.
        if (AndroidInstantRuntime.support(change, "-1559318619")) {
            change.ipc$dispatch("-1559318619", new Object[]{success, mode, stage, cost, error_code, error_msg, toVersion});
            return;
        }

        // For example, success true, cost 120 and error_code -1 are stored as "true", "120" and
        // "-1".
        DimensionValueSet dimensionValueSet = DimensionValueSet.create()
                .setValue("toVersion", String.valueOf(toVersion))
                .setValue("stage", stage)
                .setValue("mode", mode)
                .setValue("cost", String.valueOf(cost))
                .setValue("success", success ? "true" : "false")
                .setValue("error_code", String.valueOf(error_code))
                .setValue("error_msg", error_msg);


        // The empty MeasureValueSet pairs with the empty MeasureSet used at registration.
        AppMonitor.Stat.commit(monitorPoint, monitorModule, dimensionValueSet, MeasureValueSet.create());
    }
}
