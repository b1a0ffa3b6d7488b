// Stand-in for the APM monitor kit: view tag keys that mark views for the visible-area calculation.
package com.taobao.monitor.procedure;

public class ViewToken {
    public static final int APM_VIEW_TOKEN = "apm_view_token".hashCode() | 0x7f000000;
    public static final int APM_PAGE_ROOT_VIEW = "apm_page_root_view".hashCode() | 0x7f000000;
    public static final int VIEW_MANUAL_CALCULATE = "apm_view_manual_calculate".hashCode() | 0x7f000000;
    public static final String APM_VIEW_VALID = "valid_view";
    public static final String APM_VIEW_INVALID = "invalid_view";
    public static final String APM_VIEW_IGNORE = "ignore_view";
}
