package com.baidu.lbs.xinlingshou.business.detail.confirm;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;

/**
 * One row of a reason list: the reason with a selection mark on its left and, for a reason that
 * takes the merchant's own words, an input shown while the row is selected.
 */
public class ReplyRemindOrderConfirmItem extends LinearLayout {
    /** What the merchant typed in this row; empty until something is typed. */
    public String contents = "";
    private Context mContext;
    private TextView mTextView;
    private EditText mEditText;

    public ReplyRemindOrderConfirmItem(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ReplyRemindOrderConfirmItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        View rootView = View.inflate(mContext, R.layout.item_reply_remind_order_confirm, this);
        mTextView = rootView.findViewById(R.id.tv_text);
        mEditText = rootView.findViewById(R.id.et_content);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                contents = s.toString();
            }
        });
    }

    /**
     * Shows the reason and its selection state. The input is shown only for a selected row whose
     * reason takes typed words.
     */
    public void setContent(String text, boolean isSelect, boolean isEditable) {
        mTextView.setText(text);
        mTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                isSelect ? R.drawable.circle_single_selected : R.drawable.circle_single_select), null, null, null);
        mEditText.setVisibility(isSelect && isEditable ? View.VISIBLE : View.GONE);
    }

    public String getEditString() {
        return mEditText.getText().toString();
    }
}
