/*
 * Groups the enums that describe qualifications. State gives an upload or review status with a
 * display label. TimeState gives an expiry warning level parsed from a numeric string. Type maps
 * numeric type codes to constants. Type codes come in two tiers: a small category value, and
 * longer codes that begin with that category's digits, such as 2 with 201 and 202, or 13 with
 * 1302, 1307 and 1308.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.NumberUtil;

public class QualificationConst {
    /**
     * toString returns the Chinese description rather than the constant name, so these values can
     * be shown to the user as they are.
     */
    public enum State {
        unLoad("待补充"),
        loaded("已上传"),
        refuse("被驳回"),
        pass("已通过"),
        uncomplete("信息不完整，请及时处理");

        private String desc;

        State(String desc) {
            this.desc = desc;
        }

        @Override
        public String toString() {
            return desc;
        }
    }

    public enum TimeState {
        fine(0),

        lessthan30(1),
        expired(2),//超过0，没超过15
        overdue15(3);//超15
        private int value;

        TimeState(int value) {
            this.value = value;
        }

        /**
         * Converts val with NumberUtil.String2Int(val, 0) and matches the result against codes 0
         * to 3. Any other value falls back to fine, so "2" gives expired and "9" gives fine.
         */
        public static TimeState build(String val) {
            int value = NumberUtil.String2Int(val, 0);
            for (TimeState state : values()) {
                if (state.value == value) {
                    return state;
                }
            }
            return fine;
        }

        /**
         * fine has code 0 and no label, so it yields an empty string.
         */
        @Override
        public String toString() {
            switch (value) {
                case 1:
                    return "有效期不足30天";
                case 2:
                    return "已过期";
                case 3:
                    return "已过期超过15天";
            }
            return "";
        }
    }

    public enum Type {
        Unknow(0),
        MAIN(1),//主营业务
        MAIN_BUSSINESS(101),
        BIZ(2),//经营资质
        BIZ_RESTAURANT(201),
        BIZ_FOOD_MANAGE(202),
        PERSON(3),//法人资质
        PERSON_ID(301),
        OTHER(13),//其他资质
        OTHER_FOOD_MANAGE(1308),
        MEDICAL_BIS_LICENSE_OF_MEDICAL_DEVICES(1307),
        MEDICAL_DEVICES_RECORD_CERT(1302),
        PHOTO(5),//图片设置
        PHOTO_FORE(501),
        PHOTO_LOBBY(502);
        private int value;

        public int getValue() {
            return value;
        }

        /**
         * Does a linear search over all constants. An unmatched code returns Unknow rather than
         * null, so 1307 gives MEDICAL_BIS_LICENSE_OF_MEDICAL_DEVICES and 4 gives Unknow.
         */
        public static Type getType(int value) {
            for (Type e : values()) {
                if (e.value == value) {
                    return e;
                }
            }
            return Unknow;
        }

        Type(int value) {
            this.value = value;
        }
    }
}
