/*
 * Serializable pair of a task id and a push-way code, both set once through the constructor.
 */
package com.baidu.lbs.xinlingshou.mtop.model.agoo;

import java.io.Serializable;

public class MsgFeedbackMo implements Serializable {

    public String taskId;
    public int pushWay;

    public MsgFeedbackMo(String taskId, int pushWay) {
        this.taskId = taskId;
        this.pushWay = pushWay;
    }
}
