/*
 * Hosts one MistItem in a full-screen container chosen from the launching intent: a ScrollView
 * unless the _scroll_ extra is false, in which case a FrameLayout. onCreate applies the optional
 * title, builds the container and calls loadTemplate, which is empty here, so any rendering comes
 * from a subclass that passes its result to reload. A local broadcast receiver, registered on
 * resume and unregistered on stop, re-runs loadTemplate when an update names this page's template,
 * and each pause or resume is announced through a global broadcast carrying a state extra.
 */
package com.lorrezo.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorrezo.android.mist.core.internal.TemplateSystem;
import com.lorrezo.android.mist.flex.MistItem;

/**
 * 加载mist模板页面
 */
public class MistItemActivity extends Activity {

    /**
     * Action of the broadcast sent from onPause and onResume; its "state" extra is "pause" or
     * "resume".
     */
    public static final String ACTION_ACTIVITY_STATE = "broadcast_activity_state";

    protected MistItem mMistItem;

    public static final String TEMPLATE_ID = "_template_id_";
    public static final String TEMPLATE_JSON = "_template_json_";
    public static final String TEMPLATE_DATA = "_template_data_";
    public static final String TITLE = "_title_";
    /**
     * Boolean extra; when it is absent, needScroll treats it as true, so the page scrolls by
     * default.
     */
    public static final String NEED_SCROLL = "_scroll_";
    private ViewGroup contentContainer;

    /**
     * 对象执行了onCreate方法
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initContaier();

        if (null == contentContainer) {
            if (needScroll()) {
                contentContainer = new ScrollView(this);
            } else {
                contentContainer = new FrameLayout(this);
            }
            contentContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            setContentView(contentContainer);
            loadTemplate();
        }
    }

    /**
     * Only applies the TITLE extra; a null or empty title leaves the activity's default title in
     * place.
     */
    protected void initContaier() {
        String title = getIntent().getStringExtra(TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item re-runs loadTemplate and is reported as handled.
        loadTemplate();
        return true;
    }

    /**
     * Swaps in item and renders it into contentContainer, so onCreate must already have built the
     * container and item must be non-null.
     */
    protected void reload(MistItem item) {
        View convertView = null;
        if (null != mMistItem) {
            // The previous item's view is passed to renderConvertView as the convert view for the
            // new render.
            convertView = mMistItem.getConvertView();
        }

        mMistItem = item;

        ViewGroup viewGroup = contentContainer;
        // Clears the container first so only the newly rendered view remains in it.
        viewGroup.removeAllViews();
        View view = mMistItem.renderConvertView(this, viewGroup, convertView);
        viewGroup.addView(view);
    }

    @Override
    protected void onDestroy() {
        // Releases the template model state held for this activity before the item itself is
        // cleared.
        TemplateSystem.getInstance().clearTemplateModelImpl(this);

        super.onDestroy();
        if (null != mMistItem) {
            mMistItem.clear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        Intent intent = new Intent(ACTION_ACTIVITY_STATE);
        intent.putExtra("state", "pause");
        // Uses sendBroadcast, not LocalBroadcastManager, so it goes out as a normal system
        // broadcast, unlike the template update channel.
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter("com.alipay.lorrezo.mist.update");
        LocalBroadcastManager.getInstance(this).registerReceiver(templateUpdateReceiver, filter);

        Intent intent = new Intent(ACTION_ACTIVITY_STATE);
        intent.putExtra("state", "resume");
        sendBroadcast(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Pairs with the registration made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(templateUpdateReceiver);
    }

    protected String getPageTemplateName() {
        // Compared against an update's "template_name" extra to decide whether this page reloads.
        return getIntent().getStringExtra(TEMPLATE_ID);
    }

    /**
     * 是否需要滚动
     */
    protected boolean needScroll() {
        return getIntent().getBooleanExtra(NEED_SCROLL, true);
    }

    /**
     * Does nothing in this class, so onCreate, the menu and update broadcasts load something only
     * when a subclass overrides it.
     */
    protected void loadTemplate() {

    }

    private BroadcastReceiver templateUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(intent.getAction(), "com.alipay.lorrezo.mist.update")) {
                String templateName = intent.getStringExtra("template_name");
                // TextUtils.equals treats two nulls as equal, so an update without template_name
                // reloads a page launched without TEMPLATE_ID, while "a" against "b" is ignored.
                if (TextUtils.equals(templateName, getPageTemplateName())) {
                    loadTemplate();
                }
            }
        }
    };

}
