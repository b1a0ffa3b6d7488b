/*
 * A RelativeLayout page for network states that shows an optional icon, title, subtitle and action
 * button. The constructor inflates a layout chosen by mode, finds the four children and applies
 * the stored values through the setters. Each setter saves its value and shows its child only for
 * a non-null icon or non-empty text. The class can be built only from this package, through the
 * constructor that takes a byte.
 */
package com.example.recyclerviewlib.adapter.base.pulltorefresh.netstateview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.recyclerviewlib.R;

/**
 * 网络状态的页面
 */
public final class NiceBasicNetView extends RelativeLayout
{
	protected Drawable  icon;
	protected String	title;
	protected String	subtitle;
	protected String	buttonText;

	public NiceBasicNetView$MODE	  mode	= NiceBasicNetView$MODE.FIXED;

	protected Context context;

	protected ImageView	iconView;
	protected TextView titleView;
	protected TextView subtitleView;
	protected Button actionButton;

	private NiceBasicNetView(Context context) {
        super(context);

        this.context = context;

        View	       contentView;
        // Field initializers run after super(), so mode is already FIXED here. Changing mode after
        // construction does not re-inflate the layout.
        if (mode == NiceBasicNetView$MODE.FIXED)
        {
            // Inflating with this as the root attaches the layout and returns this view, so the
            // lookups below search its new children.
            contentView = inflate(this.context, R.layout.net_view_fixed, this);
        }
        else
        {
            contentView = inflate(this.context, R.layout.net_view_unfixed, this);
        }

        this.iconView = (ImageView) contentView.findViewById(R.id.net_view_icon);
        this.titleView = (TextView) contentView.findViewById(R.id.net_view_title);
        this.subtitleView = (TextView) contentView.findViewById(R.id.net_view_subtitle);
        this.actionButton = (Button) contentView.findViewById(R.id.net_view_button);

        // The fields are still null here, so these calls change nothing, and the children keep the
        // visibility the layout gives them.
        setTitle(title);
        setSubtitle(subtitle);
        setButtonText(buttonText);
        setIcon(icon);
	}

	// 包内访问用的构造方法
	NiceBasicNetView(Context context, byte tag)
	{
		// The tag is ignored; it only gives this constructor a signature distinct from the private
		// one.
		this(context);
	}

	public final void setIcon(Drawable iconResource)
	{
		this.icon = iconResource;

		// A null icon is stored, but the image view is left as it was rather than hidden. The text
		// setters below treat null or empty text the same way.
		if (icon != null)
		{
			iconView.setVisibility(VISIBLE);
			iconView.setImageDrawable(iconResource);
		}
	}

	public final void setTitle(String title)
	{
		this.title = title;

		if (!TextUtils.isEmpty(title))
		{
			titleView.setVisibility(VISIBLE);
			titleView.setText(title);
		}
	}

	public final void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;

		if (!TextUtils.isEmpty(subtitle))
		{
			subtitleView.setVisibility(VISIBLE);
			subtitleView.setText(subtitle);
		}
	}

	public final void setButtonText(String buttonText)
	{
		this.buttonText = buttonText;

		if (!TextUtils.isEmpty(buttonText))
		{
			actionButton.setVisibility(VISIBLE);
			actionButton.setText(buttonText);
		}
	}
}
