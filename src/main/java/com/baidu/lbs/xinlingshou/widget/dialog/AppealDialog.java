/*
 * Shows a centred dialog that lists the given strings, with OK and cancel buttons, and passes the
 * stored string to a registered listener when OK is tapped. The constructor builds the window,
 * binds the views and sets the list adapter. It also shows the dialog, so creating an instance
 * puts it on screen at once. show and dismiss check the current state first, and they print and
 * swallow any exception from the platform calls.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.adapter.AppealAdapter;

import java.util.List;

public class AppealDialog implements View.OnClickListener {
    private Dialog mDialog = null;
    protected Context mContext;
    private ListView lv;
    private TextView ok;
    private List<String> list;
    private TextView cancel;
    /**
     * Passed back unchanged to the listener when OK is tapped.
     */
    String bean;

    public AppealDialog(Context context, List list ,String bean) {
        mContext = context;
        this.list = list;
        this.bean = bean;
        init();
    }

    public void show() {
        if (!mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void init() {
        mDialog = new Dialog(mContext, R.style.customDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_appeal, null);
        mDialog.setContentView(view);
        // The context must be an Activity, because any other Context makes this cast throw.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is 70% of the display width, so a 1080 px display gives 756 px, and the height
        // follows the content.
        lp.width = (int) (d.getWidth() * 0.7); // 宽度为屏幕宽度的0.7
        lp.height = LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);

        // initView must run before initData, because initData sets the adapter on the ListView
        // that initView looks up.
        initView(view);
        initData();
    }


    private void initData() {
        AppealAdapter adapter = new AppealAdapter(mContext);
        adapter.setGroup(list);
        lv.setAdapter(adapter);
        mDialog.show();
    }

    private void initView(View view) {
        lv = (ListView) view.findViewById(R.id.lv);
        ok = (TextView) view.findViewById(R.id.tv_ok);
        cancel = (TextView) view.findViewById(R.id.tv_cancel);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // The listener is optional, and with none set, OK just closes the dialog.
                if(listener!=null){
                    listener.onOkClick(bean);
                }
                dismiss();
                break;

            default:
                break;
        }

    }

    onOkClickListener listener;

    /**
     * Returns this dialog so the call can be chained after the constructor. The constructor has
     * already shown the dialog, so the listener applies only to taps made after this call.
     */
    public AppealDialog setOnOkClickListener(onOkClickListener onOkClickListener) {
        this.listener = onOkClickListener;
        return AppealDialog.this;
    }

    public interface onOkClickListener {
        void onOkClick(String string);
    }
}
