/*
 * Serializable holder for one gray flag, false until set.
 */
package com.baidu.lbs.xinlingshou.model.bird;

import java.io.Serializable;

public class RunErrandsGrayMo implements Serializable {
    public boolean gray;

}
