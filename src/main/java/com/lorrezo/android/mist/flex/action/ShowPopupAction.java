/*
 * Handles the showPopup node action by opening a non-cancelable translucent dialog that renders a
 * named sub-template of the current item with the given data. The dialog first shows an empty
 * full-size placeholder, and a pool thread builds the item's nodes at the same time. That thread
 * waits on a gate that onShow opens once the placeholder's measured size is known, lays the nodes
 * out in that size in density-independent units, and posts rendering to the UI thread, where the
 * rendered view replaces the placeholder. Dismissal clears the item and reports success with an
 * on-dismiss event; a dialog that fails to show reports an error.
 */
package com.lorrezo.android.mist.flex.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.ConditionVariable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lorrezo.android.mist.api.TemplateModel;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.MistItem;
import com.lorrezo.android.mist.flex.event.NodeEvent;
import com.lorrezo.android.mist.flex.template.TemplateObject;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.ThreadPoolUtil;

import java.util.Map;

public class ShowPopupAction extends CallbackableNodeAction {

    @Override
    public String name() {
        return "showPopup";
    }

    /**
     * Does nothing, and never calls back, when params is not a TemplateObject. Either key
     * spelling, fullscreen or fullScreen, turns full-screen mode on, and only a Boolean true
     * counts, so a string "true" leaves it off. Touching outside and pressing back cannot close
     * the popup, so it ends only through a dismiss call.
     */
    @Override public void invoke(NodeEvent src, String taskId, Object params, NodeActionCallback callback) {
        MistContext mistContext = src.context;
        if (params instanceof TemplateObject) {
            TemplateObject data = (TemplateObject)params;
            String template = (String)data.getValueAt("template");
            Map value = (Map)data.getValueAt("data");
            boolean fullscreen = Boolean.TRUE.equals(data.getValueAt("fullscreen"));
            if (!fullscreen) {
                fullscreen = Boolean.TRUE.equals(data.getValueAt("fullScreen"));
            }
            boolean immersive = Boolean.TRUE.equals(data.getValueAt("immersive"));
            // The template value names a sub-template of the current item's model, and only that
            // sub-template is rendered.
            TemplateModel templateModel = mistContext.getMistItem().getTemplateModel().getSubTemplate(template);
            MistPopupDialog dialog = new MistPopupDialog(mistContext, fullscreen, templateModel, value, callback, src);
            dialog.setImmersiveMode(immersive);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Runs on the UI thread after layout and swaps the placeholder for the rendered view, keeping
     * that view's own layout params. When rendering yields null the placeholder stays, so the
     * popup remains open but empty.
     */
    public class RenderViewRunnable implements Runnable {
        MistPopupDialog dialog;
        MistItem mistItem;
        long token;

        RenderViewRunnable(MistPopupDialog dialog, MistItem mistItem, long token) {
            this.dialog = dialog;
            this.mistItem = mistItem;
            this.token = token;
        }

        @Override public void run() {
            View view = mistItem.renderConvertView(dialog.getContext(), token);

            KbdLog.d("popup.render view=" + view);
            if (view != null) {
                KbdLog.d("popup.render view.layoutParams=" + view.getLayoutParams());
                dialog.setContentView(view, new ViewGroup.LayoutParams(view.getLayoutParams()));
                if (dialog.getWindow() != null) {
                    // A fresh layout pass makes the window measure the content that replaced the
                    // placeholder.
                    dialog.getWindow().getDecorView().requestLayout();
                } else {
                    KbdLog.d("popup.render dialog.getWindow() is null!");
                }
            }
        }
    }


    public class MistPopupDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, MistDialogInterface {
        MistItem mMistItem;
        TemplateModel mTemplateModel;
        Object mData;
        MistContext mMistContext;
        NodeActionCallback mCallback;
        NodeEvent mEventSrc;
        /**
         * Immersive mode hides the navigation bar once shown; full-screen mode lays content under
         * a transparent status bar and, together with immersive mode, hides the status bar as
         * well.
         */
        boolean mImmersiveMode;
        boolean mFullscreenMode;

        //保存dismiss的时候的入参
        Object result = null;

        public MistPopupDialog(MistContext context, boolean fullsreen, TemplateModel template, Object data, NodeActionCallback callback, NodeEvent mistDisplayEvent) {
            // A translucent theme without a title lets the popup content draw over the activity
            // with no dialog frame.
            super(context.context, android.R.style.Theme_Translucent_NoTitleBar);
            this.mMistContext = context;
            this.mTemplateModel = template;
            this.mData = data;
            this.mCallback = callback;
            this.mFullscreenMode = fullsreen;
            this.mEventSrc = mistDisplayEvent;
            // Status bar color can only be set from API 21, so on older devices full-screen mode
            // leaves the window as the theme made it.
            if (mFullscreenMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                View decorView = window.getDecorView();
                decorView.setBackgroundColor(Color.TRANSPARENT);
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            setOnDismissListener(this);
            setOnShowListener(this);
            // An empty full-size layout is the first content so onShow can read how much space the
            // window gives; the rendered view replaces it later.
            stub = new LinearLayout(getContext());
            setContentView(stub, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        }

        /**
         * Must be called before show(), which reads the flag both before and after showing.
         */
        public void setImmersiveMode(boolean immersive) {
            this.mImmersiveMode = immersive;
        }

        @Override
        public void show() {
            if (mImmersiveMode) {
                // The window is shown without focus while the system UI flags are applied below;
                // focus is given back at the end of this method once the dialog shows.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }

            KbdLog.d("popup.show invoked.");
            showDialog();
            // A dialog that showDialog did not show never gets onShow or onDismiss, so nothing is
            // built for it and the caller hears of it as an error.
            if (!isShowing()) {
                if (mCallback != null) {
                    mCallback.error(mEventSrc, null);
                }
                return;
            }
            // Building nodes needs no size, so it overlaps with the window appearing; only the
            // layout step has to wait for the measurement.
            ThreadPoolUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    mMistItem = new MistItem(getContext(), mMistContext.env, mTemplateModel, mData);
                    mMistItem.setDialogInterface(MistPopupDialog.this);
                    mMistItem.buildDisplayNodeWithoutLayout();
                    KbdLog.d("popup.onShow wait readyToRender=" + readyToRender);
                    // wait until onShow has measured the stub container
                    if (!readyToRender) {
                        // The gate stays open once onShow opens it, so a worker arriving late
                        // passes straight through; the volatile flag lets it skip the wait
                        // altogether.
                        showGate.block();
                    }

                    MistContext mistContext = mMistItem.getMistContext();
                    float density = mistContext.getDisplayInfo().getDensity();
                    KbdLog.d("popup.onShow size=" + stubWidth + ", " + stubHeight
                        + " density=" + density);
                    // Pixel sizes become density-independent units, e.g. a 1080 by 1920 stub at
                    // density 3.0 gives a 360 by 640 viewport.
                    float viewPortWidth = stubWidth / density;
                    float viewPortHeight = stubHeight / density;

                    KbdLog.d("popup.onShow mist.size=" + viewPortWidth + ", " + viewPortHeight);
                    mMistItem.setViewPortSize(viewPortWidth,viewPortHeight);
                    mMistItem.calculateNodeLayout(viewPortWidth, viewPortHeight);
                    // Views must be created on the UI thread; the token 0 is passed on unchanged
                    // to renderConvertView.
                    mistContext.runOnUiThread(new RenderViewRunnable(MistPopupDialog.this, mMistItem, 0));
                }
            });

            if (mImmersiveMode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.setStatusBarColor(Color.TRANSPARENT);
                    final View decorView = window.getDecorView();
                    decorView.setBackgroundColor(Color.TRANSPARENT);
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    // The system shows the bars again on user swipes, so this listener reapplies
                    // the hidden state on every visibility change, adding FLAG_FULLSCREEN to hide
                    // the status bar too when full-screen mode is on.
                    decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            int systemUiVisibility = mFullscreenMode ? View.SYSTEM_UI_FLAG_FULLSCREEN : 0;
                            systemUiVisibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            ;
                            decorView.setSystemUiVisibility(systemUiVisibility);
                        }
                    });
                }

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }

        /**
         * Shows the dialog only when an Activity that is not finishing sits behind its context.
         * ContextWrapper layers are unwrapped at most six times: the counter runs from 5 down to 0
         * and the sixth unwrap breaks out. A finishing activity or a context that is not an
         * Activity leaves the dialog hidden, which show() then reports as an error.
         */
        public void showDialog() {
            Context actContext = getContext();
            int count = 5;
            while (!(actContext instanceof Activity) && actContext instanceof ContextWrapper) {
                actContext = ((ContextWrapper)actContext).getBaseContext();
                if (count-- > 0) {
                } else {
                    break;
                }
            }
            if (actContext instanceof Activity) {
                if (((Activity)actContext).isFinishing()) {
                    return;
                }
                super.show();
            } else {
                KbdLog.e("context is not Activity for Popup");
            }
        }

        /**
         * Frees the rendered item and answers the caller once the dialog closes.
         */
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (mMistItem != null) {
                mMistItem.clear();
            }

            if (mCallback != null && mEventSrc != null) {
                // The callback gets a new on-dismiss event tied to the original event, with a
                // result that stays null unless dismiss(Object) stored one.
                NodeEvent callbackEvent = NodeEvent.builder(mMistContext).create("on-dismiss",
                    mEventSrc);
                mCallback.success(callbackEvent, result);
            }
        }

        View stub;
        /**
         * Written on the UI thread in onShow and read on the pool thread, hence volatile.
         */
        private volatile boolean readyToRender = false;
        private volatile int stubWidth;
        private volatile int stubHeight;
        private ConditionVariable showGate = new ConditionVariable();

        @Override
        public void onShow(DialogInterface dialog) {
            KbdLog.e("stub container onShow size=(" + stub.getMeasuredWidth()
                + ", " + stub.getMeasuredHeight() + ").");

            // The measured size of the full-size stub, in pixels, is the space the popup content
            // may use.
            stubWidth = stub.getMeasuredWidth();
            stubHeight = stub.getMeasuredHeight();

            readyToRender = true;
            // Releases the pool thread waiting in show().
            showGate.open();
            KbdLog.d("popup.onShow readyToRender=" + readyToRender);
        }

        /**
         *
         * @param result 用户在I结构自定义
         */
        @Override
        public void dismiss(Object result) {
            // A null argument keeps any result stored earlier instead of clearing it.
            if (result != null) {
                this.result = result;
            }
            dismiss();
        }
    }
    /**
     * Handed to MistItem through setDialogInterface so template code can close the popup and pass
     * back a result.
     */
    public static interface MistDialogInterface extends DialogInterface {
        void dismiss(Object arg);
    }
}
