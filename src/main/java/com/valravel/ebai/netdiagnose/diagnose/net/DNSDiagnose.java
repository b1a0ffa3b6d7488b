/*
 * Checks DNS resolution for every domain key in mHostsAndIps against the device's local DNS
 * servers. Results go into the shared dnsResults list, which execute hands out together with the
 * local DNS list. A single domain is checked on the calling thread. Several domains run as
 * parallel tasks, and collection stops early once the helper reports that the chain can stop.
 */
package com.valravel.ebai.netdiagnose.diagnose.net;

import android.content.Context;
import android.text.TextUtils;

import com.valravel.ebai.netdiagnose.diagnose.BaseDiagnoseImpl;
import com.valravel.ebai.netdiagnose.model.net.DNSMo;
import com.valravel.ebai.netdiagnose.model.net.DNSResultsMo;
import com.valravel.ebai.netdiagnose.task.DnsDiagnoseTask;
import com.valravel.ebai.netdiagnose.utils.DNSUtils;
import com.valravel.ebai.netdiagnose.utils.ExecutorUtils;
import com.valravel.ebai.netdiagnose.utils.ValidityCheckUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DNSDiagnose extends BaseDiagnoseImpl<DNSResultsMo> {



	/**
	 * Appended to by diagnoseEntry and diagnoseHosts and returned as the result list. It is not
	 * cleared between runs.
	 */
	private List<DNSMo> dnsResults = new ArrayList<>();


	/**
	 * 检测单个域名的DNS解析
	 * @param host 域名及其绑定的ip集合
	 * @param localDNSList 本地DNS列表
	 */
	private void diagnoseEntry(Map.Entry<String,Set<String>> host, Set<String> localDNSList){
		String ipStr = host.getKey();
		// A domain that fails the validity check is skipped and gets no result entry.
		String validIpStr = ValidityCheckUtils.getValidityDomain(ipStr);
		if(TextUtils.isEmpty(validIpStr)){
			return;
		}

		DNSMo dns = DNSUtils.diagnoiseHost(ipStr, localDNSList);
		// A null result from DNSUtils adds nothing.
		if(null != dns){
			dnsResults.add(dns);
		}
	}

	private void diagnoseHosts(Map<String,Set<String>> hosts, Set<String> localDNSList){
		ExecutorService executorService = ExecutorUtils.getAsyncExecutor(hosts.size());
		List<FutureTask<DNSMo>> futureTaskList = new ArrayList<>();
		// Invalid domains are filtered out before submission, so futureTaskList holds only valid
		// ones.
		for (String result : hosts.keySet()) {
			String validIpStr = ValidityCheckUtils.getValidityDomain(result);
			if(TextUtils.isEmpty(validIpStr)){
				continue;
			}
			FutureTask<DNSMo> future = new FutureTask<DNSMo>(new DnsDiagnoseTask(result, localDNSList));
			futureTaskList.add(future);
			executorService.execute(future);
		}

		// i counts the tasks that were waited on. A stop breaks before the increment, so tasks
		// from index i onward were never awaited. For example, with 4 tasks and a stop seen before
		// the third, i is 2 and the tail loop checks tasks 2 and 3.
		int i=0;
		for(FutureTask<DNSMo> task: futureTaskList){
			try {
				if(mHelper != null && mHelper.canStop()){
					break;
				}
				i++;
				DNSMo dns = null;
				if(timeOut <= 0){
					dns = task.get();
				}else{
					dns = task.get(timeOut, TimeUnit.SECONDS);
				}
				if(dns != null){
					dnsResults.add(dns);
				}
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
			FutureTask<DNSMo> task = futureTaskList.get(j);
			// Only tasks that are already done are read, so this get returns without blocking.
			if (task.isDone()) {
				try {
					DNSMo dns = task.get();
					if (dns != null) {
						dnsResults.add(dns);
					}
				} catch (ExecutionException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// The flag tells stopExecutorService whether the helper asked for a stop.
		boolean isForce = false;
		if(mHelper != null && mHelper.canStop()){
			isForce = true;
		}
		ExecutorUtils.stopExecutorService(executorService, isForce);
	}

	@Override
	public DNSResultsMo execute(DNSResultsMo data) {
		if(data == null){
			data = new DNSResultsMo();
		}
		Set<String> localDNSList = null;
		// Without a context the local DNS list stays null, and that null is stored in data.
		if(mContext != null){
			localDNSList = DNSUtils.getLocalDNSList(mContext);
		}
		data.setLocalDNSList(localDNSList);

		// The local DNS list is set even when there are no domains to check.
		if(mHostsAndIps == null || mHostsAndIps.size() <= 0){
			data.setDnsResultList(null);
			data.setDiagnoseMsg("指定域名集合为空，不进行检测");
			return data;
		}

		// The tasks get a new set built from the local list. It is empty when there is no context.
		Set<String> ips = new HashSet<>();
		if(localDNSList != null){
			for(String ip: localDNSList){
				ips.add(ip);
			}
		}
		// One entry is checked inline without an executor.
		if(mHostsAndIps.size() == 1){
			diagnoseEntry(mHostsAndIps.entrySet().iterator().next(), ips);
		}else{
			diagnoseHosts(mHostsAndIps, ips);
		}
		data.setDnsResultList(dnsResults);
		return data;
	}

	@Override
	public String getDiagnoseName() {
		return "DNS解析";
	}

	@Override
	public String getNodeName() {
		return "dnsLookUp";
	}

	@Override
	public void stopDiagnose() {
		super.stopDiagnose();
	}
}
