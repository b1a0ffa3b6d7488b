/*
 * Base IAppReceiver whose callbacks do nothing unless a patch replaces them, so a subclass
 * overrides only the events it needs. getService and getAllServices return null by default.
 * AppReceiverImpl overrides every method to track the event and forward it.
 */
package com.valravel.ebai.push.callback;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.accs.IAppReceiver;
import com.taobao.aranger.exception.IPCException;

import java.util.Map;

/**
 * <p>
 *   AppReceiver的抽象类
 *
 */
public class AbsAppReceiver implements IAppReceiver {
    /**
     * Checked by each method here; without a replacement the void callbacks fall through and
     * ignore their arguments.
     */
    private static transient IpChange $ipChange;

    /**
     * Default bind result handler; errorCode is dropped.
     */
    @Override
    public void onBindApp(int errorCode) throws IPCException {
        if (AndroidInstantRuntime.support($ipChange, "1307162691")) {
            $ipChange.ipc$dispatch("1307162691", new Object[]{this, Integer.valueOf(errorCode)});
        }
    }

    @Override
    public void onUnbindApp(int errorCode) throws IPCException {
        if (AndroidInstantRuntime.support($ipChange, "393979850")) {
            $ipChange.ipc$dispatch("393979850", new Object[]{this, Integer.valueOf(errorCode)});
        }
    }

    @Override
    public void onBindUser(String user, int errorCode) throws IPCException {
        if (AndroidInstantRuntime.support($ipChange, "1868195195")) {
            $ipChange.ipc$dispatch("1868195195", new Object[]{this, user, Integer.valueOf(errorCode)});
        }
    }

    @Override
    public void onUnbindUser(int errorCode) throws IPCException {
        if (AndroidInstantRuntime.support($ipChange, "-2055048226")) {
            $ipChange.ipc$dispatch("-2055048226", new Object[]{this, Integer.valueOf(errorCode)});
        }
    }

    /**
     * Without a patch the payload bytes are discarded.
     */
    @Override
    public void onData(String appKey, String dataId, byte[] data) throws IPCException {
        if (AndroidInstantRuntime.support($ipChange, "707688279")) {
            $ipChange.ipc$dispatch("707688279", new Object[]{this, appKey, dataId, data});
        }
    }

    @Override
    public void onSendData(String dataId, int errorCode) throws IPCException {
        if (AndroidInstantRuntime.support($ipChange, "1099594661")) {
            $ipChange.ipc$dispatch("1099594661", new Object[]{this, dataId, Integer.valueOf(errorCode)});
        }
    }

    /**
     * Null means no class is known for serviceId, so users of this base type must handle null;
     * AppReceiverImpl returns "" instead.
     */
    @Override
    public String getService(String serviceId) throws IPCException {
        if (!AndroidInstantRuntime.support($ipChange, "-1950443792")) {
            return null;
        }
        return (String) $ipChange.ipc$dispatch("-1950443792", new Object[]{this, serviceId});
    }

    /**
     * Null rather than an empty map; AppReceiverImpl's constructor checks for null before copying
     * from a receiver that keeps this default.
     */
    @Override
    public Map<String, String> getAllServices() throws IPCException {
        if (!AndroidInstantRuntime.support($ipChange, "-2141726991")) {
            return null;
        }
        return (Map) $ipChange.ipc$dispatch("-2141726991", new Object[]{this});
    }
}
