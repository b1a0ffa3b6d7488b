package me.ele.kiwimobile.components.textfiled;

import android.text.Editable;

/**
 * Told about the changes of a text field's content, as a TextWatcher is.
 */
public interface KiwiTextChangedListener {
    void beforeTextChanged(CharSequence s, int start, int count, int after);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void afterTextChanged(Editable s);
}
