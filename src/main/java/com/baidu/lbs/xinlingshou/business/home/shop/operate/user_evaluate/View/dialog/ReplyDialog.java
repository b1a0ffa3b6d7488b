/*
 * Shows a dialog for writing a reply to one comment, caps the text at 150 characters and sends it
 * through the presenter. The constructor stores the comment, shop, release id and platform, then
 * init builds the view and wires the OK listener and a text watcher. The watcher trims the text as
 * it is typed. The OK listener checks the length again before it calls reply with reRate false.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.UserEvaluateContract;
import com.baidu.lbs.xinlingshou.widget.dialog.CustomDialogUtil;
import com.valravel.ebai.util.AlertMessage;

public class ReplyDialog {
    private EditText mEtReply;
    private Context mContext;
    private String mCommentId;
    private String mShopId;
    private String mWaimaiReleaseId;
    private int mPlatform;
    private CustomDialogUtil mUtil;

    private UserEvaluateContract.ContractUserEvaluatePresenter mPresenter;

    public ReplyDialog(Context context, String commentId, String shopId, String waimaiReleaseId, int platform, UserEvaluateContract.ContractUserEvaluatePresenter presenter) {
        mCommentId = commentId;
        mShopId = shopId;
        mWaimaiReleaseId = waimaiReleaseId;
        mPlatform = platform;
        mContext = context;
        mPresenter = presenter;
        init();
    }

    private void init() {
        mUtil = new CustomDialogUtil(mContext);
        View customViews = View.inflate(mContext, R.layout.popwindow_user_evaluate_reply, null);
        mEtReply = (EditText) customViews.findViewById(R.id.et_reply);
        mUtil.setTitle("回复");
        mUtil.setContentView(customViews);
        mUtil.getOkView().setTextColor(mContext.getResources().getColor(R.color.blue_0088FF));
        // mOkClickListener is set by a field initializer, so it already holds its listener when
        // the constructor reaches init.
        mUtil.setOkClickListener(mOkClickListener);
        mEtReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Overlong text, such as a 160-character paste, is cut to its first 150
                // characters. The setText call runs this watcher again, but the length is then
                // 150, so nothing more happens.
                if (mEtReply.getText().toString().length() > 150) {
                    AlertMessage.show("最多只能输入150字");
                    mEtReply.setText(mEtReply.getText().toString().substring(0, 150));
                    // Puts the cursor after the kept text rather than wherever setText left it.
                    mEtReply.setSelection(mEtReply.getText().toString().length());
                }
            }
        });
    }

    public void show() {
        mUtil.show();
    }

    public void dismiss() {
        mUtil.dismiss();
    }

    private DialogInterface.OnClickListener mOkClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String replyText = mEtReply.getText().toString();
            // The length is checked again on OK: a 150-character reply passes, and 151 characters
            // are refused.
            if (replyText.length() > 150) {
                Toast.makeText(mContext, "最多150字", Toast.LENGTH_SHORT).show();
            } else if (replyText.length() > 0) {
                // The ids and the platform come from the constructor, so one dialog instance
                // replies to one comment only.
                mPresenter.reply(replyText, mShopId, mCommentId, mWaimaiReleaseId, mPlatform, false);
                // Only a sent reply closes the dialog; too long or empty text keeps it open.
                mUtil.dismiss();
            } else {
                Toast.makeText(mContext, "请输入回复内容", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
