/*
 * Checks whether the device has network connectivity and stores it in the model as state 1
 * (connected) or 0 (not connected), with a matching message. When not connected, it asks the
 * helper to stop the diagnosis and record a network error.
 */
package com.valravel.ebai.netdiagnose.diagnose.net;

import com.valravel.ebai.netdiagnose.diagnose.BaseDiagnoseImpl;
import com.valravel.ebai.netdiagnose.model.net.NetStatusMo;
import com.valravel.ebai.netdiagnose.utils.SystemUtils;

public class NetStatusDiagnose extends BaseDiagnoseImpl<NetStatusMo> {
	
	@Override
	public NetStatusMo execute(NetStatusMo model) {
		if (model == null) {
			model = new NetStatusMo();
		}
		// Without a context the state stays 0, so the device is reported as not connected.
		int state = 0;
		if (mContext != null) {
			state = SystemUtils.isNetworkAvailable(mContext) ? 1 : 0;
		}
		if(state == 0 && mHelper != null){
			mHelper.stopDiagnose();
			mHelper.recordNetError();
		}
		model.setState(state);
		model.setDiagnoseMsg(state != 0 ? "已连接网络" : "未连接网络");
		return model;
	}
	
	@Override
	public String getDiagnoseName() {
		return "网络连接状态";
	}
	
	@Override
	public String getNodeName() {
		return "netState";
	}
	
}
