/*
 * Shows a screen where the user types a new quick-reply phrase, saves it to a PhraseStore and
 * broadcasts a refresh. onCreate wires several parts: the close and confirm buttons, a text
 * watcher that keeps a count label in step with the input length, and a KeyboardStatePopupWindow.
 * The popup's open and close callbacks shift the main container by the keyboard height. Confirm
 * acts only when the trimmed text is non-empty; it then saves, clears focus, hides the keyboard,
 * sets LmagexUtil.isAddPhraseDialogClose and finishes, in that order.
 */
package me.ele.im.lmagex.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.base.phrase.Phrase;
import me.ele.im.limoo.utils.KeyboardStatePopupWindow;
import me.ele.im.limoo.utils.OnKeyboardStateListener;
import me.ele.im.lmagex.EIMBroadUtil;
import me.ele.im.lmagex.utils.LmagexUtil;
import me.ele.im.uikit.drawable.BorderDrawable;
import me.ele.im.uikit.internal.SimpleTextWatcher;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.phrase.PhraseStore;
import me.ele.im.uikit.utils.CursorHelper;

public class EIMAddPhraseDialog extends Activity {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Used only as the denominator of the count label, so 12 typed characters show as 12/36.
     */
    private static final int MAX_LENGTH = 36;

    private EditText inputArea;
    private TextView indicator;

    /**
     * Created in onCreate before any button can be pressed, so savePhrase can always write through
     * it.
     */
    private PhraseStore phraseStore;
    private LinearLayout mainContainer;
    /**
     * Created at most once by bindRootLayout; its callbacks change mainContainer's bottom margin.
     */
    private KeyboardStatePopupWindow keyboardPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When a replacement is registered for this method id, the call is forwarded with its
        // arguments and the body below is skipped; every method in these files starts with the
        // same check.
        if (AndroidInstantRuntime.support(EIMAddPhraseDialog.$ipChange, "1385541747")) {
            EIMAddPhraseDialog.$ipChange.ipc$dispatch("1385541747", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eim_dialog_add_phrase);
        phraseStore = new PhraseStore(this, 4);
        mainContainer = findViewById(R.id.layout_main_container);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "1342999136")) {
                    $ipChange.ipc$dispatch("1342999136", new Object[]{this, v});
                    return;
                }
                EIMAddPhraseDialog.this.finish();
            }
        });


        // Gives the input box a white fill and a white border half a dp wide, converted to pixels
        // for the screen density.
        ViewCompat.setBackground(findViewById(R.id.input_holder), new BorderDrawable(Utils.dp2pxFloat(this, 0.5f), Color.parseColor("#ffffff"), Color.parseColor("#ffffff")));
        indicator = findViewById(R.id.indicator);
        // Shows 0/36 before any text is typed; it must come after indicator is looked up, since
        // updateIndicator writes to it.
        updateIndicator(0);
        inputArea = findViewById(R.id.input_area);
        inputArea.addTextChangedListener(new SimpleTextWatcher() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void afterTextChanged(Editable s) {
                if (AndroidInstantRuntime.support($ipChange, "-980584968")) {
                    $ipChange.ipc$dispatch("-980584968", new Object[]{this, s});
                    return;
                }
                // Counts every character including spaces, so the label can be non-zero while
                // hasInput still returns false for whitespace-only text.
                EIMAddPhraseDialog.this.updateIndicator(s.length());
            }
        });
        CursorHelper.setCursorDrawable(inputArea);

        // Installs the keyboard watcher on the outer layout so mainContainer rises and falls with
        // the keyboard.
        bindRootLayout((ViewGroup) findViewById(R.id.layout_container));

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "1617758750")) {
                    $ipChange.ipc$dispatch("1617758750", new Object[]{this, v});
                    return;
                }
                // Whitespace-only or empty text does nothing and the screen stays open.
                if (hasInput()) {
                    savePhrase();
                    inputArea.clearFocus();
                    Utils.hideKeyboard(inputArea);
                    // The flag is set before finish() so it is already in place while this
                    // activity is torn down.
                    LmagexUtil.isAddPhraseDialogClose = true;
                    finish();
                }
            }
        });
    }

    private void savePhrase() {
        if (AndroidInstantRuntime.support(this.$ipChange, "-565384211")) {
            this.$ipChange.ipc$dispatch("-565384211", new Object[]{this});
            return;
        }
        // The text is stored untrimmed, so leading and trailing spaces are kept.
        String content = inputArea.getText().toString();
        // The current time in milliseconds serves as the new phrase's id.
        long id = System.currentTimeMillis();
        Phrase phrase = new Phrase(id, content, true);
        // The whole Phrase is passed to the store; the broadcast after it lets other screens
        // reload their phrase list.
        phraseStore.update(phrase);

        //发送广播
        EIMBroadUtil.sendBroad(this, "LIMN2MN_Phrase_Refresh");
    }

    private boolean hasInput() {
        // True when the text has at least one non-whitespace character: "  hi " gives true and "
        // " gives false.
        return AndroidInstantRuntime.support(this.$ipChange, "-1130004241") ? ((Boolean) this.$ipChange.ipc$dispatch("-1130004241", new Object[]{this})).booleanValue() : inputArea.getText().toString().trim().length() != 0;
    }

    private void updateIndicator(int num) {
        if (AndroidInstantRuntime.support(this.$ipChange, "-571989925")) {
            this.$ipChange.ipc$dispatch("-571989925", new Object[]{this, Integer.valueOf(num)});
        } else {
            // Five typed characters, for example, show as 5/36.
            indicator.setText(num + "/" + MAX_LENGTH);
        }
    }

    /**
     * Moves the main container up by the given bottom margin, e.g. above the soft keyboard.
     */
    private void setContainerBottomMargin(int margin) {
        if (AndroidInstantRuntime.support(this.$ipChange, "398976400")) {
            this.$ipChange.ipc$dispatch("398976400", new Object[]{this, Integer.valueOf(margin)});
            return;
        }
        // The cast requires mainContainer's parent to be a RelativeLayout. setLayoutParams is
        // called again so that the changed margin triggers a new layout pass.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainContainer.getLayoutParams();
        params.bottomMargin = margin;
        mainContainer.setLayoutParams(params);
    }

    public void bindRootLayout(ViewGroup rootLayout) {
        if (AndroidInstantRuntime.support(this.$ipChange, "-407293198")) {
            this.$ipChange.ipc$dispatch("-407293198", new Object[]{this, rootLayout});
            return;
        }
        // Later calls are ignored, so only one popup watches the keyboard for this screen.
        if (keyboardPopup != null) {
            return;
        }
        keyboardPopup = new KeyboardStatePopupWindow(this, rootLayout);
        keyboardPopup.setOnKeyboardStateListener(new OnKeyboardStateListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onOpened(int height) {
                if (AndroidInstantRuntime.support($ipChange, "-1874634785")) {
                    $ipChange.ipc$dispatch("-1874634785", new Object[]{this, Integer.valueOf(height)});
                    return;
                }
                Log.e("AddPhrase", "onOpened: " + height);
                // The height is in pixels, as measured by the popup window, and lifts the
                // container by that amount.
                setContainerBottomMargin(height);
            }

            @Override
            public void onClosed() {
                if (AndroidInstantRuntime.support($ipChange, "1785443265")) {
                    $ipChange.ipc$dispatch("1785443265", new Object[]{this});
                    return;
                }
                Log.e("AddPhrase", "onClosed: ");
                // Puts the container back at the bottom once the keyboard is gone.
                setContainerBottomMargin(0);
            }
        });
    }

}
