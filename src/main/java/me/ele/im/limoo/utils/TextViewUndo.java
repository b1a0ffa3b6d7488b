package me.ele.im.limoo.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Undo for a chat input box: remembers each text change and restores the text as it was before
 * the last one. Changes made by undo itself are not recorded.
 */
public class TextViewUndo {

    private static final int MAX_STEPS = 50;

    private final TextView textView;
    private final Deque<Step> steps = new ArrayDeque<>();
    private boolean undoing;

    public TextViewUndo(TextView textView) {
        this.textView = textView;
        textView.addTextChangedListener(new TextWatcher() {
            private CharSequence before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!undoing) {
                    before = s.subSequence(start, start + count).toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!undoing) {
                    steps.push(new Step(start, this.before, s.subSequence(start, start + count).toString()));
                    if (steps.size() > MAX_STEPS) {
                        steps.removeLast();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Reverts the last change; does nothing when there is none.
     */
    public void undo() {
        Step step = steps.poll();
        if (step == null) {
            return;
        }
        Editable text = textView.getEditableText();
        if (text == null) {
            return;
        }
        undoing = true;
        try {
            int end = Math.min(text.length(), step.start + step.after.length());
            text.replace(step.start, end, step.before);
        } finally {
            undoing = false;
        }
    }

    private static final class Step {
        final int start;
        final CharSequence before;
        final CharSequence after;

        Step(int start, CharSequence before, CharSequence after) {
            this.start = start;
            this.before = before;
            this.after = after;
        }
    }
}
