package com.valravel.ebai.niceuilib.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;

import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;

import java.util.List;

/**
 * Collects what a NiceDialog shows and how (content holder, header, footer, bottom buttons,
 * gravity, margins, priority and listeners); create makes the dialog.
 */
public class NiceDialogBuilder {
    private final Context context;
    private Holder holder;
    private View headerView;
    private boolean fixedHeader;
    private View footerView;
    private boolean fixedFooter;
    private View bottomButtonView;
    private List<Integer> bottomButtonIds;
    private BaseQuickAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private final int[] contentPadding = new int[4];
    private final int[] dialogMargin = new int[4];
    private int gravity = Gravity.BOTTOM;
    private boolean cancelable = true;
    private int priority;
    private OnItemClickListener onItemClickListener;
    private OnDismissListener onDismissListener;
    private OnCancelListener onCancelListener;
    private OnBackPressListener onBackPressListener;
    private OnOkClickListener onOkClickListener;
    private OnCancelClickListener onCancelClickListener;
    private OnCustomerBottomButtonClickListeners onCustomerBottomButtonClickListeners;
    private BaseQuickAdapter.OnItemClickListener onBaseQuickAdapterItemClickListener;

    public NiceDialogBuilder(Context context) {
        this.context = context;
    }

    public NiceDialogBuilder setContentHolder(Holder holder) {
        this.holder = holder;
        return this;
    }

    public NiceDialogBuilder setHeader(View view) {
        this.headerView = view;
        return this;
    }

    public NiceDialogBuilder setFooter(View view) {
        this.footerView = view;
        return this;
    }

    /** Padding of the content, in pixels. */
    public NiceDialogBuilder setPadding(int left, int top, int right, int bottom) {
        contentPadding[0] = left;
        contentPadding[1] = top;
        contentPadding[2] = right;
        contentPadding[3] = bottom;
        return this;
    }

    /** Space between a centred dialog and the screen's sides, in pixels. */
    public NiceDialogBuilder setMargin(int left, int top, int right, int bottom) {
        dialogMargin[0] = left;
        dialogMargin[1] = top;
        dialogMargin[2] = right;
        dialogMargin[3] = bottom;
        return this;
    }

    public NiceDialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public NiceDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Of two dialogs due at once, the higher priority shows first. */
    public NiceDialogBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /** The background of the content; needs the holder, so it follows setContentHolder. */
    public NiceDialogBuilder setContentBackgroundResource(int resId) {
        if (holder != null) {
            holder.setBackgroundResource(resId);
        }
        return this;
    }

    public NiceDialogBuilder setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public NiceDialogBuilder setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    /** Adds the ok button with this text, in the layout's colour. */
    public NiceDialogBuilder setOnOkClickListener(String text, OnOkClickListener listener) {
        this.onOkClickListener = listener;
        TextView ok = bottomButtons().findViewById(R.id.ok_button);
        ok.setText(text);
        ok.setVisibility(View.VISIBLE);
        return this;
    }

    /** Adds the ok button with this text and colour (a colour resource). */
    public NiceDialogBuilder setOnOkClickListener(String text, int colorResId, OnOkClickListener listener) {
        setOnOkClickListener(text, listener);
        TextView ok = bottomButtons().findViewById(R.id.ok_button);
        ok.setTextColor(context.getResources().getColor(colorResId));
        return this;
    }

    /** Adds the ok button with this text and colour (a colour resource), in bold when bold is set. */
    public NiceDialogBuilder setOnOkClickListener(String text, int colorResId, boolean bold, OnOkClickListener listener) {
        setOnOkClickListener(text, colorResId, listener);
        TextView ok = bottomButtons().findViewById(R.id.ok_button);
        ok.getPaint().setFakeBoldText(bold);
        return this;
    }

    /** Adds the cancel button with this text. */
    public NiceDialogBuilder setOnCancelClickListener(String text, OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
        TextView cancel = bottomButtons().findViewById(R.id.cancel_button);
        cancel.setText(text);
        cancel.setVisibility(View.VISIBLE);
        return this;
    }

    /** Adds the cancel button with this text and colour (a colour resource). */
    public NiceDialogBuilder setOnCancelClickListener(String text, int colorResId, OnCancelClickListener listener) {
        setOnCancelClickListener(text, listener);
        TextView cancel = bottomButtonView.findViewById(R.id.cancel_button);
        cancel.setTextColor(context.getResources().getColor(colorResId));
        return this;
    }

    private View bottomButtons() {
        if (bottomButtonView == null) {
            bottomButtonView = LayoutInflater.from(context).inflate(R.layout.nice_dialog_bottom_buttons, null);
            bottomButtonView.findViewById(R.id.ok_button).setVisibility(View.GONE);
            bottomButtonView.findViewById(R.id.cancel_button).setVisibility(View.GONE);
        }
        return bottomButtonView;
    }

    public NiceDialog create() {
        return new NiceDialog(this);
    }

    public NiceDialog create2() {
        return create();
    }

    public Context getContext() {
        return context;
    }

    public Holder getHolder() {
        return holder;
    }

    public View getHeaderView() {
        return headerView;
    }

    public boolean isFixedHeader() {
        return fixedHeader;
    }

    public View getFooterView() {
        return footerView;
    }

    public boolean isFixedFooter() {
        return fixedFooter;
    }

    public View getBottomButtonView() {
        return bottomButtonView;
    }

    public List<Integer> getBottomButtonIds() {
        return bottomButtonIds;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public int[] getContentPadding() {
        return contentPadding;
    }

    public int[] getDialogMargin() {
        return dialogMargin;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public int getPriority() {
        return priority;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    public OnBackPressListener getOnBackPressListener() {
        return onBackPressListener;
    }

    public OnOkClickListener getOnOkClickListener() {
        return onOkClickListener;
    }

    public OnCancelClickListener getOnCancleClickeListener() {
        return onCancelClickListener;
    }

    public OnCustomerBottomButtonClickListeners getOnCustomerBottomButtonClickListeners() {
        return onCustomerBottomButtonClickListeners;
    }

    public BaseQuickAdapter.OnItemClickListener getOnBaseQuickAdapterItemClickListener() {
        return onBaseQuickAdapterItemClickListener;
    }
}
