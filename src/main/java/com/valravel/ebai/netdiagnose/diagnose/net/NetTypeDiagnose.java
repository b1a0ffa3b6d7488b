/*
 * Fills the model with the network type, country code, signal intensity and local IP. A Wi-Fi
 * network takes one branch, which derives the level from the RSSI and reads the Wi-Fi IP. Any
 * other network takes the mobile branch, which adds ISP details, a mobile signal level and the
 * mobile IP. When the shared extra-data map exists, the type and the intensity value are also put
 * into it under the two keys below.
 */
package com.valravel.ebai.netdiagnose.diagnose.net;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.valravel.ebai.netdiagnose.diagnose.BaseDiagnoseImpl;
import com.valravel.ebai.netdiagnose.model.NetworkType;
import com.valravel.ebai.netdiagnose.model.SignalIntensity;
import com.valravel.ebai.netdiagnose.model.net.NetTypeMo;
import com.valravel.ebai.netdiagnose.utils.SystemUtils;

import java.util.Map;

public class NetTypeDiagnose extends BaseDiagnoseImpl<NetTypeMo> {
	
	public static final String EXTRA_KEY_NETWORK_TYPE = "networkType";
	public static final String EXTRA_KEY_INTENSITY = "intensity";
	
	@Override
	public NetTypeMo execute(NetTypeMo model) {
		if (model == null) {
			model = new NetTypeMo();
		}
		// Without a context nothing can be queried, so the model is returned with none of its
		// network fields set.
		if (mContext == null) {
			return model;
		}
		NetworkType type = SystemUtils.getNetworkType(mContext);
		model.setType(type);
		SignalIntensity intensity;
		SignalIntensity intensity1 = SignalIntensity.UNKNOWN;
		String localIp;
		model.setIsoCountryCode(SystemUtils.getNetworkCountryCode(mContext));
		if (NetworkType.NETWORK_TYPE_WIFI == type) {
			int rssi = SystemUtils.getWifiRssi(mContext);
			intensity = SystemUtils.calculateWifiLevel(rssi);
			localIp = SystemUtils.getLocalIpByWifi(mContext);
		} else {
			model.setMobileIsp(SystemUtils.getMobileIsp(mContext));
			model.setSimOperator(SystemUtils.getMobileIspDesc(mContext));
			// On API 23 and later, if either location permission is missing, a note is recorded
			// and the level comes from the signal-strengths call instead of the default one.
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (mContext
					.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || mContext
					.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
				model.setDiagnoseMsg("未开启ACCESS_COARSE_LOCATION权限，无法获取信号强度结果");
				intensity = SystemUtils.getMobileIntensityLevelBySignalStrengths(mContext);
			} else {
				intensity = SystemUtils.getMobileIntensityLevel(mContext);
			}
			
			localIp = SystemUtils.getLocalIpByMobile();
		}
		if (mExtraData != null) {
			mExtraData.put(EXTRA_KEY_NETWORK_TYPE, type);
			mExtraData.put(EXTRA_KEY_INTENSITY, intensity.value);
		}
		model.setIntensity(intensity);
		// The description is set only for a known level, so UNKNOWN leaves it unset.
		if (intensity != SignalIntensity.UNKNOWN) {
			model.setIntensityDes(intensity.des);
		}
		model.setLocalIP(localIp);
		return model;
	}
	
	@Override
	public void stopDiagnose() {
		SystemUtils.releaseResource();
	}
	
	@Override
	public String getDiagnoseName() {
		return "网络连接类型";
	}
	
	@Override
	public String getNodeName() {
		return "netType";
	}
	
}
