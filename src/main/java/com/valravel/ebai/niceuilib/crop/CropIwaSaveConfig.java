package com.valravel.ebai.niceuilib.crop;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Where and how a cropped picture is written.
 */
public class CropIwaSaveConfig {
    private final Uri dstUri;
    private final Bitmap.CompressFormat compressFormat;
    private final int quality;

    private CropIwaSaveConfig(Builder builder) {
        dstUri = builder.dstUri;
        compressFormat = builder.compressFormat;
        quality = builder.quality;
    }

    public Uri getDstUri() {
        return dstUri;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public int getQuality() {
        return quality;
    }

    public static class Builder {
        private final Uri dstUri;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        private int quality = 90;

        public Builder(Uri dstUri) {
            this.dstUri = dstUri;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        /** 0 to 100; a hint for lossy formats. */
        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public CropIwaSaveConfig build() {
            return new CropIwaSaveConfig(this);
        }
    }
}
