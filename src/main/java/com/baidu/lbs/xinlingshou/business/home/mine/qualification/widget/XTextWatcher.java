package com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget;

import android.text.TextWatcher;

/**
 * A TextWatcher that only needs afterTextChanged: the list rows keep it as the EditText's tag, so a
 * recycled row can take its old watcher off before it binds a new one.
 */
public abstract class XTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
