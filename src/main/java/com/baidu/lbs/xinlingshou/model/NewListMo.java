/*
 * Holds one page of an order list result: the orders as OrderInfo objects, and the paging figures
 * and total price as strings. It extends BaseModel, whose members are not used here. Each accessor
 * checks the static $ipChange against its own key, dispatches through ipc$dispatch when supported,
 * and otherwise reads or writes the field directly.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.mtop.model.BaseModel;
import com.valravel.ebai.baselib.model.OrderInfo;

import java.util.List;

public class NewListMo extends BaseModel {

    private static transient IpChange $ipChange;
    /**
     * Paging figures are stored as strings, so any arithmetic needs parsing first, and parsing
     * null or non-numeric text fails in the caller, not here. Compared as text, "10" sorts before
     * "9", so parse page numbers before comparing them.
     */
    private String curr_page;
    private String order_count;
    /**
     * On the direct path this is the same reference passed to setOrder_list, neither copied nor
     * replaced when null. An empty page therefore shows as whatever was set, either null or an
     * empty list.
     */
    private List<OrderInfo> order_list;
    private String page_count;
    private String page_size;
    /**
     * Stays text, so its decimal format and precision are whatever was stored; nothing here rounds
     * or parses it.
     */
    private String total_price;

    public String getCurr_page() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-587870932")){
            return (String) ipChange.ipc$dispatch("-587870932",new Object[]{this});
        }else {
            return this.curr_page;
        }
    }

    public void setCurr_page(String curr_page) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1285632714")) {
            ipChange.ipc$dispatch("1285632714", new Object[]{this, curr_page});
            return;
        }
        this.curr_page = curr_page;
    }

    public String getOrder_count() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-637679794")) {
            return (String) ipChange.ipc$dispatch("-637679794", new Object[]{this});
        }
        return this.order_count;
    }

    public void setOrder_count(String order_count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-593188376")) {
            ipChange.ipc$dispatch("-593188376", new Object[]{this, order_count});
            return;
        }
        this.order_count = order_count;
    }

    public List<OrderInfo> getOrder_list() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1137826340")) {
            // The raw List cast means the elements of a dispatched result are not checked as
            // OrderInfo until a caller reads them.
            return (List) ipChange.ipc$dispatch("-1137826340", new Object[]{this});
        }
        return this.order_list;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this-qualified
     * disambiguation, though it uses one anyway.
     */
    public void setOrder_list(List<OrderInfo> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "110340720")) {
            ipChange.ipc$dispatch("110340720", new Object[]{this, list});
            return;
        }
        this.order_list = list;
    }

    public String getPage_count() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1279822693")) {
            return (String) ipChange.ipc$dispatch("1279822693", new Object[]{this});
        }
        return this.page_count;
    }

    public void setPage_count(String page_count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1090085607")) {
            ipChange.ipc$dispatch("-1090085607", new Object[]{this, page_count});
            return;
        }
        this.page_count = page_count;
    }

    public String getPage_size() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-659999775")) {
            return (String) ipChange.ipc$dispatch("-659999775", new Object[]{this});
        }
        return this.page_size;
    }

    public void setPage_size(String page_size) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-950361419")) {
            ipChange.ipc$dispatch("-950361419", new Object[]{this, page_size});
            return;
        }
        this.page_size = page_size;
    }

    public String getTotal_price() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1707569918")) {
            return (String) ipChange.ipc$dispatch("1707569918", new Object[]{this});
        }
        return this.total_price;
    }

    public void setTotal_price(String total_price) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-904891336")) {
            // The setter returns right after dispatch, so total_price keeps its old value when
            // dispatch is supported.
            ipChange.ipc$dispatch("-904891336", new Object[]{this, total_price});
            return;
        }
        this.total_price = total_price;
    }
}
