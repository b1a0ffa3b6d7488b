/*
 * Builds one editable row for a single attribute value. The row holds a centered, borderless
 * EditText that fills the row, a close icon pinned to the right and centered vertically, and a
 * thin divider. Both constructors read sizes and the color from resources first, then build the
 * children in that order. Tapping the icon passes this row to the registered OnDelClickListener;
 * the row never removes itself, so its owner decides what deleting means.
 */
package com.baidu.lbs.widget.enter;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.lbs.R;

public class EditAttrValueItemView extends RelativeLayout {

    private EditText mEditView;
    /**
     * Click handler for the delete icon. With no listener set, a tap does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnDelClickListener != null) {
                mOnDelClickListener.onDelClick(EditAttrValueItemView.this);
            }
        }
    };
    /**
     * May be null; the click handler checks for that before calling it.
     */
    OnDelClickListener mOnDelClickListener;
    private Context mContext;
    private ImageView mDelView;

    private int mTextSize;
    private int mDelRightMargin;
    private int mDividerHeight;
    private int mDividerColor;

    public EditAttrValueItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EditAttrValueItemView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * 设置文字
     * 
     * @param text
     */
    public void setEditText(String text) {
        mEditView.setText(text);
    }

    /**
     * 返回文字
     * 
     * @return
     */
    public String getEditText() {
        // Returns an empty string rather than null when nothing is typed, so callers filter empty
        // values with TextUtils.isEmpty.
        return mEditView.getText().toString();
    }

    /**
     * 设置删掉时回调
     * 
     * @param listener
     */
    public void setOnDelClickListener(OnDelClickListener listener) {
        mOnDelClickListener = listener;
    }

    /**
     * 初始化
     */
    private void init() {
        // initDimen must run first because initUI reads the text size, padding, divider height and
        // color it fills in.
        initDimen();
        initUI();
    }

    /**
     * 初始化尺寸
     */
    private void initDimen() {
        Resources resource = mContext.getResources();
        mTextSize = resource.getDimensionPixelSize(R.dimen.text_size_1);
        mDelRightMargin = resource.getDimensionPixelSize(R.dimen.padding_len_2);
        mDividerHeight = resource.getDimensionPixelSize(R.dimen.line_len_1);
        mDividerColor = resource.getColor(R.color.common_line);
    }

    /**
     * 初始化
     */
    private void initUI() {
        mEditView = new EditText(mContext);
        // COMPLEX_UNIT_PX is needed because getDimensionPixelSize already returned pixels; the
        // default sp unit would scale the size a second time.
        mEditView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mEditView.setTextColor(0xff666666);
        mEditView.setHintTextColor(0xff999999);
        // A fully transparent background replaces the EditText's default underline background.
        mEditView.setBackgroundColor(0x00ffffff);
        mEditView.setHint(R.string.add_attr_value_tip);
        mEditView.setGravity(Gravity.CENTER);
        // Caps typed input at 10 characters.
        mEditView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
        LayoutParams slp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The edit text fills the whole row; the icon is added after it, so it is drawn on top at
        // the right edge and receives taps there.
        addView(mEditView, slp);

        mDelView = new ImageView(mContext);
        mDelView.setImageResource(R.drawable.btn_close);
        mDelView.setOnClickListener(mOnClickListener);
        // The same padding on all four sides enlarges the icon's tap area without changing the
        // image.
        mDelView.setPadding(mDelRightMargin, mDelRightMargin, mDelRightMargin, mDelRightMargin);
        LayoutParams dlp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dlp.addRule(RelativeLayout.CENTER_VERTICAL);
        dlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(mDelView, dlp);

        View divider = new View(mContext);
        divider.setBackgroundColor(mDividerColor);
        LayoutParams dvlp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mDividerHeight);
        // The divider has no layout rules, so RelativeLayout places it at the top-left: a
        // full-width line along the row's top edge.
        addView(divider, dvlp);
    }

    /**
     * 删除按钮点击回调
     */
    public interface OnDelClickListener {
        /**
         * Receives the row whose delete icon was tapped, so one listener can serve many rows.
         */
        void onDelClick(EditAttrValueItemView view);
    }
}
