/*
 * Shows a network status placeholder made of an icon, a tip line, a sub-tip line and a button, and
 * is built either from XML attributes or in code through Builder and BasicNetViewFactory. The mode
 * picks one of two layouts in init, before the child views are looked up, so it cannot change once
 * the view exists. Texts and the drawable are kept in fields and pushed to the child views by the
 * setters, and refresh re-applies the stored values.
 */
package com.valravel.ebai.widget.baseui;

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

import com.baidu.lbs.xinlingshou.R;

public class BasicNetView extends RelativeLayout {
    protected Context context;

    protected TextView textView;

    protected Button button;

    protected ImageView imageView;

    protected TextView subTextview;

    protected Drawable drawable;

    protected String tip;

    protected String subTip;

    protected String btnText;

    /**
     * Assigned before init runs: by the private constructor from the Builder, or in init from the
     * fixMode attribute (default true, so FIXED) when attrs are given.
     */
    public MODE mode = MODE.FIXED;

    /**
     * Used only by Builder. With no attrs, the given mode picks the layout that is inflated.
     */
    private BasicNetView(Context context, MODE mode) {
        super(context);
        this.mode = mode;
        init(context, null, 0);
    }

    public BasicNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BasicNetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // Only inflation from XML passes attrs, so this block runs only for the public
        // constructors.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.BasicNetView, defStyle, 0);
            boolean isFixMode = typedArray.getBoolean(R.styleable.BasicNetView_fixMode, true);
            mode = isFixMode ? MODE.FIXED : MODE.UNFIXED;
            tip = typedArray.getString(R.styleable.BasicNetView_tipText);
            subTip = typedArray.getString(R.styleable.BasicNetView_subText);
            btnText = typedArray.getString(R.styleable.BasicNetView_btnText);
            drawable = typedArray.getDrawable(R.styleable.BasicNetView_drawable_icon);
            typedArray.recycle();
        }

        // FIXED inflates basic_no_percent_net_view, and UNFIXED inflates basic_percent_net_view;
        // both must contain the four ids looked up below.
        View view;
        if (mode == MODE.FIXED) {
            view = View.inflate(context, R.layout.basic_no_percent_net_view, this);
        } else {
            view = View.inflate(context, R.layout.basic_percent_net_view, this);
        }
        imageView = (ImageView) view.findViewById(R.id.basic_net_iv);
        textView = (TextView) view.findViewById(R.id.basic_net_tv);
        subTextview = (TextView) view.findViewById(R.id.basic_net_sub_tv);
        button = (Button) view.findViewById(R.id.basic_net_btn);
        // On the Builder path every field is still null here, so nothing changes until build calls
        // the setters; on the XML path this shows the attribute values.
        refresh();
    }

    public void refresh() {
        setTip(tip);
        setSubTip(subTip);
        setButtonText(btnText);
        setDrawable(drawable);
    }

    /**
     * The button is shown only after a non-empty button text has been set, so a listener alone
     * leaves it at its layout visibility.
     */
    public void setRetryOnclickListener(OnClickListener retryOnclickListener) {
        button.setOnClickListener(retryOnclickListener);
    }

    /**
     * A null drawable is stored but leaves the image view's visibility and current image
     * unchanged; the other setters treat a null or empty string the same way.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * For example, setTip("") after setTip("Loading") stores "" while the text view still shows
     * "Loading".
     */
    public void setTip(String tip) {
        this.tip = tip;
        if (!TextUtils.isEmpty(tip)) {
            textView.setVisibility(VISIBLE);
            textView.setText(tip);
        }
    }

    public void setSubTip(String subTip) {
        this.subTip = subTip;
        if (!TextUtils.isEmpty(subTip)) {
            subTextview.setVisibility(VISIBLE);
            subTextview.setText(subTip);
        }
    }

    public void setButtonText(String buttonText) {
        this.btnText = buttonText;
        if (!TextUtils.isEmpty(buttonText)) {
            button.setVisibility(VISIBLE);
            button.setText(buttonText);
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getTip() {
        return tip;
    }

    public String getSubTip() {
        return subTip;
    }

    public String getBtnText() {
        return btnText;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Only swaps the reference; later setTip-style calls then write to the given view instead of
     * the inflated one.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public TextView getSubTextview() {
        return subTextview;
    }

    public void setSubTextview(TextView subTextview) {
        this.subTextview = subTextview;
    }

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public enum MODE {
        FIXED,
        UNFIXED
    }

    public static class BasicNetViewFactory {
        /**
         * Sets only an icon; the tip, sub-tip and button keep whatever visibility the layout gives
         * them.
         */
        public static BasicNetView getCommonEmptyNetView(Context context) {
            return new BasicNetView.Builder()
                    .setDrawable(ContextCompat.getDrawable(context, R.drawable.icon_net_empty))
                    .build(context);
        }

        /**
         * Sets a retry button text, an error tip and an error icon; attach the retry action
         * afterwards with setRetryOnclickListener.
         */
        public static BasicNetView getCommonErrorNetView(Context context) {
            return new BasicNetView.Builder()
                    .setButtonText(context.getResources().getString(R.string.retry))
                    .setTipText(context.getResources().getString(R.string.get_data_error))
                    .setDrawable(ContextCompat.getDrawable(context, R.drawable.icon_net_error))
                    .build(context);
        }

        public static BasicNetView getFragementorderRecordEmptyView(Context context) {
            return new BasicNetView.Builder()
                    .setDrawable(ContextCompat.getDrawable(context, R.drawable.icon_net_no_order))
                    .build(context);
        }
    }
    /**
     * Collects the display values and a mode, then creates the view through the private
     * constructor so that the mode chooses the layout.
     */
    public static class Builder {
        private Drawable drawable;
        private String tip;
        private String subTip;
        private String btnText;
        private MODE mode = MODE.FIXED;

        public Builder() {
            // A builder made with no arguments gives the fixed layout.
            this(MODE.FIXED);
        }

        public Builder(MODE mode) {
            this.mode = mode;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder setTipText(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder setSubTip(String subTip) {
            this.subTip = subTip;
            return this;
        }

        public Builder setButtonText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        /**
         * Applies the values through the public setters, so each null or empty value leaves its
         * child view as the layout defines it.
         */
        public BasicNetView build(Context context) {
            BasicNetView basicNetView = new BasicNetView(context, mode);
            basicNetView.setDrawable(drawable);
            basicNetView.setTip(tip);
            basicNetView.setSubTip(subTip);
            basicNetView.setButtonText(btnText);
            return basicNetView;
        }
    }
}
