/*
 * Holds the inputs for one call to the bindPhone remote API: the API name, its version and two
 * boolean call flags, followed by a verification code, a phone number and a numeric type as
 * payload. It implements the mtop SDK's IMTOPDataObject interface so the SDK can accept it as
 * request data. Every accessor first asks AndroidInstantRuntime whether the shared static
 * $ipChange handles that accessor's string key. When it does, the call and its arguments are
 * forwarded there and the field is left untouched. No accessor checks the values it stores.
 */
package com.baidu.lbs.xinlingshou.mtop.api.account;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiAccountWriteMtopServiceBindPhoneRequest implements IMTOPDataObject {
	
	
	public String getAPI_NAME(){
	    IpChange ipChange = $ipChange;
        // Whether this key is supported decides the path. If it is, dispatch receives the receiver
        // in slot 0 and returns the result, and the stored field is bypassed.
        if (AndroidInstantRuntime.support(ipChange, "-997471453")) {
            return (String) ipChange.ipc$dispatch("-997471453", new Object[]{this});
        }
	    return API_NAME;
	}
	
	public void setAPI_NAME(String API_NAME){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-739171813")) {
            ipChange.ipc$dispatch("-739171813", new Object[]{this, API_NAME});
            return;
        }
	    this.API_NAME=API_NAME;
	}
	/**
	 * Defaults to the bindPhone endpoint name. Overwriting it through setAPI_NAME sends the same
	 * payload to whatever API is named instead.
	 */
	private String API_NAME = "mtop.ele.newretail.ebai.AccountWriteMtopService.bindPhone";
	
	public String getVERSION(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1907098075")) {
            return (String) ipChange.ipc$dispatch("1907098075", new Object[]{this});
        }
	    return VERSION;
	}
	
	public void setVERSION(String VERSION){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1669211899")) {
            ipChange.ipc$dispatch("1669211899", new Object[]{this, VERSION});
            return;
        }
	    this.VERSION=VERSION;
	}
	/**
	 * API version paired with API_NAME. It starts at "1.0".
	 */
	private String VERSION = "1.0";
	
	public boolean isNEED_ECODE(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "512783480")) {
            return (Boolean) ipChange.ipc$dispatch("512783480", new Object[]{this});
        }
	    return NEED_ECODE;
	}
	
	public void setNEED_ECODE(boolean NEED_ECODE){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2028562948")) {
            ipChange.ipc$dispatch("-2028562948", new Object[]{this, NEED_ECODE});
            return;
        }
	    this.NEED_ECODE=NEED_ECODE;
	}
	/**
	 * Starts false, so a fresh request goes out with this flag off unless a caller changes it.
	 */
	private boolean NEED_ECODE = false;
	
	public boolean isNEED_SESSION(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48071412")) {
            return (Boolean) ipChange.ipc$dispatch("48071412", new Object[]{this});
        }
	    return NEED_SESSION;
	}
	
	public void setNEED_SESSION(boolean NEED_SESSION){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1516404736")) {
            ipChange.ipc$dispatch("-1516404736", new Object[]{this, NEED_SESSION});
            return;
        }
	    this.NEED_SESSION=NEED_SESSION;
	}
	/**
	 * Starts true, so by default the request carries the session flag.
	 */
	private boolean NEED_SESSION = true;
				    /**
     * 验证码
	 */
    private String code = null;

	    /**
     * 手机号
	 */
    private String phone = null;

    /**
     * Unlike code and phone, which start null, type is a primitive and starts at 0. A caller that
     * never sets it sends 0.
     */
    private long type = 0;

	
	public String getCode(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1807264000")) {
            return (String) ipChange.ipc$dispatch("-1807264000", new Object[]{this});
        }
		return this.code;
	}
	
	public void setCode(String code){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-483365922")) {
            ipChange.ipc$dispatch("-483365922", new Object[]{this, code});
            return;
        }
		this.code = code;
	}
	
	public String getPhone(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "402027889")) {
            return (String) ipChange.ipc$dispatch("402027889", new Object[]{this});
        }
		return this.phone;
	}
	
	public void setPhone(String phone){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2069330213")) {
            ipChange.ipc$dispatch("2069330213", new Object[]{this, phone});
            return;
        }
		this.phone = phone;
	}
	
	public long getType(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "833065255")) {
            // The dispatched result is cast to Long and then unboxed. A null return here would
            // throw NullPointerException rather than yield 0.
            return (Long) ipChange.ipc$dispatch("833065255", new Object[]{this});
        }
		return this.type;
	}
	
	public void setType(long type){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-33329923")) {
            ipChange.ipc$dispatch("-33329923", new Object[]{this, type});
            return;
        }
		this.type = type;
	}

    /**
     * Static, so one value is shared by every instance and consulted by all accessors. Being
     * transient, it is left out of any Java serialization of the request.
     */
    private static transient IpChange $ipChange;
}
