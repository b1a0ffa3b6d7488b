/*
 * Splits MtopDataCallback's completion into typed success and failure callbacks, and adds the
 * current shop id through ShardKeyInterceptor after each completion and each call error. The
 * five-argument onRequestComplete lets the superclass run first. It then routes to
 * onRequestSuccess when retcode equals MtopErrorCode.STATUS_SUCCESS and to onRequestFailure
 * otherwise, where failure by default alerts retmsg. The three-argument onRequestComplete,
 * onRequestOtherFailed and onCallCached are empty, so those events get no handling from this
 * class.
 */
package com.baidu.lbs.xinlingshou.mtop.callback;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.mtop.MtopErrorCode;
import com.baidu.lbs.xinlingshou.net.interceptor.ShardKeyInterceptor;
import com.valravel.ebai.util.AlertMessage;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * T is used only as a cast target; the casts are unchecked, so a payload of the wrong type shows
 * up only when a subclass uses it as T.
 */
public abstract class MtopNetCallback<T> extends MtopDataCallback {
    private transient static IpChange $ipChange;

    @Override
    protected void onRequestComplete(String retcode, String retmsg, Object data, String originData, String logPrefix) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1544756903")) {
            $ipChange.ipc$dispatch("1544756903", new Object[]{this, retcode, retmsg, data, originData, logPrefix});
            return;
        }
        // The superclass finishes its handling before either typed hook runs.
        super.onRequestComplete(retcode, retmsg, (T) data, originData, logPrefix);
        // equals is called on the constant, so a null retcode goes to onRequestFailure rather than
        // throwing.
        if (MtopErrorCode.STATUS_SUCCESS.equals(retcode)) {
            onRequestSuccess(retcode, retmsg, (T) data);
        } else {
            onRequestFailure(retcode, retmsg, (T) data);
        }

        // Runs after both outcomes, reading the shop id as it is at that moment, which can differ
        // if a hook has changed the login state.
        ShardKeyInterceptor.addShardKey(LoginManager.getInstance().getShopId());
    }

    @Override
    public void onRequestComplete(String retcode, String retmsg, Object data) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-620054765")) {
            $ipChange.ipc$dispatch("-620054765", new Object[]{this, retcode, retmsg, data});
            return;
        }
    }

    public abstract void onRequestSuccess(String retcode, String retmsg, T data);

    /**
     * retcode and data are ignored here; only a non-empty retmsg produces an alert, and overriding
     * this method replaces that default.
     */
    public void onRequestFailure(String retcode, String retmsg, T data) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1041118732")) {
            $ipChange.ipc$dispatch("-1041118732", new Object[]{this, retcode, retmsg, data});
            return;
        }

        if (!TextUtils.isEmpty(retmsg)) {
            AlertMessage.show(retmsg);
        }
    }

    @Override
    public void onCallError(int requestType, MtopResponse mtopResponse, String finalContent, Object reqContext) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-349487411")) {
            $ipChange.ipc$dispatch("-349487411", new Object[]{this, new Integer(requestType), mtopResponse, finalContent, reqContext});
            return;
        }
        // The superclass error handling runs first, and the shard key is then added whatever that
        // handling did.
        super.onCallError(requestType, mtopResponse, finalContent, reqContext);

        ShardKeyInterceptor.addShardKey(LoginManager.getInstance().getShopId());
    }

    @Override
    public void onRequestOtherFailed(int requestType, MtopResponse mtopResponse, final String errorCode, String errorMessage) {
        // Left empty, so other-failure codes get no extra handling from this class.
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-2097605573")) {
            $ipChange.ipc$dispatch("-2097605573", new Object[]{this, new Integer(requestType), mtopResponse, errorCode, errorMessage});
            return;
        }
    }

    @Override
    public void onCallCached(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object reqContext) {
        // Cached responses reach no typed hook here; subclasses must override this method to use
        // them.
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-534012446")) {
            $ipChange.ipc$dispatch("-534012446", new Object[]{this, mtopCacheEvent, baseOutDo, reqContext});
            return;
        }

    }
}
