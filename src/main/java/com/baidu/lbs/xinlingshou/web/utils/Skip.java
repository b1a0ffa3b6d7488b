/*
 * Marks fields that the Gson from GsonUtils leaves out when writing and reading JSON; runtime
 * retention lets that Gson find it by reflection.
 */
package com.baidu.lbs.xinlingshou.web.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Skip {
}
