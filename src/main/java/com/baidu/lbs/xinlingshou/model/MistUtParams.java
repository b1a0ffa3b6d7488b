package com.baidu.lbs.xinlingshou.model;

import java.util.Map;

/**
 * MIST相关UT参数
 */

public class MistUtParams {

    /**
     * 当前页面page
     */
    public String pageName;

    /**
     * mist控件名称
     */
    public String controlName;

    /**
     * 控件spm
     */
    public String spm;

    /**
     * 控制类型 click pageShow等
     */
    public String type;

    /**
     * 附加参数业务字段
     */
    public Map<String, Object> bizParams;

}
