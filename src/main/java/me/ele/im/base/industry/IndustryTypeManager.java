/*
 * Holds the process-wide industry type in a lazily created singleton. Reads fall back to TAKEOUT
 * until a non-null type has been set.
 */
package me.ele.im.base.industry;

public class IndustryTypeManager {
    private IndustryType appType;

    public static class Holder {
        private final static IndustryTypeManager INSTANCE = new IndustryTypeManager();
    }

    public static IndustryTypeManager getInstance() {
        return Holder.INSTANCE;
    }

    public IndustryType getCurrentType() {
        return appType == null ? IndustryType.TAKEOUT : appType;
    }

    public void setType(IndustryType appType) {
        this.appType = appType;
    }
}
