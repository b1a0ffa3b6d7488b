/*
 * Runs a network diagnosis against the hosts given at construction and turns the outcome into this
 * item's status. diagnose builds a NetDiagnoseHelper with seven checks, NetStatusDiagnose through
 * DNSDiagnose, adds every host, starts it and spins until the anonymous listener's
 * onDiagnoseFinished sets done. Progress updates and the final result are also forwarded to the
 * listener given to the constructor. A null or empty host set skips the run and passes at once.
 * toSolve opens NetIssueGuideActivity.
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
import com.valravel.ebai.netdiagnose.diagnose.net.TraceRouteDiagnose;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;
import com.valravel.ebai.netdiagnose.model.DiagnoseStragtegy;

import java.util.Set;

import org.json.JSONObject;

public class NetDiagnose extends BaseDiagnoseItem {
    /**
     * Hook read at the start of each method; when it supports a method's key, that call is
     * dispatched through it instead of running here.
     */
    private static transient IpChange $ipChange;

    /**
     * Every element is added to the helper as a target host. Null or empty means no diagnosis
     * runs.
     */
    private Set<String> hosts;

    /**
     * Optional outside receiver. When null, updates are dropped and the final result only sets
     * this item's status.
     */
    private DiagnoseListener listener;

    public NetDiagnose(Context con, Set<String> hosts, DiagnoseListener listener) {
        super(con);
        this.hosts = hosts;
        this.listener = listener;
    }

    @Override
    public void diagnose() {
        if (AndroidInstantRuntime.support($ipChange, "1388960866")) {
            $ipChange.ipc$dispatch("1388960866", new Object[]{this});
            return;
        }
        // Cleared before the helper starts, because the finish callback is what sets it and the
        // spin loop below reads it.
        done = false;
        // Status 0 holds while the run is in progress; onDiagnoseFinished replaces it with 1 or 3.
        setDiagnoseStatus(0);

        if (hosts != null && hosts.size() > 0) {
            // A timeout of 15 and async mode are passed to the builder as they stand.
            NetDiagnoseHelperBuilder builder = new NetDiagnoseHelperBuilder(context)
                    .setTimeOut(15)
                    .setCanAsync(true)
                    .setDiagnoseListener(new DiagnoseListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onDiagnoseResultUpdate(String s, BaseDiagnoseMo baseDiagnoseMo) {
                            if (AndroidInstantRuntime.support($ipChange, "-752831855")) {
                                $ipChange.ipc$dispatch("-752831855", new Object[]{this, s, baseDiagnoseMo});
                                return;
                            }
                            // An update is forwarded only when it carries a model and an outside
                            // listener exists; otherwise it is ignored.
                            if (baseDiagnoseMo != null && listener != null) {
                                listener.onDiagnoseResultUpdate(s, baseDiagnoseMo);
                            }
                        }

                        @Override
                        public void onDiagnoseFinished(JSONObject jsonObject, int i) {
                            if (AndroidInstantRuntime.support($ipChange, "44817993")) {
                                $ipChange.ipc$dispatch("44817993", new Object[]{this, jsonObject, i});
                                return;
                            }
                            Log.e("TAG", "诊断结束：" + jsonObject.toString());
                            // The int result picks the status. Zero or any negative value gives
                            // status 3 with problem "未连接" (not connected), while for example 2
                            // gives status 1.
                            if (i <= 0) {
                                NetDiagnose.this.setDiagnoseStatus(3);
                                NetDiagnose.this.setDiagnoseProblem("未连接");
                            } else {
                                NetDiagnose.this.setDiagnoseStatus(1);
                            }
                            // The outside listener hears the finish only after the status is
                            // recorded, so it can read the final state.
                            if (NetDiagnose.this.listener != null) {
                                NetDiagnose.this.listener.onDiagnoseFinished(jsonObject, i);
                            }
                            // This is set last, so the thread spinning in diagnose resumes only
                            // after the status and the listener have both been handled.
                            NetDiagnose.this.done = true;
                        }
                    })
                    .addDiagnose(new NetStatusDiagnose())
                    .addDiagnose(new NetTypeDiagnose())
                    .addDiagnose(new NetAgencyDiagnose())
                    .addDiagnose(new CommonPingDiagnose())
                    .addDiagnose(new HostPingDiagnose(DiagnoseStragtegy.SuccessCanStop))
                    .addDiagnose(new TraceRouteDiagnose())
                    .addDiagnose(new DNSDiagnose());

            // Hosts come from a Set, so each distinct host is added once.
            for (String host : hosts) {
                builder.addHost(host);
            }
            NetDiagnoseHelper helper = builder.build();
            helper.diagnose();
            // Spins on the calling thread until onDiagnoseFinished sets done; the loop has no
            // timeout of its own.
            while (!done) {
            }
            // The helper is stopped only after the result is recorded, which releases it once the
            // finish callback has run.
            helper.stopDiagnose();
        } else {
            // When there are no hosts, nothing runs and the item passes with status 1.
            setDiagnoseStatus(1);
        }
    }

    @Override
    public String getDiagnoseName() {
        if (AndroidInstantRuntime.support($ipChange, "-1207620971")) {
            return (String) $ipChange.ipc$dispatch("-1207620971", new Object[]{this});
        }
        return "网络是否连接";
    }

    @Override
    public void toSolve() {
        if (AndroidInstantRuntime.support($ipChange, "432616870")) {
            $ipChange.ipc$dispatch("432616870", new Object[]{this});
            return;
        }
        // Solving opens the network problem guide from the item's context.
        Intent intent = new Intent(context, NetIssueGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getNodeName() {
        if (AndroidInstantRuntime.support($ipChange, "-639215783")) {
            return (String) $ipChange.ipc$dispatch("-639215783", new Object[]{this});
        }
        return "network";
    }



}
