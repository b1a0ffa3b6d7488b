/*
 * Describes a session-creation request keyed by an order id, with the usual name, version and
 * flags. Apart from the plain accessors, setSceneType can change which API name the request
 * carries, so it must run before the name is read for the call. Every method first offers itself
 * to the static hook by key. When the hook accepts, ipc$dispatch handles it and no field changes;
 * otherwise the method works on its fields directly.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailMerchantNoticeImCreateSessionRequest implements IMTOPDataObject {

	private static transient IpChange $ipChange;
	private String API_NAME = "mtop.ele.newretail.merchant.notice.im.createSession";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;
	/**
	 * Null until setBusiOrderId is called. No check here stops the request from being used with it
	 * unset.
	 */
	private String busiOrderId = null;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-205491143")) {
			return (String) ipChange.ipc$dispatch("-205491143", new Object[]{this});
		}
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1957585979")) {
			ipChange.ipc$dispatch("-1957585979", new Object[]{this, API_NAME});
		} else {
		this.API_NAME = API_NAME;
		}
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-145564155")) {
			return (String) ipChange.ipc$dispatch("-145564155", new Object[]{this});
		}
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1833775087")) {
			ipChange.ipc$dispatch("-1833775087", new Object[]{this, VERSION});
		} else {
		this.VERSION = VERSION;
		}
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-352974450")) {
			return (boolean) ipChange.ipc$dispatch("-352974450", new Object[]{this});
		}
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-798278254")) {
			ipChange.ipc$dispatch("-798278254", new Object[]{this, NEED_ECODE});
		} else {
		this.NEED_ECODE = NEED_ECODE;
		}
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1278356106")) {
			return (boolean) ipChange.ipc$dispatch("1278356106", new Object[]{this});
		}
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-328820202")) {
			ipChange.ipc$dispatch("-328820202", new Object[]{this, NEED_SESSION});
		} else {
		this.NEED_SESSION = NEED_SESSION;
		}
	}

    public String getBusiOrderId() {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-225776883")) {
			return (String) ipChange.ipc$dispatch("-225776883", new Object[]{this});
		}
        return busiOrderId;
    }

    public void setBusiOrderId(String busiOrderId) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-709100023")) {
			ipChange.ipc$dispatch("-709100023", new Object[]{this, busiOrderId});
		} else {
        this.busiOrderId = busiOrderId;
        }
    }

    /**
     * Only sceneType 1 has an effect: it overwrites API_NAME with the createSessionWithKnight
     * name. Any other value leaves the current name as it is and does not restore the default. For
     * example, setSceneType(1) followed by setSceneType(0) still leaves the
     * createSessionWithKnight name in place. The int is boxed with Integer.valueOf for the
     * dispatch array.
     */
    public void setSceneType(int sceneType) {
		IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1118926230")) {
			ipChange.ipc$dispatch("-1118926230", new Object[]{this, Integer.valueOf(sceneType)});
		} else {
        // Example: a new instance with sceneType 1 moves from the createSession name to the
        // createSessionWithKnight name. With sceneType 2, the name stays createSession.
        if (sceneType == 1) {
            API_NAME = "mtop.ele.newretail.merchant.notice.im.createSessionWithKnight";
        }
        }
    }
}
