/*
 * Contract for rewriting a request URL held in a StringBuilder.
 */
package com.baidu.lbs.xinlingshou.net.redirect;

public interface UrlRedirector {
    StringBuilder redirect(StringBuilder urlBuilder);
}
