/*
 * Row widget with a text label and an image on the left and a CheckBox on the right, inflated from
 * view_item_checkbox into this RelativeLayout. Both constructors run init, which binds the
 * children, turns every check change into one of two callbacks, and applies the label text and the
 * left margins from the ItemShopSettings attributes. Callers register the on and off listeners
 * separately, and can reach the CheckBox and the image through getters to change them directly.
 */
package com.baidu.lbs.newretail.common_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 左边有tv和img，右边有checkbox开关的布局
 */
public class ViewItemCheckBox extends RelativeLayout {
    /**
     * Shared by every instance; when Robust fills it with a patch, each method's PatchProxy check
     * forwards the call and its arguments to the patch and returns early instead of running the
     * body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView tvLeft;
    private CheckBox checkBoxRight;
    private ImageView imgLeft;
    /**
     * Set only through registerCheckBoxOnListener and read, with no null check, each time the box
     * becomes checked; checkBoxOff works the same way for unchecking, so both listeners need
     * registering before the box can be toggled.
     */
    CheckBoxOn checkBoxOn;
    CheckBoxOff checkBoxOff;


    public ViewItemCheckBox(Context context) {
        // attrs is null here, so init finds no label text and falls back to 15-pixel margins.
        super(context, null);
        init(context, null);
    }

    public ViewItemCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, 2838, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, 2838, new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Attaching to this view (third argument true) makes the layout's children descendants of
        // this row, so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_item_checkbox, this, true);
        tvLeft = (TextView) findViewById(R.id.tv_left);

        checkBoxRight = (CheckBox) findViewById(R.id.checkbox_right);
        // Fires on user taps and also on setChecked calls that change the state, so code that
        // checks the box through getCheckBoxRight also triggers the callbacks.
        checkBoxRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2837, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2837, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                if (isChecked) {
                    checkBoxOn.onCheckBoxOn();
                } else {
                    checkBoxOff.onCheckBoxOff();
                }
            }
        });
        imgLeft = (ImageView) findViewById(R.id.img_left);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemShopSettings);
        if (array == null) {
            return;
        }
        String leftStr = array.getString(R.styleable.ItemShopSettings_left_text);
        // The defaults are raw pixels, not dp: with no attribute set, both the label and the image
        // get a 15 px left margin.
        int tvleft = array.getDimensionPixelSize(R.styleable.ItemShopSettings_tv_magin_left, 15);
        int imgleft = array.getDimensionPixelSize(R.styleable.ItemShopSettings_imgleft_magin_left, 15);
        tvLeft.setText(leftStr);
        // The cast relies on the label's parent in view_item_checkbox being a LinearLayout; the
        // gravity centres the label vertically in that parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvLeft.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = tvleft;
        tvLeft.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imgLeft.getLayoutParams();
        params2.leftMargin = imgleft;
        imgLeft.setLayoutParams(params2);
        array.recycle();
    }

    public void registerCheckBoxOnListener(CheckBoxOn listener) {
        checkBoxOn = listener;
    }

    public void registerCheckBoxOffListener(CheckBoxOff listener) {
        checkBoxOff = listener;
    }

    public CheckBox getCheckBoxRight() {
        return checkBoxRight;
    }

    public ImageView getImgLeft() {
        return imgLeft;
    }

    /**
     * Only swaps the stored reference that getImgLeft returns; the image inflated into the row
     * stays in place.
     */
    public void setImgLeft(ImageView imgLeft) {
        this.imgLeft = imgLeft;
    }

    public interface CheckBoxOff {
        /**
         * Checkbox关闭回调
         */
        void onCheckBoxOff();
    }

    public interface CheckBoxOn {
        /**
         * Checkbox打开回调
         */
        void onCheckBoxOn();
    }
}
