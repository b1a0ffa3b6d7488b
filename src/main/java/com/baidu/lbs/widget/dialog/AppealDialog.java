/*
 * Wraps a plain Dialog that lists strings in a ListView with OK and cancel buttons, sized to 70%
 * of the screen width. The constructor runs the whole setup. init builds the window, initView
 * finds the list and buttons and makes this object their click handler, and initData fills the
 * adapter and already shows the dialog. A tap on OK hands the constructor's bean string to the
 * registered onOkClickListener and then dismisses; cancel only dismisses.
 */
package com.baidu.lbs.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.adapter.AppealAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AppealDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView cancel;
    private ListView listView;
    /**
     * Set through setOnOkClickListener, which can only come after construction, by which time the
     * dialog is already showing. While it is null, OK just dismisses.
     */
    onOkClickListener listener;
    String bean;
    private List<String> list;
    protected Context mContext;
    private Dialog mDialog = null;
    private TextView ok;

    public interface onOkClickListener {
        void onOkClick(String content);
    }

    /**
     * context must be an Activity, since init casts it to read the display size; any other Context
     * throws ClassCastException.
     */
    public AppealDialog(Context context, List list, String bean) {
        this.mContext = context;
        this.list = list;
        this.bean = bean;
        init();
    }

    /**
     * Does nothing while the dialog is showing, which is the state construction leaves it in.
     * Exceptions from Dialog.show are printed and swallowed.
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6707, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6707, new Class[0], Void.TYPE);
        } else if (!this.mDialog.isShowing()) {
            try {
                this.mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6708, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6708, new Class[0], Void.TYPE);
        } else if (this.mDialog.isShowing()) {
            try {
                this.mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6709, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6709, new Class[0], Void.TYPE);
            return;
        }
        this.mDialog = new Dialog(this.mContext, 2131362247);
        View dialogView = LayoutInflater.from(this.mContext).inflate(2130903259, null);
        this.mDialog.setContentView(dialogView);
        Display d = ((Activity) this.mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.mDialog.getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        // Width is 70% of the default display width, truncated to int: a display 1080 pixels wide
        // gives 756.
        p.width = (int) (((double) d.getWidth()) * 0.7d);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.mDialog.getWindow().setAttributes(p);
        // Outside taps close the dialog without calling the listener.
        this.mDialog.setCanceledOnTouchOutside(true);
        // initView must run first. initData sets the adapter on the listView field that initView
        // assigns, and would hit a null field otherwise.
        initView(dialogView);
        initData();
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6710, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6710, new Class[0], Void.TYPE);
            return;
        }
        AppealAdapter adapter = new AppealAdapter(this.mContext);
        adapter.setGroup(this.list);
        this.listView.setAdapter(adapter);
        this.mDialog.show();
    }

    private void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6711, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6711, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.listView = (ListView) view.findViewById(2131690513);
        this.ok = (TextView) view.findViewById(2131690514);
        this.cancel = (TextView) view.findViewById(2131690301);
        this.ok.setOnClickListener(this);
        this.cancel.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6712, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6712, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Dispatches on the ids given to ok and cancel in initView; clicks from any other view are
        // ignored.
        switch (v.getId()) {
            case 2131690514:
                if (this.listener != null) {
                    this.listener.onOkClick(this.bean);
                }
                dismiss();
                return;
            case 2131690301:
                dismiss();
                return;
            default:
                return;
        }
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public AppealDialog setOnOkClickListener(onOkClickListener listener) {
        this.listener = listener;
        return this;
    }
}
