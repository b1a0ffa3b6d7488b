/*
 * Lets the user write or edit an automatic reply template for a store and saves it through
 * MtopService. The caller sets the review label, whether the template is new, and the template id
 * before OK is pressed. initEvent wires the buttons and a 150-character limit on the edit box, and
 * refreshView fills in the title and HTML-formatted starting text held by the base dialog. OK
 * validates the length, then either creates a template for the matching review level or updates
 * the existing one by id, and on success notifies the OK listener, shows a message and closes.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.baidu.lbs.xinlingshou.mtop.model.AutoReplyAll;
import com.baidu.lbs.xinlingshou.widget.dialog.ComEditTextDialog;
import com.valravel.ebai.util.AlertMessage;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 编辑回复模板
 */
public class TemplateDialog extends ComEditTextDialog {
    private String storeId;
    private String type;
    /**
     * 0 means create a new template; any other value means update the one with templateId.
     */
    private int newType;
    private int templateId;//id
    /**
     * Derived from type on each OK press as 1, 2 or 3 for the three review labels; it keeps its
     * previous value, starting at 0, when type matches none of them.
     */
    private int evaluateLevel;
    /**
     * Sent as 0 on the create path and not used on the update path.
     */
    private int autoReplyType;


    public TemplateDialog(Context context, String storeId) {
        super(context);
        this.storeId = storeId;
    }

    @Override
    protected void initEvent() {
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Length is counted in Java chars, so the 150 limit is in UTF-16 units.
                String content = mEditContent.getText().toString();
                // Exactly 150 characters passes; 151 is rejected with a toast.
                if (content.length() > 150) {
                    Toast.makeText(mContext, "最多150字", Toast.LENGTH_SHORT).show();
                } else if (content.length() <= 0) {
                    Toast.makeText(mContext, "请输入回复内容", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.equals(type, "好评")) {
                        evaluateLevel = 1;
                    } else if (TextUtils.equals(type, "中评")) {
                        evaluateLevel = 2;
                    } else if (TextUtils.equals(type, "差评")) {
                        evaluateLevel = 3;
                    }
                    // The create call carries the review level and reply type, while the update
                    // call sends only the template id and new content.
                    if (newType == 0) {
                        autoReplyType = 0;
                        MtopService.saveAutoReplyTemplates(mContext, storeId, content, autoReplyType, evaluateLevel, new MtopNetCallback<Void>() {
                            @Override
                            public void onRequestSuccess(String resultCode, String message, Void aVoid) {
                                // The OK listener is told only after the server accepts the save,
                                // and it receives the OK button view captured as v.
                                if (mOnOkClickListener != null) {
                                    mOnOkClickListener.onClick(v);
                                }
                                AlertMessage.show("新建成功");
                                TemplateDialog.this.dismiss();
                            }

                            @Override
                            public void onRequestBizFailed(int rspCode, MtopResponse rsp, String retCode, String retMsg) {
                                // Business failures go to the base callback's handling, and this
                                // override does not dismiss the dialog.
                                super.onRequestBizFailed(rspCode, rsp, retCode, retMsg);
                            }
                        });

                    } else {
                        MtopService.UpdateAutoReplyTemplates(mContext, storeId, templateId, content, new MtopNetCallback<AutoReplyAll>() {
                            @Override
                            public void onRequestSuccess(String resultCode, String message, AutoReplyAll autoReplyAll) {
                                if (mOnOkClickListener != null) {
                                    mOnOkClickListener.onClick(v);
                                }
                                AlertMessage.show("编辑成功");
                                TemplateDialog.this.dismiss();
                            }

                            @Override
                            public void onRequestBizFailed(int rspCode, MtopResponse rsp, String retCode, String retMsg) {
                                super.onRequestBizFailed(rspCode, rsp, retCode, retMsg);
                            }
                        });
                    }
                }
            }
        });
        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing or pasting past 150 characters cuts the text back to its first 150 and
                // moves the cursor to the end; for example, 160 characters become 150. The setText
                // call fires this watcher again, but the new length is 150, so it stops there.
                if (mEditContent.getText().toString().length() > 150) {
                    AlertMessage.show("最多只能输入150字");
                    mEditContent.setText(mEditContent.getText().toString().substring(0, 150));
                    mEditContent.setSelection(mEditContent.getText().toString().length());

                }
            }
        });
    }

    @Override
    protected void refreshView() {
        mTitleView.setText(mStrTitle);
        // The starting text is parsed as HTML, so tags in mStrContent become styling and entities
        // are decoded.
        mEditContent.setText(Html.fromHtml(mStrContent));
        mOkView.setText("确定");
    }

    /**
     * Compared in the OK handler against the three review labels to choose evaluateLevel.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setNewType(int newType) {
        this.newType = newType;
    }

    /**
     * Only read when newType is non-zero.
     */
    public void setId(int templateId) {
        this.templateId = templateId;
    }


}
