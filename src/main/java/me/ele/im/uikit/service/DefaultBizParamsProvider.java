/*
 * Fallback EIMBizParamsProvider whose common header, config and biz-info lookups all return null,
 * so callers get no values.
 */
package me.ele.im.uikit.service;

import me.ele.im.uikit.network.EIMBizParamsProvider;
import me.ele.im.uikit.network.EIMHeader;

public class DefaultBizParamsProvider implements EIMBizParamsProvider {
    @Override
    public EIMHeader getCommonHttpHeader() {
        return null;
    }

    @Override
    public String getConfig(String projectKey) {
        return null;
    }

    @Override
    public Object getBizInfo(String infoKey) {
        return null;
    }
}
