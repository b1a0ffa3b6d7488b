package com.example.recyclerviewlib.adapter.base.pulltorefresh.netstateview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Builds a NiceBasicNetView with an icon, a title, a subtitle and a button text; unset parts stay hidden. */
public class NetStateViewBuilder {
    private Drawable icon;
    private String title;
    private String subtitle;
    private String buttonText;

    public NetStateViewBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public NetStateViewBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public NetStateViewBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public NetStateViewBuilder setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public NiceBasicNetView build(Context context) {
        NiceBasicNetView view = new NiceBasicNetView(context, (byte) 0);
        view.setIcon(icon);
        view.setTitle(title);
        view.setSubtitle(subtitle);
        view.setButtonText(buttonText);
        return view;
    }
}
