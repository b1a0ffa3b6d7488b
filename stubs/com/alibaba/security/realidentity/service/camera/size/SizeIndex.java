// Stand-in for the face-verification kit's camera size index (the kit is not served): the
// supported sizes grouped by aspect ratio.
package com.alibaba.security.realidentity.service.camera.size;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedSet;

public final class SizeIndex {
    public final Map<AspectRatio, SortedSet<CameraSize>> ratioSizes = new LinkedHashMap<>();

    /** The sizes of this ratio, or null when none was added. */
    public SortedSet<CameraSize> sizes(AspectRatio ratio) {
        return ratioSizes.get(ratio);
    }
}
