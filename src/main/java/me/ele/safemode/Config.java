/*
 * Holds the look and behaviour settings of the safe-mode screen, built through the nested Builder.
 * Each Builder setter stores one value and returns the builder so calls can be chained; build
 * copies all seven values into a new Config. Because of that copy, changing the builder afterwards
 * does not affect configs already built. Config exposes only getters, so its values stay fixed
 * after construction. Any value never set keeps its default of 0 for ids or false for flags.
 */
package me.ele.safemode;

public class Config {
    private boolean fullScreen;
    private int iconResourceId;
    private int descTextResourceId;
    private int descColorResourceId;
    private int buttonBgColorResourceId;
    private int buttonTextColorResourceId;
    private boolean finishSafeActivity;

    /**
     * Copies every builder field once; a null builder throws NullPointerException.
     */
    public Config(Builder builder) {
        this.iconResourceId = builder.iconResourceId;
        this.descTextResourceId = builder.descTextResourceId;
        this.descColorResourceId = builder.descColorResourceId;
        this.buttonBgColorResourceId = builder.buttonBgColorResourceId;
        this.buttonTextColorResourceId = builder.buttonTextColorResourceId;
        this.fullScreen = builder.fullScreen;
        this.finishSafeActivity = builder.finishSafeActivity;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public int getDescTextResourceId() {
        return descTextResourceId;
    }

    public int getDescColorResourceId() {
        return descColorResourceId;
    }

    public int getButtonBgColorResourceId() {
        return buttonBgColorResourceId;
    }

    public int getButtonTextColorResourceId() {
        return buttonTextColorResourceId;
    }

    /**
     * Reports the value given to Builder.setFinishSafeActivity, false when it was never set.
     */
    public boolean isNeedFinish(){
        return finishSafeActivity;
    }

    /**
     * Fields start at 0 or false, and these defaults pass unchanged into any Config built without
     * the matching setter.
     */
    public static class Builder {
        private boolean fullScreen;
        private int iconResourceId;
        private int descTextResourceId;
        private int descColorResourceId;
        private int buttonBgColorResourceId;
        private int buttonTextColorResourceId;
        private boolean finishSafeActivity;

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setIconResourceId(int iconResourceId) {
            this.iconResourceId = iconResourceId;
            return this;
        }

        public Builder setDescTextResourceId(int descTextResourceId) {
            this.descTextResourceId = descTextResourceId;
            return this;
        }

        public Builder setDescColorResourceId(int descColorResourceId) {
            this.descColorResourceId = descColorResourceId;
            return this;
        }

        public Builder setButtonBgColorResourceId(int buttonBgColorResourceId) {
            this.buttonBgColorResourceId = buttonBgColorResourceId;
            return this;
        }

        public Builder setButtonTextColorResourceId(int buttonTextColorResourceId) {
            this.buttonTextColorResourceId = buttonTextColorResourceId;
            return this;
        }

        public Builder setFinishSafeActivity(boolean finishSafeActivity) {
            this.finishSafeActivity = finishSafeActivity;
            return this;
        }

        /**
         * Every call returns a new Config, so one builder can produce several configs, each taking
         * the builder's values at that moment.
         */
        public Config build() {
            return new Config(this);
        }
    }
}
