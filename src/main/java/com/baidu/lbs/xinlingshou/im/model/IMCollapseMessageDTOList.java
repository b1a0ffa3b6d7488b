/*
 * Serializable list of message entries in which each entry can hold a nested list of the same
 * type, forming a tree; MessageCategoryModel extends the entry type without adding anything.
 */
package com.baidu.lbs.xinlingshou.im.model;

import java.io.Serializable;
import java.util.List;

public class IMCollapseMessageDTOList implements Serializable {
    public List<CollapseMessageDTOListBean> collapseMessageDTOList;

    public static class CollapseMessageDTOListBean implements Serializable {
        public long messageId;
        public String categoryTwoName;
        public String title;
        public String shopName;
        public String summary;
        public String gmtCreate;
        public String h5Url;
        public int isFavorite;
        public int isRead;
        public int expendNum;
        public boolean isBottomAtThisCategory;
        public boolean isExpend = false;
        /**
         * Holds children of the same type and is null until filled, so code walking the tree must
         * check it before iterating.
         */
        public List<CollapseMessageDTOListBean> expendList;
    }

    public static class MessageCategoryModel extends CollapseMessageDTOListBean {
    }
}
