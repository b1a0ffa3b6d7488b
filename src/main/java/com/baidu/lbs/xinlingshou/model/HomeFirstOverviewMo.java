/*
 * Serializable holder for one public Boolean flag, which stays null until assigned.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class HomeFirstOverviewMo implements Serializable {

    /**
     * 是否有新任务
     */
    public Boolean firstNewTask;
}
