/*
 * Builds one thumbnail cell: an image plus a low-resolution badge, with an integer identity that
 * the owning row uses to map clicks and load results back to an index. setData only stores its
 * values. setPath decodes the file and applies the flag that is already set, while setIsLowClear
 * applies a new flag at once.
 */
package com.baidu.lbs.xinlingshou.widget.photo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.lbs.xinlingshou.R;

public class PhotoLineItemView extends LinearLayout {

    public static final int ISNT_LOW_CLEAR = 0;
    public static final int IS_LOW_CLEAR = 1;
    private ImageView imageView;
    /**
     * Any value other than IS_LOW_CLEAR counts as not low-clear and hides the badge.
     */
    private int isLowClear;
    private String path;
    private RelativeLayout lowClearText;
    private int id;

    public PhotoLineItemView(Context context) {
        super(context);
        init();
    }

    public PhotoLineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setData(String path, int isLowClear, int id) {
        this.path = path;
        this.isLowClear = isLowClear;
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
        // Decodes the whole file on the calling thread. The badge follows whatever flag was set
        // before this call.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        if (this.isLowClear == IS_LOW_CLEAR) {
            lowClearText.setVisibility(VISIBLE);
        } else {
            lowClearText.setVisibility(INVISIBLE);
        }
    }

    public void setIsLowClear(int isLowClear) {
        this.isLowClear = isLowClear;
        refreshClear();
    }

    public void setIdentify(int id) {
        this.id = id;
    }

    public int getIdentify() {
        return id;
    }

    private void init() {
        inflate(getContext(), R.layout.photo_line_item_layout, this);
        imageView = (ImageView) findViewById(R.id.photo_image);
        lowClearText = (RelativeLayout) findViewById(R.id.is_low_clear);
    }

    private void refreshClear() {
        if (this.isLowClear == IS_LOW_CLEAR) {
            lowClearText.setVisibility(VISIBLE);
        } else {
            lowClearText.setVisibility(INVISIBLE);
        }
    }

    public void showLoading() {
        // Placeholder image, shown until setPath replaces it.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.image_loading));
    }
}
