// Stand-in for the face-verification kit's business configuration (the kit is not served; its
// server sends these settings): plain settings with the kit's defaults.
package com.alibaba.security.realidentity.biz.config;

import java.io.Serializable;

public class RPBizConfig implements Serializable {
    private int biometricsType;
    private final BiometricsConfig biometricsConfig = new BiometricsConfig();
    private final DegradeConfig degradeConfig = new DegradeConfig();
    private final BasicsConfig basicsConfig = new BasicsConfig();

    public int getBiometricsType() {
        return biometricsType;
    }

    public void setBiometricsType(int biometricsType) {
        this.biometricsType = biometricsType;
    }

    public BiometricsConfig getBiometricsConfig() {
        return biometricsConfig;
    }

    public DegradeConfig getDegradeConfig() {
        return degradeConfig;
    }

    public BasicsConfig getBasicsConfig() {
        return basicsConfig;
    }

    /** Liveness detection settings. */
    public static class BiometricsConfig implements Serializable {
        public int[] strategy;
        public int actionCount = 2;
        public int timeOut = 20;
        public int imageCount = 1;
        public int imageIntervals = 300;
        public int bigImageSize = 720;
        public int bgDetectTimeIntervals = -1;
        public int bgDetectColorThreshold = -1;
        public float reflectILThreshold;
        public boolean lessImageMode;
        public boolean needOriginalImage;
        public boolean stepAdjust = true;
        public boolean detectWrongAction;
        public boolean detectOcclusion;
        public String secToken;
        public String userName;

        public int[] getStrategy() {
            return strategy;
        }

        public int getActionCount() {
            return actionCount;
        }

        public int getTimeOut() {
            return timeOut;
        }

        public int getImageCount() {
            return imageCount;
        }

        public int getImageIntervals() {
            return imageIntervals;
        }

        public int getBigImageSize() {
            return bigImageSize;
        }

        public int getBgDetectTimeIntervals() {
            return bgDetectTimeIntervals;
        }

        public int getBgDetectColorThreshold() {
            return bgDetectColorThreshold;
        }

        public float getReflectILThreshold() {
            return reflectILThreshold;
        }

        public boolean isLessImageMode() {
            return lessImageMode;
        }

        public boolean isNeedOriginalImage() {
            return needOriginalImage;
        }

        public boolean isStepAdjust() {
            return stepAdjust;
        }

        public boolean isDetectWrongAction() {
            return detectWrongAction;
        }

        public boolean isDetectOcclusion() {
            return detectOcclusion;
        }

        public String getSecToken() {
            return secToken;
        }

        public String getUserName() {
            return userName;
        }
    }

    /** Switches that turn features down on devices that need it. */
    public static class DegradeConfig implements Serializable {
        public boolean forceCameraSizeChange;
        public boolean honorMagicWindowOff;
        public boolean useHwMagicWindow;
        public boolean wukongEnabled;

        public boolean isForceCameraSizeChange() {
            return forceCameraSizeChange;
        }

        public boolean isHonorMagicWindowOff() {
            return honorMagicWindowOff;
        }

        public boolean isUseHwMagicWindow() {
            return useHwMagicWindow;
        }

        public boolean isWukongEnabled() {
            return wukongEnabled;
        }
    }

    /** Tokens of the verification. */
    public static class BasicsConfig implements Serializable {
        public String verifyToken;
        public String umidToken;

        public String getVerifyToken() {
            return verifyToken;
        }

        public String getUmidToken() {
            return umidToken;
        }
    }
}
