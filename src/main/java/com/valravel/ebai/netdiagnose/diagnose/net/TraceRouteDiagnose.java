/*
 * Runs a route trace for each valid domain in the host map and summarizes the results. A single
 * host is traced on the calling thread, while several hosts are traced concurrently on a pool.
 * Both paths append to the traceRouteMos list, from which execute derives the total, success and
 * fail counts and a success percentage. A result counts as a success when its result value is 1,
 * and zero successes record a network error with the helper.
 */
package com.valravel.ebai.netdiagnose.diagnose.net;

import android.text.TextUtils;

import com.valravel.ebai.netdiagnose.diagnose.BaseDiagnoseImpl;
import com.valravel.ebai.netdiagnose.model.net.TraceRouteMo;
import com.valravel.ebai.netdiagnose.model.net.TraceRouteResultsMo;
import com.valravel.ebai.netdiagnose.task.TraceRouteTask;
import com.valravel.ebai.netdiagnose.utils.ExecutorUtils;
import com.valravel.ebai.netdiagnose.utils.TraceRouteUtils;
import com.valravel.ebai.netdiagnose.utils.ValidityCheckUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TraceRouteDiagnose extends BaseDiagnoseImpl<TraceRouteResultsMo> {
	
	private List<TraceRouteMo> traceRouteMos;
	
	public TraceRouteDiagnose() {
		super();
		traceRouteMos = new ArrayList<>();
	}
	
	@Override
	public TraceRouteResultsMo execute(TraceRouteResultsMo model) {
		if (model == null) {
			model = new TraceRouteResultsMo();
		}
		int successCount = 0;
		if (mHostsAndIps != null && mHostsAndIps.size() > 0) {
			// 进行路由追踪，获取结果
			if (mHostsAndIps.size() == 1) {
				successCount = diagnoseEntry(mHostsAndIps.entrySet().iterator().next());
			} else {
				successCount = diagnoseHosts(mHostsAndIps);
			}
			model.setTraceListResult(traceRouteMos);
			model.setCount(traceRouteMos.size());
			model.setTraceFailCount(traceRouteMos.size() - successCount);
			model.setTraceSuccessCount(successCount);
			if (successCount == 0 && mHelper != null) {
				mHelper.recordNetError();
			}
			// For example, 3 results with 2 successes give 2/3*100 ≈ 66.7. Invalid domains never
			// produce a result, so they count in neither the total nor the failures.
			model.setTraceSuccessRate(traceRouteMos.isEmpty() ? 0f : ((float) successCount / traceRouteMos.size()) * 100);
		} else {
			model.setTraceListResult(null);
			model.setDiagnoseMsg("指定域名集合为空，不进行检测");
		}
		return model;
	}
	
	private int diagnoseEntry(Map.Entry<String, Set<String>> entrty) {
		int successCount;
		String domain = entrty.getKey();
		// An invalid domain is not traced and counts as zero successes.
		if (TextUtils.isEmpty(ValidityCheckUtils.getValidityDomain(domain))) {
			successCount = 0;
		} else {
			TraceRouteMo model = TraceRouteUtils.diagnoseHost(domain);
			if (model != null) {
				traceRouteMos.add(model);
			}
			successCount = model != null && model.getResult() == 1 ? 1 : 0;
		}
		return successCount;
	}
	
	private int diagnoseHosts(Map<String, Set<String>> hostsAndIps) {
		int successCount;// 进行路由追踪，获取结果
		ExecutorService executor = ExecutorUtils.getAsyncExecutor(hostsAndIps.size());
		List<FutureTask<TraceRouteMo>> futures = new ArrayList<>();
		for (String domain : hostsAndIps.keySet()) {
			if (TextUtils.isEmpty(ValidityCheckUtils.getValidityDomain(domain))) {
				continue;
			}
			FutureTask<TraceRouteMo> future = new FutureTask<>(new TraceRouteTask(domain));
			futures.add(future);
			executor.execute(future);
		}
		int index = 0;
		// Futures are waited on in submission order. With a positive timeOut, each wait is capped
		// at that many seconds, so the total wait can reach one timeout per host.
		for (FutureTask<TraceRouteMo> future : futures) {
			TraceRouteMo model;
			try {
				// If the helper reports it can stop, the loop breaks without advancing index, so
				// index marks the first future not yet collected.
				if(mHelper == null || !mHelper.canStop()) {
					if (timeOut <= 0) {
						model = future.get();
					} else {
						model = future.get(timeOut, TimeUnit.SECONDS);
					}
				} else {
					break;
				}
			} catch (ExecutionException e) {
				// A failed, interrupted or timed-out task is cancelled and skipped, and it adds no
				// result.
				future.cancel(true);
				e.printStackTrace();
				index++;
				continue;
			} catch (InterruptedException e) {
				future.cancel(true);
				e.printStackTrace();
				index++;
				continue;
			} catch (TimeoutException e) {
				future.cancel(true);
				e.printStackTrace();
				index++;
				continue;
			}
			index++;
			if (model != null) {
				traceRouteMos.add(model);
			}
		}
		// 中途停止时，收集剩余任务中已完成的结果
		for(; index < futures.size(); index++) {
			FutureTask<TraceRouteMo> future = futures.get(index);
			// Checking isDone first means the get below returns without blocking.
			if(future.isDone()) {
				TraceRouteMo model = null;
				try {
					model = future.get();
				} catch (ExecutionException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (model != null) {
					traceRouteMos.add(model);
				}
			}
		}
		// The second argument tells the shutdown whether a stop was requested.
		ExecutorUtils.stopExecutorService(executor, mHelper != null && mHelper.canStop());
		successCount = 0;
		// Successes are counted over the whole result list rather than tallied in the loops above.
		for (int i = 0; i < traceRouteMos.size(); i++) {
			if (traceRouteMos.get(i).getResult() == 1) {
				successCount++;
			}
		}
		return successCount;
	}
	
	@Override
	public void stopDiagnose() {
	}
	
	@Override
	public String getDiagnoseName() {
		return "路由追踪扫描";
	}
	
	@Override
	public String getNodeName() {
		return "traceRoute";
	}
	
}
