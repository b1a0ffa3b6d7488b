/*
 * Carries an API name, a version, two flags defaulting to false and the filters of a record query:
 * a status string, a keyword, a start and an end time, and paging. Paging uses primitive longs
 * that start at 0, while the two times are boxed Longs that stay null until set, so only the times
 * and the string fields can be absent. Every accessor checks the shared static $ipChange handler
 * first and, when it supports the accessor's key, returns or performs the dispatched call instead
 * of touching the field. The setters store values as given; nothing here relates the start time to
 * the end time.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Desc:查询申诉记录
 * <p/>
 */

public class MtopEleNewretailOrderSellerAppCompensateGetRecordListRequest implements IMTOPDataObject {
    /**
     * Shared by all instances and marked transient, so it is never serialized with a request
     * object.
     */
    private transient static IpChange $ipChange;
	private String API_NAME = "mtop.ele.newretail.order.seller.app.compensate.getRecordList";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = false; 

	private boolean NEED_SESSION = false; 

	/**
	 * Null by default; the status is a free-form string, and no set of allowed values is checked
	 * here.
	 */
	private String compensationStatus = null;

	/**
	 * Primitive, so it can never be null; an object that was never given a page size reports 0.
	 */
	private long pageSize = 0L;
	
	/**
	 * Boxed, unlike page and pageSize, so a missing time bound stays null rather than becoming 0.
	 */
	private Long startTime;
	
	private long page = 0L;
	
	private Long endTime;

	private String keyword = null;

    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-127236971")) {
            return (String) ipChange.ipc$dispatch("-127236971", new Object[]{this});
        }
		return API_NAME;
	}

    public void setAPI_NAME(String aPI_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "468293353")) {
            ipChange.ipc$dispatch("468293353", new Object[]{this, aPI_NAME});
        } else {
            this.API_NAME = aPI_NAME;
        }
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-281587159")) {
            return (String) ipChange.ipc$dispatch("-281587159", new Object[]{this});
        }
		return VERSION;
	}

    public void setVERSION(String vERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1755520915")) {
            ipChange.ipc$dispatch("-1755520915", new Object[]{this, vERSION});
        } else {
            this.VERSION = vERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1210339818")) {
            // The dispatched result is cast to Boolean and then unboxed, so for this key the
            // handler must return a non-null Boolean.
            return ((Boolean) ipChange.ipc$dispatch("1210339818", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
	}

    public void setNEED_ECODE(boolean nEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1691820306")) {
            ipChange.ipc$dispatch("-1691820306", new Object[]{this, Boolean.valueOf(nEED_ECODE)});
        } else {
            this.NEED_ECODE = nEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "384814054")) {
            return ((Boolean) ipChange.ipc$dispatch("384814054", new Object[]{this})).booleanValue();
        }
		return NEED_SESSION;
	}

    public void setNEED_SESSION(boolean nEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-29272974")) {
            ipChange.ipc$dispatch("-29272974", new Object[]{this, Boolean.valueOf(nEED_SESSION)});
        } else {
            this.NEED_SESSION = nEED_SESSION;
        }
    }
	
	public String getCompensationStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-15237775")) {
            return (String) ipChange.ipc$dispatch("-15237775", new Object[]{this});
        }
		return compensationStatus;
	}

    public void setCompensationStatus(String compensationStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-514377587")) {
            ipChange.ipc$dispatch("-514377587", new Object[]{this, compensationStatus});
        } else {
            this.compensationStatus = compensationStatus;
        }
    }

    public long getPageSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "269880767")) {
            // The dispatched result is cast to Long and unboxed to long, so the handler must
            // return a non-null Long for this key.
            return ((Long) ipChange.ipc$dispatch("269880767", new Object[]{this})).longValue();
        }
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "687152485")) {
            // The primitive argument is boxed with Long.valueOf because ipc$dispatch takes its
            // arguments as an Object array.
            ipChange.ipc$dispatch("687152485", new Object[]{this, Long.valueOf(pageSize)});
        } else {
            this.pageSize = pageSize;
        }
    }

    /**
     * Returns null when no start time was set, so callers have to check before unboxing.
     */
    public Long getStartTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1453677291")) {
            return (Long) ipChange.ipc$dispatch("-1453677291", new Object[]{this});
        }
		return startTime;
	}

    public void setStartTime(Long startTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1856663371")) {
            ipChange.ipc$dispatch("1856663371", new Object[]{this, startTime});
        } else {
            this.startTime = startTime;
        }
    }

    /**
     * Page number as a primitive long; it reads 0 when setPage was never called.
     */
    public long getPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1196718848")) {
            return ((Long) ipChange.ipc$dispatch("-1196718848", new Object[]{this})).longValue();
        }
        return page;
    }

    public void setPage(long page) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1467872324")) {
            ipChange.ipc$dispatch("1467872324", new Object[]{this, Long.valueOf(page)});
        } else {
            this.page = page;
        }
    }

    public Long getEndTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1422983758")) {
            return (Long) ipChange.ipc$dispatch("1422983758", new Object[]{this});
        }
		return endTime;
	}

    /**
     * Stores the end bound exactly as given; passing null clears a previously set bound.
     */
    public void setEndTime(Long endTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "651496498")) {
            ipChange.ipc$dispatch("651496498", new Object[]{this, endTime});
        } else {
            this.endTime = endTime;
        }
    }

    public String getKeyword() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1002165062")) {
            return (String) ipChange.ipc$dispatch("-1002165062", new Object[]{this});
        }
        return keyword;
    }

    public void setKeyword(String keyword) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1676367868")) {
            ipChange.ipc$dispatch("1676367868", new Object[]{this, keyword});
        } else {
            this.keyword = keyword;
        }
    }
}
