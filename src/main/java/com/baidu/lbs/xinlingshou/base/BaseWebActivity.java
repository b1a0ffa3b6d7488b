/*
 * Wraps subclass web content in a shared frame that has a title bar with back and close buttons
 * and a content container. onCreate inflates that frame and binds its views. It then wires both
 * the image and icon-font buttons to the abstract back/close hooks, registers the page with the
 * tracking singleton, and finally adds the view from createContentView to the container.
 * Subclasses can show or hide the title text and the whole bar, optionally moving the content's
 * top margin to match. The tracking manager is notified again in onDestroy, so page trace
 * parameters live for the activity's lifetime.
 */
package com.baidu.lbs.xinlingshou.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.manager.BaseWebActivityTrackManager;
import com.baidu.lbs.xinlingshou.widget.IconFontView;
import com.valravel.ebai.util.DisplayUtils;

import java.util.Map;

public abstract class BaseWebActivity extends BaseEBaiActivity {

    /**
     * Host for the subclass view; the two margin methods below change its top margin so content
     * sits under or over the title bar.
     */
    public FrameLayout fl_container;

    protected View rl_title;
    protected ImageView backIv;
    protected ImageView closeIv;
    protected TextView mTitle;
    protected RelativeLayout mRlOldIv;
    protected RelativeLayout mRlNewIv;
    protected IconFontView mBackIfv;
    protected IconFontView mCloseIfv;
    /**
     * Assigned in onCreate before createContentView runs, so trace calls made from inside
     * createContentView already have a manager. Calls made before onCreate would hit a null field.
     */
    private BaseWebActivityTrackManager trackManager;
    /**
     * One shared listener serves both the old ImageView and the new icon-font back button, so
     * whichever variant the layout shows ends in the same hook.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackClick();
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onCloseClick();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the layout supplies the title bar and the container that
        // subclass content goes into.
        final ViewGroup contentView = (ViewGroup) View.inflate(this, R.layout.title_web_bar, null);
        fl_container = contentView.findViewById(R.id.fl_container_web);
        rl_title = contentView.findViewById(R.id.rl_title);
        backIv = contentView.findViewById(R.id.back_iv);
        closeIv = contentView.findViewById(R.id.close_iv);
        mTitle = contentView.findViewById(R.id.mid_tv);
        mRlOldIv = contentView.findViewById(R.id.rl_old_iv);
        mRlNewIv = contentView.findViewById(R.id.rl_new_iv);
        mBackIfv = contentView.findViewById(R.id.back_ifv);
        mCloseIfv = contentView.findViewById(R.id.close_ifv);
        setContentView(contentView);
        backIv.setOnClickListener(backClickListener);
        closeIv.setOnClickListener(closeClickListener);
        mBackIfv.setOnClickListener(backClickListener);
        mCloseIfv.setOnClickListener(closeClickListener);
        // Registration happens before createContentView so that a subclass may call
        // addPageTraceParam while building its view.
        trackManager = BaseWebActivityTrackManager.getInstance();
        trackManager.onActivityCreate(this);
        View view = createContentView();
        // A null view leaves the container empty; otherwise the view fills it in both dimensions.
        if (view!=null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            fl_container.addView(view, params);
        }
    }


    /**
     * Called exactly once from onCreate, after all title views are bound; it may return null.
     */
    protected abstract View createContentView();

    protected abstract void onBackClick();
    protected abstract void onCloseClick();

    public void addPageTraceParam(String key, String value){
        trackManager.addParam(this, key, value);
    }

    public Map<String, String> getPageTraceParams(){
        return trackManager.getParams();
    }

    protected void changeTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * INVISIBLE keeps the text's space in the bar, unlike the bar methods below, which use GONE
     * and collapse it.
     */
    protected void hideTitle(){
        mTitle.setVisibility(View.INVISIBLE);
    }

    protected  void showTitle() {
        mTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Tracking is told first, while the activity is still fully alive, then the base class
        // tears down.
        trackManager.onActivityDestroy(this);
        super.onDestroy();
    }

    /**
     * 显示title
     */
    public void showTitleNavBar() {
        rl_title.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏title
     */
    public void hideTitleNavBar() {
        rl_title.setVisibility(View.GONE);
    }

    /**
     * 隐藏title，并设置内容布局顶部外边距为0
     */
    public void hideTitleNavBarAndSetTopMarginZero() {
        rl_title.setVisibility(View.GONE);
        // The cast requires the container's layout params to be RelativeLayout params, so its
        // parent in the layout must be a RelativeLayout; dip2px(0) yields 0 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fl_container.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dip2px(0);
        fl_container.setLayoutParams(layoutParams);
    }

    /**
     * 显示title，并设置内容布局顶部外边距为44dp
     */
    public void showTitleNavBarAndSetTopMargin() {
        rl_title.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fl_container.getLayoutParams();
        // 44 dp is converted to pixels, so on a density of 3 the margin becomes 132 px and the
        // content starts below the bar.
        layoutParams.topMargin = DisplayUtils.dip2px(44);
        fl_container.setLayoutParams(layoutParams);
    }
}
