/*
 * Turns an EditText into a six-cell PIN box: its own text is shrunk, masked, cursorless and
 * unselectable, and onDraw paints a grid with one dot per typed character. Input is filtered to
 * digits and the caret is pinned to the end, so characters can only be appended or removed from
 * the end. Once the text holds six or more characters, the text watcher passes the first six to
 * the registered listener. Border colour, dot colour and dot radius come from styled attributes.
 */
package me.ele.pay.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

import com.baidu.lbs.xinlingshou.R;

public class PasswordView extends AppCompatEditText {

    Paint borderPaint = new Paint();
    Paint dotPaint = new Paint();
    int dotSize;

    OnPasswordTypedListener onPasswordTypedListener;

    public PasswordView(Context context) {
        super(context);
        init(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Any attempt to place the caret before the end snaps it back to the end.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selStart < length()) {
            setSelection(length());
        }
    }

    /**
     * Every constructor calls this. Styled attributes are read only when attrs is non-null;
     * otherwise the paints keep their defaults.
     */
    public void init(Context context, AttributeSet attrs){
        setBackgroundColor(Color.TRANSPARENT);

        setLongClickable(false);
        setClickable(false);
        setTextIsSelectable(false);
        setCursorVisible(false);

        // Text at size 1 keeps the real characters practically invisible beneath the drawn cells.
        setTextSize(1);

        // Returning false from onCreateActionMode stops the copy/paste action mode from ever
        // starting.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        setTransformationMethod(PasswordTransformationMethod.getInstance());

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordView);

            // If an attribute is absent, the border falls back to light grey.
            int borderColor = a.getColor(R.styleable.PasswordView_borderColor, 0xFFCCCCCC);
            borderPaint.setColor(borderColor);
            // Stroke width 0 draws hairlines, one pixel wide regardless of scale.
            borderPaint.setStrokeWidth(0);

            dotPaint.setAntiAlias(true);
            dotPaint.setColor(a.getColor(R.styleable.PasswordView_dotColor, 0xFF444444));

            // Used as the circle radius in onDraw, defaulting to 4 pixels.
            dotSize = a.getDimensionPixelSize(R.styleable.PasswordView_dotSize, 4);

            a.recycle();
        }

        // The phone input type brings up a numeric keypad, but symbols such as * or # can still be
        // entered, so the filter below strips them.
        setInputType(InputType.TYPE_CLASS_PHONE);
        setBackgroundResource(android.R.color.transparent);

        // Only digits are accepted
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Each inserted chunk is replaced by its digits alone, e.g. pasted "12a3" becomes
                // "123"; an empty result drops the insertion.
                return source.toString().replaceAll("[^1234567890]", "");
            }
        }});

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Nothing caps the length, so this fires again on every later edit while six or
                // more characters remain, always passing the first six.
                if (editable.length() >= 6) {
                    onPasswordTypedListener.onPasswordTyped(editable.subSequence(0, 6).toString());
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Snap width to six equal cells plus one pixel for the closing border
        setMeasuredDimension(((getMeasuredWidth() - 1) / 6) * 6 + 1, getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        // Uses the same formula as onMeasure, so with width 199 the cell width is 33 and vertical
        // lines fall at 0, 33, …, 198.
        int cellWidth = (getMeasuredWidth() - 1) / 6;

        canvas.drawLine(0, 0, width, 0, borderPaint);
        canvas.drawLine(0, height - 1, width, height - 1, borderPaint);

        for(int i=0; i<=6; i++) {
            canvas.drawLine(cellWidth * i, 0, cellWidth * i, height - 1, borderPaint);

        }
        // Each character gets a dot centred in cell i; with cells of 33, the first dot sits at x =
        // 16.
        for(int i=0; i<getText().length(); i++) {
            canvas.drawCircle(cellWidth * i + cellWidth/2, height/2, dotSize, dotPaint);
        }

    }

    public void setOnPasswordTypedListener(OnPasswordTypedListener onPasswordTypedListener) {
        this.onPasswordTypedListener = onPasswordTypedListener;
    }

    /**
     * Receives the first six digits once the box holds at least six characters.
     */
    public interface OnPasswordTypedListener {
        void onPasswordTyped(String pwd);
    }
}
