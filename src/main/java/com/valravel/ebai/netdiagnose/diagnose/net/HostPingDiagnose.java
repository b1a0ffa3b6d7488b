/*
 * Pings each domain in mHostsAndIps and checks that the address it resolved to belongs to that
 * domain's bound IP set. A mismatch turns the result into a failure. One domain is pinged inline;
 * several run as parallel tasks that can be cut short by the helper's stop signal. execute
 * computes counts from the shared pingResults list, records a network error when any result
 * failed, and asks to stop according to the strategy.
 */
package com.valravel.ebai.netdiagnose.diagnose.net;

import com.valravel.ebai.netdiagnose.diagnose.BaseDiagnoseImpl;
import com.valravel.ebai.netdiagnose.model.DiagnoseStragtegy;
import com.valravel.ebai.netdiagnose.model.net.PingMo;
import com.valravel.ebai.netdiagnose.model.net.PingResultsMo;
import com.valravel.ebai.netdiagnose.task.PingTask;
import com.valravel.ebai.netdiagnose.utils.ExecutorUtils;
import com.valravel.ebai.netdiagnose.utils.PingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HostPingDiagnose extends BaseDiagnoseImpl<PingResultsMo> {
    /**
     * Echo requests per host. It stays 3 unless a constructor sets it.
     */
    private int pingCount = 3;
    /**
     * Appended to by pingEntry and recordPing and returned as the result list. Its size is the
     * count reported by execute.
     */
    private List<PingMo> pingResults = new ArrayList<>();

    public HostPingDiagnose(){
        super(5L);
    }
    public HostPingDiagnose(int pingCount){
        super(5L);
        this.pingCount = pingCount;
    }
    public HostPingDiagnose(int pingCount, long timeOut){
        super(timeOut);
        this.pingCount = pingCount;
    }

    public HostPingDiagnose(int pingCount, long timeOut, DiagnoseStragtegy stragtegy){
        super(timeOut, stragtegy);
        this.pingCount = pingCount;
    }

    public HostPingDiagnose(long timeOut, DiagnoseStragtegy stragtegy){
        super(timeOut, stragtegy);
    }

    public HostPingDiagnose(DiagnoseStragtegy stragtegy){
        super(stragtegy);
    }

    /**
     * Pings the entry's domain inline and returns 1 for a success or 0 otherwise. A null PingMo
     * adds no entry.
     */
    private int pingEntry(Map.Entry<String,Set<String>> host){
        PingMo ping = PingUtils.getPingResult(host.getKey(), pingCount, timeOut);
        if(ping == null){
            return 0;
        }else{
            Set<String> ips = host.getValue();
            // With a non-empty bound set, a reply from an address outside that set counts as a
            // failure. For example, bound {A} with a resolved address of B sets the result to 0. A
            // null or empty set leaves the ping result unchanged.
            if(ips != null && ips.size() > 0){
                ping.setIps(ips);
                if(!ips.contains(ping.getIp())){
                    ping.setResult(0);
                    ping.setResultDes("失败，通过ping获取到的地址不存在于绑定的ip地址集合");
                }
            }
            int result = 0;
            if(ping.getResult() == 1){
                result = 1;
            }
            pingResults.add(ping);
            return result;
        }
    }

    private int pingHosts(Map<String,Set<String>> hosts){
        ExecutorService executorService = ExecutorUtils.getAsyncExecutor(hosts.size());
        List<FutureTask<PingMo>> futureTaskList = new ArrayList<>();
        for (String result : hosts.keySet()) {
            FutureTask<PingMo> future =
                    new FutureTask<PingMo>(new PingTask(result, pingCount, timeOut));
            futureTaskList.add(future);
            executorService.execute(future);
        }
        // Works the same way as the stop handling in DNSDiagnose: tasks from index i onward were
        // not awaited and are read below only if they have already finished.
        int i=0;
        for(FutureTask<PingMo> task: futureTaskList){
            try {
                if(mHelper != null && mHelper.canStop()){
                    break;
                }
                i++;
                PingMo pingMo = null;
                if(timeOut <= 0){
                    pingMo = task.get();
                }else{
                    pingMo = task.get(timeOut, TimeUnit.SECONDS);
                }
                // A null result adds no entry, so that host is missing from pingResults and from
                // the count.
                if(pingMo == null){
                    continue;
                }
                recordPing(hosts, pingMo);
            }catch (ExecutionException e){
                task.cancel(true);
                e.printStackTrace();
            }catch (InterruptedException e){
                task.cancel(true);
                e.printStackTrace();
            }catch (TimeoutException e){
                task.cancel(true);
                e.printStackTrace();
            }
        }
        // 提前停止时，收集剩余任务中已完成的结果
        for (int j=i;j<futureTaskList.size();j++) {
            FutureTask<PingMo> task = futureTaskList.get(j);
            if (task.isDone()) {
                try {
                    PingMo pingMo = task.get();
                    if (pingMo != null) {
                        recordPing(hosts, pingMo);
                    }
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        boolean isForce = false;
        if(mHelper != null && mHelper.canStop()){
            isForce = true;
        }

        ExecutorUtils.stopExecutorService(executorService, isForce);

        // This counts every entry in pingResults whose result is 1.
        int successCount = 0;
        for(int i1=0;i1<pingResults.size();i1++){
            if(pingResults.get(i1).getResult() == 1){
                successCount++;
            }
        }
        return successCount;
    }

    /**
     * Looks up the bound IPs by the host named in the PingMo. If no set is found under that name,
     * the result is kept unchanged.
     */
    private void recordPing(Map<String, Set<String>> hosts, PingMo pingMo) {
        Set<String> ips = hosts.get(pingMo.getHost());
        if(ips != null && ips.size() > 0){
            pingMo.setIps(ips);
            if(!ips.contains(pingMo.getIp())){
                pingMo.setResult(0);
                pingMo.setResultDes("失败，通过ping获取到的地址不存在于绑定的ip地址集合");
            }
        }
        pingResults.add(pingMo);
    }

    @Override
    public PingResultsMo execute(PingResultsMo data) {
        if(data == null){
            data = new PingResultsMo();
        }
        int successCount = 0;
        // An empty or missing host map returns early, with no error record and no stop.
        if(mHostsAndIps == null || mHostsAndIps.size()<=0){
            data.setPingResultList(null);
            data.setDiagnoseMsg("指定域名集合为空，不进行检测");
            return data;
        }else{
            if(mHostsAndIps.size() == 1){
                successCount = pingEntry(mHostsAndIps.entrySet().iterator().next());
            }else{
                successCount = pingHosts(mHostsAndIps);
            }

        }

        data.setPingResultList(pingResults);
        // The count is the number of results, not the number of hosts, so a host whose task timed
        // out or returned null is left out.
        data.setCount(pingResults.size());
        data.setPingFailCount(pingResults.size() - successCount);
        data.setPingSuccessCount(successCount);
        data.setPingSuccessRate(
                ((float)successCount)/pingResults.size()*100);

        // A network error is recorded whenever at least one result failed. For example, 3 results
        // with 2 successes record an error, and 3 with 3 do not.
        if(mHelper != null && (successCount == 0 || pingResults.size() - successCount > 0)){
            mHelper.recordNetError();
        }

        // FailCanStop stops when nothing succeeded, SuccessCanStop stops when something did, and
        // BothCanStop always stops.
        if((getDiagnoseStragtegy() == DiagnoseStragtegy.FailCanStop && successCount == 0)
                ||
                (getDiagnoseStragtegy() == DiagnoseStragtegy.SuccessCanStop && successCount > 0)
                ||
                getDiagnoseStragtegy() == DiagnoseStragtegy.BothCanStop){
            tryToStop(getNodeName());
        }
        return data;
    }

    @Override
    public String getDiagnoseName() {
        return "指定域名ping";
    }

    @Override
    public String getNodeName() {
        return "hostsPing";
    }
}
