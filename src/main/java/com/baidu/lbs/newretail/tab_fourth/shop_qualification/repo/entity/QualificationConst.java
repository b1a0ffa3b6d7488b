/*
 * Groups two enums: State, whose constants print as a display label rather than their name, and
 * Type, which maps integer codes to constants and back and falls back to Unknow for any code it
 * does not list.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QualificationConst {

    public enum State {
        unLoad("待补充"), loaded("已上传"), refuse("被驳回"), pass("已通过");

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Label returned by toString; name() still returns the constant's identifier.
         */
        private String desc;

        State(String desc) {
            this.desc = desc;
        }

        @Override
        public final String toString() {
            return desc;
        }
    }

    public enum Type {
        Unknow(0),

        MAIN(1), MAIN_BUSSINESS(101),

        BIZ(2), BIZ_RESTAURANT(201),

        PERSON(3), PERSON_ID(301),

        OTHER(13),

        PHOTO(5), PHOTO_FORE(501), PHOTO_LOBBY(502);

        public static ChangeQuickRedirect changeQuickRedirect;
        private int value;

        Type(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Scans values() for the constant whose code matches; for example, 201 gives
         * BIZ_RESTAURANT and 4 gives Unknow. Because Unknow carries 0, both 0 and any unlisted
         * code map to it. The PatchProxy check passes null as the instance since this method is
         * static.
         */
        public static Type getType(int value) {
            if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, true, 3915, new Class[]{Integer.TYPE}, Type.class)) {
                return (Type) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, true, 3915, new Class[]{Integer.TYPE}, Type.class);
            }
            Type[] types = values();
            for (Type type : types) {
                if (type.value == value)
                    return type;
            }
            return Unknow;
        }
    }
}
