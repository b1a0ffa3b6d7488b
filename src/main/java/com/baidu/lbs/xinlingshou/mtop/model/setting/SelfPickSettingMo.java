/*
 * Describes self-pick settings as beans with public fields and no methods. data holds a shopTrade,
 * which holds shopContract, bdName and bdPhone strings plus several settings, each a small bean
 * pairing an isglobal string with a value. The booking range holds a single start/end pair, while
 * the time list holds a List of such pairs. Nothing defaults, validates or links the values, so
 * every field starts null.
 */
package com.baidu.lbs.xinlingshou.mtop.model.setting;

import com.baidu.lbs.xinlingshou.mtop.model.BaseModel;

import java.util.List;

/**
 * Unlike the accessor-based setting models, this class has public fields, no dispatch check and no
 * Serializable.
 */
public class SelfPickSettingMo extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public ShopTradeBean shopTrade;

        public static class ShopTradeBean {

            public AbortTimeBean abortTime;

            public String shopContract;

            public SelfFetchBean selfFetch;

            public SelfPickMnyStartBean selfPickMnyStart;

            public SelfPickBookingRangeStrBean selfPickBookingRangeStr;

            public SelfPickTimeListBean selfPickTimeList;

            public String bdName;

            public String bdPhone;

            /**
             * isglobal and value are both plain strings. No code here reads isglobal, so deciding
             * which value applies is left to callers.
             */
            public static class AbortTimeBean {

                public String isglobal;

                public String value;
            }

            public static class SelfFetchBean {

                public String isglobal;

                public String value;
            }

            public static class SelfPickMnyStartBean {

                public String isglobal;

                public String value;
            }

            public static class SelfPickBookingRangeStrBean {

                public String isglobal;

                public ValueBean value;

                /**
                 * start and end are strings, so nothing here ensures that start comes before end.
                 */
                public static class ValueBean {

                    public String end;

                    public String start;
                }
            }

            public static class SelfPickTimeListBean {

                public String isglobal;

                /**
                 * Each element is a separate start/end pair. The list may be null or empty, and
                 * its order and any overlaps are not checked.
                 */
                public List<ValueBeanX> value;

                public static class ValueBeanX {

                    public String end;

                    public String start;
                }
            }
        }
    }
}
