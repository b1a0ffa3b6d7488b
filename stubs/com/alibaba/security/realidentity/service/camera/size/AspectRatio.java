// Stand-in for the face-verification kit's camera aspect ratio (the kit is not served): a ratio
// kept in lowest terms.
package com.alibaba.security.realidentity.service.camera.size;

public final class AspectRatio {
    /** The ratio the kit prefers for previews. */
    public static final AspectRatio PREFERRED = of(4, 3);

    public final int x;
    public final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int width, int height) {
        int gcd = gcd(width, height);
        return new AspectRatio(width / gcd, height / gcd);
    }

    public static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && ((AspectRatio) o).x == x && ((AspectRatio) o).y == y;
    }

    @Override
    public int hashCode() {
        return x * 31 + y;
    }
}
