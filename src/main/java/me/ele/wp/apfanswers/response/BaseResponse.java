/*
 * Generic holder for a server reply: a payload typed by T plus code, message, name and
 * ResponseCode fields. toString prints all of them.
 */
package me.ele.wp.apfanswers.response;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class BaseResponse<T> {
    private static transient IpChange $ipChange;
    public int ResponseCode;
    public T data;
    public int code;
    public String message;
    public String name;

    @Override
    public String toString() {
        if (AndroidInstantRuntime.support($ipChange, "-1640925146")) {
            return (String) $ipChange.ipc$dispatch("-1640925146", new Object[]{this});
        }
        // Null fields print as "null", and data uses its own toString.
        return "BaseResponse{name='" + this.name + '\'' + ", message='" + this.message + '\'' + ", data=" + this.data + ", code=" + this.code + ", ResponseCode=" + this.ResponseCode + '}';
    }
}
