/*
 * Demo screen that mirrors an EditText into two views: after every edit the full text is copied
 * into a plain TextView and into an AutoAlignCenterToLeftTextView, so both show the same string.
 */
package com.baidu.lbs.newretail.demo;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.AutoAlignCenterToLeftTextView;

public class DemoTextViewActivity extends Activity {
    TextView textView;
    AutoAlignCenterToLeftTextView autotext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textviewdemo);

        textView=(TextView)findViewById(R.id.tv1);
        autotext=(AutoAlignCenterToLeftTextView)findViewById(R.id.tv2);

        EditText editText=(EditText)findViewById(R.id.et);
        editText.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does any work; the other two callbacks are empty because
            // TextWatcher requires all three.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is set on each change, not just the edited range, so
                // deletions show up too.
                textView.setText(s.toString());
                autotext.setText(s.toString());
            }
        });
    }
}
