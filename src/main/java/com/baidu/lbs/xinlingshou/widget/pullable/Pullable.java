package com.baidu.lbs.xinlingshou.widget.pullable;

/**
 * 可以下拉刷新的
 */
public interface Pullable {
    /**
     * 判断是否可以下拉刷新
     */
    boolean canPullDown();

    /**
     * 判断是否可以上拉加载
     */
    boolean canPullUp();
}
