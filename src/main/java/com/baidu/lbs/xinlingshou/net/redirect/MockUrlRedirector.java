/*
 * Rewrites request URLs by passing the builder to the shared mock settings manager's checkUrl.
 */
package com.baidu.lbs.xinlingshou.net.redirect;

import com.valravel.ebai.net.redirect.MockSettingManager;

public class MockUrlRedirector implements UrlRedirector {

    @Override
    public StringBuilder redirect(StringBuilder urlBuilder) {
        return MockSettingManager.getInstance().checkUrl(urlBuilder);
    }
}
