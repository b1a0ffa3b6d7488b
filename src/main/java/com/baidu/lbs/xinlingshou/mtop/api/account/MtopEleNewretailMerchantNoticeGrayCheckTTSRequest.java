/*
 * Describes a call to the checkTTS remote API with configuration only and no payload fields: the
 * API name, version "1.0", the ECODE flag off and the session flag on. It implements
 * IMTOPDataObject so the mtop SDK can take it as request data. Each of the eight accessors first
 * checks the static $ipChange through AndroidInstantRuntime for its own key, and forwards the call
 * there when supported. Otherwise it reads or writes the matching field directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.account;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeGrayCheckTTSRequest  implements IMTOPDataObject {
	
	
	public String getAPI_NAME(){
	    IpChange ipChange = $ipChange;
        // When the key is supported, the dispatched result replaces the stored name.
        if (AndroidInstantRuntime.support(ipChange, "1202662070")) {
            return (String) ipChange.ipc$dispatch("1202662070", new Object[]{this});
        }
	    return API_NAME;
	}
	
	public void setAPI_NAME(String API_NAME){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1254509336")) {
            ipChange.ipc$dispatch("-1254509336", new Object[]{this, API_NAME});
            return;
        }
	    this.API_NAME=API_NAME;
	}
	/**
	 * Default endpoint name for this request. Because there are no payload fields, the name and
	 * flags are all that the object carries.
	 */
	private String API_NAME = "mtop.ele.newretail.merchant.notice.gray.checkTTS";
	
	public String getVERSION(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1839522792")) {
            return (String) ipChange.ipc$dispatch("1839522792", new Object[]{this});
        }
	    return VERSION;
	}
	
	public void setVERSION(String VERSION){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-425621874")) {
            ipChange.ipc$dispatch("-425621874", new Object[]{this, VERSION});
            return;
        }
	    this.VERSION=VERSION;
	}
	private String VERSION = "1.0";
	
	public boolean isNEED_ECODE(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1600955893")) {
            return (Boolean) ipChange.ipc$dispatch("-1600955893", new Object[]{this});
        }
	    return NEED_ECODE;
	}
	
	public void setNEED_ECODE(boolean NEED_ECODE){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1812569393")) {
            ipChange.ipc$dispatch("-1812569393", new Object[]{this, NEED_ECODE});
            return;
        }
	    this.NEED_ECODE=NEED_ECODE;
	}
	/**
	 * Off by default for this request.
	 */
	private boolean NEED_ECODE = false;
	
	public boolean isNEED_SESSION(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "264064967")) {
            return (Boolean) ipChange.ipc$dispatch("264064967", new Object[]{this});
        }
	    return NEED_SESSION;
	}
	
	public void setNEED_SESSION(boolean NEED_SESSION){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-105028589")) {
            ipChange.ipc$dispatch("-105028589", new Object[]{this, NEED_SESSION});
            return;
        }
	    this.NEED_SESSION=NEED_SESSION;
	}
	/**
	 * On by default, so the call is marked as needing a session.
	 */
	private boolean NEED_SESSION = true;
					
    /**
     * One static hook shared by all instances. Marked transient, so it is excluded from
     * serialization.
     */
    private static transient IpChange $ipChange;
}
