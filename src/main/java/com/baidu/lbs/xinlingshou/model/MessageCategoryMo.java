/*
 * Models one message-centre category: its name and icon, unread, total and count numbers, a
 * nesting level, the messages it holds as MessageInfo entries, and unread counts per type in
 * UnReadCountInfo. The classes hold data only and have no logic. They are Serializable, so
 * instances can go through Java serialization as a whole.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息中心分类信息
 */
public class MessageCategoryMo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String icon_url;
    public String name;
    public int unread_count;
    public int total;
    public int count;
    /**
     * 二级导航层数：暂定三层，大于三层显示二级页面
     */
    public int level;
    public List<MessageInfo> list;
    public UnReadCountInfo no_read_total;


    /**
     * Unread counts for seven message types, held as strings type_1 through type_7 rather than
     * numbers, so a field that is never assigned reads as null, not zero.
     */
    public static class UnReadCountInfo implements Serializable {
        public String type_1;
        public String type_2;
        public String type_3;
        public String type_4;
        public String type_5;
        public String type_6;
        public String type_7;

    }

    /**
     * One message in the category. It has getters only and no constructor or setters, so nothing
     * in this class assigns the private fields, and any unset field reads as null.
     */
    public static class MessageInfo implements Serializable{
        private static final long serialVersionUID = 1L;
        /**
         * id : 1034244
         * title : 这是标题
         * abstract_content : 这是摘要
         * type : 消息类型
         * url : 消息链接
         * show_time : 长时间
         * is_read : 0
         */
        private String id;
        private String mid;
        private String title;
        private String abstract_content;
        private String content;
        private String type;
        private String url;
        //2表示手动打开链接，1表示H5（webview）,0表示原生页面
        private String msg_type;
        private String publish_time;
        private String show_time;
        /**
         * is_read is a String, as the sample value is_read : 0 shows, so any check on it compares
         * text, not a number.
         */
        private String is_read;

        /**
         * getIsRead and getPublishTime use camel-case names while the other getters keep the
         * snake-case field names, so the bean property names mix both styles, for example isRead
         * beside abstract_content.
         */
        public String getIsRead() {
            return is_read;
        }

        public String getPublishTime() {
            return publish_time;
        }

        public String getMid() {
            return mid;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getAbstract_content() {
            return abstract_content;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getMsg_type() {
            return msg_type;
        }

        public String getShow_time() {
            return show_time;
        }
    }

}
