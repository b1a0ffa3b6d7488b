// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): marks a platform view method that page script may call
package com.taobao.android.weex_framework.platform;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface JSMethod {
    boolean uiThread() default true;

    /** The name page script calls the method by; "_" for the method's own name. */
    String alias() default "_";
}
