package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Starts the picture crop page: the picture at the source is cropped and written to the
 * destination, which the page hands back (REQUEST_CROP, read with getOutput).
 */
public class UCrop {

    public static final int REQUEST_CROP = 69;

    static final String EXTRA_INPUT_URI = "com.baidu.lbs.xinlingshou.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.baidu.lbs.xinlingshou.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.baidu.lbs.xinlingshou.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.baidu.lbs.xinlingshou.ucrop.AspectRatioY";
    static final String EXTRA_FREE_STYLE_CROP = "com.baidu.lbs.xinlingshou.ucrop.FreeStyleCrop";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** The crop frame's width to height. */
    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.getOptionBundle());
        return this;
    }

    public Intent getIntent(Activity activity) {
        Intent intent = new Intent(activity, UCropActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    /** Where the cropped picture was written, or null. */
    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** More settings of the crop page. */
    public static class Options {

        private final Bundle optionBundle = new Bundle();

        /** Whether the user may resize the frame to any ratio. */
        public void setFreeStyleCropEnabled(boolean enable) {
            optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enable);
        }

        public Bundle getOptionBundle() {
            return optionBundle;
        }
    }
}
