/*
 * An EditText that serves as a multi-line input node: it draws borders through a BorderManager,
 * can paint a "current/max" character counter in its lower right corner, and tracks cursor and
 * selection so programmatic text updates do not lose the caret. Every selection change is recorded
 * in onSelectionChanged. updateText truncates to maxLength, calls setText only when the text
 * differs from the stored text, and then puts back the cursor captured beforehand. The
 * store/restore pairs only hold text, attribute value, cursor and selection values for callers.
 * The mounted node is held weakly.
 */
package com.lorrezo.android.mist.flex.node.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lorrezo.android.mist.flex.border.BorderManager;
import com.lorrezo.android.mist.flex.border.BorderStyle;
import com.lorrezo.android.mist.flex.border.IBorderProvider;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.node.IViewReusable;
import com.lorrezo.android.mist.util.FlexParseUtil;

import java.lang.ref.WeakReference;

public class MistTextAreaView extends EditText implements IBorderProvider, IViewReusable {
    private static final String TAG = MistTextAreaView.class.getSimpleName();
    private static final boolean traceEnabled = false;
    private static final boolean debug = false;

    /**
     * Integer.MIN_VALUE means no position has been recorded yet; restoreCursorPosition skips the
     * cursor while it holds this value.
     */
    private int lastSelectionStart = Integer.MIN_VALUE;
    private int lastSelectionEnd = Integer.MIN_VALUE;
    private int cursorPosition = Integer.MIN_VALUE;

    /**
     * Held through a WeakReference, so this view's reference alone does not keep the node
     * reachable.
     */
    private WeakReference<DisplayNode> mountedNode;
    private TextWatcher textWatcher;

    private String storedText;
    private String storedAttrValue;

    private int storedAttrCursor = Integer.MIN_VALUE;
    private int storedSelectionStart = Integer.MIN_VALUE;
    private int storedSelectionEnd = Integer.MIN_VALUE;
    
    private Rect clipRect;
    private boolean showCount = false;

    /**
     * These are pixel sizes scaled by screen density. At density 3 the text is 42px, the padding
     * 15px and the stroke ceil(3) = 3px.
     */
    private static final int counterTextSize = (int)(14 * FlexParseUtil.getDensity());
    private static final int counterPadding = (int)(5 * FlexParseUtil.getDensity());
    private static final int counterColor = 0xffb2b2b2;
    private static final int counterStrokeWidth = (int) Math.ceil(FlexParseUtil.getDensity());
    protected Paint counterPaint;
    private int maxLength;

    // 避免每次都创建新的对象来减轻gc压力
    private StringBuilder countBuilder = new StringBuilder();

    // 防止死循环改变
    boolean isSetTextInCall = false;

    private BorderManager borderManager = new BorderManager();

    public MistTextAreaView(Context context) {
        super(context);
        // Clears the default EditText background drawable; borders come from borderManager
        // instead.
        setBackground(null);

        clipRect = new Rect();
    }

    @Override
    public void setBorder(int[] borderWidths, int[] borderColors, boolean isRounded, BorderStyle borderStyle, boolean simpleClip) {
        borderManager.setBorder(borderWidths, borderColors, isRounded, borderStyle, simpleClip);
    }

    @Override
    public void setRoundedRadius(float[] borderRadius) {
        borderManager.setRoundedRadius(borderRadius);
    }

    @Override
    public void clearBorder() {
        borderManager.clearBorder();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // applyClip returns a save count, or null when it added no clip. The count is restored
        // after the text is drawn, so the border itself is drawn without that clip.
        Integer clipCount = borderManager.applyClip(canvas);

        super.onDraw(canvas);

        if (clipCount != null) {
            canvas.restoreToCount(clipCount);
        }

        borderManager.applyDraw(canvas);

        // The counter needs all three: the flag on, a paint already created and a positive
        // maxLength. For example, 12 characters with maxLength 140 draw "12/140" right-aligned.
        if (showCount && counterPaint != null && maxLength > 0) {
            // The position comes from the canvas clip bounds rather than the view size, so the
            // counter sits at the corner of the area currently being drawn.
            canvas.getClipBounds(clipRect);

            int currentLength = getText() == null ? 0 : getText().length();
            // Reuses one builder for every frame instead of building a new string object on each
            // draw.
            countBuilder.setLength(0);
            countBuilder.append(currentLength).append("/").append(maxLength);

            canvas.drawText(countBuilder.toString(), clipRect.right - counterPadding, clipRect.bottom - counterPadding, counterPaint);
        }
    }

    /**
     * The paint is created once on first enable and kept when the counter is turned off, so
     * re-enabling reuses it.
     */
    public void setShowCount(boolean showCount) {
        if (showCount) {
            this.showCount = true;
            if (this.counterPaint == null) {
                this.counterPaint = new Paint();
                counterPaint.setAntiAlias(true);
                counterPaint.setTextSize(counterTextSize);
                counterPaint.setColor(counterColor);
                counterPaint.setStrokeWidth(counterStrokeWidth);
                counterPaint.setTextAlign(Paint.Align.RIGHT);
            }
        }

        this.showCount = showCount;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (true) {
            log("---setMaxLength--------------------------------------------------------------------");
            log("---maxLength: " + maxLength);
        }
    }

    /**
     * Any earlier watcher is removed first, so at most one watcher set through this method is
     * attached at a time.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        clearTextWatcher();
        this.textWatcher = textWatcher;
        super.addTextChangedListener(textWatcher);
    }

    public void clearTextWatcher() {
        if (this.textWatcher != null) {
            this.removeTextChangedListener(this.textWatcher);
            this.textWatcher = null;
        }
    }

    public void updateText(String text) {
        updateText(text, false);
    }

    public void updateText(String text, boolean inputByUser) {
        if (true) {
            log("---value---updateText--------------------------------------------------------------");
            log("---value---text---" + text);
        }
        // Captured before setText, because setText moves the selection and onSelectionChanged
        // would overwrite cursorPosition.
        int currentCursorPosition = cursorPosition;
        if (text.equals(storedText)) {
            text = storedText;
        } else {
            int length = text.length();
            // Truncation happens only for text that differs from storedText. For example, with
            // maxLength 5, "abcdefg" becomes "abcde".
            if (maxLength > 0 && length > maxLength) {
                text = text.substring(0, maxLength);
            }
        }
        if (!text.equals(storedText)) {
            // 设置时会改变光标位置，这里拦截改变
            isSetTextInCall = true;
            setText(text);
            isSetTextInCall = false;
        }
        // A user-driven update moves the cursor to the end of the possibly truncated text;
        // otherwise the earlier cursor is put back.
        if (inputByUser) {
            // 如果是用户输入导致的更新，需要将光标放置在末尾
            cursorPosition = text.length();
        } else {
            cursorPosition = currentCursorPosition;
        }
        restoreCursorPosition();
    }

    public void restoreCursorPosition() {
        // Skips an unset cursor and any cursor past the current text length, since setSelection
        // would reject those values.
        if (cursorPosition != Integer.MIN_VALUE && getText() != null && getText().length() >= cursorPosition) {
            setSelection(cursorPosition);
        }
    }

    public void updateSelection(int selectionStart, int selectionEnd) {
        if (true) {
            log("---value---updateSelection---------------------------------------------------------");
            log("---value---selStart---" + selectionStart);
            log("---value---selEnd---" + selectionEnd);
        }
        // Applies the selection only if it differs from the last reported one. Both ends are
        // checked against storedText's length, not against the text on screen.
        boolean isSelectionStartChange = selectionStart != lastSelectionStart;
        boolean isSelectionEndChange = selectionEnd != lastSelectionEnd;
        if ((isSelectionStartChange || isSelectionEndChange)
                && storedText != null &&
                selectionStart <= storedText.length() &&
                selectionEnd <= storedText.length()) {
            setSelection(selectionStart, selectionEnd);
        }
    }

    public void updateCursor(int cursor) {
        if (true) {
            log("---value---updateCursor--------------------------------------------------------------");
            log("---value---cursor---" + cursor);
        }
        // Counts as a change when the cursor moves or when a range is selected. For example, with
        // selection 2..5, cursor 2 still collapses it to 2.
        boolean isCursorChange = (cursor != lastSelectionStart || lastSelectionStart != lastSelectionEnd);
        if (isCursorChange && storedText != null && cursor <= storedText.length()) {
            setSelection(cursor);
        }
    }

    /**
     * Plain holders: the store/restore pairs do no validation and have no effect on the displayed
     * text.
     */
    public void storeText(String text) {
        storedText = text;
    }

    public String restoreText() {
        return storedText;
    }

    public void storeAttrValue(String attrValue) {
        storedAttrValue = attrValue;
    }

    public String restoreAttrValue() {
        return storedAttrValue;
    }

    public void storeAttrCursor(int cursor) {
        storedAttrCursor = cursor;
    }

    public int restoreAttrCursor() {
        return storedAttrCursor;
    }

    public void storeAttrSelectionStart(int selectionStart) {
        storedSelectionStart = selectionStart;
    }

    public int restoreAttrSelectionStart() {
        return storedSelectionStart;
    }

    public void storeAttrSelectionEnd(int selectionEnd) {
        storedSelectionEnd = selectionEnd;
    }

    public int restoreAttrSelectionEnd() {
        return storedSelectionEnd;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Runs for programmatic changes as well as user ones, so these fields always reflect the
        // latest selection start and end.
        lastSelectionStart = selStart;
        lastSelectionEnd = selEnd;
        cursorPosition = lastSelectionStart;

        if (true) {
            log("---value---onSelectionChanged------------------------------------------------------");
            log("---value---selStart: " + selStart);
            log("---value---selEnd: " + selEnd);
        }
    }

    /**
     * setSelection(0) fires onSelectionChanged, which resets cursorPosition to 0, so the old value
     * is held first. For example, with cursor 4 and newCount 3 the stored cursor becomes 7. It is
     * applied only later, by restoreCursorPosition.
     */
    public void resetSelectionAndSaveCursorPosition(int newCount) {
        int holdCursorPosition = cursorPosition;

        setSelection(0);
        cursorPosition = holdCursorPosition + newCount;

        if (true) {
            log("---resetSelectionAndSaveCursorPosition---------------------------------------------");
            log("---count: " + newCount);
        }
    }

    @Override
    public void setMountedNode(DisplayNode node) {
        // A null node clears the reference instead of wrapping null.
        if (node == null) {
            this.mountedNode = null;
        } else {
            this.mountedNode = new WeakReference<>(node);
        }
    }

    @Override
    public DisplayNode getMountedNode() {
        // Returns null both when no node was set and when the referenced node has been collected.
        return this.mountedNode != null ? mountedNode.get() : null;
    }

    private static void log(String msg) {
        // 调试日志输出已关闭
    }
}
