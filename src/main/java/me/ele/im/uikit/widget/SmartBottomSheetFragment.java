/*
 * A bottom-sheet fragment that applies a custom sheet style when it is created and shows the
 * coupon-edit layout. In that layout, the action button shows a toast and the navi icon dismisses
 * the fragment. No data is passed in or returned; both actions affect only this fragment.
 */
package me.ele.im.uikit.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import me.ele.im.base.utils.UI;

public class SmartBottomSheetFragment extends BottomSheetDialogFragment {
    private static transient IpChange $ipChange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1493996672")) {
            ipChange.ipc$dispatch("-1493996672", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL. The style is set in onCreate because the dialog
        // is built later from these values.
        setStyle(0, R.style.im_SmartBottomSheetFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-230517756")) {
            return (View) ipChange.ipc$dispatch("-230517756", new Object[]{this, inflater, container, savedInstanceState});
        }
        // Inflated with no parent, so the root's layout params from the XML are not applied. The
        // returned view becomes the sheet's content.
        View contentView = inflater.inflate(R.layout.im_window_coupon_edit, null);
        contentView.findViewById(R.id.bt_action).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-2023345933")) {
                    ipChange2.ipc$dispatch("-2023345933", new Object[]{this, v});
                    return;
                }
                // The action only shows a toast through the base UI helper; nothing is sent or
                // returned.
                UI.showToast(SmartBottomSheetFragment.this.getContext(), "点击赠送");
            }
        });
        contentView.findViewById(R.id.iv_navi).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "261517522")) {
                    ipChange2.ipc$dispatch("261517522", new Object[]{this, v});
                } else {
                    // dismiss() closes the sheet through the fragment manager, removing the
                    // fragment as well as its dialog.
                    SmartBottomSheetFragment.this.dismiss();
                }
            }
        });
        return contentView;
    }
}
