/*
 * Draws a vertical list of letters in equal-height slots and turns touches on it into letter
 * selections. setLetters sets the list and the view height. onDraw paints each letter centered in
 * its slot, using the "choose" style for the entry at selectIndex. onTouchEvent maps the touch y
 * onto a slot, updates selectIndex and reports that letter to the OnSideBarChangedListener, then
 * reports the end of the gesture on up or cancel. onUpdateSideBar moves selectIndex from outside
 * without notifying the listener.
 */
package me.ele.im.limoo.activity.member.sidebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

public class SideBarView extends View {
    public static final String UP_ARROW = "\u2191";
    private final Paint paint = new Paint();

    private Canvas canvas;
    private OnSideBarChangedListener onSideBarChangedListener;
    private String[] letterArray;
    // 选中下标
    private int selectIndex = 0;

    private float textSizeNormal = 0.0F;
    /**
     * The values -1 and 0 mean "not set": paintText draws nothing until all four style setters
     * have supplied other values.
     */
    private int textColorNormal = -1;

    private float textSizeChoose = 0.0F;
    private int textColorChoose = -1;

    private String[] defaultArray = {UP_ARROW, "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 外部设置字母表
     */
    public void setLetters(List<String> letters, float sideBarHeight){
        if(letters == null || letters.size() == 0)
            return;
        // Needs layout params already present on the view; the caller's computed height replaces
        // the layout height.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = (int) (sideBarHeight);
        setLayoutParams(lp);
        letterArray = letters.toArray(new String[letters.size()]);
        // Resets a selection that would fall outside a shorter new list, for example index 20
        // after switching to 10 letters.
        if (selectIndex >= letterArray.length) {
            selectIndex = 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != canvas) {
            // Stored because paintText reads this field instead of taking the canvas as a
            // parameter.
            this.canvas = canvas;
            paintText();
        }
    }

    /**
     * 空字母表？
     * @return 空字母表？
     */
    private boolean isEmptyLetter() {
        return letterArray == null || letterArray.length == 0;
    }

    public void paintText() {
        if (textSizeNormal == 0L ||
                textColorNormal == -1 ||
                textSizeChoose == 0L ||
                textColorChoose == -1) {
            return;
        }

        if (isEmptyLetter()) {
            return;
        }

        final int length = letterArray.length;
        // Integer division: with height 280 and 20 letters each slot is 14 px, and any remainder
        // stays blank at the bottom.
        final int itemHeight = this.getHeight() / length;

        for (int i = 0; i < length; i++) {
            String letter = letterArray[i];

            if (i == selectIndex) {
                paint.setColor(textColorChoose);
                paint.setTextSize(textSizeChoose);
            } else {
                paint.setColor(textColorNormal);
                paint.setTextSize(textSizeNormal);
            }

            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            // 居中显示
            final float x = getWidth() / 2.0F - paint.measureText(letter) / 2;
            // 分段居中显示
            final float y = itemHeight * i + itemHeight;
            canvas.drawText(letter, x, y, paint);
            // Reset clears color, size, anti-alias and typeface so each letter starts from the
            // same defaults; the loop sets them again on every pass.
            paint.reset();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (isEmptyLetter()) {
                    break;
                }
                final int length = letterArray.length;
                // Scales the touch position to a slot: y 30 on a 280 px view with 20 letters gives
                // 30/280 × 20 ≈ 2.14, which is index 2.
                final int selectIndex = (int) ((event.getY() / (float) this.getHeight()) * length);
                if (selectIndex >= 0 && selectIndex < length) {
                    // During a drag the listener is told only when the finger crosses into another
                    // slot; a down event always reports.
                    if (event.getAction() == MotionEvent.ACTION_MOVE && selectIndex == this.selectIndex) {
                        break;
                    }
                    String string = letterArray[selectIndex];

                    if (null != onSideBarChangedListener) {
                        onSideBarChangedListener.onSideBarSelected(string);
                    }

                    this.selectIndex = selectIndex;
                    this.invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (null != onSideBarChangedListener) {
                    onSideBarChangedListener.onSideBarSelectFinish();
                }
                break;
            default:
                break;
        }

        // Returning true for every action keeps this view receiving the rest of the gesture
        // stream.
        return true;
    }

    /**
     * 外部同步 SideBarView 的选中项
     */
    public void onUpdateSideBar(String string) {
        if (isEmptyLetter()) {
            return;
        }
        // Returns early when the requested letter is already selected; the comparison uses
        // StringUtils.equals.
        if (StringUtils.equals(letterArray[selectIndex], string)) {
            return;
        }
        int length = letterArray.length;
        for (int i = 0; i < length; i++) {
            // The first matching entry wins; a letter not in the list leaves the selection
            // unchanged.
            if (StringUtils.equals(letterArray[i], string)) {
                if (selectIndex != i) {
                    selectIndex = i;
                    this.invalidate();
                    break;
                }
            }
        }
    }


    public void setOnSideBarChangedListener(OnSideBarChangedListener listener) {
        this.onSideBarChangedListener = listener;
    }

    public void setTextSizeNormal(float sp) {
        this.textSizeNormal = sp;
    }

    /**
     * 设置默认字体颜色
     */
    public void setTextColorNormal(int mTextColorNormal) {
        this.textColorNormal = mTextColorNormal;
    }

    public void setTextSizeChoose(float sp) {
        this.textSizeChoose = sp;
    }

    /**
     * 设置选中的字体颜色
     */
    public void setTextColorChoose(int mTextColorChoose) {
        this.textColorChoose = mTextColorChoose;
    }


    /**
     * 定义interface方便事件回调
     */
    public interface OnSideBarChangedListener {
        void onSideBarSelected(String string);
        void onSideBarSelectFinish();
    }
}
