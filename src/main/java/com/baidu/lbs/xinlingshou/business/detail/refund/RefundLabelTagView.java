/*
 * Lays out label chips left to right and wraps them onto new rows when the width runs out. setData
 * turns each label into a styled TextView child and appends it to the children already present.
 * onMeasure walks the children with the wrapping rule to sum the row heights. onLayout repeats the
 * same rule against the actual width, stores the rows in mAllViews and mLineHeight, and then
 * places each child. Children must carry MarginLayoutParams, which both createChild and
 * generateLayoutParams supply.
 */
package com.baidu.lbs.xinlingshou.business.detail.refund;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.Product;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundLabelTagView extends ViewGroup {
    private String textColor = "#333333";

    private TextView view;

    // 每一行的view的List集合
    private List<List<View>> mAllViews = new ArrayList<List<View>>();
    // 每一行的高度
    private List<Integer> mLineHeight = new ArrayList<Integer>();

    public RefundLabelTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RefundLabelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefundLabelTagView(Context context) {
        super(context);
    }

    public void setTextColor(String displayTextColor) {
        textColor = displayTextColor;
    }

    /**
     * Padding and margins are in dp and are converted with DisplayUtils.dip2px, while textSize
     * goes to TextView.setTextSize, which reads it as sp. Calling this again adds more chips
     * rather than replacing the existing ones.
     */
    public void setData(List<Product.ProductLabel> data, Context context,
                        int textSize, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                        int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.createChild(data, context, textSize, paddingLeft, paddingTop, paddingRight, paddingBottom,
                marginLeft, marginTop, marginRight, marginBottom);
    }

    private void createChild(List<Product.ProductLabel> data, Context context, int textSize,
                             int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                             int marginLeft, int marginTop, int marginRight, int marginBottom ) {
        for (int i = 0; i < data.size(); i++) {
            String value = data.get(i).lable;
            view = new TextView(context);
            View.inflate(context, R.layout.dialog_refund_detail_good, null);
            // Code 1 selects one pair of text colour and background, and every other code,
            // including the 0 given to plain tags, selects the other pair.
            view.setTextColor(Color.parseColor(data.get(i).code == 1 ? "#006BE6" : "#a8000000"));
            int backgroundRes = data.get(i).code == 1 ? R.drawable.shape_rect_solid_blue_ecf5ff_2radius : R.drawable.shape_rect_solid_gray_f5f6f7_2;
            // MarginLayoutParams are required because onMeasure and onLayout cast each child's
            // params to that type.
            MarginLayoutParams params = new MarginLayoutParams(
                    MarginLayoutParams.WRAP_CONTENT,
                    MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtils.dip2px(marginLeft), DisplayUtils.dip2px(marginTop), DisplayUtils.dip2px(marginRight), DisplayUtils.dip2px(marginBottom));
            view.setLayoutParams(params);
            view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            view.setText(value);
            view.setTextSize(textSize);
            view.setPadding(DisplayUtils.dip2px(paddingLeft),
                    DisplayUtils.dip2px(paddingTop),
                    DisplayUtils.dip2px(paddingRight),
                    DisplayUtils.dip2px(paddingBottom));

            view.setBackground(context.getResources().getDrawable(backgroundRes));
            addView(view);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML also get MarginLayoutParams, so the casts in onMeasure and
        // onLayout hold for them as well.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 宽度和高度的最终值
        int width = 0;
        int height = 0;
        // 每一行中的宽 和高
        int lineWidth = 0;
        int lineHeight = 0;
        // 获取宽度和高度的值
        int modeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // Children are measured against this view's own specs, and margins are added
            // afterwards when sizing the row.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = child.getLayoutParams();
            MarginLayoutParams mlp = (MarginLayoutParams) lp;
            //子View占据的宽度
            int childWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            //子View占据的高度
            int childHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;

            // 换行
            if (lineWidth + childWidth > modeWidth) {
                // A child wraps when it would push the row past the available width. With 300px
                // available and chips 120, 120 and 100 wide including margins, the first row holds
                // 120 + 120, the 100 starts a second row, and the height becomes the sum of both
                // row heights.
                width = Math.max(lineWidth, childWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else { // 未换行
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The last child closes the final row, so that row's height is added here. With no
            // children the height stays 0.
            if (i == cCount - 1) {//最后一个子控件
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        // Width is reported as the spec size whatever the mode, and only the height comes from the
        // rows.
        setMeasuredDimension(modeWidth, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 清空
        mAllViews.clear();
        mLineHeight.clear();
        // 获取当前viewgroup的宽度
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        // 存放一行所有的view
        List<View> lineViex = new ArrayList<>();
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 如果需要换行
            if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                // 记录LineHeight
                mLineHeight.add(lineHeight);
                // 记录当前行的Views
                mAllViews.add(lineViex);
                // 重置行宽
                lineWidth = 0;
                lineHeight = 0;
                lineViex = new ArrayList<View>();
            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViex.add(child);
        }

        // The row still open after the loop is stored here, so at least one row always exists,
        // even with no children.
        mLineHeight.add(lineHeight);
        mAllViews.add(lineViex);
        int left = 0;
        int top = 0;
        //得到总行数
        int lineNums = mAllViews.size();
        for (int i = 0; i < lineNums; i++) {// 每一行
            lineViex = mAllViews.get(i);
            lineHeight = mLineHeight.get(i);
            for (int j = 0; j < lineViex.size(); j++) {
                View child = lineViex.get(j);
                // A GONE child gets no layout call and takes no horizontal space in this pass.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();
                // Each child sits at the running left plus its left margin, and left then moves
                // past its width and both margins. A 40px chip with 8px margins is placed from 8
                // to 48, and the next chip starts at 56.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin;
            }
            //下一行的顶部位置
            top += lineHeight;
            //重置行内左边距
            left = 0;
        }
    }
}
