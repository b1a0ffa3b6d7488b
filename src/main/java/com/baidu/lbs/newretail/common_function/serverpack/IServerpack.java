package com.baidu.lbs.newretail.common_function.serverpack;

/**
 * Prompt fields come back as strings, so callers compare codes with "0".equals(...).
 */
public interface IServerpack {


    /**
     * @return 0：不弹 1：展示
     */
    String isDisplay() ;

    /**
     * @return 弹出的文字
     */
    String getMessage();

    String getUrl() ;

    String getType();

    /**
     * @return 上线状态，"0" 时禁止修改店铺状态，"0" 或 "1" 时禁止百度配送
     */
    String getOnline();

    String getCapacity();


}
