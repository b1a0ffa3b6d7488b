/*
 * A TextWatcher for a numeric EditText that checks the text on each change. It cuts the decimal
 * part to inputNum digits (default 1), turns a lone "." into "0.", and reduces a leading zero
 * followed by anything other than a point to just "0". Each correction is written back with
 * setText, and the cursor is moved to the end.
 */
package me.ele.map.assembly.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class OnlyOneEditText implements TextWatcher {

    private EditText editText;

    private int inputNum = 1;

    public OnlyOneEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public OnlyOneEditText setInputNum(int num){
        inputNum = num;
        return this;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 判断是否有小数点
        if (s.toString().contains(".")) {
            // The number of digits after the point is length - 1 - index of the point. For
            // example, "3.456" with inputNum 2 gives 5 - 1 - 1 = 3, which is more than 2, so the
            // text is cut to "3.45".
            if (s.length() - 1 - s.toString().indexOf(".") > inputNum) {
                // 保留 inputNum 位小数
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + inputNum + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        // 首字符小数点
        if (s.toString().trim().equals(".")) {
            s = "0" + s;
            editText.setText(s);
            // "0." has length 2, so this places the cursor after the point.
            editText.setSelection(2);
        }

        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // For example, "05" becomes "0", while "0.5" is left unchanged.
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

}
