/*
 * Carries the parameters for the validateVcode remote API: the API name, version "1.0", and call
 * flags with the ECODE flag off and the session flag on. It also holds a verification code, a
 * phone number and a numeric type. Its payload fields and defaults match the bindPhone request,
 * and only the API name differs. Each getter and setter first checks AndroidInstantRuntime against
 * the static $ipChange for its own key, forwarding there when supported and using the field
 * otherwise. The object is a mutable holder that callers fill in before handing it to the mtop
 * SDK.
 */
package com.baidu.lbs.xinlingshou.mtop.api.account;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailEbaiAccountWriteMtopServiceValidateVcodeRequest implements IMTOPDataObject {
	
	
	public String getAPI_NAME(){
	    IpChange ipChange = $ipChange;
        // A supported key sends the call to ipChange.ipc$dispatch with this as the only argument,
        // and the cast result is returned in place of the field.
        if (AndroidInstantRuntime.support(ipChange, "-1103550625")) {
            return (String) ipChange.ipc$dispatch("-1103550625", new Object[]{this});
        }
	    return API_NAME;
	}
	
	public void setAPI_NAME(String API_NAME){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "267341151")) {
            ipChange.ipc$dispatch("267341151", new Object[]{this, API_NAME});
            return;
        }
	    this.API_NAME=API_NAME;
	}
	/**
	 * Names the validateVcode endpoint. It can be changed with setAPI_NAME, and that value is what
	 * getAPI_NAME then reports.
	 */
	private String API_NAME = "mtop.ele.newretail.ebai.AccountWriteMtopService.validateVcode";
	
	public String getVERSION(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1560007137")) {
            return (String) ipChange.ipc$dispatch("-1560007137", new Object[]{this});
        }
	    return VERSION;
	}
	
	public void setVERSION(String VERSION){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1563132727")) {
            ipChange.ipc$dispatch("1563132727", new Object[]{this, VERSION});
            return;
        }
	    this.VERSION=VERSION;
	}
	private String VERSION = "1.0";
	
	public boolean isNEED_ECODE(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "496355508")) {
            return (Boolean) ipChange.ipc$dispatch("496355508", new Object[]{this});
        }
	    return NEED_ECODE;
	}
	
	public void setNEED_ECODE(boolean NEED_ECODE){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-635974856")) {
            ipChange.ipc$dispatch("-635974856", new Object[]{this, NEED_ECODE});
            return;
        }
	    this.NEED_ECODE=NEED_ECODE;
	}
	/**
	 * False by default, and the same as in the bindPhone request.
	 */
	private boolean NEED_ECODE = false;
	
	public boolean isNEED_SESSION(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1440659504")) {
            return (Boolean) ipChange.ipc$dispatch("1440659504", new Object[]{this});
        }
	    return NEED_SESSION;
	}
	
	public void setNEED_SESSION(boolean NEED_SESSION){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1025922620")) {
            ipChange.ipc$dispatch("1025922620", new Object[]{this, NEED_SESSION});
            return;
        }
	    this.NEED_SESSION=NEED_SESSION;
	}
	/**
	 * Defaults to true, so the call is marked as needing a session unless cleared.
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
     * Primitive long with a default of 0. Unlike the String fields, it cannot be null.
     */
    private long type = 0;

	
	public String getCode(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "413413692")) {
            return (String) ipChange.ipc$dispatch("413413692", new Object[]{this});
        }
		return this.code;
	}
	
	public void setCode(String code){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-361834206")) {
            ipChange.ipc$dispatch("-361834206", new Object[]{this, code});
            return;
        }
		this.code = code;
	}
	
	public String getPhone(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "523559605")) {
            return (String) ipChange.ipc$dispatch("523559605", new Object[]{this});
        }
		return this.phone;
	}
	
	public void setPhone(String phone){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1541846113")) {
            ipChange.ipc$dispatch("1541846113", new Object[]{this, phone});
            return;
        }
		this.phone = phone;
	}
	
	public long getType(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1225422997")) {
            // Unboxes the dispatcher's Long, so a null result would throw NullPointerException.
            return (Long) ipChange.ipc$dispatch("-1225422997", new Object[]{this});
        }
		return this.type;
	}
	
	public void setType(long type){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "578043705")) {
            ipChange.ipc$dispatch("578043705", new Object[]{this, type});
            return;
        }
		this.type = type;
	}

    /**
     * Shared across all instances because it is static. It is transient, so serialization skips
     * it.
     */
    private static transient IpChange $ipChange;
}
