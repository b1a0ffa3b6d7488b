/*
 * Serializable pair of public domain and protocol strings.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class EnvironmentProtocolCoupleMo implements Serializable {
    public String domain;
    public String protocol;
}
