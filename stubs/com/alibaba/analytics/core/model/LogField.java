// Stand-in for the analytics kit's log field names.
package com.alibaba.analytics.core.model;

public enum LogField {
    PAGE, EVENTID, ARG1, ARG2, ARG3, ARGS
}
