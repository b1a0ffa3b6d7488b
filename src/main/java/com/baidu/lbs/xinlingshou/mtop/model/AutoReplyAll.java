/*
 * Holds a complete auto-reply setup as public fields: an isOpen flag, an empty extValues holder,
 * and three lists of reply templates grouped as good, medium and bad. Each template bean has the
 * same six fields (templateType, id, isUsed, content, shopId, extValues). Each bean also has its
 * own empty extValues class, so the three template types cannot be swapped for one another.
 */
package com.baidu.lbs.xinlingshou.mtop.model;

import java.util.List;

public class AutoReplyAll {


    public ExtValuesBean extValues;

    /**
     * Nothing here creates the lists, so they stay null until something assigns them.
     */
    public List<GoodAutoReplyTemplatesBean> goodAutoReplyTemplates;

    public List<MediumAutoReplyTemplatesBean> mediumAutoReplyTemplates;

    public List<BadAutoReplyTemplatesBean> badAutoReplyTemplates;

    public int isOpen;

    public static class ExtValuesBean {
    }

    public static class GoodAutoReplyTemplatesBean {
        public ExtValuesBeanXX extValues;
        public String templateType;
        public String id;
        public String isUsed;
        public String content;
        public String shopId;

        public static class ExtValuesBeanXX {
        }
    }

    public static class MediumAutoReplyTemplatesBean {
        public ExtValuesBeanXXX extValues;
        public String templateType;
        public String id;
        public String isUsed;
        public String content;
        public String shopId;

        public static class ExtValuesBeanXXX {
        }
    }

    public static class BadAutoReplyTemplatesBean {
        public ExtValuesBeanX extValues;
        public String templateType;
        public String id;
        public String isUsed;
        public String content;
        public String shopId;

        public static class ExtValuesBeanX {
        }
    }
}
