package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * A server domain with the protocol (http or https) that requests to it use.
 */
public class EnvironmentProtocolCouple implements Serializable {
    public String domain;
    public String protocol;
}
