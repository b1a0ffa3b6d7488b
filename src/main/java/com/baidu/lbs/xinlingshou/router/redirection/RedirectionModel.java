/*
 * Holds one rule: an origin URL to match and its replacement target.
 */
package com.baidu.lbs.xinlingshou.router.redirection;

import java.io.Serializable;

public class RedirectionModel implements Serializable {
    public String newRouterPath;
    public String originRouterPath;
}
