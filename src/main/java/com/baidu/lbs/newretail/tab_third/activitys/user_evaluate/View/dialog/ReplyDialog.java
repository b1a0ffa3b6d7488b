/*
 * Shows a dialog with a text box for replying to a comment and sends valid text to the presenter's
 * reply together with the shop, comment and release ids and the platform. The constructor stores
 * these values and builds the view. A text watcher cuts input down to 150 characters as it is
 * typed. The OK handler checks the length again, shows a Toast for text that is empty or too long,
 * and only dismisses the dialog after a successful send.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.dialog;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$ContractUserEvaluatePresenter;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.dialog.CustomDialogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReplyDialog {

    /**
     * Same PatchProxy hook as the other classes: when a replacement is registered under a method's
     * number, that method forwards the call and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    EditText mEtReply;
    UserEvaluateContract$ContractUserEvaluatePresenter mPresenter;
    String mCommentId, mWaimaiReleaseId, mShopId;
    int mPlatform;

    Context mContext; CustomDialogUtil mUtil;

    /**
     * Installed as the dialog's OK action by init, so it exists before init runs.
     */
    private DialogInterface.OnClickListener mOkClickListener = new DialogInterface.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(DialogInterface dialog, int which) {

            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 5348, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 5348, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            } else {
                String content = mEtReply.getText().toString();

                // Length counts UTF-16 chars. The watcher already trims input to 150, so this
                // branch is a second guard.
                if (content.length() > 150) {
                    Toast.makeText(mContext, "最多150字", Toast.LENGTH_SHORT).show();
                } else if (content.length() <= 0) {
                    Toast.makeText(mContext, "请输入回复内容", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.reply(content, mShopId, mCommentId, mWaimaiReleaseId, mPlatform, false);
                    // Runs only after sending, so text that is too long or empty keeps the
                    // dialog open.
                    mUtil.dismiss();
                }
            }

        }
    };

    public ReplyDialog(Context context, String commentId, String shopId, String waimaiReleaseId, int platform, UserEvaluateContract$ContractUserEvaluatePresenter presenter) {

        mCommentId = commentId;
        mShopId = shopId;
        mWaimaiReleaseId = waimaiReleaseId;
        mPlatform = platform;
        mContext = context;
        mPresenter = presenter;
        init();
    }

    private void init() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5349, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5349, new Class[0], Void.TYPE);
            return;
        }

        mUtil = new CustomDialogUtil(mContext);
        // mEtReply must be bound here before the watcher below and the OK handler use it.
        View view = View.inflate(mContext, R.layout.layout_dialog_reply_eval, null);
        mEtReply = (EditText) view.findViewById(R.id.et_reply_eval);
        mUtil.setTitle("回复");
        mUtil.setContentView(view);
        // Changes only the colour of the OK button; the CustomDialogUtil helper still does the
        // layout.
        mUtil.getOkView().setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        mUtil.setOkClickListener(mOkClickListener);

        mEtReply.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 5347, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 5347, new Class[]{Editable.class}, Void.TYPE);
                    return;
                }

                // Example: pasting 160 chars keeps the first 150. setText fires this callback
                // again, but 150 is not over the limit, so it does not loop.
                if (mEtReply.getText().toString().length() > 150) {
                    AlertMessage.show("最多只能输入150字");
                    mEtReply.setText(mEtReply.getText().toString().substring(0, 150));
                    // Puts the cursor at the end of the cut-down text so typing continues from
                    // there.
                    mEtReply.setSelection(mEtReply.getText().toString().length());
                }
            }
        });
    }

    /**
     * Only shows the dialog; the fields and the draft text are kept between shows because init
     * runs once.
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5350, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5350, new Class[0], Void.TYPE);
        } else {
            mUtil.show();
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5351, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5351, new Class[0], Void.TYPE);
        } else {
            mUtil.dismiss();
        }
    }

}
