/*
 * Holds the parameters for searching groups by group nickname: a keyword plus paging and sort
 * order, where the no-argument constructor keeps offset 0, maxNum 20 and isAsc true as defaults.
 * The fields are public and mutable; the getters and toString only read them, each first offering
 * the call to the $ipChange hook.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class AIMSearchGroupByGroupNickParams {
    private static transient IpChange $ipChange;

    /** 搜索关键字 */
    public String keyword;

    /** optional. 起始偏移 */
    public int offset = 0;

    /** optional. 最多返回会话结果条目，默认20 */
    public int maxNum = 20;

    /**
     * optional. 排序规则，true：正序，false：倒序，默认true
     */
    public boolean isAsc = true;

    /**
     * Leaves keyword null until a caller assigns it, while the numeric and sort fields keep their
     * declared defaults.
     */
    public AIMSearchGroupByGroupNickParams() {
    }

    /**
     * Overwrites all four fields, defaults included, with no range or null checks, so a negative
     * offset or maxNum is stored as given.
     */
    public AIMSearchGroupByGroupNickParams(
            String keyword,
            int offset,
            int maxNum,
            boolean isAsc) {
        this.keyword = keyword;
        this.offset = offset;
        this.maxNum = maxNum;
        this.isAsc = isAsc;
    }

    public String getKeyword() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-74053257")) {
            return (String) ipChange.ipc$dispatch("-74053257", new Object[]{this});
        }

        return keyword;
    }

    public int getOffset() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-244839176")) {
            // The dispatch result is unboxed from Integer, so a null result would throw
            // NullPointerException.
            return (Integer) ipChange.ipc$dispatch("-244839176", new Object[]{this});
        }

        return offset;
    }

    public int getMaxNum() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "996438953")) {
            return (Integer) ipChange.ipc$dispatch("996438953", new Object[]{this});
        }

        return maxNum;
    }

    public boolean getIsAsc() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1398849999")) {
            // Boolean result is unboxed explicitly; a null result would throw NullPointerException
            // here too.
            return ((Boolean) ipChange.ipc$dispatch("1398849999", new Object[]{this})).booleanValue();
        }

        return isAsc;
    }

    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1721207312")) {
            return (String) ipChange.ipc$dispatch("-1721207312", new Object[]{this});
        }

        // With keyword "abc" and the defaults this yields
        // AIMSearchGroupByGroupNickParams{keyword=abc,offset=0,maxNum=20,isAsc=true}; a null
        // keyword prints as keyword=null.
        return "AIMSearchGroupByGroupNickParams{"
                + "keyword=" + keyword +
                "," + "offset=" + offset +
                "," + "maxNum=" + maxNum +
                "," + "isAsc=" + isAsc +
                "}";
    }
}
