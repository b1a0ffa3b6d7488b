/*
 * Carries exposure settings read through getters: area and alpha percentages, duration, whether
 * nested child views are split to bind exposure data separately, and whether ScrollView scroll
 * listening is on. Values are filled only by the nested builder, whose with methods chain by
 * returning the builder and whose build copies every field into a new object.
 */
package com.ut.mini.exposure;

/**
 * 曝光配置
 */
public class ExpoConfig {
    /**
     * 面积百分比
     */
    private double area;
    /**
     * 透明度百分比
     */
    private double alpha;
    /**
     * 曝光时长
     */
    private long duration;
    /**
     * true  嵌套拆分，子控件各自独立绑定曝光数据
     * false 嵌套不拆分
     */
    private boolean isDisassembleExposure;

    /**
     * 是否开启ScrollView滚动监听
     * 默认为false
     */
    private boolean isOpenScrollViewListener;

    /**
     * With no setters, an instance made here keeps defaults of 0 for the numbers and false for
     * both flags.
     */
    public ExpoConfig() {
    }

    public static ExpoConfigBuilder newBuilder() {
        return new ExpoConfigBuilder();
    }

    public double getArea() {
        return area;
    }

    public double getAlpha() {
        return alpha;
    }

    public long getDuration() {
        return duration;
    }

    public boolean getDisassembleExposure() {
        return isDisassembleExposure;
    }

    public boolean getOpenScrollViewListener() {
        return isOpenScrollViewListener;
    }

    public static final class ExpoConfigBuilder {
        private double area;
        private double alpha;
        private long duration;
        private boolean isDisassembleExposure;
        private boolean isOpenScrollViewListener;

        private ExpoConfigBuilder() {
        }

        /**
         * Gives the same kind of fresh builder as ExpoConfig.newBuilder, and fields never set stay
         * at 0 or false.
         */
        public static ExpoConfigBuilder anExpoConfig() {
            return new ExpoConfigBuilder();
        }

        /**
         * Stores the value as given, with no range check.
         */
        public ExpoConfigBuilder withArea(double area) {
            this.area = area;
            return this;
        }

        public ExpoConfigBuilder withAlpha(double alpha) {
            this.alpha = alpha;
            return this;
        }

        public ExpoConfigBuilder withDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public ExpoConfigBuilder withDisassembleExposure(boolean isDisassembleExposure) {
            this.isDisassembleExposure = isDisassembleExposure;
            return this;
        }

        public ExpoConfigBuilder withOpenScrollViewListener(boolean isOpenScrollViewListener) {
            this.isOpenScrollViewListener = isOpenScrollViewListener;
            return this;
        }

        /**
         * Each call makes a new ExpoConfig from the builder's current fields, so later with calls
         * do not alter configs already built.
         */
        public ExpoConfig build() {
            ExpoConfig expoConfig = new ExpoConfig();
            expoConfig.alpha = this.alpha;
            expoConfig.area = this.area;
            expoConfig.duration = this.duration;
            expoConfig.isDisassembleExposure = this.isDisassembleExposure;
            expoConfig.isOpenScrollViewListener = this.isOpenScrollViewListener;
            return expoConfig;
        }
    }
}
