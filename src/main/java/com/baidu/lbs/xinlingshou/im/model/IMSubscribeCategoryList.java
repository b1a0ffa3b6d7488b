package com.baidu.lbs.xinlingshou.im.model;

import java.util.ArrayList;

/**
 * The shop's message categories and, under each, the kinds of message it can subscribe to.
 */
public class IMSubscribeCategoryList {
    public ArrayList<CategoryOneDTO> categoryOneDTOList;

    /**
     * A message category; canCancelSubscribe "0" means its messages can't be turned off, tipText
     * says why.
     */
    public static class CategoryOneDTO {
        public String categoryOneId;
        public String categoryOneName;
        public String categoryOneDesc;
        public String categoryOneIcon;
        public String canCancelSubscribe;
        public String tipText;
        public ArrayList<CategoryTwoDTOListBean> categoryTwoDTOList;

        /**
         * A kind of message in the category; subscribeStatus "1" when the shop receives it.
         */
        public static class CategoryTwoDTOListBean {
            public String categoryTwoId;
            public String categoryTwoName;
            public String canCancelSubscribe;
            public String subscribeStatus;
        }
    }
}
