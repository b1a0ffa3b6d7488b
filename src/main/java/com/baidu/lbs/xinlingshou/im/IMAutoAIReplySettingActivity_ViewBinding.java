/*
 * Binds five views of the AI auto-reply settings screen into fields of its activity and later
 * clears them. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor looks up each view by id and casts it to its expected type. unbind is
 * meant to run once: it nulls the activity reference and all five fields, and a second call
 * throws.
 */
package com.baidu.lbs.xinlingshou.im;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * Holds the only link from the binding to its activity. A null value means the bindings have
 * already been cleared.
 */
public class IMAutoAIReplySettingActivity_ViewBinding implements Unbinder {
    private static transient IpChange $ipChange;
    private IMAutoAIReplySettingActivity activity;

    public IMAutoAIReplySettingActivity_ViewBinding(IMAutoAIReplySettingActivity target) {
        // Searching from the decor view only works once the activity's content view is set;
        // otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public IMAutoAIReplySettingActivity_ViewBinding(IMAutoAIReplySettingActivity target, View source) {
        this.activity = target;
        // Each lookup throws if the id is missing or the view has another type. The quoted text
        // names the field in that error.
        target.cb_im_auto_switch = Utils.findRequiredViewAsType(source, R.id.cb_im_auto_switch, "field 'cb_im_auto_switch'", CheckBox.class);
        target.rv_auto_reply = Utils.findRequiredViewAsType(source, R.id.rv_auto_reply, "field 'rv_auto_reply'", RecyclerView.class);
        target.tv_cb_im_auto_msg_switch_des = Utils.findRequiredViewAsType(source, R.id.tv_cb_im_auto_msg_switch_des, "field 'tv_cb_im_auto_msg_switch_des'", TextView.class);
        target.bt_save_im = Utils.findRequiredViewAsType(source, R.id.bt_save_im, "field 'bt_save_im'", Button.class);
        target.iv_im_title_left = Utils.findRequiredViewAsType(source, R.id.iv_im_title_left, "field 'iv_im_title_left'", ImageView.class);
    }

    @Override
    public void unbind() {
        // When a patch is registered under this key, the call goes to it and the clearing below is
        // skipped.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1623459420")) {
            change.ipc$dispatch("-1623459420", new Object[]{this});
            return;
        }
        IMAutoAIReplySettingActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.cb_im_auto_switch = null;
        target.rv_auto_reply = null;
        target.tv_cb_im_auto_msg_switch_des = null;
        target.bt_save_im = null;
        target.iv_im_title_left = null;
    }
}
