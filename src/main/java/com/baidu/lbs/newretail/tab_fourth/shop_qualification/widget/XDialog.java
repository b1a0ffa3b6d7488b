/*
 * Bottom-anchored input dialog with a title, a back icon, one edit field with a delete icon, and
 * an error line. The static show method creates an instance, passes the title and callback through
 * init, and shows it. onCreateView then sizes the window, binds the views and registers this
 * object as the click, text and editor listener. Pressing the keyboard's Done action hands the
 * current text to the ActionCallback, and that result becomes the editor-action result. The
 * callback can report a problem through setErrorMessage, and any later edit clears it.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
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

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.WindowInputUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * One instance serves as the listener for both icons and for the text and editor events of the
 * same field; the view fields stay null until onCreateView runs.
 */
public class XDialog extends DialogFragment implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText edContent;
    private ImageView imBack;
    private ImageView imDel;
    /**
     * Title and listener live only in fields set by init, not in fragment arguments, so an
     * instance created without init shows an empty title and ignores Done.
     */
    private ActionCallback listener;
    private RelativeLayout rl;
    private String title;
    private TextView tvError;
    private TextView tvTitle;

    /**
     * Receives the dialog itself plus the entered text as the single vararg; its boolean becomes
     * the return value of onEditorAction, where true reports the action as handled.
     */
    public interface ActionCallback {
        boolean onAction(XDialog dialog, Object... args);
    }

    public static void show(FragmentManager fm, String title, ActionCallback listener) {
        // When PatchProxy reports a replacement for this method, the call goes there and the body
        // is skipped; the same guard recurs in the methods below.
        if (PatchProxy.isSupport(new Object[]{fm, title, listener}, null, changeQuickRedirect, true, 4397, new Class[]{FragmentManager.class, String.class, ActionCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fm, title, listener}, null, changeQuickRedirect, true, 4397, new Class[]{FragmentManager.class, String.class, ActionCallback.class}, Void.TYPE);
            return;
        }
        XDialog dialog = new XDialog();
        // init must run before show, because onCreateView reads title and onEditorAction reads
        // listener.
        dialog.init(title, listener);
        dialog.show(fm, "");
    }

    public void init(String title, ActionCallback listener) {
        this.title = title;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4398, new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4398, new Class[]{Bundle.class}, Dialog.class);
        }
        return new Dialog(getContext(), 2131362236);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 4399, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 4399, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Window setup must run before the view is returned. The layout is MATCH_PARENT wide and
        // WRAP_CONTENT high. Zero decor padding lets the sheet reach the
        // screen edges.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View layout = inflater.inflate(2130903268, container);
        this.imBack = (ImageView) layout.findViewById(2131690528);
        this.tvTitle = (TextView) layout.findViewById(2131689802);
        this.rl = (RelativeLayout) layout.findViewById(2131690529);
        this.edContent = (EditText) layout.findViewById(2131690187);
        this.imDel = (ImageView) layout.findViewById(2131690132);
        this.tvError = (TextView) layout.findViewById(2131690530);
        // A null title is shown as empty text.
        this.tvTitle.setText(this.title == null ? "" : this.title);
        // These registrations route icon taps to onClick and the field's edits and editor actions
        // to afterTextChanged and onEditorAction.
        this.imBack.setOnClickListener(this);
        this.edContent.addTextChangedListener(this);
        this.edContent.setOnEditorActionListener(this);
        this.imDel.setOnClickListener(this);
        return layout;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4400, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4400, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (v == this.imBack) {
            // The keyboard is hidden through the edit field before dismiss removes the dialog.
            WindowInputUtils.hideSoftInput(this.edContent);
            dismiss();
        } else if (v == this.imDel) {
            // Clearing the text fires afterTextChanged, which also clears any error and hides the
            // delete icon.
            this.edContent.setText("");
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
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 4401, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 4401, new Class[]{Editable.class}, Void.TYPE);
            return;
        }
        // Every edit, including one made by the delete icon, removes a shown error, so an error
        // stays only until the text changes again.
        clearErrorMessage();
        // The delete icon is GONE for empty text and VISIBLE otherwise.
        this.imDel.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 4402, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 4402, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        boolean ret = false;
        // Only the Done action reaches the callback; any other action, or a missing listener,
        // returns false so the event is not consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE && this.listener != null) {
            ret = this.listener.onAction(this, this.edContent.getText().toString());
        }
        return ret;
    }

    public void setErrorMessage(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 4403, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 4403, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Needs the views from onCreateView; marks rl as selected and shows the message, or empty
        // text for null, until the next edit clears it.
        this.rl.setSelected(true);
        this.tvError.setText(msg == null ? "" : msg);
    }

    private void clearErrorMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4404, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4404, new Class[0], Void.TYPE);
            return;
        }
        // Reverses setErrorMessage: rl is unselected and the error text emptied.
        this.rl.setSelected(false);
        this.tvError.setText("");
    }
}
