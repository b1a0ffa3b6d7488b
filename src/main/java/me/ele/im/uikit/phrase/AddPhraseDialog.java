/*
 * Bottom-sheet dialog for typing a new phrase or changing an existing one. The constructor wires
 * the layout, the confirm and close buttons, and a text watcher that keeps an "n/20" counter in
 * step with the input. Callers may then call setPhrase to prefill an existing phrase and
 * setOnPhraseUpdatedListener to receive the result. On confirm, non-blank text becomes a Phrase
 * handed to the listener. dismiss hides the keyboard first and closes the sheet on a later post.
 */
package me.ele.im.uikit.phrase;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.baidu.lbs.xinlingshou.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import me.ele.im.base.phrase.Phrase;
import me.ele.im.uikit.drawable.BorderDrawable;
import me.ele.im.uikit.internal.DebouncingOnClickListener;
import me.ele.im.uikit.internal.DialogDelegate;
import me.ele.im.uikit.internal.SimpleTextWatcher;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.utils.CursorHelper;

public class AddPhraseDialog extends BottomSheetDialog {
    /**
     * Used only to build the counter text, so the counter reads e.g. "7/20".
     */
    private static final int MAX_LENGTH = 20;

    private EditText inputView;
    private TextView indicatorView;

    /**
     * Phrase being edited, or null when adding; notifyPhraseUpdated uses it to keep the old id or
     * to mint a new one.
     */
    private Phrase origin;
    private OnPhraseUpdatedListener listener;

    AddPhraseDialog(Context context) {
        super(context, R.style.Theme_Eleme_IM_Dialog);

        setContentView(R.layout.im_dialog_add_phrase);

        findViewById(R.id.btn_confirm).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Empty or whitespace-only text keeps the dialog open and never reaches the
                // listener.
                if (checkContent()) {
                    notifyPhraseUpdated();
                    dismiss();
                }
            }
        });

        findViewById(R.id.btn_close).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
            }
        });

        ViewCompat.setBackground(
                findViewById(R.id.input_holder),
                new BorderDrawable(Utils.dp2pxFloat(context, 0.5f), Color.parseColor("#eeeeee"), Color.parseColor("#ffffff"))
        );

        inputView = (EditText) findViewById(R.id.input_area);
        inputView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateIndicator(editable.length());
            }
        });
        CursorHelper.setCursorDrawable(inputView);

        this.indicatorView = (TextView) findViewById(R.id.indicator);
        // Seeds the counter at "0/20"; a later setPhrase changes the text, which fires the watcher
        // and updates it.
        updateIndicator(0);

        // Taps outside the sheet do not close it, but the back key still cancels.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    void setDelegate(final DialogDelegate delegate) {
        if (delegate == null) {
            setOnShowListener(null);
            setOnDismissListener(null);
        } else {
            setOnShowListener(new OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    delegate.onDialogShow();
                }
            });
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    delegate.onDialogDismiss();
                }
            });
        }
    }

    /**
     * phrase must not be null, since its message is read directly. The cursor is moved after the
     * text only when there is text, so an empty message is not indexed.
     */
    void setPhrase(Phrase phrase) {
        this.origin = phrase;
        this.inputView.setText(phrase.message);
        if (!TextUtils.isEmpty(phrase.message)) {
            this.inputView.setSelection(phrase.message.length());
        }
    }

    void setOnPhraseUpdatedListener(OnPhraseUpdatedListener listener) {
        this.listener = listener;
    }

    private void updateIndicator(int length) {
        indicatorView.setText(length + "/" + MAX_LENGTH);
    }

    private boolean checkContent() {
        return inputView.getText().toString().trim().length() != 0;
    }

    /**
     * Nothing is sent when there is no listener, or when an edited phrase's text equals the old
     * message exactly. The check is untrimmed, so "hi " counts as a change from "hi". Edits keep
     * origin's id, and new phrases take the current time in milliseconds as their id.
     */
    private void notifyPhraseUpdated() {
        if (listener == null) {
            return;
        }

        final String input = inputView.getText().toString();

        long id;
        if (origin != null) {
            if (input.equals(origin.message)) {
                return;
            }

            id = origin.id;
        } else {
            id = System.currentTimeMillis();
        }

        listener.onPhraseUpdated(new Phrase(id, input, true));
    }

    @Override
    public void dismiss() {
        // Overridden so every close path, the buttons included, hides the keyboard on the input
        // first.
        Utils.hideKeyboard(inputView);

        // hide the keyboard first, then dismiss in a delayed post
        UI.postDelayFixed(new Runnable() {
            @Override
            public void run() {
                // A second dismiss request posted before the first runs finds the dialog already
                // hidden and does nothing.
                if (isShowing()) {
                    AddPhraseDialog.super.dismiss();
                }
            }
        });
    }


    /**
     * Receives the built Phrase once per accepted confirm.
     */
    interface OnPhraseUpdatedListener {

        void onPhraseUpdated(Phrase phrase);

    }

}
