/*
 * A plain request object that carries an API name, a version string, two boolean flags and three
 * nullable query fields (page size, page number and an order ID), each behind a getter and a
 * setter. Every accessor first reads the shared static $ipChange. When
 * AndroidInstantRuntime.support accepts it together with the accessor's key string, the call is
 * handed to ipc$dispatch with this and any argument, and the plain field access is skipped. No
 * accessor checks or converts its input, so the object holds whatever the caller last set.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Desc:查询当前可参与申诉的订单列表
 * <p/>
 */

public class MtopEleNewretailOrderSellerAppCompensateGetPendingListRequest implements IMTOPDataObject {
    /**
     * Static and transient, so one value is shared by every instance of this class and it is not
     * part of any instance's serialized state.
     */
    private transient static IpChange $ipChange;
	/**
	 * Default API name, kept in an instance field with a setter, so a single request object can be
	 * pointed at another name without affecting other instances.
	 */
	private String API_NAME = "mtop.ele.newretail.order.seller.app.compensate.getPendingList";

	private String VERSION = "1.0";

	/**
	 * Both flags start false and change only through their setters.
	 */
	private boolean NEED_ECODE = false; 

	private boolean NEED_SESSION = false; 


    /**
     * Boxed and null by default, so a page size or page that was never set can be told apart from
     * an explicit zero.
     */
    private Integer pageSize = null  ;

    private Integer page = null  ;

    private String orderId ;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        // Keyed dispatch: when the handler supports this key, its return value is cast to String
        // and returned in place of API_NAME.
        if (AndroidInstantRuntime.support(ipChange, "-1253533615")) {
            return (String) ipChange.ipc$dispatch("-1253533615", new Object[]{this});
        }
		return API_NAME;
	}

    public void setAPI_NAME(String aPI_NAME) {
        IpChange ipChange = $ipChange;
        // This setter uses an early return where the others use else, with the same effect: a
        // dispatched call never assigns the field.
        if (AndroidInstantRuntime.support(ipChange, "-87164243")) {
            ipChange.ipc$dispatch("-87164243", new Object[]{this, aPI_NAME});
            return;
        }
        this.API_NAME = aPI_NAME;
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1621743341")) {
            return (String) ipChange.ipc$dispatch("1621743341", new Object[]{this});
        }
		return VERSION;
	}

    public void setVERSION(String vERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1413149737")) {
            ipChange.ipc$dispatch("1413149737", new Object[]{this, vERSION});
        } else {
            this.VERSION = vERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1169776038")) {
            return ((Boolean) ipChange.ipc$dispatch("1169776038", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
	}

    public void setNEED_ECODE(boolean nEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2018907222")) {
            ipChange.ipc$dispatch("-2018907222", new Object[]{this, Boolean.valueOf(nEED_ECODE)});
        } else {
            this.NEED_ECODE = nEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "57727138")) {
            return ((Boolean) ipChange.ipc$dispatch("57727138", new Object[]{this})).booleanValue();
        }
		return NEED_SESSION;
	}

    public void setNEED_SESSION(boolean nEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-827186642")) {
            ipChange.ipc$dispatch("-827186642", new Object[]{this, Boolean.valueOf(nEED_SESSION)});
        } else {
            this.NEED_SESSION = nEED_SESSION;
        }
    }
    
    /**
     * Returns the boxed value, which is null until setPageSize is called with a number.
     */
    public Integer getPageSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1483844618")) {
            return (Integer) ipChange.ipc$dispatch("-1483844618", new Object[]{this});
        }
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-423473260")) {
            ipChange.ipc$dispatch("-423473260", new Object[]{this, pageSize});
        } else {
            this.pageSize = pageSize;
        }
    }

    public Integer getPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1530437897")) {
            return (Integer) ipChange.ipc$dispatch("-1530437897", new Object[]{this});
        }
        return page;
    }

    public void setPage(Integer page) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1706259789")) {
            ipChange.ipc$dispatch("-1706259789", new Object[]{this, page});
        } else {
            this.page = page;
        }
    }

    public String getOrderId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-165955426")) {
            return (String) ipChange.ipc$dispatch("-165955426", new Object[]{this});
        }
        return orderId;
    }

    public void setOrderId(String orderId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1829062808")) {
            ipChange.ipc$dispatch("1829062808", new Object[]{this, orderId});
        } else {
            this.orderId = orderId;
        }
    }
}
