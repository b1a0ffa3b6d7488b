package com.baidu.lbs.xinlingshou.business.home.mine.account.security.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;

/**
 * Asks for the account's password before the account is cancelled; confirm hands a non-empty
 * password to ViewController, cancel closes the dialog.
 */
public class PwdInputDialog implements View.OnClickListener {

    private final NiceDialog dialog;
    private final EditText pwdEdit;
    private final ViewController viewController;

    /** pwd is put into the input first (empty for none). */
    public PwdInputDialog(Context context, String pwd, ViewController viewController) {
        this.viewController = viewController;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pwd_input, null);
        pwdEdit = (EditText) view.findViewById(R.id.et_pwd);
        pwdEdit.setText(pwd);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        dialog = NiceDialog.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            String pwd = pwdEdit.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                AlertMessage.show("请输入密码");
                return;
            }
            if (viewController != null) {
                viewController.onCancellationing(pwd);
            }
        } else {
            dismiss();
        }
    }

    public interface ViewController {
        /** The password entered, for cancelling the account. */
        void onCancellationing(String staffPwd);
    }
}
