/*
 * Declares an annotation type whose single member is the string constant "customerService".
 */
package com.baidu.lbs.xinlingshou.services.bridge;

public @interface RouterPageFrom {
    String CUSTOMER_SERVICE = "customerService";
}
