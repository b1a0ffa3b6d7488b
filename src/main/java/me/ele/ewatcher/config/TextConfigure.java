/*
 * Holds a fixed set of server error texts in a class that cannot be instantiated; the set itself
 * is an ordinary mutable HashSet.
 */
package me.ele.ewatcher.config;

import java.util.HashSet;
import java.util.Set;

public class TextConfigure {
    private TextConfigure() {
    }

    public static final Set<String> SERVER_ERROR_TEXTS = new HashSet<String>() {
        {
            add("网络异常");
            add("服务异常");
            add("没有搜索结果");
            add("你的网络饿晕过去了");
            add("地址出错了");
        }
    };
}
