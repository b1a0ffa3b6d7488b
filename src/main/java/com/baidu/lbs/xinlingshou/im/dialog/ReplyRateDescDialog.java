/*
 * Shows a cancelable, bottom-anchored dialog whose body is a WebView loading the given URL, with
 * an optional title above it. show() inflates the layout, sets the title, wires the views,
 * dismisses any dialog this instance still has open, and then builds and shows a new one. The OK
 * and cancel buttons both only call closeDialog. The dialog field is the only state that show and
 * closeDialog share.
 */
package com.baidu.lbs.xinlingshou.im.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;

public class ReplyRateDescDialog implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Any other view id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.tv_im_status_ok:
            case R.id.tv_im_status_cancel:
                closeDialog();
                break;
        }
    }
    private Context context;
    private NiceDialog dialog;

    private String url;
    private String title;

    /**
     * With this constructor the title stays null, so show() leaves the layout's own title text in
     * place.
     */
    public ReplyRateDescDialog(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ReplyRateDescDialog(Context context, String url, String title) {
        this.context = context;
        this.url = url;
        this.title = title;
    }

    public void show() {
        View contentView = View.inflate(context, R.layout.dialog_reply_rate_desc, null);
        TextView reply_rate_desc_title = (TextView) contentView.findViewById(R.id.reply_rate_desc_title);
        // Only null is skipped, so an empty title blanks the header.
        if (title != null) {
            reply_rate_desc_title.setText(title);
        }
        initViews(contentView);
        ViewHolder holder = new ViewHolder(contentView);
        // The old reference is closed before it is overwritten. Calling show() twice on one
        // instance therefore dismisses the first dialog instead of leaving it on screen with no
        // way to close it.
        closeDialog();
        dialog = NiceDialog
                .newDialog(context)
                .setContentHolder(holder)
                .setCancelable(true)
                .setContentBackgroundResource(2131100582)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(NiceDialog niceDialog) {
                    }
                })
                .setPadding(0, 0, 0, 0)
                .setGravity(Gravity.BOTTOM)
                .create();

        dialog.show();
    }

    TextView tvImStatusCancel;
    TextView tvImStatusOk;
    WebView wv_reply_rate_desc;

    /**
     * The view fields are rebound on every show() call. The URL is passed to loadUrl exactly as
     * the caller gave it.
     */
    private void initViews(View contentView) {
        tvImStatusCancel = contentView.findViewById(R.id.tv_im_status_cancel);
        tvImStatusOk = contentView.findViewById(R.id.tv_im_status_ok);
        wv_reply_rate_desc = contentView.findViewById(R.id.wv_reply_rate_desc);
        tvImStatusCancel.setOnClickListener(ReplyRateDescDialog.this);
        tvImStatusOk.setOnClickListener(ReplyRateDescDialog.this);
        wv_reply_rate_desc.getSettings().setJavaScriptEnabled(true);
        wv_reply_rate_desc.loadUrl(url);
    }

    /**
     * Does nothing before the first show() and dismisses only a dialog that is still showing, so
     * repeated calls are harmless.
     */
    public void closeDialog() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
