/*
 * Wraps an Android Dialog in a builder-configured sheet that sits at the top, bottom or center of
 * the screen and shows a content view supplied by a Holder, with optional header, footer, list and
 * bottom buttons. The package-private constructor reads every setting from a NiceDialogBuilder. It
 * then sizes the window, builds and sets the content view, wires cancel, key and dismiss handling,
 * and wraps itself in a PriorityBean. show sends dialogs with a positive priority other than
 * WARNNINGPRIORTY to SingletonDialogPriortyList instead of showing them, and the dismiss listener
 * takes them off that list again. Each method other than the constructor first asks
 * AndroidInstantRuntime.support about $ipChange; when that returns true, the method returns
 * whatever ipc$dispatch returns instead of running its own body.
 */
package com.valravel.ebai.niceuilib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.util.DeviceUtils;

import java.util.List;

public class NiceDialog {
    private static transient IpChange $ipChange;

    /**
     * Returns the same Dialog the constructor created; calling show on it directly skips the
     * priority handling in show below.
     */
    public Dialog getmDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "145784111")) {
            return (Dialog) ipChange.ipc$dispatch("145784111", new Object[]{this});
        }
        return dialog;
    }

    /**
     * Assigned only in the constructor from the builder; it drives Dialog cancel and outside-touch
     * behavior and is read again by the back-key listener.
     */
    private boolean cancelable;
    /**
     * Same value as ViewGroup.LayoutParams.MATCH_PARENT; it is used as the window width for TOP
     * and BOTTOM gravity.
     */
    private static final int MATCH_PARENT = -1;

    private Window window;
    private Dialog dialog;

    /**
     * Used only as the parent when inflating baseContainer with attachToRoot false, so the
     * inflated root gets matching layout params without being attached.
     */
    private ViewGroup contentParent;
    private ViewGroup baseContainer;
    /**
     * Parent passed to holder.getView, the search root for findViewById, and the view that
     * receives touchDismissListener.
     */
    private ViewGroup contentContainer;
    private NiceDialogBuilder builder = null;
    private WindowManager windowManager;

    private final Holder holder;
    private final OnItemClickListener itemClickListener;
    private final OnDismissListener dismissListener;
    private final OnCancelListener cancelListener;
    private final OnBackPressListener backPressListener;
    private final OnOkClickListener okClickListener;
    private final OnCancelClickListener cancelClickListener;
    private final OnCustomerBottomButtonClickListeners customerBottomButtonClickListeners;
    private final BaseQuickAdapter.OnItemClickListener adapterItemClickListener;
    /**
     * Assigned last in the constructor; the dismiss listener reads it only when it runs, which can
     * only happen after show.
     */
    private PriorityBean priorityBean;


    NiceDialog(NiceDialogBuilder builder) {
        this.builder = builder;
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        // The builder context must be an Activity. With any other context the constructor throws.
        Activity context = null;
        if (builder.getContext() instanceof Activity) {
            context = (Activity) builder.getContext();
        } else {
            throw new RuntimeException("Context must be add to window");
        }

        windowManager = context.getWindowManager();

        holder = builder.getHolder();
        itemClickListener = builder.getOnItemClickListener();
        dismissListener = builder.getOnDismissListener();
        cancelListener = builder.getOnCancelListener();
        backPressListener = builder.getOnBackPressListener();
        okClickListener = builder.getOnOkClickListener();
        cancelClickListener = builder.getOnCancleClickeListener();
        customerBottomButtonClickListeners = builder.getOnCustomerBottomButtonClickListeners();
        adapterItemClickListener = builder.getOnBaseQuickAdapterItemClickListener();
        cancelable = builder.isCancelable();


        dialog = new Dialog(builder.getContext(), R.style.NiceDialogWithoutMargin);
        window = dialog.getWindow();

        contentParent = dialog.getWindow().getDecorView().findViewById(android.R.id.content);

        // Create base container view
        baseContainer = (ViewGroup) inflater.inflate(R.layout.dialog_base_container, contentParent, false);
        contentContainer = baseContainer.findViewById(R.id.nice_dialog_content_container);

        // Must come after window is assigned, because applyGravity edits that window's attributes.
        applyGravity(builder);

        setupViews(inflater,
                builder.getHeaderView(), builder.isFixedHeader(),
                builder.getFooterView(), builder.isFixedFooter(),
                builder.getBottomButtonView(), builder.getBottomButtonIds(),
                builder.getAdapter(), builder.getLayoutManager(), builder.getContentPadding(), builder.getGravity());

        initCancelBehavior();
        initKeyListener();
        initDismissListener();

        // show and the dismiss listener compare this priority with WARNNINGPRIORTY and 0 to decide
        // whether SingletonDialogPriortyList is involved.
        priorityBean = new PriorityBean(this, builder.getPriority());
    }


    /**
     * builder is set first in the constructor and never cleared, so a constructed dialog always
     * returns the builder's Activity here.
     */
    public Context getContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1270058654")) {
            return (Context) ipChange.ipc$dispatch("1270058654", new Object[]{this});
        }
        if (builder != null)
            return builder.getContext();
        return null;
    }

    private void initDismissListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1507501265")) {
            ipChange.ipc$dispatch("1507501265", new Object[]{this});
            return;
        }
        // Runs on each real dismissal of the Dialog, whatever triggered it: buttons, cancel,
        // touch, the back key or an outside call.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            private transient IpChange $ipChange;

            @Override
            public void onDismiss(DialogInterface dialog) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "186892057")) {
                    ipChange.ipc$dispatch("186892057", new Object[]{this, dialog});
                    return;
                }
                // The user callback runs before the dialog is removed from the priority list.
                if (dismissListener != null) {
                    dismissListener.onDismiss(NiceDialog.this);
                }
                // Mirrors show, so only dialogs that were sent to the shared list are removed. For
                // example, a NORMALPRIORTY of 100 is removed, while 0 or WARNNINGPRIORTY is not.
                if (priorityBean.getPriorty() != NiceDialogPriorty.WARNNINGPRIORTY) {
                    if (priorityBean.getPriorty() > 0) {
                        SingletonDialogPriortyList.getInstance().removeDialogFromPriortyList(priorityBean);
                    }
                }
            }
        });
    }

    /**
     * Only an exact Gravity.CENTER, TOP or BOTTOM matches a case. Any other value, including
     * combinations such as TOP|CENTER_HORIZONTAL, leaves the window size, gravity and animation
     * unchanged.
     */
    private void applyGravity(NiceDialogBuilder builder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "344981611")) {
            ipChange.ipc$dispatch("344981611", new Object[]{this, builder});
            return;
        }
        WindowManager.LayoutParams lp;
        switch (builder.getGravity()) {
            case Gravity.CENTER:
                lp = window.getAttributes();
                // Display width minus the margins at indices 0 and 2. For example, a 1080 px
                // display with margins {40, 0, 40, 0} gives a 1000 px wide window.
                lp.width = windowManager.getDefaultDisplay().getWidth() - builder.getDialogMargin()[0] - builder.getDialogMargin()[2];
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setGravity(builder.getGravity());
                dialog.getWindow().getAttributes().windowAnimations = R.style.NiceDialogCenterAnim;
                window.setAttributes(lp);
                break;
            case Gravity.TOP:
                lp = window.getAttributes();
                lp.width = MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setGravity(builder.getGravity());
                dialog.getWindow().getAttributes().windowAnimations = R.style.NiceDialogTopAnim;
                window.setAttributes(lp);
                break;
            case Gravity.BOTTOM:
                lp = window.getAttributes();
                lp.width = MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setGravity(builder.getGravity());
                dialog.getWindow().getAttributes().windowAnimations = R.style.NiceDialogBottomAnim;
                window.setAttributes(lp);
                break;
        }
    }

    /**
     * The NiceDialog constructor is package-private, so callers start here with a fresh
     * NiceDialogBuilder.
     */
    public static NiceDialogBuilder newDialog(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1807397409")) {
            return (NiceDialogBuilder) ipChange.ipc$dispatch("1807397409", new Object[]{context});
        }
        return new NiceDialogBuilder(context);
    }



    public void show() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1994442462")) {
            ipChange.ipc$dispatch("-1994442462", new Object[]{this});
            return;
        }
        // There are three routes. Positive priorities other than WARNNINGPRIORTY go to the shared
        // priority list, while priorities of 0 or below and WARNNINGPRIORTY itself show directly.
        if (priorityBean.getPriorty() != NiceDialogPriorty.WARNNINGPRIORTY) {
            if (priorityBean.getPriorty() > 0) {
                // The bean is queued only while the Activity is not finishing; otherwise nothing
                // is queued or shown. Exceptions from addDialogToPriortyList are printed and not
                // rethrown.
                if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                    try {
                        SingletonDialogPriortyList.getInstance().addDialogToPriortyList(priorityBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions
                // check isShowing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // The cast holds because the constructor rejects contexts that are not an
                    // Activity.
                    if (!isShowing() && !((Activity) builder.getContext()).isDestroyed()) {
                        dialog.show();
                    } else {
                        // If the dialog is already showing or its Activity is destroyed, any entry
                        // for this bean is taken out of the shared list instead. PriorityBean does
                        // not override equals, so contains and remove match only this exact
                        // instance.
                        if (SingletonDialogPriortyList.getInstance().getPriortyList().contains(priorityBean))
                            SingletonDialogPriortyList.getInstance().getPriortyList().remove(priorityBean);
                    }
                } else {
                    if (!isShowing())
                        dialog.show();
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isShowing() && !((Activity) builder.getContext()).isDestroyed()) {
                    dialog.show();
                }
            } else {
                if (!isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    public boolean isShowing() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1784897836")) {
            return (Boolean) ipChange.ipc$dispatch("-1784897836", new Object[]{this});
        }
        return dialog.isShowing();
    }

    public boolean isCancelable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1126242587")) {
            return (Boolean) ipChange.ipc$dispatch("-1126242587", new Object[]{this});
        }
        return cancelable;
    }

    /**
     * Calls Dialog.dismiss only while showing, so calling this on a hidden dialog does nothing.
     */
    public void dismiss() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1308779169")) {
            ipChange.ipc$dispatch("1308779169", new Object[]{this});
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Searches only under contentContainer, not the whole dialog window.
     */
    public View findViewById(int id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "91314134")) {
            return (View) ipChange.ipc$dispatch("91314134", new Object[]{this, id});
        }
        return contentContainer.findViewById(id);
    }

    /**
     * The header, footer and content accessors delegate to holder, which received those views in
     * createContentView.
     */
    public View getHeaderView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-301076827")) {
            return (View) ipChange.ipc$dispatch("-301076827", new Object[]{this});
        }
        return holder.getHeader();
    }

    public View getFooterView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "443156311")) {
            return (View) ipChange.ipc$dispatch("443156311", new Object[]{this});
        }
        return holder.getFooter();
    }

    public View getContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-329211207")) {
            return (View) ipChange.ipc$dispatch("-329211207", new Object[]{this});
        }
        return holder.getInflatedView();
    }

    private void setupExpandTouch(Activity activity, int fixedHeight, int translateY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1511923072")) {
            ipChange.ipc$dispatch("-1511923072", new Object[]{this, activity, fixedHeight, translateY});
            return;
        }
        // The usable height is the display height minus the status bar height.
        int maxHeight = activity
                .getWindowManager().getDefaultDisplay().getHeight()
                - DeviceUtils.getStatusBarHeight();
        // A fixedHeight of 0 means two fifths of maxHeight. For example, 1920 − 60 = 1860 gives
        // 1860 * 2 / 5 = 744 px; multiplying first keeps the integer result from being truncated
        // early.
        if (fixedHeight == 0) {
            fixedHeight = maxHeight * 2 / 5;
        }

        View content = holder.getInflatedView();
        // The content needs a RecyclerView with id nice_dialog_list; otherwise findViewById gives
        // null and the listener receives null.
        RecyclerView rvList = content.findViewById(R.id.nice_dialog_list);

        ViewGroup group = (ViewGroup) content;
        // Edits the existing layout params in place, then reassigns them so the new size triggers
        // a layout pass.
        ViewGroup.LayoutParams params = group.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = fixedHeight;
        group.setLayoutParams(params);
        content.setOnTouchListener(ExpandTouchListener.newListener(activity, rvList, content, translateY, maxHeight, fixedHeight));
    }

    private void setupViews(
            LayoutInflater inflater,
            View headerView, boolean isFixedHeader,
            View footerView, boolean isFixedFooter,
            View bottomButtonView, List<Integer> bottomButtonIds,
            BaseQuickAdapter adapter,
            RecyclerView.LayoutManager layoutManager,
            int[] contentPadding,
            int gravity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-276314903")) {
            ipChange.ipc$dispatch("-276314903", new Object[]{this, inflater, headerView, isFixedHeader, footerView,
                    isFixedFooter, bottomButtonView, bottomButtonIds, adapter, layoutManager, contentPadding, gravity});
            return;
        }
        // Header, footer, buttons and adapter are all wired inside createContentView; the padding
        // it applies is read from builder.
        View contentView = createContentView(inflater, headerView, isFixedHeader, footerView, isFixedFooter, bottomButtonView, bottomButtonIds, adapter, layoutManager);
        // Fills the dialog window, so the window width and height set in applyGravity decide the
        // final size.
        contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only centered dialogs get the common_white_5_arc background; top and bottom sheets keep
        // whatever background their content has.
        if (gravity == Gravity.CENTER) {
            contentView.setBackgroundResource(R.drawable.common_white_5_arc);
        }

        dialog.setContentView(contentView);
    }


    /**
     * A single flag drives both back-key cancel and outside-touch cancel, so the two can't be set
     * separately here.
     */
    private void initCancelBehavior() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1370638907")) {
            ipChange.ipc$dispatch("1370638907", new Object[]{this});
            return;
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // When the Dialog cancels itself, cancelListener is told first, and then the dialog is
        // closed through this wrapper's dismiss.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            private transient IpChange $ipChange;

            @Override
            public void onCancel(DialogInterface dialog) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1978721906")) {
                    ipChange.ipc$dispatch("-1978721906", new Object[]{this, dialog});
                    return;
                }
                if (cancelListener != null) {
                    cancelListener.onCancel(NiceDialog.this);
                }
                NiceDialog.this.dismiss();
            }
        });

        // Any ACTION_DOWN on contentContainer cancels and dismisses, whatever the value of
        // cancelable.
        contentContainer.setOnTouchListener(touchDismissListener);
    }

    private View createContentView(LayoutInflater inflater, View headerView, boolean isFixedHeader, View footerView, boolean isFixedFooter, View bottomButtonView, List<Integer> bottomButtonIds, BaseQuickAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1611147309")) {
            return (View) ipChange.ipc$dispatch("1611147309", new Object[]{this, inflater, headerView, isFixedHeader,
                    footerView, isFixedFooter, bottomButtonView, bottomButtonIds, adapter, layoutManager});
        }
        // holder inflates its layout with contentContainer as parent and returns the root, which
        // becomes the Dialog content.
        View contentView = holder.getView(inflater, contentContainer);
        // contentPadding needs at least four entries, applied in setPadding order: left, top,
        // right, bottom.
        holder.getCombinationContainer().setPadding(builder.getContentPadding()[0], builder.getContentPadding()[1], builder.getContentPadding()[2], builder.getContentPadding()[3]);
        // List wiring runs only when an adapter is given and holder is a HolderAdapter; an adapter
        // given with any other holder is ignored.
        if (adapter != null && holder instanceof HolderAdapter) {
            HolderAdapter holderAdapter = (HolderAdapter) holder;
            holderAdapter.setAdapter(adapter);

            // An adapter without a layout manager stops construction with a RuntimeException.
            if (layoutManager == null) {
                throw new RuntimeException("layoutManager == null");
            }
            holderAdapter.setLayoutManager(layoutManager);

            // There are two click paths. The builder's BaseQuickAdapter listener goes straight
            // onto the adapter, and holder item clicks are relayed to itemClickListener together
            // with this dialog.
            adapter.setOnItemClickListener(adapterItemClickListener);
            holderAdapter.setOnItemClickListener(new OnHolderListener() {
                private transient IpChange $ipChange;

                @Override
                public void onItemClick(Object item, View view, int position) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2009665585")) {
                        ipChange.ipc$dispatch("2009665585", new Object[]{this, item, view, position});
                        return;
                    }

                    // Without an item listener, clicks are ignored; in neither case does an item
                    // click dismiss the dialog.
                    if (itemClickListener == null) {
                        return;
                    }

                    itemClickListener.onItemClick(NiceDialog.this, item, view, position);
                }
            });
        }
        // Header and footer are added after the list is wired, and their fixed flags are passed
        // through to holder.
        if (headerView != null) {
            holder.addHeader(headerView, isFixedHeader);
        }
        if (footerView != null) {
            holder.addFooter(footerView, isFixedFooter);
        }

        if (bottomButtonView != null) {
            setupBottomButtons(bottomButtonView, bottomButtonIds);
        }

        return contentView;
    }

    private void setupBottomButtons(View bottomButtonContainer, List<Integer> bottomButtonIds) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-866479237")) {
            ipChange.ipc$dispatch("-866479237", new Object[]{this, bottomButtonContainer, bottomButtonIds});
            return;
        }
        if (bottomButtonIds == null || bottomButtonIds.size() == 0) {//断言如果bottomButtonIds传了Id，走的是自定义逻辑，确认和取消按钮的逻辑由调用方在回调onCustomerBottomButtonClickListener中自己处理
            // The default button layout must contain TextViews with ids cancel_button and
            // ok_button.
            final TextView cancelButton = bottomButtonContainer.findViewById(R.id.cancel_button);
            final TextView okButton = bottomButtonContainer.findViewById(R.id.ok_button);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                private transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1279529376")) {
                        ipChange.ipc$dispatch("-1279529376", new Object[]{this, v});
                        return;
                    }
                    // Dismisses before notifying, so cancelClickListener sees a dialog that has
                    // already been dismissed.
                    dismiss();
                    if (cancelClickListener != null) {
                        cancelClickListener.onCancelClick(NiceDialog.this, cancelButton);
                    }
                }
            });
            okButton.setOnClickListener(new View.OnClickListener() {
                private transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1005334079")) {
                        ipChange.ipc$dispatch("1005334079", new Object[]{this, v});
                        return;
                    }
                    // OK does not dismiss; okClickListener must call dismiss if the dialog should
                    // close.
                    if (okClickListener != null) {
                        okClickListener.onOkClick(NiceDialog.this, okButton);
                    }
                }
            });

            // Both branches hand the container to holder, but only this default branch attaches
            // click handlers.
            holder.setBottomButtonContainer(bottomButtonContainer);
        } else {
            holder.setBottomButtonContainer(bottomButtonContainer);

            // The custom ids are reported once here, during construction rather than per click, so
            // the callee must find and wire those buttons itself.
            if (customerBottomButtonClickListeners != null) {
                customerBottomButtonClickListeners.onCustomerBottomButtonClick(NiceDialog.this, bottomButtonIds);
            }

        }
    }


    private void initKeyListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-660566136")) {
            ipChange.ipc$dispatch("-660566136", new Object[]{this});
            return;
        }
        holder.setOnKeyListener(new View.OnKeyListener() {
            private transient IpChange $ipChange;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1483719342")) {
                    return (Boolean) ipChange.ipc$dispatch("-1483719342", new Object[]{this, v, keyCode, event});
                }
                // Only the back-key release is handled. backPressListener is always notified, and
                // only a cancelable dialog then cancels and dismisses.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (backPressListener != null) {
                        backPressListener.onBackPressed(NiceDialog.this);
                    }
                    if (cancelable) {
                        NiceDialog.this.onBackPressed(NiceDialog.this);
                    }
                    // Consumes the back release even when the dialog is not cancelable, so a
                    // non-cancelable dialog stays open. Back key-down and all other keys return
                    // false.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs the same sequence as onCancel: it notifies cancelListener, then dismisses. It always
     * acts on this instance, not on the dialog argument.
     */
    public void onBackPressed(NiceDialog dialog) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1730744776")) {
            ipChange.ipc$dispatch("-1730744776", new Object[]{this, dialog});
            return;
        }
        if (cancelListener != null) {
            cancelListener.onCancel(NiceDialog.this);
        }
        NiceDialog.this.dismiss();
    }


    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initCancelBehavior attaches it.
     */
    private final View.OnTouchListener touchDismissListener = new View.OnTouchListener() {
        private transient IpChange $ipChange;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-706763379")) {
                return (Boolean) ipChange.ipc$dispatch("-706763379", new Object[]{this, v, event});
            }
            // Acts only on ACTION_DOWN and returns false, leaving the event unconsumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (cancelListener != null) {
                    cancelListener.onCancel(NiceDialog.this);
                }
                NiceDialog.this.dismiss();
            }
            return false;
        }
    };
}
