/*
 * Detects whether an HTTP proxy is configured and fills a NetAgencyMo with the host, the port and
 * a flag. On API 14 and newer it reads the http.proxyHost and http.proxyPort system properties;
 * older versions query android.net.Proxy through the context. The flag is also stored in
 * mExtraData, where CommonPingDiagnose reads it when deciding whether to stop.
 */
package com.valravel.ebai.netdiagnose.diagnose.net;

import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.valravel.ebai.netdiagnose.diagnose.BaseDiagnoseImpl;
import com.valravel.ebai.netdiagnose.model.net.NetAgencyMo;

public class NetAgencyDiagnose extends BaseDiagnoseImpl<NetAgencyMo>{

	/**
	 * This key is read by CommonPingDiagnose.execute from the shared extra data.
	 */
	public static final String EXTRA_KEY_IS_WIFI_PROXY = "isWifiProxy";

	private void detectProxy(NetAgencyMo model) {
		boolean isWifiProxy = false;
		String host = null;
		Integer port = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			host = System.getProperty("http.proxyHost");
			String portStr = System.getProperty("http.proxyPort");
			if (portStr != null) {
				port = Integer.parseInt(portStr);
			}
		} else {
			// Without a context, both host and port stay null, so no proxy is reported.
			host = (mContext == null ? null : Proxy.getHost(mContext));
			port = (mContext == null ? null : Integer.valueOf(Proxy.getPort(mContext)));
		}
		// A proxy counts only when both a host and a usable port exist. A host without a port
		// property leaves port null, so isWifiProxy stays false.
		if (!TextUtils.isEmpty(host) && port != null && port != -1) {
			isWifiProxy = true;
		}
		if(this.mExtraData != null) {
			this.mExtraData.put(EXTRA_KEY_IS_WIFI_PROXY, isWifiProxy);
		}
		// Missing values are stored as empty strings rather than null.
		model.setHost(TextUtils.isEmpty(host) ? "" : host);
		model.setPort((port == null) ? "" : port + "");
		model.setWifiProxy(isWifiProxy);
		model.setDiagnoseMsg(isWifiProxy?"设置代理":"未设置代理");
	}

	@Override
	public NetAgencyMo execute(NetAgencyMo data) {
		if(data == null){
			data = new NetAgencyMo();
		}
		detectProxy(data);
		return data;
	}

	@Override
	public String getDiagnoseName() {
		return "代理设置";
	}

	@Override
	public String getNodeName() {
		return "agency";

	}


}
