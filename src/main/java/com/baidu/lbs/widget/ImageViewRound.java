package com.baidu.lbs.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.widget.image.RoundImageView;

/**
 * The round image view under the name the earlier order map screen (OrderMapActivity and its
 * layout) uses; it is RoundImageView.
 */
public class ImageViewRound extends RoundImageView {

    public ImageViewRound(Context context) {
        super(context);
    }

    public ImageViewRound(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
