/*
 * UrlRedirector that passes the URL builder to MockSettingManager's checkUrl and returns the
 * builder that call returns.
 */
package com.baidu.lbs.net.redirectwmclient;

import com.baidu.lbs.xinlingshou.net.redirect.UrlRedirector;
import com.baidu.lbs.manager.MockSettingManager;

public class MockUrlRedirector implements UrlRedirector {
    @Override
    public StringBuilder redirect(StringBuilder builder) {
        return MockSettingManager.getInstance().checkUrl(builder);
    }
}
