/*
 * Shows a status placeholder made of an image, a main tip, a sub tip and a button inside a
 * RelativeLayout. Content comes either from XML attributes through the two public constructors, or
 * from Builder, which uses the private constructor and then pushes its values through the setters;
 * BasicNetViewFactory chains Builder presets. init inflates one of two layouts by mode, looks up
 * the four children and calls refresh to copy the stored values into them. Each setter stores its
 * value but only makes its child visible and fills it when the value is non-empty or non-null, so
 * no setter ever hides a child.
 */
package com.baidu.lbs.xinlingshou.widget.net.status;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * 网络状态View
 */
public class BasicNetView extends RelativeLayout {

    /**
     * Every method in this file except the constructors first asks AndroidInstantRuntime.support
     * whether this static field handles the method's key; if so, the arguments go to ipc$dispatch
     * and its result is returned in place of the local body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Read only inside init to pick the layout. Assigning it after construction does not
     * re-inflate the view.
     */
    public MODE mode = MODE.FIXED;

    /**
     * FIXED and UNFIXED each select a different layout in init; an XML true maps to FIXED.
     */
    public static enum MODE {
        FIXED, UNFIXED
    }

    public static class BasicNetViewFactory {
        private static transient /* synthetic */ IpChange $ipChange;

        public static BasicNetView getCommonErrorNetView(Context context) {
            // Sets no button text, so build's setButtonText(null) leaves the button as the layout
            // defines it.
            return AndroidInstantRuntime.support($ipChange, "459117815") ? (BasicNetView) $ipChange.ipc$dispatch("459117815", new Object[]{context}) : new Builder().setTipText("网络异常").setSubTip("请检查网络设置").setDrawable(ContextCompat.getDrawable(context, R.drawable.bg_network_error)).build(context);
        }

        public static BasicNetView getCommonEmptyNetView(Context context) {
            // Only the image is set; the tip, sub tip and button keep their layout state because
            // build passes them as null.
            return AndroidInstantRuntime.support($ipChange, "-1095190852") ? (BasicNetView) $ipChange.ipc$dispatch("-1095190852", new Object[]{context}) : new Builder().setDrawable(ContextCompat.getDrawable(context, 2131231461)).build(context);
        }

        public static BasicNetView getFragementorderRecordEmptyView(Context context) {
            return AndroidInstantRuntime.support($ipChange, "-486901198") ? (BasicNetView) $ipChange.ipc$dispatch("-486901198", new Object[]{context}) : new Builder().setDrawable(ContextCompat.getDrawable(context, R.drawable.bg_search_empty)).build(context);
        }
    }

    /**
     * Collects optional values and applies them in build; every field may stay null, and each
     * build call makes a new view from the same values.
     */
    public static class Builder {
        private static transient /* synthetic */ IpChange $ipChange;
        private String btnText;
        private Drawable drawable;
        private MODE mode;
        private String subTip;
        private String tip;

        public Builder() {
            this(MODE.FIXED);
        }

        public Builder(MODE mode) {
            this.mode = mode;
        }

        public BasicNetView build(Context context) {
            if (AndroidInstantRuntime.support($ipChange, "-743714519")) {
                return (BasicNetView) $ipChange.ipc$dispatch("-743714519", new Object[]{this, context});
            }
            // The mode has to go in through the constructor, because init picks the layout during
            // construction.
            BasicNetView view = new BasicNetView(context, mode);
            // These setters run after init's refresh, which saw only null fields, so this is the
            // point where the Builder's values reach the children.
            view.setDrawable(drawable);
            view.setTip(tip);
            view.setSubTip(subTip);
            view.setButtonText(btnText);
            return view;
        }

        public Builder setButtonText(String btnText) {
            if (AndroidInstantRuntime.support($ipChange, "1470836217")) {
                return (Builder) $ipChange.ipc$dispatch("1470836217", new Object[]{this, btnText});
            }
            this.btnText = btnText;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            if (AndroidInstantRuntime.support($ipChange, "1511077758")) {
                return (Builder) $ipChange.ipc$dispatch("1511077758", new Object[]{this, drawable});
            }
            this.drawable = drawable;
            return this;
        }

        public Builder setSubTip(String subTip) {
            if (AndroidInstantRuntime.support($ipChange, "-968962635")) {
                return (Builder) $ipChange.ipc$dispatch("-968962635", new Object[]{this, subTip});
            }
            this.subTip = subTip;
            return this;
        }

        public Builder setTipText(String tip) {
            if (AndroidInstantRuntime.support($ipChange, "1214745850")) {
                return (Builder) $ipChange.ipc$dispatch("1214745850", new Object[]{this, tip});
            }
            this.tip = tip;
            return this;
        }
    }

    /**
     * The String and Drawable fields hold the last values given; the four view fields point at
     * children of the inflated layout unless a setter swaps them.
     */
    protected String btnText;
    protected Button button;
    protected Context context;
    protected Drawable drawable;
    protected ImageView imageView;
    protected TextView subTextview;
    protected String subTip;
    protected TextView textView;
    protected String tip;

    /**
     * Runs with mode as the constructor left it unless attributes override it. Views built from
     * code inflate the layout of the Builder's mode.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (!AndroidInstantRuntime.support($ipChange, "-1248972145")) {
            this.context = context;
            if (attrs != null) {
                // The numeric indices below are positions in the R.styleable.BasicNetView array,
                // so changing the order of that styleable changes which attribute each read
                // returns.
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BasicNetView, defStyleAttr, 0);
                // A missing attribute defaults to true, giving FIXED; when attrs is present this
                // replaces whatever mode the field held.
                this.mode = typedArray.getBoolean(2, true) ? MODE.FIXED : MODE.UNFIXED;
                this.tip = typedArray.getString(4);
                this.subTip = typedArray.getString(3);
                this.btnText = typedArray.getString(0);
                this.drawable = typedArray.getDrawable(1);
                // recycle must come after every read from typedArray, since the array must not be
                // used once recycled.
                typedArray.recycle();
            }
            // 根据模式选择布局
            View view;
            if (this.mode == MODE.FIXED) {
                view = View.inflate(context, 2131558555, this);
            } else {
                view = View.inflate(context, 2131558556, this);
            }
            // Both layouts must contain these four ids, because refresh and the setters
            // dereference these fields without null checks.
            this.imageView = (ImageView) view.findViewById(R.id.net_status_image);
            this.textView = (TextView) view.findViewById(R.id.net_status_tip);
            this.subTextview = (TextView) view.findViewById(R.id.net_status_sub_tip);
            this.button = (Button) view.findViewById(R.id.net_status_btn);
            // On the Builder path all value fields are still null here, so this call changes
            // nothing.
            refresh();
            return;
        } else {
            $ipChange.ipc$dispatch("-1248972145", new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    public BasicNetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public BasicNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * Only Builder reaches this, so no attributes are read; mode is set before init, so it picks
     * the layout.
     */
    private BasicNetView(Context context, MODE mode) {
        super(context);
        this.mode = mode;
        init(context, null, 0);
    }

    public Button getButton() {
        return AndroidInstantRuntime.support($ipChange, "1511057944") ? (Button) $ipChange.ipc$dispatch("1511057944", new Object[]{this}) : this.button;
    }

    public String getBtnText() {
        return AndroidInstantRuntime.support($ipChange, "-1219311787") ? (String) $ipChange.ipc$dispatch("-1219311787", new Object[]{this}) : this.btnText;
    }

    public Drawable getDrawable() {
        return AndroidInstantRuntime.support($ipChange, "-401077182") ? (Drawable) $ipChange.ipc$dispatch("-401077182", new Object[]{this}) : this.drawable;
    }

    public ImageView getImageView() {
        return AndroidInstantRuntime.support($ipChange, "-1513162372") ? (ImageView) $ipChange.ipc$dispatch("-1513162372", new Object[]{this}) : this.imageView;
    }

    public String getSubTip() {
        return AndroidInstantRuntime.support($ipChange, "2099232261") ? (String) $ipChange.ipc$dispatch("2099232261", new Object[]{this}) : this.subTip;
    }

    public TextView getSubTextview() {
        return AndroidInstantRuntime.support($ipChange, "1560518902") ? (TextView) $ipChange.ipc$dispatch("1560518902", new Object[]{this}) : this.subTextview;
    }

    public String getTip() {
        return AndroidInstantRuntime.support($ipChange, "1427196359") ? (String) $ipChange.ipc$dispatch("1427196359", new Object[]{this}) : this.tip;
    }

    public TextView getTextView() {
        return AndroidInstantRuntime.support($ipChange, "439259544") ? (TextView) $ipChange.ipc$dispatch("439259544", new Object[]{this}) : this.textView;
    }

    /**
     * Re-applies the stored values; after setTextView, setSubTextview, setImageView or setButton,
     * call this to fill the new child, since those setters only swap the field.
     */
    public void refresh() {
        if (AndroidInstantRuntime.support($ipChange, "178442193")) {
            $ipChange.ipc$dispatch("178442193", new Object[]{this});
            return;
        }
        setTip(tip);
        setSubTip(subTip);
        setButtonText(btnText);
        setDrawable(drawable);
    }

    public void setButtonText(String btnText) {
        if (AndroidInstantRuntime.support($ipChange, "810631989")) {
            $ipChange.ipc$dispatch("810631989", new Object[]{this, btnText});
            return;
        }
        this.btnText = btnText;
        // Null or "" leaves the button untouched: after setButtonText("重试") then
        // setButtonText(null), the button still shows 重试 while getBtnText returns null.
        if (!TextUtils.isEmpty(btnText)) {
            this.button.setVisibility(View.VISIBLE);
            this.button.setText(btnText);
        }
    }

    /**
     * Only replaces the reference; the new button is not added to the layout, and a listener set
     * earlier through setRetryOnclickListener stays on the old one.
     */
    public void setButton(Button button) {
        if (AndroidInstantRuntime.support($ipChange, "-756677396")) {
            $ipChange.ipc$dispatch("-756677396", new Object[]{this, button});
        } else {
            this.button = button;
        }
    }

    public void setDrawable(Drawable drawable) {
        if (AndroidInstantRuntime.support($ipChange, "-1691002096")) {
            $ipChange.ipc$dispatch("-1691002096", new Object[]{this, drawable});
            return;
        }
        this.drawable = drawable;
        // A null drawable leaves the image view's current visibility and image as they were.
        if (drawable != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(drawable);
        }
    }

    public void setImageView(ImageView imageView) {
        if (AndroidInstantRuntime.support($ipChange, "645419866")) {
            $ipChange.ipc$dispatch("645419866", new Object[]{this, imageView});
        } else {
            this.imageView = imageView;
        }
    }

    /**
     * The listener goes on whichever button the field holds now; this does not make the button
     * visible, which only a non-empty setButtonText or the layout does.
     */
    public void setRetryOnclickListener(OnClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "-135226492")) {
            $ipChange.ipc$dispatch("-135226492", new Object[]{this, listener});
        } else {
            button.setOnClickListener(listener);
        }
    }

    public void setSubTextview(TextView subTextview) {
        if (AndroidInstantRuntime.support($ipChange, "1105263478")) {
            $ipChange.ipc$dispatch("1105263478", new Object[]{this, subTextview});
        } else {
            this.subTextview = subTextview;
        }
    }

    public void setSubTip(String subTip) {
        if (AndroidInstantRuntime.support($ipChange, "-743401351")) {
            $ipChange.ipc$dispatch("-743401351", new Object[]{this, subTip});
            return;
        }
        this.subTip = subTip;
        // Null or "" keeps the previous sub tip on screen, because the view is neither cleared nor
        // hidden.
        if (!TextUtils.isEmpty(subTip)) {
            this.subTextview.setVisibility(View.VISIBLE);
            this.subTextview.setText(subTip);
        }
    }

    public void setTextView(TextView textView) {
        if (AndroidInstantRuntime.support($ipChange, "1029781676")) {
            $ipChange.ipc$dispatch("1029781676", new Object[]{this, textView});
        } else {
            this.textView = textView;
        }
    }

    public void setTip(String tip) {
        if (AndroidInstantRuntime.support($ipChange, "-1583005041")) {
            $ipChange.ipc$dispatch("-1583005041", new Object[]{this, tip});
            return;
        }
        this.tip = tip;
        // Same rule as the sub tip: an empty tip neither clears nor hides the text view.
        if (!TextUtils.isEmpty(tip)) {
            this.textView.setVisibility(View.VISIBLE);
            this.textView.setText(tip);
        }
    }
}
