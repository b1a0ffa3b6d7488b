/*
 * Collects the values for the remote call named in API_NAME: template type, id and isUsed as longs
 * defaulting to 0, and shop id and content as Strings defaulting to null, next to the name,
 * version and two flags. Every accessor first lets the static IpChange hook claim the call through
 * AndroidInstantRuntime.support. When the hook claims it, ipc$dispatch receives this plus any
 * argument and its result is returned; otherwise the field is read or written. No method checks or
 * links the values, so a request left untouched holds id 0 and null content.
 */
package com.baidu.lbs.xinlingshou.mtop.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Mtop接口请求类
 * API[ mtop.ele.newretail.ebai.AutoReplyService.saveOrUpdateAutoReplyT ] VERSION[ 1.0 ]
 */
public class MtopEleNewretailEbaiAutoReplyServiceSaveOrUpdateAutoReplyTRequest implements IMTOPDataObject {

    /**
     * A single static hook shared by all instances; each accessor consults it with its own key
     * string before touching any field.
     */
    private static transient IpChange $ipChange;
    private String API_NAME = "mtop.ele.newretail.ebai.AutoReplyService.saveOrUpdateAutoReplyT";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * NEED_SESSION starts true and NEED_ECODE false; both are ordinary instance fields that can be
     * changed per request.
     */
    private boolean NEED_SESSION = true;
    // 请求参数定义
    private long templateType = 0L;
    /**
     * id and isUsed start at 0, and shopId and content at null, so any value that is never set
     * stays at that default.
     */
    private long id = 0L;
    private String shopId = null;
    private String content = null;
    private long isUsed = 0L;


	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-332704088")) {
			return (String)ipChange.ipc$dispatch("-332704088", new Object[]{this});
		}
        return API_NAME;
    }

	public void setAPI_NAME(String aPI_NAME) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1606219978")) {
			ipChange.ipc$dispatch("-1606219978", new Object[]{this, aPI_NAME});
			return;
		}

        API_NAME = aPI_NAME;
    }

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "265974198")) {
			return (String)ipChange.ipc$dispatch("265974198", new Object[]{this});
		}
        return VERSION;
    }

	public void setVERSION(String vERSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1960988032")) {
			ipChange.ipc$dispatch("-1960988032", new Object[]{this, vERSION});
			return;
		}
        VERSION = vERSION;
    }

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "620341757")) {
			return (Boolean)ipChange.ipc$dispatch("620341757", new Object[]{this});
		}
        return NEED_ECODE;
    }

	public void setNEED_ECODE(boolean nEED_ECODE) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1744273855")) {
			ipChange.ipc$dispatch("-1744273855", new Object[]{this, nEED_ECODE});
			return;
		}
        NEED_ECODE = nEED_ECODE;
    }

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "332360505")) {
			return (Boolean)ipChange.ipc$dispatch("332360505", new Object[]{this});
		}
        return NEED_SESSION;
    }

	public void setNEED_SESSION(boolean nEED_SESSION) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1102473989")) {
			ipChange.ipc$dispatch("1102473989", new Object[]{this, nEED_SESSION});
			return;
		}
        NEED_SESSION = nEED_SESSION;
    }

	public long getTemplateType() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1631823784")) {
			// The dispatched result is cast to Long and unboxed, so a null or non-Long value
			// throws here instead of returning 0.
			return (Long)ipChange.ipc$dispatch("1631823784", new Object[]{this});
		}
		return this.templateType;
	}

	public void setTemplateType(long templateType) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1798199964")) {
			// Boxed with Long.valueOf because ipc$dispatch takes its arguments as an Object array,
			// with this always first.
			ipChange.ipc$dispatch("1798199964", new Object[]{this, Long.valueOf(templateType)});
			return;
		}

		this.templateType = templateType;
	}

	public long getId() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1647611967")) {
			return (Long)ipChange.ipc$dispatch("-1647611967", new Object[]{this});
		}
		return this.id;
	}

	public void setId(long id) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "249050275")) {
			ipChange.ipc$dispatch("249050275", new Object[]{this, Long.valueOf(id)});
			// The return right after dispatch means the field is left unchanged whenever the hook
			// takes the call.
			return;
		}

		this.id = id;
	}

	public String getShopId() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1514763401")) {
			return (String)ipChange.ipc$dispatch("1514763401", new Object[]{this});
		}
		return this.shopId;
	}

	public void setShopId(String shopId) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1682066827")) {
			ipChange.ipc$dispatch("-1682066827", new Object[]{this, shopId});
			return;
		}

		this.shopId = shopId;
	}

	public String getContent() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1414298327")) {
			return (String)ipChange.ipc$dispatch("1414298327", new Object[]{this});
		}
		return this.content;
	}

	public void setContent(String content) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-722678401")) {
			// content is forwarded unchanged, so null or an empty string reaches the dispatch
			// exactly as given.
			ipChange.ipc$dispatch("-722678401", new Object[]{this, content});
			return;
		}

		this.content = content;
	}

	public long getIsUsed() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-910763051")) {
			return (Long)ipChange.ipc$dispatch("-910763051", new Object[]{this});
		}
		return this.isUsed;
	}

	public void setIsUsed(long isUsed) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1689688817")) {
			// Like the other long setters, this accepts any long value; neither this method nor
			// the getter checks its range.
			ipChange.ipc$dispatch("-1689688817", new Object[]{this, Long.valueOf(isUsed)});
			return;
		}

		this.isUsed = isUsed;
	}


}
