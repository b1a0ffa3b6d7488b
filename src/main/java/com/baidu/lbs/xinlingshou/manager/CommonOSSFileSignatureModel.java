/*
 * Adds an expiration string to OSSFileSignature; EXPIRATION holds that field's name.
 */
package com.baidu.lbs.xinlingshou.manager;

import com.baidu.lbs.xinlingshou.mtop.model.OSSFileSignature;

public class CommonOSSFileSignatureModel extends OSSFileSignature {
    public static final String EXPIRATION = "expiration";

    public String expiration;
}
