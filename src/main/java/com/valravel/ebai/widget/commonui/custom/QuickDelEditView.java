/*
 * Extends EditText with a clear button drawn as the right compound drawable. The button appears
 * when the field holds text and the feature is enabled, and it hides when focus is lost.
 * initEditView registers two internal listeners. The text watcher refreshes the button after each
 * edit, and the focus listener refreshes it on focus changes. Each then forwards to an optional
 * OnTextWatcher or OnFocusListener supplied by the caller. onTouchEvent clears the text when a
 * finger lifts inside the button's strip. The left drawable is kept across refreshes, while the
 * top and bottom drawables are cleared.
 */
package com.valravel.ebai.widget.commonui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.R;

/**
 * 带删除按钮的编辑框<br>
 * <p>点击删除按钮时，删除全部内容<br>
 * <p>带监听删除按钮的<b>显示/隐藏</b>状态<br>
 * <b>使用方法</b>
 * <p>通过 {@link #setEnabled} 设置是否实现快速删除功能<br>
 * <p>通过 {@link #setOnFocusChangeListener} 设置焦点改变监听，<br>
 * 获得编辑框焦点且编辑框不为空时显示删除按钮，编辑框失去焦点时隐藏删除按钮<br>
 * <p>通过 {@link TextWatcher#afterTextChanged} 监听文字变化，<br>
 * 编辑框有文字时显示删除按钮，编辑框为空时隐藏删除按钮<br>
 */
public class QuickDelEditView extends EditText {

    /**
     * Gates the button. Both setEnabled and setQuickDelEnable write this flag, but the change only
     * takes effect at the next refresh.
     */
    private boolean mQuickDelEnable = true;

    private Drawable mQuickDelDrawable;

    private Context mContext;
    public OnFocusListener mOnFocusListener;
    public OnTextWatcher mOnTextWatcher;

    public QuickDelEditView(Context context) {
        super(context);
        mContext = context;
        initEditView();
    }

    public QuickDelEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initEditView();
    }

    public QuickDelEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initEditView();
    }

    private void initEditView() {
        //初始化快速删除按钮资源
        mQuickDelDrawable = mContext.getResources().getDrawable(R.drawable.selector_del);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnTextWatcher != null) {
                    mOnTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
                if (mOnTextWatcher != null) {
                    mOnTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes true regardless of actual focus. After any edit, a non-empty field shows
                // the button and an empty one hides it.
                setQuickDelDrawable(true);
                if (mOnTextWatcher != null) {
                    mOnTextWatcher.afterTextChanged(s);
                }
            }
        });
        // 设置焦点改变的监听
        setOnFocusChangeListener(new OnFocusChangeListener() {

            // Callers should register through setOnFocusListener. setOnFocusChangeListener holds a
            // single listener, so replacing this one would stop the focus-driven toggling.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //隐藏、显示快速删除按钮
                setQuickDelDrawable(hasFocus);
                if (mOnFocusListener != null) {
                    mOnFocusListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling the field also turns the clear button off, and enabling it turns the button
        // back on.
        mQuickDelEnable = enabled;
        super.setEnabled(enabled);
    }

    public void setQuickDelEnable(boolean enabled) {
        mQuickDelEnable = enabled;
    }

    /**
     * 初始化/刷新 快速删除按钮显示情况
     */
    public void setQuickDelDrawable(boolean hasFocus) {
        // getCompoundDrawables()[0] is the left drawable. It is passed back in so that refreshing
        // the button keeps any icon set on the left.
        if (mQuickDelEnable) {
            //如果删除按钮可用

            if (this.length() > 0 && hasFocus) {
                //如果文字框中有内容，并且获得焦点，则显示删除按钮
                setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, mQuickDelDrawable, null);
            } else {
                //否则隐藏删除按钮
                hideQuickDelDrawable(true);
            }
        } else {
            //如果是用禁用按钮的，则去掉删除按钮
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, null, null);
        }
    }

    /**
     * 隐藏快速删除按钮<br>
     * 1.编辑框失去焦点时隐藏<br>
     * 2.手动调用时隐藏<br>
     *
     * @param forever 为 true 时隐藏删除按钮，为 false 时不做处理
     */
    public void hideQuickDelDrawable(boolean forever) {
        if (forever) {
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, null, null);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Runs after super.setText, whose text change has already triggered afterTextChanged with
        // true. Passing false hides the button again, so text set from code leaves it hidden until
        // the next edit or focus gain.
        setQuickDelDrawable(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable. When it is absent the button is hidden, and touches go
        // straight to the default handling.
        final Drawable qClearDrawable = getCompoundDrawables()[2];

        //如果没有设置删除按钮
        if (qClearDrawable == null) {
            return super.onTouchEvent(event);
        }

        // Only ACTION_UP is tested, and the event still reaches super afterwards. The hit strip
        // runs from the start of the total right padding (padding, drawable and drawable padding)
        // to the inner edge of the plain padding. For example, width 300, padding 10, a 40-wide
        // drawable and no drawable padding give x between 250 and 290.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //判断触摸点是否在水平范围内
            boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) &&
                (event.getX() < (getWidth() - getPaddingRight()));
            //触摸的是删除
            if (isInnerWidth) {
                //设置输入框内容为空
                setText(null);
            }
        }

        return super.onTouchEvent(event);
    }

    public interface OnFocusListener {
        /**
         * 获得焦点状态改变回调
         */
        void onFocusChange(View v, boolean hasFocus);
    }

    public void setOnFocusListener(OnFocusListener listener) {
        this.mOnFocusListener = listener;
    }

    public interface OnTextWatcher {
        /**
         * 文本改变时回调
         */
        void onTextChanged(CharSequence s, int start, int before, int count);

        /**
         * 文本改变前回调
         */
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        /**
         * 文本改变后回调
         */
        void afterTextChanged(Editable s);
    }

    public void setOnTextWatcher(OnTextWatcher listener) {
        this.mOnTextWatcher = listener;
    }

}
