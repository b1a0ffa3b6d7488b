/*
 * Carries one supplier record for a seller: seller and supplier ids, supplier name, bdName,
 * bdPhone and a logo url, all as strings. Each getter returns the dispatcher's result when
 * AndroidInstantRuntime.support accepts its key and the field otherwise, and each setter either
 * forwards to ipc$dispatch or assigns the field, never both; fields not set stay null.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SupplierInfo {
    /**
     * Shared across all SupplierInfo instances and read at the start of every accessor.
     */
    private static transient IpChange $ipChange;

    /**
     * All six fields are plain strings with no checks, so any of them may be null or empty.
     */
    private String sellerId;
    private String supplierId;
    private String supplierName;
    private String bdName;
    private String bdPhone;
    private String logoUrl;
    public String getSellerId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "620918490")) {
            return (String) ipChange.ipc$dispatch("620918490", new Object[]{this});
        }
        return sellerId;
    }

    /**
     * The if/else makes the dispatch and the assignment exclusive, the same effect the other model
     * classes get with an early return.
     */
    public void setSellerId(String sellerId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2108691132")) {
            ipChange.ipc$dispatch("-2108691132", new Object[]{this, sellerId});
        } else {
            this.sellerId = sellerId;
        }
    }

    /**
     * Returns supplierId as stored; it is not checked against sellerId.
     */
    public String getSupplierId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "826722343")) {
            return (String) ipChange.ipc$dispatch("826722343", new Object[]{this});
        }
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2043672727")) {
            ipChange.ipc$dispatch("2043672727", new Object[]{this, supplierId});
        } else {
            this.supplierId = supplierId;
        }
    }

    public String getSupplierName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-17895081")) {
            return (String) ipChange.ipc$dispatch("-17895081", new Object[]{this});
        }
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-156866457")) {
            ipChange.ipc$dispatch("-156866457", new Object[]{this, supplierName});
        } else {
            this.supplierName = supplierName;
        }
    }

    public String getBdName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-30648947")) {
            return (String) ipChange.ipc$dispatch("-30648947", new Object[]{this});
        }
        return bdName;
    }

    public void setBdName(String bdName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1949757937")) {
            ipChange.ipc$dispatch("1949757937", new Object[]{this, bdName});
        } else {
            this.bdName = bdName;
        }
    }

    public String getBdPhone() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1760912994")) {
            return (String) ipChange.ipc$dispatch("1760912994", new Object[]{this});
        }
        return bdPhone;
    }

    /**
     * Stores the phone text unchanged; no format check is made.
     */
    public void setBdPhone(String bdPhone) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1432441684")) {
            ipChange.ipc$dispatch("1432441684", new Object[]{this, bdPhone});
        } else {
            this.bdPhone = bdPhone;
        }
    }

    /**
     * Returns the logo url as set, or null when it never was.
     */
    public String getLogoUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1746174938")) {
            return (String) ipChange.ipc$dispatch("1746174938", new Object[]{this});
        }
        return logoUrl;
    }

    /**
     * Assigns logoUrl only when the dispatcher does not take the call.
     */
    public void setLogoUrl(String logoUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "975561948")) {
            ipChange.ipc$dispatch("975561948", new Object[]{this, logoUrl});
        } else {
            this.logoUrl = logoUrl;
        }
    }
}
