/*
 * Filter state for subclasses: ignored pages stored as Integer values and View classes excluded
 * from collection.
 */
package com.alibaba.aes.autolog;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAutoLogAPI {

    protected List<Integer> mIgnoredAutoLogPages;

    /**
     * 默认不采集View的类型
     */
    protected List<Class> mIgnoredViewTypeList = new ArrayList<Class>();

}
