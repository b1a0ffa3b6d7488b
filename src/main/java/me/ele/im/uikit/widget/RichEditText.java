/*
 * An EditText that treats text between a start flag and an end flag as one unit when deleting. A
 * delete press with the caret right after an end flag removes everything back to the nearest
 * earlier start flag. The flags come from setCustomDeleteFlag, and addText appends to the current
 * text.
 */
package me.ele.im.uikit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class RichEditText extends EditText {
    private static transient IpChange $ipChange;
    /**
     * Compared against a single character, so only a one-character end flag can match. While it is
     * null, no delete is intercepted.
     */
    private String deleteEndFlag;
    private String deleteStartFlag;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setCustomDeleteFlag(String startFlag, String endFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "445395069")) {
            ipChange.ipc$dispatch("445395069", new Object[]{this, startFlag, endFlag});
            return;
        }
        this.deleteStartFlag = startFlag;
        this.deleteEndFlag = endFlag;
    }

    public void addText(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1958953457")) {
            ipChange.ipc$dispatch("-1958953457", new Object[]{this, text});
        } else if (TextUtils.isEmpty(text)) {
        } else {
            // Null or empty text is ignored; otherwise the whole text is replaced by the old text
            // followed by the new text.
            setText(getText().toString() + text);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1215195250")) {
            return (Boolean) ipChange.ipc$dispatch("-1215195250", new Object[]{this, keyCode, event});
        }
        // Every key or action other than a delete press keeps default handling.
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        int startIndex = getSelectionStart();
        int endIndex = getSelectionEnd();
        String inputContent = getText().toString();
        // Only a collapsed caret after position 0 in non-empty text qualifies. A selected range
        // gets the default delete.
        if (startIndex <= 0 || endIndex != startIndex || TextUtils.isEmpty(inputContent)) {
            return super.onKeyDown(keyCode, event);
        }
        String lastString = String.valueOf(inputContent.charAt(startIndex - 1));
        if (!TextUtils.isEmpty(lastString) && lastString.equals(this.deleteEndFlag)) {
            // Example with flags "[" and "]": in "a[smile]b" with the caret at 8, char 7 is "]",
            // temp is "a[smile", and the start flag is found at 1. The result is "ab" with the
            // caret at 1.
            String temp = inputContent.substring(0, startIndex - 1);
            int index = temp.lastIndexOf(this.deleteStartFlag);
            // With no start flag before the end flag, the press falls through and deletes one
            // character as usual.
            if (index >= 0) {
                String newInputContent = temp.substring(0, index) + inputContent.substring(startIndex);
                setText(newInputContent);
                setSelection(index);
                // Returning true consumes the event, so the default handler does not delete a
                // further character.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
