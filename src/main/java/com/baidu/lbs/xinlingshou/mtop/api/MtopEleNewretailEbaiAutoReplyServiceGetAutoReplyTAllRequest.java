/*
 * Holds the request data for one remote call: the API name and version strings, two boolean flags
 * and a single long shop id, each with a getter and a setter. Every accessor first asks
 * AndroidInstantRuntime.support whether the static IpChange hook takes its key. If it does, the
 * accessor passes this and any argument to ipc$dispatch and returns that result. Otherwise it
 * reads or writes the field directly. No accessor calls another, so the values can be set in any
 * order.
 */
package com.baidu.lbs.xinlingshou.mtop.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Mtop接口请求类
 * API[ mtop.ele.newretail.ebai.AutoReplyService.getAutoReplyTAll ] VERSION[ 1.0 ]
 */
public class MtopEleNewretailEbaiAutoReplyServiceGetAutoReplyTAllRequest implements IMTOPDataObject {

    /**
     * Static, so one hook is shared by every instance; while support answers false, the accessors
     * behave as plain field access.
     */
    private static transient IpChange $ipChange;
    /**
     * These four values are instance fields rather than constants, so a setter can change one
     * request's name, version or flags without affecting other instances.
     */
    private String API_NAME = "mtop.ele.newretail.ebai.AutoReplyService.getAutoReplyTAll";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;
    // 请求参数定义
    private long shopId = 0L;


	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "94801176")) {
			return (String)ipChange.ipc$dispatch("94801176", new Object[]{this});
		}
        return API_NAME;
    }

	public void setAPI_NAME(String aPI_NAME) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1238458682")) {
			ipChange.ipc$dispatch("-1238458682", new Object[]{this, aPI_NAME});
			return;
		}

        API_NAME = aPI_NAME;
    }

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-135877306")) {
			return (String)ipChange.ipc$dispatch("-135877306", new Object[]{this});
		}
        return VERSION;
    }

	public void setVERSION(String vERSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1533482768")) {
			ipChange.ipc$dispatch("-1533482768", new Object[]{this, vERSION});
			return;
		}
        VERSION = vERSION;
    }

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1192214637")) {
			return (Boolean)ipChange.ipc$dispatch("1192214637", new Object[]{this});
		}
        return NEED_ECODE;
    }

	public void setNEED_ECODE(boolean nEED_ECODE) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1930250063")) {
			ipChange.ipc$dispatch("-1930250063", new Object[]{this, nEED_ECODE});
			return;
		}
        NEED_ECODE = nEED_ECODE;
    }

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "146384297")) {
			return (Boolean)ipChange.ipc$dispatch("146384297", new Object[]{this});
		}
        return NEED_SESSION;
    }

	public void setNEED_SESSION(boolean nEED_SESSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1527002763")) {
			ipChange.ipc$dispatch("-1527002763", new Object[]{this, nEED_SESSION});
			return;
		}
        NEED_SESSION = nEED_SESSION;
    }

	public long getShopId() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1597625221")) {
			// The dispatched result is cast to Long and unboxed into long, so a null from
			// ipc$dispatch throws NullPointerException here.
			return (Long)ipChange.ipc$dispatch("-1597625221", new Object[]{this});
		}
		return this.shopId;
	}

	public void setShopId(long shopId) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1507579607")) {
			// The primitive is boxed with Long.valueOf because the dispatch arguments travel in an
			// Object array with this first.
			ipChange.ipc$dispatch("-1507579607", new Object[]{this, Long.valueOf(shopId)});
			return;
		}

		this.shopId = shopId;
	}


}
