// Stand-in for the face-verification kit's biometrics type codes (the kit is not served).
package com.alibaba.security.realidentity.algo.wrapper.entity.params;

public final class BiometricsTypes {
    /** Action liveness: the user is asked to do actions. */
    public static final int ACTION = 0;
    /** Colourful liveness: the screen flashes colours instead of asking for actions. */
    public static final int COLORFUL = 1;

    private BiometricsTypes() {
    }

    public static boolean isColorful(int biometricsType) {
        return biometricsType == COLORFUL;
    }
}
