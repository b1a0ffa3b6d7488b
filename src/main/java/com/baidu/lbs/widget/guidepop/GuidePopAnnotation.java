package com.baidu.lbs.widget.guidepop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen that shows a guide picture on its first start in a version: key names the
 * guide, drawableId is its picture and version the app version it belongs to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GuidePopAnnotation {
    String key();

    int drawableId();

    String version();
}
