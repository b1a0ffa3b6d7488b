/*
 * Links a server message id to a TextView that shows that message's read label. The view is held
 * only through a WeakReference, so the observer does not keep it from being garbage collected.
 * Callers push new label text through setData, which posts the update to UI.HANDLER. isEmpty and
 * watches let a caller find observers whose view is gone or that point at a given view.
 */
package me.ele.im.limoo.chain;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.lang.ref.WeakReference;

import me.ele.im.base.BrandColorManager;
import me.ele.im.base.utils.UI;
import me.ele.im.uikit.AppUtils;

public class TextViewObserver {

    private static transient IpChange $ipChange;
    private String mMsgId;
    private WeakReference<TextView> mTvReadTextView;

    public TextViewObserver(TextView textView, String serverMsgId) {
        mTvReadTextView = new WeakReference<>(textView);
        mMsgId = serverMsgId;
    }

    public boolean isEmpty() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1348532094")) {
            return ((Boolean) change.ipc$dispatch("1348532094", new Object[]{this})).booleanValue();
        }
        // True when no reference was set or the view has been collected; setData then does nothing
        // except log.
        return mTvReadTextView == null || mTvReadTextView.get() == null;
    }

    /**
     * True when this observer updates the given view.
     */
    public boolean watches(TextView textView) {
        return mTvReadTextView != null && mTvReadTextView.get() == textView;
    }

    public String getMsgId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1520225465")) {
            return (String) change.ipc$dispatch("1520225465", new Object[]{this});
        }
        return mMsgId;
    }

    public void setData(String text) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-219323013")) {
            change.ipc$dispatch("-219323013", new Object[]{this, text});
            return;
        }
        // Checked before posting so no work is queued for a view that is already gone.
        if (isEmpty()) {
            Log.e("chain", "TextViewObserver.setData null: ");
            return;
        }
        Log.i("chain", "TextViewObserver.setData: " + getMsgId() + "-->" + text);
        UI.HANDLER.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange runChange = $ipChange;
                if (AndroidInstantRuntime.support(runChange, "1159394303")) {
                    runChange.ipc$dispatch("1159394303", new Object[]{this});
                    return;
                }
                // Checked again inside the Runnable, because the view can be collected between the
                // post and the run.
                TextView textView = mTvReadTextView.get();
                if (textView == null) {
                    return;
                }
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
                setTextColor(textView, text);
            }
        });
    }

    /**
     * Does nothing when textView is null or text is empty. Text ending in "已读" gets the assist
     * text colour from resources; any other text gets the parsed brand colour from
     * BrandColorManager.
     */
    public static void setTextColor(TextView textView, String text) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "321368725")) {
            change.ipc$dispatch("321368725", new Object[]{textView, text});
            return;
        }
        if (textView == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (text.endsWith("已读")) {
            textView.setTextColor(AppUtils.getContext().getResources().getColor(R.color.im_color_ui_assist_text));
        } else {
            textView.setTextColor(BrandColorManager.getInstance().getParsedBrandColor());
        }
    }
}
