// Stand-in for the privacy kit (aliprivacy): where a permission stands: granted, refused, or never asked / refused for good (the
// system can't tell these two apart).
package com.alibaba.wireless.aliprivacy;

public enum AuthStatus {
    GRANTED, DENIED, FIRST_TIME_OR_NEVER_AGAIN
}
