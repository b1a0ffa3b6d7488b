/*
 * Throttles a frequently called hook into an occasional network diagnosis. Every tenth call to
 * doDiagnose, while the setting allows it, runs a set of network probes against four hosts and
 * logs the combined JSON result as a warning-level diagnosis event. The call counter and the
 * cached setting are static state shared by all callers. doDiagnose and resetCount share the class
 * lock, so counting is serialized across threads.
 */
package com.baidu.lbs.xinlingshou.utils;

import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.netdiagnose.NetDiagnoseHelperBuilder;
import com.valravel.ebai.netdiagnose.definition.DiagnoseListener;
import com.valravel.ebai.netdiagnose.diagnose.net.CommonPingDiagnose;
import com.valravel.ebai.netdiagnose.diagnose.net.DNSDiagnose;
import com.valravel.ebai.netdiagnose.diagnose.net.HostPingDiagnose;
import com.valravel.ebai.netdiagnose.diagnose.net.NetAgencyDiagnose;
import com.valravel.ebai.netdiagnose.diagnose.net.NetStatusDiagnose;
import com.valravel.ebai.netdiagnose.diagnose.net.NetTypeDiagnose;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;
import com.valravel.ebai.util.AppUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.ele.ebai.logger.Logger;

import org.json.JSONObject;

public class LoopDiagnoseUtils {
    /**
     * Calls counted since the last diagnosis; it climbs from 0 to threshold and is reset before
     * each run.
     */
    private static int callCount = 0;
    private static final int threshold = 10;
    /**
     * Null means the setting has not been read yet. doDiagnose loads it once and then reuses it,
     * so a later settings change takes effect only if this field is set back to null or assigned
     * directly.
     */
    public static Boolean noticeDiagnoseNet = null;

    private static synchronized void resetCount() {
        callCount = 0;
    }

    public static synchronized void doDiagnose() {
        if (noticeDiagnoseNet == null) {
            // A missing setting defaults to true, so diagnosis stays on unless it has been turned
            // off.
            noticeDiagnoseNet = SettingsManager.getInstance().getBoolean("settings_notice_diagnose_net", true);
        }

        if (!noticeDiagnoseNet) {
            return;
        }

        callCount++;

        // Example: calls one to nine only raise the count; the tenth reaches 10, resets it to 0
        // and starts a run, so the next run needs ten more calls. Calls made while the flag is
        // false return before counting and are not counted.
        if (callCount >= threshold) {
            resetCount();
            Logger.i("开始轮询网络诊断");
            runNetworkDiagnose();
        }
    }

    private static void runNetworkDiagnose() {

        Set<String> testHosts = new HashSet<>();
        testHosts.add("https://diagnose-a.example");
        testHosts.add("https://diagnose-b.example");
        testHosts.add("https://diagnose-c.example");
        testHosts.add("https://diagnose-d.example");

        NetDiagnoseHelperBuilder builder = new NetDiagnoseHelperBuilder(AppUtils.getApplicationContext())
                .setTimeOut(15)
                .setCanAsync(true)
                .setDiagnoseListener(new DiagnoseListener() {
                    @Override
                    public void onDiagnoseFinished(JSONObject result, int level) {
                        Logger.i("结束轮询网络诊断");
                        reportResult(result);
                    }

                    @Override
                    public void onDiagnoseResultUpdate(String diagnoseName, BaseDiagnoseMo mo) {
                    }
                })
                .addDiagnose(new NetStatusDiagnose())
                .addDiagnose(new NetTypeDiagnose())
                .addDiagnose(new NetAgencyDiagnose())
                .addDiagnose(new CommonPingDiagnose())
                .addDiagnose(new HostPingDiagnose())
                .addDiagnose(new DNSDiagnose());

        // The hosts come from a HashSet, so they are added to the builder in set order, not in the
        // order listed above.
        for (String host : testHosts) {
            builder.addHost(host);
        }
        builder.build().diagnose();
    }

    private static void reportResult(JSONObject result) {
        Map<String, Object> extraData = new HashMap<>();
        // The whole diagnosis JSON travels under the single key networkResult.
        extraData.put("networkResult", result);

        EBLookSt.logDiagnose("应用轮训网络诊断", extraData, LogLevel.Warn, "diagnosis", null);
    }

}
