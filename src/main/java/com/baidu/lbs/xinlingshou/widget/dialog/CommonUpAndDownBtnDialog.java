/*
 * Builds a centered NiceDialog with a close icon, a title, a description and up to two stacked
 * buttons, from values collected in the nested Builder. The constructor inflates the layout, lets
 * ButterKnife fill the annotated view fields, then dialogInit copies the Builder's text in, wires
 * the clicks and creates the dialog up front; show only displays it. Button callbacks receive this
 * wrapper and must call closeDialog themselves, since neither button dismisses on its own. Once
 * dismissed, the dismiss listener clears the dialog reference, so this instance can't be shown
 * again and a new one must be built.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.DisplayUtils;

public class CommonUpAndDownBtnDialog {
    private static transient IpChange $ipChange;
    /**
     * These view fields are filled by ButterKnife.bind in the constructor and are null before that
     * and after unbind.
     */
    @BindView(R.id.iv_dialog_ud_close)
    ImageView ivDialogClose;
    @BindView(R.id.tv_dialog_ud_title)
    TextView tvDialogUDTitle;
    @BindView(R.id.tv_dialog_ud_desc)
    TextView tvDialogUDDesc;
    @BindView(R.id.tv_dialog_ud_up_btn)
    TextView tvDialogUDUpBtn;
    @BindView(R.id.tv_dialog_ud_down_btn)
    TextView tvDialogUDDownBtn;
    /**
     * Kept after construction; the button click lambdas read its listener fields at click time.
     */
    private Builder builder;
    /**
     * Created in dialogInit and set to null once dismissed; show and closeDialog check it and do
     * nothing after that.
     */
    private NiceDialog dialog;
    private Context mContext;

    public CommonUpAndDownBtnDialog(Context context, Builder builder) {
        this.mContext = context;
        this.builder = builder;
        View view = View.inflate(context, R.layout.dialog_common_up_down_btn, null);
        // Binding must come before dialogInit, which dereferences every bound field.
        ButterKnife.bind(this, view);
        dialogInit(view);
    }

    public void show() {
        if (AndroidInstantRuntime.support($ipChange, "-743277431")) {
            $ipChange.ipc$dispatch("-743277431", new Object[]{this});
            return;
        }
        if (dialog == null) {
            return;
        }
        dialog.show();
    }

    private void dialogInit(View dialogView) {
        if (AndroidInstantRuntime.support($ipChange, "54824868")) {
            $ipChange.ipc$dispatch("54824868", new Object[]{this, dialogView});
            return;
        }
        ivDialogClose.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "1884581162")) {
                    $ipChange.ipc$dispatch("1884581162", new Object[]{this, v});
                    return;
                }
                closeDialog();
            }
        });
        // TextView treats a null title or content as empty text, so unset Builder values leave
        // blank lines rather than failing.
        tvDialogUDTitle.setText(builder.title);
        tvDialogUDDesc.setText(builder.content);
        // A null or empty label hides the button even when a listener was given; a label with a
        // null listener shows a button that does nothing when clicked.
        if (!TextUtils.isEmpty(builder.upBtnStr)) {
            tvDialogUDUpBtn.setText(builder.upBtnStr);
            // The listener is looked up in the builder on each click, so a later
            // setUpBtnClickListener on the same Builder swaps the handler but not the label
            // already set.
            tvDialogUDUpBtn.setOnClickListener(view -> {
                if (builder.upBtnClickListener != null) {
                    builder.upBtnClickListener.onUpBtnClick(CommonUpAndDownBtnDialog.this, tvDialogUDUpBtn);
                }
            });
        } else {
            tvDialogUDUpBtn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(builder.downBtnStr)) {
            tvDialogUDDownBtn.setText(builder.downBtnStr);
            tvDialogUDDownBtn.setOnClickListener(view -> {
                if (builder.downBtnClickListener != null) {
                    builder.downBtnClickListener.onDownBtnClick(CommonUpAndDownBtnDialog.this, tvDialogUDDownBtn);
                }
            });
        } else {
            tvDialogUDDownBtn.setVisibility(View.GONE);
        }
        // The height cap is 86.2% of the display height: for a 2000 px display, (int)(2000 *
        // 0.862) = 1724.
        final int showHeight = (int) (DisplayUtils.getDisplayHeight() * 0.862);
        // Posted so the check runs after a layout pass; a freshly inflated view would still report
        // a measured height of 0.
        dialogView.post(new Runnable() {

            private static transient IpChange $ipChange;

            @Override
            public void run() {
                if (AndroidInstantRuntime.support($ipChange, "144510151")) {
                    $ipChange.ipc$dispatch("144510151", new Object[]{this});
                    return;
                }
                // With a cap of 1724, content measuring 1500 keeps WRAP_CONTENT, while content
                // measuring 1900 is fixed at 1724 and clipped to that height.
                if (dialogView.getMeasuredHeight() < showHeight) {
                    dialogView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    dialogView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, showHeight));
                }
            }
        });
        ViewHolder viewHolder = new ViewHolder(dialogView);
        dialog = NiceDialog.newDialog(mContext)
                .setContentHolder(viewHolder)
                .setCancelable(true)
                .setContentBackgroundResource(2131100582)
                .setOnDismissListener(new OnDismissListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onDismiss(NiceDialog dialog) {
                        if (AndroidInstantRuntime.support($ipChange, "1250664849")) {
                            $ipChange.ipc$dispatch("1250664849", new Object[]{this, dialog});
                            return;
                        }
                        // Dismisses again if the dialog is still showing, then drops the
                        // reference, after which show and closeDialog return early.
                        if (CommonUpAndDownBtnDialog.this.dialog != null && CommonUpAndDownBtnDialog.this.dialog.isShowing()) {
                            CommonUpAndDownBtnDialog.this.dialog.dismiss();
                        }
                        CommonUpAndDownBtnDialog.this.dialog = null;
                    }
                })
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.CENTER)
                .create();
    }

    /**
     * Repeated calls, or calls after dismissal has cleared the dialog, do nothing.
     */
    public void closeDialog() {
        if (AndroidInstantRuntime.support($ipChange, "1244213188")) {
            $ipChange.ipc$dispatch("1244213188", new Object[]{this});
            return;
        }
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Plain holder for the dialog's content; build passes the Builder itself, so the dialog reads
     * these fields directly rather than a copy.
     */
    public static class Builder {
        private static transient IpChange $ipChange;
        private Context context;
        private String title;
        private CharSequence content;
        private String upBtnStr;
        private UpBtnClickListener upBtnClickListener;
        private String downBtnStr;
        private DownBtnClickListener downBtnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            if (AndroidInstantRuntime.support($ipChange, "1939187177")) {
                return (Builder) $ipChange.ipc$dispatch("1939187177", new Object[]{this, title});
            }
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence str) {
            if (AndroidInstantRuntime.support($ipChange, "-570491984")) {
                return (Builder) $ipChange.ipc$dispatch("-570491984", new Object[]{this, str});
            }
            this.content = str;
            return this;
        }

        /**
         * Label and handler are set as a pair; the label alone decides whether the button is
         * visible.
         */
        public Builder setUpBtnClickListener(String upBtnStr, UpBtnClickListener listener) {
            if (AndroidInstantRuntime.support($ipChange, "536606864")) {
                return (Builder) $ipChange.ipc$dispatch("536606864", new Object[]{this, upBtnStr, listener});
            }

            this.upBtnStr = upBtnStr;
            this.upBtnClickListener = listener;
            return this;
        }

        public Builder setDownBtnClickListener(String downBtnStr, DownBtnClickListener listener) {
            if (AndroidInstantRuntime.support($ipChange, "-719338704")) {
                return (Builder) $ipChange.ipc$dispatch("-719338704", new Object[]{this, downBtnStr, listener});
            }
            this.downBtnStr = downBtnStr;
            this.downBtnClickListener = listener;
            return this;
        }

        public CommonUpAndDownBtnDialog build() {
            if (AndroidInstantRuntime.support($ipChange, "-1654227914")) {
                return (CommonUpAndDownBtnDialog) $ipChange.ipc$dispatch("-1654227914", new Object[]{this});
            }
            return new CommonUpAndDownBtnDialog(context, this);
        }
    }

    /**
     * The handler gets the wrapper, so it can call closeDialog, along with the clicked button
     * view.
     */
    public interface UpBtnClickListener {
        void onUpBtnClick(CommonUpAndDownBtnDialog dialog, View view);
    }

    public interface DownBtnClickListener {
        void onDownBtnClick(CommonUpAndDownBtnDialog dialog, View view);
    }
}
