/*
 * Pings the hosts that the helper lists as common ping targets and gathers the results into a
 * PingResultsMo. A single host is pinged on the calling thread; several are pinged in parallel,
 * and execute waits on each task in turn. Every PingMo that comes back is appended to the shared
 * pingResults list, and execute derives the counts and success rate from it. Depending on the stop
 * strategy, execute then asks the chain to stop, and in the all-failed case it may also record a
 * network error through the helper.
 */
package com.valravel.ebai.netdiagnose.diagnose.net;

import com.valravel.ebai.netdiagnose.diagnose.BaseDiagnoseImpl;
import com.valravel.ebai.netdiagnose.model.DiagnoseStragtegy;
import com.valravel.ebai.netdiagnose.model.NetworkType;
import com.valravel.ebai.netdiagnose.model.net.PingMo;
import com.valravel.ebai.netdiagnose.model.net.PingResultsMo;
import com.valravel.ebai.netdiagnose.task.PingTask;
import com.valravel.ebai.netdiagnose.utils.ExecutorUtils;
import com.valravel.ebai.netdiagnose.utils.PingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CommonPingDiagnose extends BaseDiagnoseImpl<PingResultsMo>{

    /**
     * Number of echo requests per host, passed to PingUtils and PingTask. It stays 2 unless a
     * constructor sets it.
     */
    private int pingCount  = 2;
    /**
     * Filled by pingHost or pingHosts and handed out as the result list. The success count is
     * derived from it; hosts without a result count as failures.
     */
    private List<PingMo> pingResults = new ArrayList<>();

    /**
     * Passes 5 as the timeout. pingHosts treats timeOut as seconds when it waits on each task.
     */
    public CommonPingDiagnose(){
        super(5L);
    }
    public CommonPingDiagnose(int pingCount){
        super(5L);
        this.pingCount = pingCount;
    }

    public CommonPingDiagnose(int pingCount, long timeOut){
        super(timeOut);
        this.pingCount = pingCount;
    }

    public CommonPingDiagnose(int pingCount, long timeOut, DiagnoseStragtegy stragtegy){
        super(timeOut, stragtegy);
        this.pingCount = pingCount;
    }

    /**
     * This constructor and the next keep the default pingCount of 2.
     */
    public CommonPingDiagnose(long timeOut, DiagnoseStragtegy stragtegy){
        super(timeOut, stragtegy);
    }

    public CommonPingDiagnose(DiagnoseStragtegy stragtegy){
        super(stragtegy);
    }

    /**
     * Runs one ping on the calling thread and returns 1 only when the PingMo result is 1. A null
     * PingMo returns 0 and adds nothing to pingResults.
     */
    private int pingHost(String host){
        PingMo ping = PingUtils.getPingResult(host, pingCount, timeOut);
        if(ping == null){
            return 0;
        }else{
            int result = 0;
            if(ping.getResult()== 1){
                result = 1;
            }
            pingResults.add(ping);
            return result;
        }
    }

    private int pingHosts(Set<String> hosts){
        // The pool is sized by the number of hosts.
        ExecutorService executorService = ExecutorUtils.getAsyncExecutor(hosts.size());
        List<FutureTask<PingMo>> futureTaskList = new ArrayList<>();
        // Every task is submitted before any wait starts, so the pings overlap. Each get below
        // then waits at most timeOut seconds from the moment it begins.
        for (String result : hosts) {
            FutureTask<PingMo> future =
                    new FutureTask<PingMo>(new PingTask(result, pingCount, timeOut));
            futureTaskList.add(future);
            executorService.execute(future);
        }

        for(FutureTask<PingMo> task: futureTaskList){
            try {
                PingMo pingMo;
                // A timeOut of zero or less means the wait has no limit.
                if(timeOut <= 0){
                    pingMo = task.get();
                }else{
                    pingMo = task.get(timeOut, TimeUnit.SECONDS);
                }
                // A null result adds no entry, so that host only shows up as a failure in
                // execute's count.
                if(pingMo != null){
                    pingResults.add(pingMo);
                }
            }catch (ExecutionException e){
                // A failed, interrupted or timed-out task is cancelled and dropped. execute then
                // counts its host as a failure.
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
        // The executor is stopped only after every task has either been read or been cancelled.
        ExecutorUtils.stopExecutorService(executorService);

        // This counts every entry in pingResults whose result is 1, not just the entries added by
        // this call.
        int successCount = 0;
        for(int i=0;i<pingResults.size();i++){
            if(pingResults.get(i).getResult() == 1){
                successCount++;
            }
        }
        return successCount;
    }

    @Override
    public PingResultsMo execute(PingResultsMo data) {
        // A null input is replaced with a fresh model, so callers always get a non-null result.
        if(data == null){
            data = new PingResultsMo();
        }
        Set<String> commonPingHosts = null;
        // Without a helper there are no hosts, and execute takes the early return below.
        if(mHelper != null){
            commonPingHosts = mHelper.getCommonPingHosts();
        }
        int successCount = 0;
        // The list size before this run plus the number of hosts gives the total. For example, an
        // empty list and 3 hosts give a count of 3, and 1 success then gives a fail count of 2.
        int resultsBefore = pingResults.size();
        // An empty host set returns early, so no ping, stop or error record happens.
        if(null == commonPingHosts || commonPingHosts.size()<=0){
            data.setPingResultList(null);
            data.setDiagnoseMsg("commonPingHosts集合为空，不进行检测");
            return data;
        }else{
            // One host skips the executor entirely.
            if(commonPingHosts.size() == 1){
                String host = commonPingHosts.iterator().next();
                successCount = pingHost(host);
            }else{
                successCount = pingHosts(commonPingHosts);
            }

        }

        data.setPingResultList(pingResults);
        int count = resultsBefore + commonPingHosts.size();
        data.setCount(count);
        data.setPingFailCount(count - successCount);
        data.setPingSuccessCount(successCount);
        // Example: 1 success out of 2 hosts gives 50.0. The count is at least 1 here, so this
        // never divides by zero.
        data.setPingSuccessRate(
                ((float)successCount)/count*100);

        //ping成功或者失败，都收集数据，配置何时停止
        if((getDiagnoseStragtegy() == DiagnoseStragtegy.FailCanStop && successCount == 0)){//ping全部失败
            if(mExtraData != null && mHelper != null){//是否使用mHelper进行记录
                // The isWifiProxy flag is written into mExtraData by
                // NetAgencyDiagnose.detectProxy.
                if((mExtraData.containsKey(NetAgencyDiagnose.EXTRA_KEY_IS_WIFI_PROXY) &&
                        (((boolean) mExtraData.get(NetAgencyDiagnose.EXTRA_KEY_IS_WIFI_PROXY))))
                        ||
                        (mExtraData.containsKey("intensity") &&
                                (int) mExtraData.get("intensity")
                                        <= 1)
                        ||
                        (mExtraData.containsKey("networkType") &&
                                NetworkType.NETWORK_TYPE_WIFI ==
                                        mExtraData.get("networkType"))){
                    tryToStop(getNodeName());
                    mHelper.recordNetError();
                }
            }
        }

        // SuccessCanStop stops once at least one ping succeeds, and BothCanStop stops whatever the
        // outcome.
        if((getDiagnoseStragtegy() == DiagnoseStragtegy.SuccessCanStop && successCount > 0)
                ||
                getDiagnoseStragtegy() == DiagnoseStragtegy.BothCanStop){ //有ping成功或策略为BothCanStop时，允许停止
            tryToStop(getNodeName());
        }
        return data;
    }

    @Override
    public String getDiagnoseName() {
        return "通用域名ping";
    }

    @Override
    public String getNodeName() {
        // This name identifies the node when tryToStop is called.
        return "commonPing";
    }


}
