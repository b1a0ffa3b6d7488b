/*
 * Carries one public boolean flag, false until assigned, with no methods.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class TtsGrey implements Serializable {

    public boolean graySwitch;
}
