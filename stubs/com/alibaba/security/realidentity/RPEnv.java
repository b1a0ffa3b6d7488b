// Stand-in for the real-person verification kit: the server environments it knows.
package com.alibaba.security.realidentity;

public enum RPEnv {
    ONLINE, PRE, DAILY
}
