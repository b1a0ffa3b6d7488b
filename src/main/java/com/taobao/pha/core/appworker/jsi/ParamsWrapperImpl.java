/*
 * Wraps a list of call arguments behind IParams with typed, index-based getters. Each getter
 * returns null when the index is past the end or the element has the wrong type. getFunction and
 * getInteger also delete a Deletable element they reject.
 */
package com.taobao.pha.core.appworker.jsi;

import com.alibaba.jsi.standard.js.Deletable;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.pha.core.appworker.IJSFunction;
import com.taobao.pha.core.appworker.IParams;

import java.util.ArrayList;

public class ParamsWrapperImpl implements IParams{
    private static transient IpChange $ipChange;
    /**
     * Stored by reference from the constructor; getParams hands out this same list, so changes
     * made through it show up in every getter.
     */
    ArrayList<Object> params;

    ParamsWrapperImpl(ArrayList<Object> params) {
        this.params = params;
    }

    @Override
    public int getCount() {
        if (AndroidInstantRuntime.support($ipChange, "2066751621")) {
            return (Integer)$ipChange.ipc$dispatch("2066751621", new Object[]{this});
        } else {
            return params.size();
        }
    }

    @Override
    public Object getObject(int index) {
        if (AndroidInstantRuntime.support($ipChange, "-1142655783")) {
            return $ipChange.ipc$dispatch("-1142655783", new Object[]{this, index});
        } else {
            // Only the upper bound is checked: a negative index passes this test, and params.get
            // then throws IndexOutOfBoundsException.
            if (getCount() > index) {
                return params.get(index);
            }

            return null;
        }
    }

    @Override
    public ArrayList<Object> getParams() {
        if (AndroidInstantRuntime.support($ipChange, "1825099133")) {
            return (ArrayList<Object>)$ipChange.ipc$dispatch("1825099133", new Object[]{this});
        } else {
            return params;
        }
    }

    @Override
    public IJSFunction getFunction(int index) {
        if (AndroidInstantRuntime.support($ipChange, "-967497184")) {
            return (IJSFunction)$ipChange.ipc$dispatch("-967497184", new Object[]{this, index});
        } else {
            if (getCount() > index) {
                Object obj = params.get(index);
                // A non-function element that is Deletable is released here, so it must not be
                // read again after a failed getFunction call.
                if (obj instanceof IJSFunction) {
                    return (IJSFunction)obj;
                } else if (obj instanceof Deletable){
                    ((Deletable) obj).delete();
                }
            }
        return null;
        }
    }

    @Override
    public String getString(int index) {
        if (AndroidInstantRuntime.support($ipChange, "571681973")) {
            return (String)$ipChange.ipc$dispatch("571681973", new Object[]{this, index});
        } else {
            if (getCount() > index) {
                Object obj = params.get(index);
                // Non-string values are turned into text with toString; for example an Integer 7
                // yields "7". Only a null element or an index past the end gives null.
                if (obj instanceof String) {
                    return (String)obj;
                } else if (obj != null) {
                    return obj.toString();
                } else if (obj instanceof Deletable){
                    ((Deletable) obj).delete();
                }
            }

            return null;
        }
    }

    @Override
    public Integer getInteger(int index) {
        if (AndroidInstantRuntime.support($ipChange, "1045544839")) {
            return (Integer)$ipChange.ipc$dispatch("1045544839", new Object[]{this, index});
        } else {
            if (getCount() > index) {
                Object obj = params.get(index);
                // Only a boxed Integer matches; a Double or Long at this index returns null, and a
                // Deletable one is deleted.
                if (obj instanceof Integer) {
                    return (Integer)obj;
                } else if (obj instanceof Deletable){
                    ((Deletable) obj).delete();
                }
            }
            return null;
        }
    }
}
