/*
 * Compound view that inflates view_dot_line into itself and draws its text through
 * ViewUtils.setHightLightText with a normal and a highlight color. The colors come from the
 * dotLineNormalColor and dotLineHighlightColor XML attributes, defaulting to opaque black and
 * opaque blue (ARGB 0xFF000000 and 0xFF0000FF).
 */
package com.baidu.lbs.xinlingshou.business.card.neworder;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.ViewUtils;

public class DotLineView extends LinearLayout {

    private Context context;
    private TextView textView;
    /** 文字默认颜色 */
    private int normalColor = 0xFF000000;
    /** 文字高亮颜色 */
    private int highlightColor = 0xFF0000FF;

    public DotLineView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DotLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DotLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * All three constructors route here. Passing this as the inflate root attaches the layout to
     * this view, so the returned view is this layout and tv_line is found inside it.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;

        View view = inflate(context, R.layout.view_dot_line, this);
        textView = view.findViewById(R.id.tv_line);

        // 获取自定义属性值
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotLineView, defStyleAttr, 0);
            normalColor = typedArray.getColor(R.styleable.DotLineView_dotLineNormalColor, 0xFF000000);
            highlightColor = typedArray.getColor(R.styleable.DotLineView_dotLineHighlightColor, 0xFF0000FF);
            // The TypedArray must be recycled after reading; the colors stay fixed from here on,
            // since the class offers no setter.
            typedArray.recycle();
        }
    }

    /**
     * lineNum is forwarded unchanged to the helper along with both colors.
     */
    public void setText(String text, String lineNum) {
        ViewUtils.setHightLightText(context, textView, normalColor, highlightColor, text, lineNum);
    }
}
