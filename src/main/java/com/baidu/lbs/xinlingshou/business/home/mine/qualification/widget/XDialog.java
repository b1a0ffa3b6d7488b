/*
 * A bottom-anchored text-entry dialog with a title, a clear button and an error line. show builds
 * the fragment, passes in the title and callback, and displays it. Each edit clears the error and
 * shows the clear icon only while there is text. Pressing Done sends the text to the callback,
 * which can call setErrorMessage on the dialog.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.DeviceUtils;

public class XDialog extends DialogFragment implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {
    private String title;
    private ActionCallback listener;

    private ImageView imBack;
    private RelativeLayout rl;
    private EditText edContent;
    private ImageView imDel;
    private TextView tvError;
    private TextView tvTitle;

    /**
     * The fragment is added with an empty tag, so repeated calls each show a new dialog.
     */
    public static void show(FragmentManager fragmentManager, String title, ActionCallback actionCallback) {
        XDialog xDialog = new XDialog();
        xDialog.init(title, actionCallback);
        xDialog.show(fragmentManager, "");
    }

    /**
     * This must run before the view is created, because onCreateView reads title and
     * onEditorAction reads listener.
     */
    public void init(String title, ActionCallback actionCallback) {
        this.title = title;
        listener = actionCallback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.XDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. With the padding removed, the sheet spans
        // the full width at the bottom and is only as tall as its content.
        getDialog().setCanceledOnTouchOutside(true);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setLayout(-1, -2);
        View view = inflater.inflate(R.layout.dialog_check_person, container);

        imBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title);
        rl = view.findViewById(R.id.rl);
        edContent = view.findViewById(R.id.ed_content);
        imDel = view.findViewById(R.id.iv_del);
        tvError = view.findViewById(R.id.tv_error);

        // A title that was never set shows as empty text.
        tvTitle.setText(title == null ? "" : title);

        imBack.setOnClickListener(this);
        edContent.addTextChangedListener(this);
        edContent.setOnEditorActionListener(this);
        imDel.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == imBack) {
            // The soft keyboard is hidden before the dialog is dismissed, while the field is still
            // attached: the hide needs its window token.
            DeviceUtils.hideInputMethod(edContent);
            dismiss();
        } else if (v == imDel) {
            // Clearing the text goes through afterTextChanged, which also hides this button and
            // clears the error.
            edContent.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The error disappears as soon as the user edits, so a message set by the callback lasts
        // only until the next change.
        clearErrorMessage();
        imDel.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action reaches the callback, and its return value decides whether the
        // editor action counts as handled. Other actions, or a missing callback, return false so
        // the default handling continues.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (listener != null)
                return listener.onAction(this, edContent.getText().toString());
        }
        return false;
    }

    /**
     * Sets the container's selected state, which clearErrorMessage resets on the next edit, and
     * shows null as empty text.
     */
    public void setErrorMessage(String errorMessage) {
        rl.setSelected(true);
        tvError.setText(errorMessage == null ? "" : errorMessage);
    }

    private void clearErrorMessage() {
        rl.setSelected(false);
        tvError.setText("");
    }

    public interface ActionCallback {
        /**
         * The shown code always passes one argument, the field's current text as a String.
         */
        boolean onAction(XDialog xDialog, Object... objects);
    }
}
