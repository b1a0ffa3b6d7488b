/*
 * Carries the parameters for the remote call named in API_NAME: a template type (long, default 0)
 * and a shop id (String, null until set), alongside the name, version and two boolean flags. Each
 * getter and setter checks AndroidInstantRuntime.support against the static IpChange hook. When
 * the check answers true, the accessor hands this and any argument to ipc$dispatch and returns its
 * result instead of touching the field. Otherwise the field is read or written directly, and since
 * no accessor depends on another, callers may set values in any order.
 */
package com.baidu.lbs.xinlingshou.mtop.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Mtop接口请求类
 * API[ mtop.ele.newretail.ebai.AutoReplyService.getAutoReplyTemplates ] VERSION[ 1.0 ]
 */
public class MtopEleNewretailEbaiAutoReplyServiceGetAutoReplyTemplatesRequest implements IMTOPDataObject {

    private static transient IpChange $ipChange;
    /**
     * Unlike the other fields, this one has no initializer, so it stays null until setShopId is
     * called.
     */
    private String shopId;
    private String API_NAME = "mtop.ele.newretail.ebai.AutoReplyService.getAutoReplyTemplates";
    private String VERSION = "1.0";
    /**
     * Defaults are NEED_ECODE false and NEED_SESSION true; either can be overridden per instance
     * through its setter.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = true;
    // 请求参数定义
    private long templateType = 0L;


	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "464111568")) {
			return (String)ipChange.ipc$dispatch("464111568", new Object[]{this});
		}
        return API_NAME;
    }

	public void setAPI_NAME(String aPI_NAME) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1620228878")) {
			ipChange.ipc$dispatch("1620228878", new Object[]{this, aPI_NAME});
			return;
		}

        API_NAME = aPI_NAME;
    }

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1538603918")) {
			return (String)ipChange.ipc$dispatch("1538603918", new Object[]{this});
		}
        return VERSION;
    }

	public void setVERSION(String vERSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1164172376")) {
			ipChange.ipc$dispatch("-1164172376", new Object[]{this, vERSION});
			return;
		}
        VERSION = vERSION;
    }

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1938778917")) {
			// Cast to Boolean and then unboxed into the boolean return, so a null dispatch result
			// raises NullPointerException.
			return (Boolean)ipChange.ipc$dispatch("1938778917", new Object[]{this});
		}
        return NEED_ECODE;
    }

	public void setNEED_ECODE(boolean nEED_ECODE) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1741515415")) {
			ipChange.ipc$dispatch("-1741515415", new Object[]{this, nEED_ECODE});
			return;
		}
        NEED_ECODE = nEED_ECODE;
    }

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "335118945")) {
			return (Boolean)ipChange.ipc$dispatch("335118945", new Object[]{this});
		}
        return NEED_SESSION;
    }

	public void setNEED_SESSION(boolean nEED_SESSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-541632467")) {
			ipChange.ipc$dispatch("-541632467", new Object[]{this, nEED_SESSION});
			return;
		}
        NEED_SESSION = nEED_SESSION;
    }

	public long getTemplateType() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1717335424")) {
			// A dispatched value must be a Long; the cast and unboxing fail on any other type or
			// on null.
			return (Long)ipChange.ipc$dispatch("1717335424", new Object[]{this});
		}
		return this.templateType;
	}

	public void setTemplateType(long templateType) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "154093508")) {
			// templateType is boxed with Long.valueOf so it fits the Object array passed to
			// ipc$dispatch.
			ipChange.ipc$dispatch("154093508", new Object[]{this, Long.valueOf(templateType)});
			return;
		}

		this.templateType = templateType;
	}

	public String getShopId() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1971457969")) {
			return (String)ipChange.ipc$dispatch("1971457969", new Object[]{this});
		}
		return this.shopId;
	}

	public void setShopId(String shopId) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-409437107")) {
			// String arguments go into the array as they are, null included.
			ipChange.ipc$dispatch("-409437107", new Object[]{this, shopId});
			return;
		}

		this.shopId = shopId;
	}


}
