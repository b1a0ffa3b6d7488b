// Stand-in for the security guard (a sign-in service, not rebuilt): decides whether the verification page's navigation to an address ends the verification.
package com.alibaba.wireless.security.open.middletier.fc.ui;

public interface IUrlVerifyCallback {
    /** True when the page must not load the address itself. */
    boolean shouldOverrideUrlLoading(String url);
}
