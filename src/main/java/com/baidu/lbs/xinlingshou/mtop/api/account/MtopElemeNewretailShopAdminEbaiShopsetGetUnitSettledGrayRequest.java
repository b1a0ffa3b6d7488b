/*
 * Builds a request for the getUnitSettledGray remote API. It carries the API name, version "1.0"
 * and call flags, plus two payload strings, platform and version, which both start null. It
 * differs from the other requests shown by turning the ECODE flag on by default. Every accessor
 * first consults the static $ipChange through AndroidInstantRuntime under its own key, and
 * forwards the call when supported. Callers set platform and version before passing the object to
 * the mtop SDK.
 */
package com.baidu.lbs.xinlingshou.mtop.api.account;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiShopsetGetUnitSettledGrayRequest implements IMTOPDataObject {
	
	
	public String getAPI_NAME(){
	    IpChange ipChange = $ipChange;
        // If supported, the call goes to ipc$dispatch with this as the argument, and its String
        // result is returned in place of the field.
        if (AndroidInstantRuntime.support(ipChange, "1077097440")) {
            return (String) ipChange.ipc$dispatch("1077097440", new Object[]{this});
        }
	    return API_NAME;
	}
	
	public void setAPI_NAME(String API_NAME){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-852045570")) {
            ipChange.ipc$dispatch("-852045570", new Object[]{this, API_NAME});
            return;
        }
	    this.API_NAME=API_NAME;
	}
	private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.shopset.getUnitSettledGray";
	
	public String getVERSION(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-381284994")) {
            return (String) ipChange.ipc$dispatch("-381284994", new Object[]{this});
        }
	    return VERSION;
	}
	
	public void setVERSION(String VERSION){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-551186504")) {
            ipChange.ipc$dispatch("-551186504", new Object[]{this, VERSION});
            return;
        }
	    this.VERSION=VERSION;
	}
	/**
	 * This is the API version sent with the call. It is a separate field from the lowercase
	 * version payload below, and changing one leaves the other as it was.
	 */
	private String VERSION = "1.0";
	
	public boolean isNEED_ECODE(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "236123957")) {
            return (Boolean) ipChange.ipc$dispatch("236123957", new Object[]{this});
        }
	    return NEED_ECODE;
	}
	
	public void setNEED_ECODE(boolean NEED_ECODE){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1610392199")) {
            ipChange.ipc$dispatch("-1610392199", new Object[]{this, NEED_ECODE});
            return;
        }
	    this.NEED_ECODE=NEED_ECODE;
	}
	/**
	 * True by default here, whereas the other requests shown default it to false.
	 */
	private boolean NEED_ECODE = true;
	
	public boolean isNEED_SESSION(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "466242161")) {
            return (Boolean) ipChange.ipc$dispatch("466242161", new Object[]{this});
        }
	    return NEED_SESSION;
	}
	
	public void setNEED_SESSION(boolean NEED_SESSION){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "913726525")) {
            ipChange.ipc$dispatch("913726525", new Object[]{this, NEED_SESSION});
            return;
        }
	    this.NEED_SESSION=NEED_SESSION;
	}
	/**
	 * Defaults to true, marking the call as session-bound.
	 */
	private boolean NEED_SESSION = true;
				
					/**
     * 平台参数
	 */
	private String platform = null;

	/**
	 * Reads the lowercase version payload field, not the API version returned by getVERSION.
	 */
	public String getVersion() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-726328962")) {
			return (String) ipChange.ipc$dispatch("-726328962", new Object[]{this});
		}
		return version;
	}

	public void setVersion(String version) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1637352376")) {
			ipChange.ipc$dispatch("1637352376", new Object[]{this, version});
			return;
		}
		this.version = version;
	}

	/**
	 * Payload value that starts null. It stays null in the request unless setVersion is called.
	 */
	private String version = null;
	
	public String getPlatform(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "66049859")) {
            return (String) ipChange.ipc$dispatch("66049859", new Object[]{this});
        }
		return this.platform;
	}
	
	public void setPlatform(String platform){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2129749509")) {
            ipChange.ipc$dispatch("-2129749509", new Object[]{this, platform});
            return;
        }
		this.platform = platform;
	}

    /**
     * Static and transient: one hook is shared by every instance, and it is left out of serialized
     * state.
     */
    private static transient IpChange $ipChange;
}
