/*
 * Runs a network diagnosis over the supplied hosts with six checks: the same set as the full
 * network item minus the trace route, and with a default host ping. diagnose starts the helper and
 * spins until the anonymous listener's finish callback sets done. That callback records status 1
 * or 3 and passes the result to the optional outside listener. Null or empty hosts pass at once.
 * toSolve opens NetIssueGuideActivity, and getNodeName returns "network".
 */
package com.baidu.lbs.xinlingshou.business.common.tools.diagnose;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.tools.BaseDiagnoseItem;
import com.baidu.lbs.xinlingshou.business.common.tools.NetIssueGuideActivity;
import com.valravel.ebai.netdiagnose.NetDiagnoseHelper;
import com.valravel.ebai.netdiagnose.NetDiagnoseHelperBuilder;
import com.valravel.ebai.netdiagnose.definition.DiagnoseListener;
import com.valravel.ebai.netdiagnose.diagnose.net.CommonPingDiagnose;
import com.valravel.ebai.netdiagnose.diagnose.net.DNSDiagnose;
import com.valravel.ebai.netdiagnose.diagnose.net.HostPingDiagnose;
import com.valravel.ebai.netdiagnose.diagnose.net.NetAgencyDiagnose;
import com.valravel.ebai.netdiagnose.diagnose.net.NetStatusDiagnose;
import com.valravel.ebai.netdiagnose.diagnose.net.NetTypeDiagnose;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;

import java.util.Set;

import org.json.JSONObject;

public class NetDiagnoseSimple extends BaseDiagnoseItem {
    /**
     * Hook checked first in each method; a supported key routes the call to ipc$dispatch and skips
     * the body.
     */
    private static transient IpChange $ipChange;

    /**
     * Target hosts; when null or empty, the diagnosis is skipped and status 1 is set.
     */
    private Set<String> hosts;

    /**
     * May be null; in that case updates are ignored and only this item's status reflects the
     * result.
     */
    private DiagnoseListener listener;

    public NetDiagnoseSimple(Context con, Set<String> hosts, DiagnoseListener listener) {
        super(con);
        this.hosts = hosts;
        this.listener = listener;
    }

    @Override
    public void diagnose() {
        if (AndroidInstantRuntime.support($ipChange, "223151824")) {
            $ipChange.ipc$dispatch("223151824", new Object[]{this});
            return;
        }
        // Reset so the spin loop waits for this run's finish callback rather than an earlier one.
        done = false;
        // Status 0 marks the check as started; the finish callback overwrites it.
        setDiagnoseStatus(0);
        if (hosts != null && hosts.size() > 0) {
            // A timeout of 15 and async mode are set on the builder unchanged.
            NetDiagnoseHelperBuilder builder = new NetDiagnoseHelperBuilder(context)
                    .setTimeOut(15)
                    .setCanAsync(true)
                    .setDiagnoseListener(new DiagnoseListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onDiagnoseResultUpdate(String s, BaseDiagnoseMo baseDiagnoseMo) {
                            if (AndroidInstantRuntime.support($ipChange, "-761110045")) {
                                $ipChange.ipc$dispatch("-761110045", new Object[]{this, s, baseDiagnoseMo});
                                return;
                            }
                            // Updates without a model, or with no outside listener, go nowhere.
                            if (baseDiagnoseMo != null && listener != null) {
                                listener.onDiagnoseResultUpdate(s, baseDiagnoseMo);
                            }
                        }

                        @Override
                        public void onDiagnoseFinished(JSONObject jsonObject, int i) {
                            if (AndroidInstantRuntime.support($ipChange, "486993207")) {
                                $ipChange.ipc$dispatch("486993207", new Object[]{this, jsonObject, i});
                                return;
                            }
                            Log.e("TAG", "诊断结束：" + jsonObject.toString());
                            // Zero or a negative result gives status 3 and problem "未连接" (not
                            // connected); for example 1 gives status 1. Inside the anonymous class
                            // these unqualified calls resolve to the enclosing item.
                            if (i <= 0) {
                                setDiagnoseStatus(3);
                                setDiagnoseProblem("未连接");
                            } else {
                                setDiagnoseStatus(1);
                            }
                            // The outside listener is told only after the status is set.
                            if (listener != null) {
                                listener.onDiagnoseFinished(jsonObject, i);
                            }
                            // Set after everything else, releasing the spin in diagnose once
                            // status and listener are both done.
                            done = true;
                        }
                    })
                    .addDiagnose(new NetStatusDiagnose())
                    .addDiagnose(new NetTypeDiagnose())
                    .addDiagnose(new NetAgencyDiagnose())
                    .addDiagnose(new CommonPingDiagnose())
                    .addDiagnose(new HostPingDiagnose())
                    .addDiagnose(new DNSDiagnose());

            // Each distinct host in the Set is registered once.
            for (String host : hosts) {
                builder.addHost(host);
            }
            NetDiagnoseHelper helper = builder.build();
            helper.diagnose();
            // Waits on the calling thread, with no time limit, until done is set by the finish
            // callback.
            while (!done) {
            }
            // The helper is stopped after the finish callback has recorded the result.
            helper.stopDiagnose();
        } else {
            // No hosts means no run and a passing status.
            setDiagnoseStatus(1);
        }
    }

    @Override
    public String getDiagnoseName() {
        if (AndroidInstantRuntime.support($ipChange, "-1830065405")) {
            return (String) $ipChange.ipc$dispatch("-1830065405", new Object[]{this});
        }
        return "网络是否连接";
    }

    @Override
    public void toSolve() {
        if (AndroidInstantRuntime.support($ipChange, "1780483448")) {
            $ipChange.ipc$dispatch("1780483448", new Object[]{this});
            return;
        }
        Intent intent = new Intent(context, NetIssueGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getNodeName() {
        if (AndroidInstantRuntime.support($ipChange, "-1226178873")) {
            return (String) $ipChange.ipc$dispatch("-1226178873", new Object[]{this});
        }
        return "network";
    }

}
