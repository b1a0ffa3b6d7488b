/*
 * Abstract activity that puts a title bar above a content area and builds both in onCreate through
 * subclass hooks. The hooks run in a fixed order: initReceivedData, createContentView,
 * completeContentView, getMidText, then completeTitleView. Title clicks go to onLeftClick (finish
 * by default) and onRightClick (no-op by default). Tapping the root layout hides the keyboard. The
 * setters switch each side of the title between text mode and background mode, turning the other
 * mode off first.
 */
package com.baidu.lbs.xinlingshou.base;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.basetitle.TitleView;
import com.valravel.ebai.util.DeviceUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.widget.commonui.dialog.LoadingPopWindow;

public abstract class BaseTitleActivity extends BaseEBaiActivity {
    private static transient IpChange $ipChange;
    /**
     * The LinearLayout with id content_view that holds the subclass's view; it is filled during
     * onCreate.
     */
    private LinearLayout contentView;
    protected LoadingPopWindow mLoadingWindow;
    protected TitleView mTitle;
    /**
     * Forwards title-bar clicks to the overridable onLeftClick and onRightClick.
     */
    private View.OnClickListener leftClickListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onClick(View view) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1263539293")) {
                ipChange.ipc$dispatch("1263539293", new Object[]{this, view});
            } else {
                BaseTitleActivity.this.onLeftClick();
            }
        }
    };
    private View.OnClickListener rightClickListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onClick(View view) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-746564548")) {
                ipChange.ipc$dispatch("-746564548", new Object[]{this, view});
            } else {
                BaseTitleActivity.this.onRightClick();
            }
        }
    };
    /**
     * Attached to the root layout, so taps that no child consumes close the soft keyboard.
     */
    private View.OnClickListener hideInputMethodListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onClick(View view) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1538298907")) {
                ipChange.ipc$dispatch("1538298907", new Object[]{this, view});
            } else {
                DeviceUtils.hideInputMethod(view);
            }
        }
    };

    /**
     * Default back behaviour for the left title button: finishes the activity.
     */
    protected void onLeftClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2027148654")) {
            ipChange.ipc$dispatch("2027148654", new Object[]{this});
        } else {
            finish();
        }
    }

    /**
     * May return null, in which case nothing is added to the content area.
     */
    protected abstract View createContentView();

    protected abstract String getMidText();

    /**
     * Called before mTitle is assigned, so an override must not touch the title view.
     */
    protected void initReceivedData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-681009089")) {
            ipChange.ipc$dispatch("-681009089", new Object[]{this});
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "755083925")) {
            ipChange.ipc$dispatch("755083925", new Object[]{this, bundle});
            return;
        }
        super.onCreate(bundle);
        // The inflated layout must contain content_view and title_view; both are looked up by id
        // right after.
        ViewGroup viewGroup = (ViewGroup) View.inflate(this, R.layout.activity_base_title, null);
        viewGroup.setOnClickListener(this.hideInputMethodListener);
        setContentView(viewGroup);
        this.contentView = (LinearLayout) findViewById(R.id.content_view);
        initReceivedData();
        this.mTitle = (TitleView) viewGroup.findViewById(R.id.title_view);
        this.mTitle.setLeftClickListener(this.leftClickListener);
        this.mTitle.setRightClickListener(this.rightClickListener);
        View createContentView = createContentView();
        // A null view is skipped, but completeContentView still runs with that null.
        if (createContentView != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            this.contentView.addView(createContentView, layoutParams);
        }
        completeContentView(createContentView);
        this.mTitle.setMidText(getMidText());
        // Integer.MAX_VALUE removes any ems cap, so long titles are not cut short by width in ems.
        this.mTitle.getmMidView().setMaxEms(Integer.MAX_VALUE);
        // The default left side shows the icon_font_back string as its background text, coloured
        // COLOR_D6000000.
        this.mTitle.setLeftTextBg(getResources().getString(R.string.icon_font_back));
        this.mTitle.setLeftTextBgColor(getResources().getColor(R.color.COLOR_D6000000));
        // Runs after layout. If the middle view was laid out 0 wide, its width is set to -1
        // (MATCH_PARENT); this cast assumes its parent is a RelativeLayout.
        this.mTitle.getmMidView().post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2018632946")) {
                    ipChange.ipc$dispatch("2018632946", new Object[]{this});
                } else if (BaseTitleActivity.this.mTitle.getmMidView().getWidth() == 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) BaseTitleActivity.this.mTitle.getmMidView().getLayoutParams();
                    layoutParams.width = -1;
                    BaseTitleActivity.this.mTitle.getmMidView().setLayoutParams(layoutParams);
                }
            }
        });
        // Runs after the defaults above, so an override can replace the title text, colours and
        // left icon.
        completeTitleView();
        // Runs last in onCreate, because it needs mTitle's root view.
        setmLoadingWindowTransparentStyle();
    }

    @Override
    public void showLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1080691855")) {
            ipChange.ipc$dispatch("-1080691855", new Object[]{this});
        } else {
            // Anchors the loading window to the title's root view, so it only works after onCreate
            // has set mTitle.
            super.showLoading(this.mTitle.getRootView());
        }
    }

    public void setmLoadingWindowTransparentStyle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1586084272")) {
            ipChange.ipc$dispatch("1586084272", new Object[]{this});
        } else {
            super.setmLoadingWindowTransparentStyle(this.mTitle.getRootView());
        }
    }

    @Override
    public void hideLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "752526198")) {
            ipChange.ipc$dispatch("752526198", new Object[]{this});
        } else {
            super.hideLoading();
        }
    }

    /**
     * Turns off the left background before showing text, so only one left mode is visible at a
     * time; setLeftBg and setLeftBgColor do the reverse.
     */
    protected void setLeftText(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-374089084")) {
            ipChange.ipc$dispatch("-374089084", new Object[]{this, text});
            return;
        }
        this.mTitle.disableTitleLeftBg();
        this.mTitle.setLeftText(text);
        this.mTitle.enableTitleLeftText();
    }

    /**
     * No-op by default; subclasses override it to react to the right title button.
     */
    protected void onRightClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-543588593")) {
            ipChange.ipc$dispatch("-543588593", new Object[]{this});
        }
    }

    protected void setRightText(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "259985789")) {
            ipChange.ipc$dispatch("259985789", new Object[]{this, text});
            return;
        }
        this.mTitle.disableTitleRightBg();
        this.mTitle.setRightText(text);
        this.mTitle.enableTitleRightText();
    }

    /**
     * Changes only the colour; it does not switch the right side into text mode.
     */
    protected void setRightTextColor(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2139072401")) {
            ipChange.ipc$dispatch("-2139072401", new Object[]{this, Integer.valueOf(i)});
        } else {
            this.mTitle.setRightTextColor(i);
        }
    }

    /**
     * Turns off the right text, then shows the resource i as the right background.
     */
    protected void setRightBg(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2111455416")) {
            ipChange.ipc$dispatch("-2111455416", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        this.mTitle.disableTitleRightText();
        this.mTitle.setRightTextBg(i);
        this.mTitle.enableTitleRightBg();
    }

    protected void setLeftBg(CharSequence charSequence) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-970749882")) {
            ipChange.ipc$dispatch("-970749882", new Object[]{this, charSequence});
            return;
        }
        this.mTitle.disableTitleLeftText();
        this.mTitle.setLeftTextBg(charSequence);
        this.mTitle.enableTitleLeftBg();
    }

    protected void setLeftBgColor(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "514548830")) {
            ipChange.ipc$dispatch("514548830", new Object[]{this, Integer.valueOf(i)});
            return;
        }
        this.mTitle.disableTitleLeftText();
        this.mTitle.setLeftTextBgColor(i);
        this.mTitle.enableTitleLeftBg();
    }

    /**
     * Compact 44dp title: bold 16dip middle text, 15dp horizontal and 12dp vertical padding on the
     * left view, and 14dip right text; call it after onCreate.
     */
    protected void set44Title() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1639566492")) {
            ipChange.ipc$dispatch("-1639566492", new Object[]{this});
            return;
        }
        // The cast assumes the title view's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mTitle.getLayoutParams();
        layoutParams.height = DisplayUtils.dip2px(44.0f);
        this.mTitle.setLayoutParams(layoutParams);
        TextView textView = this.mTitle.getmMidView();
        // A dip size ignores the user's font-scale setting, unlike sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        this.mTitle.getmLeftView().setPadding(DisplayUtils.dip2px(15.0f), DisplayUtils.dip2px(12.0f), DisplayUtils.dip2px(15.0f), DisplayUtils.dip2px(12.0f));
        this.mTitle.getmRightView().getmTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
    }

    @Override
    protected void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2036101355")) {
            ipChange.ipc$dispatch("-2036101355", new Object[]{this});
            return;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1116133134")) {
            ipChange.ipc$dispatch("1116133134", new Object[]{this});
            return;
        }
        super.onResume();
    }

    /**
     * Returns the content_view container, not the view that createContentView returned.
     */
    protected LinearLayout getContentView() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "807343497") ? (LinearLayout) ipChange.ipc$dispatch("807343497", new Object[]{this}) : this.contentView;
    }

    /**
     * Hook called once in onCreate with createContentView's result, which may be null, after that
     * view is added.
     */
    protected void completeContentView(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1722304647")) {
            ipChange.ipc$dispatch("1722304647", new Object[]{this, view});
        }
    }

    /**
     * Hook called once in onCreate, after the default title text, colours and left icon are set.
     */
    protected void completeTitleView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-89104212")) {
            ipChange.ipc$dispatch("-89104212", new Object[]{this});
        }
    }
}
