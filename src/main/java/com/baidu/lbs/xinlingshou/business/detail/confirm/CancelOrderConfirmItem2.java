/*
 * A selectable cancel-reason row with a label, a check image and an optional free-text box capped
 * at 50 characters. setContent sets the label and hands off to setSelected, which recolors the
 * label, swaps the check image and shows or hides the input area. getEditString reads the box's
 * current text whenever the caller needs the reason.
 */
package com.baidu.lbs.xinlingshou.business.detail.confirm;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.AlertMessage;

public class CancelOrderConfirmItem2 extends LinearLayout {
    private Context mContext;
    private TextView mTextView;
    private RelativeLayout item_ll_input;
    private ImageView mCheckImageView;
    private EditText item_et_input;
    private TextView tv_textnum;
    private String editString;
    /**
     * Keeps the watcher last attached so the next selected call can detach it before adding a new
     * one.
     */
    private TextWatcher mInputWatcher;
    public CancelOrderConfirmItem2(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CancelOrderConfirmItem2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        View rootView = View.inflate(mContext, R.layout.item_cancel_order_confirm2, this);
        mTextView = rootView.findViewById(R.id.tv_text);
        mCheckImageView = rootView.findViewById(R.id.iv_check);
        item_ll_input = rootView.findViewById(R.id.item_ll_input);
        item_et_input = rootView.findViewById(R.id.item_et_input);
        tv_textnum = rootView.findViewById(R.id.tv_textnum);

    }

    public void setContent(String content, boolean selected, boolean showInput ) {
        mTextView.setText(content);
        setSelected(selected, showInput);
    }

    public void setSelected(boolean selected, boolean showInput) {
        if (selected) {
            mTextView.setTextColor(mContext.getResources().getColor(R.color.blue_0088FF));
            mCheckImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cb_selected));
            if (showInput) {
                item_ll_input.setVisibility(View.VISIBLE);
                
                // Removing the previous watcher first keeps repeated setSelected(true, true) calls
                // from stacking watchers that would each run the length check and counter update.
                item_et_input.removeTextChangedListener(mInputWatcher);
                item_et_input.addTextChangedListener(mInputWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        editString = s.toString();
                        // Over 50 characters, an alert is shown and the text is cut to the first
                        // 50; that setText re-enters afterTextChanged, which then sees exactly 50
                        // and only updates the counter. Pasting 60 characters leaves 50 and shows
                        // 50/50.
                        if (item_et_input.getText().toString().length() > 50) {
                            AlertMessage.show("最多只能输入50字");
                            item_et_input.setText(item_et_input.getText().toString().substring(0,50));
                            // Puts the cursor back at the end after the replacement text is set.
                            item_et_input.setSelection(item_et_input.getText().toString().length());
                        }
                        //记录内容长度
                        tv_textnum.setText(item_et_input.getText().toString().length() + "/50");
                    }
                });
                item_ll_input.setSelected(true);
            }else {
                // Hiding the box leaves any typed text in the EditText, and getEditString still
                // returns it.
                item_ll_input.setVisibility(View.GONE);
            }

        } else {
            mTextView.setTextColor(mContext.getResources().getColor(R.color.black));
            mCheckImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cb_unselected));
            item_ll_input.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the EditText live, so the result includes text typed before the input area was hidden.
     */
    public String getEditString() {
        return item_et_input.getText().toString();

    }
}
