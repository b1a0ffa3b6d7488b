// Stand-in for CameraX (not served): the analysis use case.
package androidx.camera.core;

import android.util.Size;

public final class ImageAnalysis extends UseCase {

    public static final class Builder {
        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
