/*
 * Enumerates device kinds, each paired with a label used for reverse lookup.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.repo.entity;

public enum DeviceTypeEnum {
    MOBILE("mobile"),
    IPAD("ipad"),
    PC("PC"),
    IOS("iOS"),
    ANDROID("Android"),
    OPENAPI("OpenAPI"),
    UNKNOWN("unKnown");

    private String desc;

    DeviceTypeEnum(String desc) {
        this.desc = desc;
    }

    /**
     * Case-sensitive linear scan over the labels; unmatched or null input returns null, not
     * UNKNOWN.
     */
    public static DeviceTypeEnum getType(String desc) {
        for (DeviceTypeEnum type : DeviceTypeEnum.values()) {
            if (type.desc.equals(desc)) {
                return type;
            }
        }
        return null;
    }

}
