package me.ele.im.base.industry;

/**
 * The business the chats belong to.
 */
public enum IndustryType {
    TAKEOUT("TAKEOUT"),
    NEW_RETAIL("NEW_RETAIL");

    public final String name;

    IndustryType(String name) {
        this.name = name;
    }
}
