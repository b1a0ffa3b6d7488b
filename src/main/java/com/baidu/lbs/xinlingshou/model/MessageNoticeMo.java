package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

/**
 * 消息信息列表：
 */
public class MessageNoticeMo implements Serializable {

    public String mid;
    public String title;
    /*消息类别： 1.健康证（模板id:20475） 2.消毒证（模板id:20476） 3.食品生产经营许可证（模板id:20477） 4.营业执照（模板id:20478）  5.超大单（模板id：21131） 6.服务费单(模板id：21517) 7.自动接单 （模板id：21003））*/
    public String message_type;

    public String content;
    public String subcontent;
    /**
     * Each button has a label (desc) and a target (skip), set as left and right pairs.
     */
    public String left_button_desc;
    public String left_button_skip;
    public String right_button_desc;
    public String right_button_skip;

    public String subcontent_skip;  //扩展跳转链接
    public String content_h5;  //H5地址
    public String message_strategy_type; // 消息策略类型
}
