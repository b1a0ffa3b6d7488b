/*
 * Describes shops whose qualification documents are expiring: a total expire count and a list of
 * shops, each with a wid, a name and its own list of expiring document entries. The three nested
 * levels, OffLineRiskMo holding ListsBean holding AptitudeListBean, are reached only through
 * getter and setter pairs. These read and write the private fields directly, with no copying,
 * defaults or checks.
 */
package com.baidu.lbs.xinlingshou.model;

import java.util.List;

public class OffLineRiskMo {

    /**
     * total_expire : 6
     * lists : [{"wid":"mock_wid1","name":"mock_shop_name_1",
     * "aptitude_list":[{"type":"1","desc":"营业执照3发照机关","validdate":{"start":"1510315441","end":"1510315441"}},
     * {"type":"1","desc":"营业执照4发照机关","validdate":{"start":"1510315441","end":"1510315441"}},
     * {"type":"1","desc":"营业执照5发照机关","validdate":{"start":"1510315441","end":"1510315441"}}]
     * },
     * {"wid":"mock_wid3","name":"mock_shop_name_3",
     * "aptitude_list":[{"type":"2","desc":"营业执照1发照机关","validdate":{"start":"1510315441","end":"1510315441"}},
     * {"type":"2","desc":"营业执照1发照机关","validdate":{"start":"1510315441","end":"1510315441"}},
     * {"type":"2","desc":"营业执照1发照机关","validdate":{"start":"1510315441","end":"1510315441"}}]
     * }]
     */

    private int expireNum;

    private List<ListsBean> shopList;

    /**
     * The accessor names follow the sample keys total_expire and lists, while the fields are named
     * expireNum and shopList. So the JavaBean property names seen from outside are total_expire
     * and lists. Renaming a field leaves them unchanged; renaming an accessor changes them.
     */
    public int getTotal_expire() {
        return this.expireNum;
    }

    public void setTotal_expire(int totalExpire) {
        this.expireNum = totalExpire;
    }

    /**
     * Returns the stored list itself, or null when none was set, so changes made to the returned
     * list show up in this object.
     */
    public List<ListsBean> getLists() {
        return this.shopList;
    }

    public void setLists(List<ListsBean> lists) {
        this.shopList = lists;
    }

    /**
     * One shop: wid and name as given, plus its expiring documents, exposed under the property
     * name aptitude_list instead of the field name.
     */
    public static class ListsBean {
        /**
         * wid : mock_wid1
         * name : mock_shop_name_1
         * aptitude_list : [{"type":"1","desc":"营业执照3发照机关","validdate":{"start":"1510315441","end":"1510315441"}},
         * {"type":"1","desc":"营业执照4发照机关","validdate":{"start":"1510315441","end":"1510315441"}},
         * {"type":"1","desc":"营业执照5发照机关","validdate":{"start":"1510315441","end":"1510315441"}}]
         */

        private String wid;
        private String name;
        private List<AptitudeListBean> expireAptitudeList;

        public String getWid() {
            return this.wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AptitudeListBean> getAptitude_list() {
            return this.expireAptitudeList;
        }

        public void setAptitude_list(List<AptitudeListBean> aptitudeList) {
            this.expireAptitudeList = aptitudeList;
        }

        /**
         * One expiring document. Its validity is held as a single string under the property name
         * validdate, and its kind under aptitude_type.
         */
        public static class AptitudeListBean {
            /**
             * type : 1
             * desc : 营业执照3发照机关
             * validdate : {"start":"1510315441","end":"1510315441"}
             */

            private String aptitudeType;
            private String validDateFormat;
            private String desc;

            public String getAptitude_type() {
                return this.aptitudeType;
            }

            public void setAptitude_type(String type) {
                this.aptitudeType = type;
            }

            public String getValiddate() {
                return this.validDateFormat;
            }

            public void setValiddate(String validdate) {
                this.validDateFormat = validdate;
            }

            public String getDesc() {
                return this.desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
