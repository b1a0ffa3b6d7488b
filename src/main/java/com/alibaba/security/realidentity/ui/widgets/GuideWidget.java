/*
 * Shows an intro screen with one sub-text line and a confirm button. showTexts takes its first
 * argument as the sub-text, hides the sub-text row when it is missing or empty, and makes the
 * widget visible. Pressing the button hides the widget and then calls widgetListener.onConfirm.
 * findViews must run before showTexts, since both rely on the views it binds, and only findViews
 * attaches the click handler.
 */
package com.alibaba.security.realidentity.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * 主引导界面
 */
public class GuideWidget extends BaseWidget {
    private static transient IpChange $ipChange;

    private static final String TAG = "GuideWidget";

    private ImageView icon;
    private LinearLayout subtextParent;
    private TextView text;
    private TextView subtextLeft;
    private TextView subtextCenter;
    private TextView subtextRight;
    private Button actionButton;
    private TextView copyrightText;

    public GuideWidget(Context context) {
        super(context);
    }

    public GuideWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void findViews() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-118271985")) {
            change.ipc$dispatch("-118271985", new Object[]{this});
            return;
        }
        icon = findViewById(R.id.abfl_widget_guide_icon);
        subtextParent = findViewById(R.id.abfl_widget_guide_subtext_parent);
        text = findViewById(R.id.abfl_widget_guide_text);
        subtextLeft = findViewById(R.id.abfl_widget_guide_subtext_left);
        subtextCenter = findViewById(R.id.abfl_widget_guide_subtext_center);
        subtextRight = findViewById(R.id.abfl_widget_guide_subtext_right);
        actionButton = findViewById(R.id.abfl_widget_guide_btn);
        actionButton.setOnClickListener(new OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public final void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "138219902")) {
                    change.ipc$dispatch("138219902", new Object[]{this, v});
                    return;
                }
                // The widget is set to GONE before the listener runs, so the listener sees the
                // guide already hidden and may show it again; a null listener leaves the click as
                // a plain hide.
                GuideWidget.this.setVisibility(GONE);
                if (widgetListener != null) {
                    widgetListener.onConfirm();
                }
            }
        });
        copyrightText = findViewById(R.id.abfl_widget_guide_copyright);
    }

    private void showSubtextCenter(String subtextCenterText) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1870646247")) {
            change.ipc$dispatch("-1870646247", new Object[]{this, subtextCenterText});
            return;
        }
        if (!TextUtils.isEmpty(subtextCenterText)) {
            subtextParent.setVisibility(VISIBLE);
            subtextCenter.setText(subtextCenterText);
        } else {
            subtextParent.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
    }

    @Override
    public final void showTexts(String... texts) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34964656")) {
            change.ipc$dispatch("34964656", new Object[]{this, texts});
            return;
        }
        // Only the first argument is used. No arguments yields null and hides the row, and
        // showTexts("a", "b") shows "a". A null array itself would throw on texts.length.
        String subtextCenterText = (texts.length > 0) ? texts[0] : null;

        if (!TextUtils.isEmpty(subtextCenterText)) {
            subtextParent.setVisibility(VISIBLE);
            subtextCenter.setText(subtextCenterText);
        } else {
            subtextParent.setVisibility(GONE);
        }
        // The widget is made visible whether or not a sub-text was given, so calling showTexts()
        // with no arguments still shows the guide without its sub-text row.
        setVisibility(VISIBLE);
    }

    @Override
    protected final void initColors() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-118242194")) {
            change.ipc$dispatch("-118242194", new Object[]{this});
        }
    }

    @Override
    public final void stop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-118212403")) {
            change.ipc$dispatch("-118212403", new Object[]{this});
        }
    }

    private static void release() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-118093239")) {
            change.ipc$dispatch("-118093239", new Object[0]);
        }
    }
}
