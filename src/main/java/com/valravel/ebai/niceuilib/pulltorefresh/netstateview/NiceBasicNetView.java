/*
 * Builds a RelativeLayout that shows an icon, a tip, a sub tip and a retry button for empty or
 * failed list states. Every constructor ends in initFromAttributes. That method reads XML
 * attributes when they are present, inflates one of two layouts according to mode, finds the four
 * child views and pushes the stored content into them through refresh. Each setter stores its
 * value in a field but makes the matching child visible only when the value is non-empty. Builder
 * collects content and a mode and applies them after construction, and BasicNetViewFactory wraps
 * preset Builder calls. Each method first asks AndroidInstantRuntime.support about the static
 * IpChange hook; when it accepts, the call goes to ipc$dispatch and the body is skipped.
 */
package com.valravel.ebai.niceuilib.pulltorefresh.netstateview;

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
 * 列表列表空和异常显示页面
 */
public class NiceBasicNetView extends RelativeLayout {
    /**
     * Read at the start of every method of this class; no code here assigns it.
     */
    private static transient IpChange $ipChange;
    protected Context context;
    /**
     * FIXED inflates pull_to_refresh_no_percent_net_view and UNFIXED inflates
     * pull_to_refresh_percent_net_view.
     */
    public enum MODE {FIXED, UNFIXED}

    /**
     * Current content fields. refresh copies these four values back into the child views, so they
     * must hold what the views should show.
     */
    protected String tip;
    protected Drawable drawable;
    protected String subTip;
    protected String btnText;
    /**
     * Looked up by id in the inflated layout. The setters call methods on these views, so they
     * must not be null once init has run.
     */
    protected ImageView imageView;
    protected TextView textView;
    protected TextView subTextview;
    protected Button button;
    /**
     * Starts as FIXED. The XML constructors may overwrite it from fixMode before the layout is
     * inflated, and changing it afterwards does not inflate again.
     */
    public MODE mode = MODE.FIXED;


    /**
     * Used only by the Builder. The given mode is set before init, so it picks the inflated layout.
     */
    private NiceBasicNetView(Context context, MODE mode) {
        super(context);
        this.mode = mode;
        // Null attrs skips attribute reading, so the content fields stay null until build applies
        // the Builder values.
        initFromAttributes(context, null, 0);
    }

    /**
     * Inflation constructor. Mode comes from the fixMode attribute and defaults to FIXED when the
     * attribute is absent.
     */
    public NiceBasicNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs, 0);
    }

    /**
     * Same as the two-argument form, but defStyle is passed as the default style attribute when
     * the attributes are read.
     */
    public NiceBasicNetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs, defStyle);
    }

    private void initFromAttributes(Context context, AttributeSet attrs, int defStyle) {
      IpChange ipChange = $ipChange;
      // When support accepts this key, the dispatched call replaces the whole setup, so this body
      // sets none of the fields or child views below.
      if (AndroidInstantRuntime.support(ipChange, "331510230")) {
        ipChange.ipc$dispatch("331510230", new Object[]{this, context, attrs, new Integer(defStyle)});
        return;
      }
        this.context = context;
        // Without attributes (the Builder path), mode keeps its earlier value and all content
        // fields stay null.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceBasicNetView,
                    defStyle, 0);

            // An absent fixMode counts as true. For example, fixMode="false" gives UNFIXED and
            // therefore the percent layout.
            mode = a.getBoolean(R.styleable.NiceBasicNetView_fixMode, true) ? MODE.FIXED : MODE.UNFIXED;
            tip = a.getString(R.styleable.NiceBasicNetView_tipText);
            subTip = a.getString(R.styleable.NiceBasicNetView_subText);
            btnText = a.getString(R.styleable.NiceBasicNetView_btnText);
            drawable = a.getDrawable(R.styleable.NiceBasicNetView_drawable_icon);
            // The TypedArray is recycled only after every value has been read from it.
            a.recycle();
        }
        // With this as the root, the inflated layout is attached here and the returned view is
        // this layout itself, so the lookups below search the new children.
        View view = mode == MODE.FIXED ? inflate(context, R.layout.pull_to_refresh_no_percent_net_view, this) :
                inflate(context, R.layout.pull_to_refresh_percent_net_view, this);
        // These ids must exist in both layouts; otherwise the fields stay null and the later
        // setter calls throw.
        imageView = view.findViewById(R.id.basic_net_iv);
        textView = view.findViewById(R.id.basic_net_tv);
        subTextview = view.findViewById(R.id.basic_net_sub_tv);
        button = view.findViewById(R.id.basic_net_btn);
        // Runs after the lookups because the setters write into the child views.
        refresh();
    }

    /**
     * 刷新样式
     */
    public void refresh() {
      // Reapplies the stored content. Null or empty values leave the matching child as the layout
      // or an earlier call left it, because no setter ever hides a view.
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1584202024")) {
        ipChange.ipc$dispatch("-1584202024", new Object[]{this});
        return;
      }
        setTip(tip);
        setSubTip(subTip);
        setButtonText(btnText);
        setDrawable(drawable);
    }

    /**
     * The listener is attached to the button only. It has no visible effect unless button text has
     * been set or the layout already shows the button.
     */
    public void setRetryOnclickListener(OnClickListener onClickListener) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1615086877")) {
        ipChange.ipc$dispatch("1615086877", new Object[]{this, onClickListener});
        return;
      }
        button.setOnClickListener(onClickListener);
    }

    public void setDrawable(Drawable drawable) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1033128169")) {
        ipChange.ipc$dispatch("-1033128169", new Object[]{this, drawable});
        return;
      }
        this.drawable = drawable;
        // A null drawable is still stored, but the image view keeps its current visibility and
        // image.
        if (drawable != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(drawable);
        }
    }

    public void setTip(String tip) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-248110488")) {
        ipChange.ipc$dispatch("-248110488", new Object[]{this, tip});
        return;
      }
        this.tip = tip;
        // TextUtils.isEmpty treats null and "" alike. For example, setTip("网络异常") shows that text,
        // while setTip(null) stores null and leaves the old text on screen.
        if (!TextUtils.isEmpty(tip)) {
            textView.setVisibility(VISIBLE);
            textView.setText(tip);
        }
    }

    public void setSubTip(String subTip) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1966592")) {
        ipChange.ipc$dispatch("-1966592", new Object[]{this, subTip});
        return;
      }
        this.subTip = subTip;
        // Follows the same rule as setTip, for the secondary line.
        if (!TextUtils.isEmpty(subTip)) {
            subTextview.setVisibility(VISIBLE);
            subTextview.setText(subTip);
        }
    }

    public void setButtonText(String buttonText) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1924566332")) {
        ipChange.ipc$dispatch("1924566332", new Object[]{this, buttonText});
        return;
      }
        this.btnText = buttonText;
        // The button becomes visible only here, when it gets non-empty text; none of the factory
        // presets sets button text.
        if (!TextUtils.isEmpty(buttonText)) {
            button.setVisibility(VISIBLE);
            button.setText(buttonText);
        }
    }


    /**
     * Returns the stored field, which can differ from what is displayed after a null was set.
     */
    public Drawable getDrawable() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1144165211")) {
        return (Drawable) ipChange.ipc$dispatch("1144165211", new Object[]{this});
      }
        return drawable;
    }

    public String getTip() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1885899470")) {
        return (String) ipChange.ipc$dispatch("1885899470", new Object[]{this});
      }
        return tip;
    }

    public String getSubTip() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "737676190")) {
        return (String) ipChange.ipc$dispatch("737676190", new Object[]{this});
      }
        return subTip;
    }

    public String getBtnText() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-477877028")) {
        return (String) ipChange.ipc$dispatch("-477877028", new Object[]{this});
      }
        return btnText;
    }

    public ImageView getImageView() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-941596093")) {
        return (ImageView) ipChange.ipc$dispatch("-941596093", new Object[]{this});
      }
        return imageView;
    }

    /**
     * Only swaps the reference; the given view is not added to this layout, yet later setters and
     * refresh write into it.
     */
    public void setImageView(ImageView imageView) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1184105331")) {
        ipChange.ipc$dispatch("1184105331", new Object[]{this, imageView});
        return;
      }
        this.imageView = imageView;
    }

    public TextView getTextView() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1253998561")) {
        return (TextView) ipChange.ipc$dispatch("-1253998561", new Object[]{this});
      }
        return textView;
    }

    public void setTextView(TextView textView) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "78387973")) {
        ipChange.ipc$dispatch("78387973", new Object[]{this, textView});
        return;
      }
        this.textView = textView;
    }

    public TextView getSubTextview() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "2099204367")) {
        return (TextView) ipChange.ipc$dispatch("2099204367", new Object[]{this});
      }
        return subTextview;
    }

    public void setSubTextview(TextView subTextview) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "624643709")) {
        ipChange.ipc$dispatch("624643709", new Object[]{this, subTextview});
        return;
      }
        this.subTextview = subTextview;
    }

    public Button getButton() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1669975009")) {
        return (Button) ipChange.ipc$dispatch("-1669975009", new Object[]{this});
      }
        return button;
    }

    public void setButton(Button button) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-584451131")) {
        ipChange.ipc$dispatch("-584451131", new Object[]{this, button});
        return;
      }
        this.button = button;
    }

    /**
     * Preset views. Each one is built through Builder with the default FIXED mode.
     */
    public static class BasicNetViewFactory {
        private static transient IpChange $ipChange;

        public static NiceBasicNetView getCommonEmptyNetView(Context context) {
          IpChange ipChange = $ipChange;
          if (AndroidInstantRuntime.support(ipChange, "-1820569121")) {
            return (NiceBasicNetView) ipChange.ipc$dispatch("-1820569121", new Object[]{context});
          }
            // Sets only an icon, so the tip, sub tip and button keep the visibility the layout
            // gives them.
            return new Builder().setDrawable(ContextCompat.getDrawable(context, R.drawable.icon_net_empty)).build(context);
        }

        public static NiceBasicNetView getCommonErrorNetView(Context context) {
          IpChange ipChange = $ipChange;
          if (AndroidInstantRuntime.support(ipChange, "383312474")) {
            return (NiceBasicNetView) ipChange.ipc$dispatch("383312474", new Object[]{context});
          }
            // Sets an icon plus the main and secondary text, but no button text.
            return new Builder().setTipText("网络异常")
                    .setDrawable(ContextCompat.getDrawable(context, R.drawable.bg_network_exception))
                    .setSubTip("请检查网络设置").build(context);
        }

        public static NiceBasicNetView getFragementorderRecordEmptyView(Context context) {
          IpChange ipChange = $ipChange;
          if (AndroidInstantRuntime.support(ipChange, "245767655")) {
            return (NiceBasicNetView) ipChange.ipc$dispatch("245767655", new Object[]{context});
          }
            return new Builder().setDrawable(ContextCompat.getDrawable(context, R.drawable.icon_net_no_order)).build(context);
        }
    }

    /**
     * Holds content until build; nothing is shown before build creates the view.
     */
    public static class Builder {
        private static transient IpChange $ipChange;
        private Drawable drawable;
        private String tipText;
        private String subTip;
        private String buttonText;
        /**
         * Set only by a constructor, since there is no setter for it; choose the mode through the
         * one-argument constructor.
         */
        private NiceBasicNetView.MODE mode;

        public Builder() {
            this(NiceBasicNetView.MODE.FIXED);
        }

        public Builder(NiceBasicNetView.MODE mode) {
            this.mode = mode;
        }

        public Builder setDrawable(Drawable drawable) {
          IpChange ipChange = $ipChange;
          if (AndroidInstantRuntime.support(ipChange, "-1143699661")) {
            return (Builder) ipChange.ipc$dispatch("-1143699661", new Object[]{this, drawable});
          }
            this.drawable = drawable;
            return this;
        }

        public Builder setTipText(String tipText) {
          IpChange ipChange = $ipChange;
          if (AndroidInstantRuntime.support(ipChange, "-1938940643")) {
            return (Builder) ipChange.ipc$dispatch("-1938940643", new Object[]{this, tipText});
          }
            this.tipText = tipText;
            return this;
        }

        public Builder setSubTip(String subTip) {
          IpChange ipChange = $ipChange;
          if (AndroidInstantRuntime.support(ipChange, "-1899590870")) {
            return (Builder) ipChange.ipc$dispatch("-1899590870", new Object[]{this, subTip});
          }
            this.subTip = subTip;
            return this;
        }

        public Builder setButtonText(String buttonText) {
          IpChange ipChange = $ipChange;
          if (AndroidInstantRuntime.support(ipChange, "-6082066")) {
            return (Builder) ipChange.ipc$dispatch("-6082066", new Object[]{this, buttonText});
          }
            this.buttonText = buttonText;
            return this;
        }

        public NiceBasicNetView build(Context context) {
          IpChange ipChange = $ipChange;
          if (AndroidInstantRuntime.support(ipChange, "1004546188")) {
            return (NiceBasicNetView) ipChange.ipc$dispatch("1004546188", new Object[]{this, context});
          }
            // The private constructor inflates with this mode and refreshes with empty content.
            // The setters then fill in the Builder values and skip any that are null or empty.
            NiceBasicNetView basicNetView = new NiceBasicNetView(context, this.mode);
            basicNetView.setDrawable(drawable);
            basicNetView.setTip(tipText);
            basicNetView.setSubTip(subTip);
            basicNetView.setButtonText(buttonText);
            return basicNetView;
        }
    }
}
