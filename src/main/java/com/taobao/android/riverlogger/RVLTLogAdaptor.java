/*
 * Passes river-logger records on to TLog. logLevel reports Verbose, and log picks the TLog call
 * whose severity matches the record's level, passing the text from getMessage.
 */
package com.taobao.android.riverlogger;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.tao.log.TLog;

public class RVLTLogAdaptor implements RVLLogInterface {
	private static transient IpChange $ipChange;
	
	public final boolean supported = true;
	
	
    public RVLLevel logLevel() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-305237822")) {
			return (RVLLevel) ipChange.ipc$dispatch("-305237822", new Object[]{this});
		} else {
			return RVLLevel.Verbose;
		}
	}

	public void log(RVLInfo logInfo) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "545695922")) {
			ipChange.ipc$dispatch("545695922", new Object[]{this, logInfo});
		} else {
			// The record's module is given as both of TLog's first two arguments. Verbose and any
			// level not listed here fall through to logv, so this switch drops no record.
			switch (logInfo.level) {
				case Error:
					TLog.loge(logInfo.module, logInfo.module, logInfo.getMessage());
					return;
				case Warn:
					TLog.logw(logInfo.module, logInfo.module, logInfo.getMessage());
					return;
				case Info:
					TLog.logi(logInfo.module, logInfo.module, logInfo.getMessage());
					return;
				case Debug:
					TLog.logd(logInfo.module, logInfo.module, logInfo.getMessage());
					return;
				case Verbose:
				default:
					TLog.logv(logInfo.module, logInfo.module, logInfo.getMessage());
					return;
			}
		}
	}


}
