/*
 * Builds one editable row for an attribute value in code rather than from a layout. The row holds
 * a centred EditText filling the whole row, a delete icon pinned to the right edge, and a thin
 * divider along the top. Construction runs init, which loads sizes and colour before building the
 * children that use them. A tap on the icon passes this row to whatever OnDelClickListener was
 * set, and the owner decides what deletion means.
 */
package com.baidu.lbs.widget.commodity;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * attr value的item
 * 
 * 
 */
public class CommodityAttrValueItemView extends RelativeLayout {
    private Context mContext;
    /**
     * Package-private and null until setOnDelClickListener is called; with no listener a tap on
     * the icon does nothing.
     */
    OnDelClickListener mOnDelClickListener;
    private EditText mEditView;
    private ImageView mDelView;
    private int mTextSize;
    private int mDelRightMargin;
    private int mDividerHeight;
    private int mDividerColor;

    /**
     * Used only by the delete icon; it reports the outer row, not the tapped ImageView, so the
     * owner can remove the whole row.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (mOnDelClickListener != null) {
                mOnDelClickListener.onDelClick(CommodityAttrValueItemView.this);
            }
        }
    };

    public CommodityAttrValueItemView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CommodityAttrValueItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public void setEditText(String value) {
        mEditView.setText(value);
    }

    public String getEditText() {
        return mEditView.getText().toString();
    }

    public void setOnDelClickListener(OnDelClickListener listener) {
        mOnDelClickListener = listener;
    }

    private void init() {
        // Order matters: initUI reads the text size, margin, divider height and colour that
        // initDimen fills in; reversed, they would still be zero.
        initDimen();
        initUI();
    }

    private void initDimen() {
        Resources resources = mContext.getResources();
        mTextSize = resources.getDimensionPixelSize(2131296490);
        mDelRightMargin = resources.getDimensionPixelSize(2131296380);
        mDividerHeight = resources.getDimensionPixelSize(2131296389);
        mDividerColor = resources.getColor(2131558511);
    }

    private void initUI() {
        mEditView = new EditText(mContext);
        mEditView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mEditView.setTextColor(0xff666666);
        mEditView.setHintTextColor(0xff999999);
        // The alpha byte of 0xffffff is zero, so the field's background is fully transparent, and
        // the default EditText background drawable is replaced.
        mEditView.setBackgroundColor(0xffffff);
        mEditView.setHint(2131231174);
        mEditView.setGravity(Gravity.CENTER);
        // Caps input at 15 characters; text set through setEditText passes through the same filter
        // and is cut as well.
        mEditView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mEditView, params);

        mDelView = new ImageView(mContext);
        mDelView.setImageResource(2130837782);
        mDelView.setOnClickListener(mOnClickListener);
        // The same padding on all four sides enlarges the icon's touch area and keeps the icon
        // that far from the right edge.
        mDelView.setPadding(mDelRightMargin, mDelRightMargin, mDelRightMargin, mDelRightMargin);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(mDelView, params);

        // With no layout rules the divider sits at the top of the row and spans its full width.
        View divider = new View(mContext);
        divider.setBackgroundColor(mDividerColor);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, mDividerHeight);
        addView(divider, params);
    }
    /** Told which item's delete button was tapped. */
    public interface OnDelClickListener {
        void onDelClick(CommodityAttrValueItemView view);
    }
}
