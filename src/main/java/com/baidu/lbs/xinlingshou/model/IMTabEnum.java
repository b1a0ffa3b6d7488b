/*
 * Four message tabs, each with an index, a display label and a tag equal to its constant name.
 */
package com.baidu.lbs.xinlingshou.model;

public enum IMTabEnum {

    /**全部*/
    NEW_FRAGMENT_TAG_ALL(0,"全部","NEW_FRAGMENT_TAG_ALL"),
    /**顾客消息*/
    NEW_FRAGMENT_TAG_CUSTOMER(1,"顾客消息","NEW_FRAGMENT_TAG_CUSTOMER"),
    /**平台消息*/
    NEW_FRAGMENT_TAG_PLATFORM(2,"平台消息","NEW_FRAGMENT_TAG_PLATFORM"),
    /**群消息*/
    NEW_FRAGMENT_TAG_BUSINESS(3,"群消息","NEW_FRAGMENT_TAG_BUSINESS");

    public int index;
    public String name;
    public String tag;

    IMTabEnum(int index, String name, String tag) {
        this.index = index;
        this.name = name;
        this.tag = tag;
    }

    /**
     * Scans values() linearly and returns null for any index other than 0 to 3, so callers must
     * check the result.
     */
    public static IMTabEnum build(int index){
        for (IMTabEnum im:
        IMTabEnum.values()) {
            if (im.index==index) return im;
        }
        return null;
    }


}
