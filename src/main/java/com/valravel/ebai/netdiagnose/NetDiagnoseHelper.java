/*
 * Runs a queue of network diagnoses, either all at once on a pool or one at a time, and stores
 * each result in an ordered map under a rising index. diagnose chooses the thread to run on.
 * runDiagnoses resets the per-run state, stores an IndexMo at index 0, runs the tasks through
 * runAsync or runSync, and then calls buildResultJson. buildResultJson merges ping, traceroute and
 * DNS results per host and writes every other result under its node name. When it finishes, it
 * posts a FinishNotifier to a main-looper Handler. stopDiagnose sets a volatile flag that is
 * checked between results, and releaseRes stops the run and drops every reference.
 */
package com.valravel.ebai.netdiagnose;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.netdiagnose.definition.Diagnose;
import com.valravel.ebai.netdiagnose.definition.DiagnoseListener;
import com.valravel.ebai.netdiagnose.definition.TransformToJSON;
import com.valravel.ebai.netdiagnose.model.BaseDiagnoseMo;
import com.valravel.ebai.netdiagnose.model.FailMo;
import com.valravel.ebai.netdiagnose.model.IndexMo;
import com.valravel.ebai.netdiagnose.model.net.DNSMo;
import com.valravel.ebai.netdiagnose.model.net.DNSResultsMo;
import com.valravel.ebai.netdiagnose.model.net.MixtureResultMo;
import com.valravel.ebai.netdiagnose.model.net.PingMo;
import com.valravel.ebai.netdiagnose.model.net.PingResultsMo;
import com.valravel.ebai.netdiagnose.model.net.TraceRouteMo;
import com.valravel.ebai.netdiagnose.model.net.TraceRouteResultsMo;
import com.valravel.ebai.netdiagnose.task.DiagnoseTask;
import com.valravel.ebai.netdiagnose.utils.ExecutorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetDiagnoseHelper {
    /**
     * When AndroidInstantRuntime.support accepts this field with a method's key, that method
     * forwards its arguments to ipc$dispatch and returns its result without running its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private Context context;
    private Map<String, Object> extraData;
    /**
     * Starts at 1 for each run and only goes down, by one per recordNetError call, so it is 0
     * after the first recorded error and -1 after the second.
     */
    int netErrorCount;
    DiagnoseListener diagnoseListener;
    private DiagnoseQueue diagnoseQueue;
    private Thread diagnoseThread;
    /**
     * Volatile, so a write made by stopDiagnose or releaseRes on another thread is seen by the
     * thread running runAsync or runSync.
     */
    private volatile boolean stopped;
    private Set<String> commonPingHosts;
    private Map<String, Set<String>> hostsAndIps;
    private Handler handler;
    /**
     * Insertion-ordered, so buildResultJson visits results in the order they were stored; index 0
     * is the IndexMo, and diagnoses start at 1.
     */
    private Map<Integer, TransformToJSON> results;
    private boolean canAsync;
    /**
     * Timeout in seconds, used only in async mode. A value of 0 or less waits with no limit; sync
     * mode uses each diagnose's own timeout instead.
     */
    private int timeOut;
    JSONObject resultJson;
    /**
     * Next free key in results. It also advances past async tasks that failed, which leaves gaps:
     * with three tasks where the second times out, the keys are 0, 1 and 3.
     */
    private int resultIndex;

    public NetDiagnoseHelper(NetDiagnoseHelperBuilder builder) {
        this.timeOut = -1;
        this.canAsync = false;
        this.results = new LinkedHashMap();
        this.resultIndex = 0;
        this.stopped = false;
        this.netErrorCount = 1;
        // builder.context must be non-null; only its application context is kept, so the helper
        // holds no shorter-lived context.
        this.context = builder.context.getApplicationContext();
        this.canAsync = builder.canAsync;
        this.diagnoseListener = builder.diagnoseListener;
        this.hostsAndIps = builder.hostsAndIps;
        this.diagnoseQueue = builder.diagnoseQueue;
        this.timeOut = builder.timeOut;
        this.commonPingHosts = builder.commonPingHosts;
        this.extraData = builder.extraData;
        this.resultJson = new JSONObject();
        // Bound to the main looper, so anything posted here, such as the finish notice, runs on
        // the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    private DiagnoseTask createTask(Diagnose diagnose) {
        //参数：诊断器 context 协助诊断器 主机及其IP Handler 监听器 额外的数据
        IpChange ipChange = $ipChange;
        // A new DiagnoseTask is built for each diagnose, because each FutureTask runs its callable
        // only once. Every task shares this helper, the hosts map, the handler, the listener and
        // the extra data.
        return AndroidInstantRuntime.support(ipChange, "-2065910227") ? (DiagnoseTask) ipChange.ipc$dispatch("-2065910227", new Object[]{this, diagnose}) : new DiagnoseTask(diagnose, this.context, this, this.hostsAndIps, this.handler, this.diagnoseListener, this.extraData);
    }

    private void buildResultJson() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-397725713")) {
            ipChange.ipc$dispatch("-397725713", new Object[]{this});
            return;
        }
        // Each result falls into one branch. Ping results named "hostsPing", traceroute results
        // and the DNS host list are merged per host; any other result is written straight under
        // its node name.
        Iterator<Map.Entry<Integer, TransformToJSON>> it = this.results.entrySet().iterator();
        // Keyed by host, so a ping, a trace and a DNS lookup for the same host end up in one
        // MixtureResultMo. A repeat of one kind calls the matching setter again on the existing
        // entry.
        Map hashMap = new HashMap();
        while (it.hasNext()) {
            TransformToJSON transformToJSON = it.next().getValue();
            // A JSONException from one result is printed and the loop moves on, so one bad result
            // doesn't stop the rest.
            try {
                if ((transformToJSON instanceof PingResultsMo) && "hostsPing".equals(transformToJSON.getNodeName())) {
                    List pingList = ((PingResultsMo) transformToJSON).getPingResultList();
                    if (pingList != null) {
                        Iterator it2 = pingList.iterator();
                        while (it2.hasNext()) {
                            PingMo pingMo = (PingMo) it2.next();
                            String host = pingMo.getHost();
                            //判重逻辑 简化为 两次放入只 有一条记录 但是一侧 是ping 一侧是 traceroute  如果map中已经存在则 直 接 在对应的结果在放入
                            if (hashMap.containsKey(host)) {
                                ((MixtureResultMo) hashMap.get(host)).setPingResult(pingMo);
                            } else {
                                MixtureResultMo mixtureResultMo = new MixtureResultMo();
                                mixtureResultMo.setHost(host);
                                mixtureResultMo.setPingResult(pingMo);
                                //放入map
                                hashMap.put(host, mixtureResultMo);
                            }
                    }
                }
                    // 同上
                } else if (transformToJSON instanceof TraceRouteResultsMo) {
                    List traceList = ((TraceRouteResultsMo) transformToJSON).getTraceListResult();
                    if (traceList != null) {
                        Iterator it2 = traceList.iterator();
                        while (it2.hasNext()) {
                            TraceRouteMo traceRouteMo = (TraceRouteMo) it2.next();
                            String host = traceRouteMo.getHost();
                            if (hashMap.containsKey(host)) {
                                ((MixtureResultMo) hashMap.get(host)).setTraceResult(traceRouteMo);
                            } else {
                                MixtureResultMo mixtureResultMo = new MixtureResultMo();
                                mixtureResultMo.setHost(host);
                                mixtureResultMo.setTraceResult(traceRouteMo);
                                hashMap.put(host, mixtureResultMo);
                            }
                        }
                    }
                    //同上 只是放入了其他 东西
                } else if (transformToJSON instanceof DNSResultsMo) {
                    Set<String> localDNSList = ((DNSResultsMo) transformToJSON).getLocalDNSList();
                    JSONArray localDnsArray = new JSONArray();
                    if (localDNSList != null) {
                        for (String localDns : localDNSList) {
                            localDnsArray.put(localDns);
                        }
                    }
                    // Written as an empty array when the list is null. If several DNS results
                    // exist, the last one's list replaces earlier ones, because put overwrites the
                    // key.
                    this.resultJson.put("localDNSList", localDnsArray);
                    List<DNSMo> dnsResultList = ((DNSResultsMo) transformToJSON).getDnsResultList();
                    if (dnsResultList != null) {
                        for (DNSMo dNSMo : dnsResultList) {
                            String host = dNSMo.getHost();
                            if (hashMap.containsKey(host)) {
                                ((MixtureResultMo) hashMap.get(host)).setDnsResult(dNSMo);
                            } else {
                                MixtureResultMo mixtureResultMo = new MixtureResultMo();
                                mixtureResultMo.setHost(host);
                                mixtureResultMo.setDnsResult(dNSMo);
                                hashMap.put(host, mixtureResultMo);
                            }
                        }
                    }
                    // 放入json 对象
                } else {
                    // A later result with the same node name overwrites an earlier one in
                    // resultJson.
                    this.resultJson.put(transformToJSON.getNodeName(), transformToJSON.toJSONObj());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Built only after every result has been merged, so each host entry holds all of its
        // parts; the order follows HashMap iteration, not result order.
        JSONArray hostsDiagnose = new JSONArray();
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            hostsDiagnose.put(((MixtureResultMo) entry.getValue()).toJSONObj());
        }
        try {
            /* 放入json中diagnose 分量  */
            this.resultJson.put("hostsDiagnose", hostsDiagnose);
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
    }
    /*
    记录不可用 验证的失败状态
     */
    private void recordFailure(int index, Diagnose diagnose, String failMsg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1451106770")) {
            ipChange.ipc$dispatch("1451106770", new Object[]{this, Integer.valueOf(index), diagnose, failMsg});
            return;
        }
        // Gives the failed diagnose a FailMo in its own index slot, with a null result and the
        // failure message. Only runSync calls this.
        FailMo failMo = new FailMo();
        /**
         * 设置名称
         */
        failMo.setNodeName(diagnose.getNodeName());
        /**
         * 设置诊断 名称
         */
        failMo.setDiagnoseName(diagnose.getDiagnoseName());
        failMo.setResult(null);
        /**
         * 放入错误信息
         */
        failMo.setDiagnoseFailMsg(failMsg);
        /**
         * 放入resultlist
         */
        this.results.put(Integer.valueOf(index), failMo);
    }

    /*
    执 行方法
     */
    void runDiagnoses(List<Diagnose> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "462552800")) {
            ipChange.ipc$dispatch("462552800", new Object[]{this, list});
            return;
        }
        /*
        开始总时间
         */
        long startTime = System.currentTimeMillis();
        // Counters, results and the stop flag are reset so the same helper can be run again.
        this.netErrorCount = 1;
        this.resultIndex = 0;
        this.stopped = false;
        this.results.clear();
        this.resultJson = new JSONObject();
        // Start time and hosts are set now. End time and cost are set only if the run and JSON
        // build throw nothing; for example, a start of 1000 ms and an end of 4500 ms gives a cost
        // of 3500.
        IndexMo indexMo = new IndexMo();
        indexMo.setDiagnoseTime(startTime);
        indexMo.setHosts(this.hostsAndIps);
        /**
         * 放入结果
         */
        this.results.put(Integer.valueOf(this.resultIndex), indexMo);
        this.resultIndex++;
        // Any exception from running or building the JSON is printed and swallowed, and the finish
        // notice is still posted.
        try {
            //是否异步
            if (this.canAsync) {
                runAsync(list);
            } else {
                runSync(list);
            }
            long endTime = System.currentTimeMillis();
            /**
             * 设置结束时间
             */
            indexMo.setDiagnoseEndTime(endTime);
            /**
             * 修改总时间
             */
            indexMo.setCost(endTime - startTime);
            //构造 json
            buildResultJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads the handler once into a local, so the null check and the post use the same
        // reference even if releaseRes clears the field in between.
        Handler finishHandler = this.handler;
        if (this.diagnoseListener != null && finishHandler != null) {
            /**
             * 在主线程回调诊断结束
             */
            finishHandler.post(new FinishNotifier(this));
        }
    }

    private void runAsync(List<Diagnose> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "53728575")) {
            ipChange.ipc$dispatch("53728575", new Object[]{this, list});
            return;
        }
        //异步模式获取线程池集合
        ExecutorService asyncExecutor = ExecutorUtils.getAsyncExecutor(list.size());
        List<FutureTask> taskList = new ArrayList<>();
        // Every task is submitted before any result is awaited, so the diagnoses run concurrently.
        for (Diagnose diagnose : list) {
            //FutureTask可将多线程并发操作 包装 入线程池
            FutureTask futureTask = new FutureTask(createTask(diagnose));
            taskList.add(futureTask);
            asyncExecutor.execute(futureTask);
        }
        int i = 0;
        // Results are collected in list order, not in the order they finish.
        for (FutureTask futureTask : taskList) {
            try {
                // Each wait starts when its get is called, not when the task was submitted. With
                // timeOut 10, if the first task takes 8 s, the second get waits until about 18 s,
                // so a second task finishing at 15 s still succeeds.
                TransformToJSON transformToJSON = (TransformToJSON) (this.timeOut <= 0 ? futureTask.get() : futureTask.get((long) this.timeOut, TimeUnit.SECONDS));
                //放入结果
                this.results.put(Integer.valueOf(this.resultIndex), transformToJSON);
                this.resultIndex++;
                i++;
                //中止
                if (this.stopped) {
                    break;
                }
                continue;
            } catch (ExecutionException e) {
                // A failed, interrupted or late task is cancelled with interruption and nothing is
                // stored; the index still advances below.
                futureTask.cancel(true);
                e.printStackTrace();
            } catch (InterruptedException e) {
                futureTask.cancel(true);
                e.printStackTrace();
            } catch (TimeoutException e2) {
                futureTask.cancel(true);
                e2.printStackTrace();
            }
            this.resultIndex++;
            i++;
        }
        // This loop runs only after a stop break, since otherwise i has reached the list size.
        // Finished tasks still get their results collected, and get won't block because they are
        // done; unfinished ones are cancelled.
        for (int i2 = i; i2 < taskList.size(); i2++) {
            FutureTask futureTask = taskList.get(i2);
            BaseDiagnoseMo baseDiagnoseMo = null;
            if (futureTask.isDone()) {
                try {
                    baseDiagnoseMo = (BaseDiagnoseMo) futureTask.get();
                } catch (ExecutionException e3) {
                    e3.printStackTrace();
                } catch (InterruptedException e4) {
                    e4.printStackTrace();
                }
                this.results.put(Integer.valueOf(this.resultIndex), baseDiagnoseMo);
            } else {
                //中断不必要执行
                futureTask.cancel(true);
            }
            this.resultIndex++;
        }
        // The executor is shut down through ExecutorUtils once every task has been collected or
        // cancelled.
        ExecutorUtils.stopExecutorService(asyncExecutor, true);
    }

    private void runSync(List<Diagnose> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-355095650")) {
            ipChange.ipc$dispatch("-355095650", new Object[]{this, list});
            return;
        }
        //单线程 模式
        ExecutorService syncExecutor = ExecutorUtils.getSyncExecutor();
        // Each diagnose is awaited or cancelled before the next is submitted, so the diagnoses run
        // one after another.
        for (Diagnose diagnose : list) {
            FutureTask futureTask = new FutureTask(createTask(diagnose));
            syncExecutor.execute(futureTask);
            //每个诊断可以自己设置超时时间
            long timeOut = diagnose.getTimeOut();
            try {
                TransformToJSON transformToJSON = (TransformToJSON) (timeOut <= 0 ? futureTask.get() : futureTask.get(timeOut, TimeUnit.SECONDS));
                //插入结果状态
                this.results.put(Integer.valueOf(this.resultIndex), transformToJSON);
                // Stopping breaks out only after a successful result, so results up to and
                // including this one are kept.
                if (this.stopped) {
                    break;
                }
            } catch (ExecutionException e) {
                futureTask.cancel(true);
                // Unlike async mode, every failure leaves a FailMo at the current index, with a
                // message naming the cause: execution error, interruption or timeout.
                recordFailure(this.resultIndex, diagnose, "诊断执行异常");
                e.printStackTrace();
            } catch (InterruptedException e2) {
                futureTask.cancel(true);
                recordFailure(this.resultIndex, diagnose, "诊断执行被中断");
                e2.printStackTrace();
            } catch (TimeoutException e3) {
                futureTask.cancel(true);
                recordFailure(this.resultIndex, diagnose, "诊断执行超时");
                e3.printStackTrace();
            }
            // Advances for successes and failures alike, so each diagnose owns exactly one index.
            this.resultIndex++;
        }
        ExecutorUtils.stopExecutorService(syncExecutor);
    }

    /**
     * Returns the volatile stop flag, which stopDiagnose and releaseRes set and runDiagnoses
     * clears at the start of each run.
     */
    public final boolean canStop() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "82648706") ? ((Boolean) ipChange.ipc$dispatch("82648706", new Object[]{this})).booleanValue() : this.stopped;
    }

    public void diagnose() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "686120988")) {
            ipChange.ipc$dispatch("686120988", new Object[]{this});
            return;
        }
        // 取出所有预加载的诊断config
        List<Diagnose> diagnoses = this.diagnoseQueue.getDiagnoses();
        // With a null or empty list nothing runs; the listener, if any, is called right away on
        // the calling thread with null and 2.
        if (diagnoses == null || diagnoses.size() <= 0) {
            if (this.diagnoseListener != null) {
                /**
                 * 没有诊断项时直接回调结束
                 */
                this.diagnoseListener.onDiagnoseFinished(null, 2);
                return;
            }
            return;
        }
        //如果是主线程调用
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            /**
             * 主线程 开一个子线程跑
             */
            this.diagnoseThread = new Thread(new DiagnoseRunner(this, diagnoses), "netDiagnoseThread");
            this.diagnoseThread.start();
            return;
        }
        this.runDiagnoses(diagnoses);
    }

    /**
     * 获取常用的PingHOSTS
     */
    public final Set<String> getCommonPingHosts() {
        IpChange ipChange = $ipChange;
        // Returns the builder's set itself, not a copy, and null after releaseRes.
        return AndroidInstantRuntime.support(ipChange, "-1353041871") ? (Set) ipChange.ipc$dispatch("-1353041871", new Object[]{this}) : this.commonPingHosts;
    }

    /*
    诊断失败时 记录失败次数
     */
    public final void recordNetError() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1047969922")) {
            ipChange.ipc$dispatch("-1047969922", new Object[]{this});
            return;
        }
        // Counts down from the 1 set at the start of each run.
        this.netErrorCount--;
    }

    /**
     * 释放所有资源
     */
    public final void releaseRes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "87469985")) {
            ipChange.ipc$dispatch("87469985", new Object[]{this});
            return;
        }
        // The flag is set first so a running loop breaks at its next check.
        this.stopped = true;
        if (this.handler != null) {
            // Removes any queued callbacks, including a pending finish notice. A null handler also
            // makes runDiagnoses skip posting one.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        this.context = null;
        if (this.diagnoseQueue != null) {
            this.diagnoseQueue.clearDiagnoses();
            this.diagnoseQueue = null;
        }
        if (this.diagnoseThread != null) {
            // Interrupts and then stops the diagnose thread; any exception from these calls is
            // printed and ignored.
            try {
                this.diagnoseThread.interrupt();
                this.diagnoseThread.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.diagnoseThread = null;
        }
        this.hostsAndIps = null;
        this.diagnoseListener = null;
        this.extraData = null;
        this.commonPingHosts = null;
        this.resultJson = null;
        // After release the helper can't run again: diagnose needs the queue, and runDiagnoses
        // needs the results map.
        this.results = null;
    }

    /**
     * 停止诊断
     */
    public final void stopDiagnose() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-311480262")) {
            ipChange.ipc$dispatch("-311480262", new Object[]{this});
            return;
        }
        // Only sets the flag, so running tasks aren't cancelled here. The run breaks after its
        // next successful result, and in async mode any tasks still unfinished are then cancelled.
        this.stopped = true;
    }
}
