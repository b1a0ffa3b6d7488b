/*
 * Adapts a SipStrategyList to ITnetHostPortStrategy. The constructor builds the list,
 * getTnetHostPort delegates to it, and response passes it only the success flag of each business
 * response. If building the list throws, the field stays null and every method falls back:
 * getTnetHostPort returns null, response does nothing, and getAmdcSipNumber returns 0.
 */
package com.alibaba.analytics.core.sip;

import com.alibaba.analytics.core.sync.BizResponse;
import com.alibaba.analytics.core.sync.ITnetHostPortStrategy;
import com.alibaba.analytics.core.sync.TnetHostPort;
import com.alibaba.analytics.utils.Logger;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class TnetAmdcSipHostPortStrategy implements ITnetHostPortStrategy {    
    private static transient IpChange $ipChange;

    /**
     * Null means the list could not be built; each method checks it before delegating.
     */
    private SipStrategyList strategyList = null;
    public TnetAmdcSipHostPortStrategy() {

        // Catching Throwable keeps any failure, errors included, inside the constructor. Logger.e
        // is called without arguments, so the caught throwable is not passed to it.
        try {
            strategyList = new SipStrategyList();
        } catch (Throwable t) {
            Logger.e();
            strategyList = null;
        }
    }

    @Override
    public TnetHostPort getTnetHostPort() {
        IpChange ipChange = $ipChange;
		if( AndroidInstantRuntime.support(ipChange, "1247058081")){
            return (TnetHostPort)ipChange.ipc$dispatch("1247058081", new Object[]{this});
        }
		// Callers must handle a null result whenever the list is absent.
		if (strategyList != null) {
            return strategyList.getTnetHostPort();
        }
        return null;
    }

    @Override
    public void response(BizResponse bizResponse) {
        IpChange ipChange = $ipChange;
		if( AndroidInstantRuntime.support(ipChange, "100585822")){
            ipChange.ipc$dispatch("100585822", new Object[]{this, bizResponse});
            return;
        }
		if (strategyList != null) {
            // bizResponse must be non-null whenever the list exists, because isSuccess is called
            // on it here.
            strategyList.response(bizResponse.isSuccess());
        }
    }

    int getAmdcSipNumber() {
        IpChange ipChange = $ipChange;
		if( AndroidInstantRuntime.support(ipChange, "1078428655")){
            return (Integer)ipChange.ipc$dispatch("1078428655", new Object[]{this});
        }
		if (strategyList != null) {
            return strategyList.getAmdcSipNumber();
        }
        return 0;
    }
}
