/*
 * Lists hot articles, each with id, cover URL, title, article URL, read count and tags, as public
 * fields with no logic; StoreOperateMo reuses HotArticleListBean for its article list.
 */
package com.baidu.lbs.xinlingshou.model;

import java.util.List;

public class StoreSchoolMo {

    public List<HotArticleListBean> hotArticleList;

    public static class HotArticleListBean {

        /**
         * id : b1c11bf66371a5d2266e572263643h32
         * coverUrl : https://img.alicdn.com/tfs/TB11UDFw8T2gK0jSZFkXXcIQFXa-170-170.png
         * title : 正常订单量/推广期间午高峰备考/如何用好多多关键词/正常订单量/推广期间午高峰备考/如何用好多多关键词/正常订单量/推广期间午高峰备考/如何用好多多关键词/正常订单量/推广期间午高峰备考/如何用好多多关键词/
         * articleUrl : mone://sourceType/123/articleId/124
         * readCount : 999
         * tagList : ["套餐","推广","订单"]
         */

        public String       id;
        public String       coverUrl;
        public String       title;
        public String       articleUrl;
        /**
         * Kept as a String, as the sample 999 shows, so any numeric use needs parsing.
         */
        public String       readCount;
        public List<String> tagList;
    }
}
