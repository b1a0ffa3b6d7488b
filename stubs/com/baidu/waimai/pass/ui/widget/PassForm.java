// Stands in for the WM pass sign-in kit's form layout: builds the plain fields and buttons its views show.
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

final class PassForm {
    private PassForm() {
    }

    static EditText field(LinearLayout parent, String hint, boolean password) {
        EditText editText = new EditText(parent.getContext());
        editText.setHint(hint);
        editText.setSingleLine(true);
        if (password) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        parent.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    static Button button(LinearLayout parent, String text) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        parent.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    static TextView text(LinearLayout parent, String text) {
        TextView textView = new TextView(parent.getContext());
        textView.setText(text);
        parent.addView(textView);
        return textView;
    }

    static String value(EditText editText) {
        return editText.getText().toString().trim();
    }

    static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
