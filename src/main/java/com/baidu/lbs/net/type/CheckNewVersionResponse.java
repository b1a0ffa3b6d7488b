package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The answer to the new-version check.
 */
public class CheckNewVersionResponse implements Serializable {
    public CheckNewVersionContent data;
}
