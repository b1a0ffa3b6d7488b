/*
 * Shows an order's name and description in a frameless, translucent dialog. newInstance packs both
 * strings into the arguments bundle, and onCreateView reads them back from it, so the fragment
 * keeps them when it is recreated. The description is rendered as limited HTML, and a tap on the
 * close view dismisses the dialog.
 */
package me.ele.pay.ui.controller;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class PayDetailFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Building the fragment through this factory fills the "orderName" and "orderDesc" arguments
     * that onCreateView reads.
     */
    public static PayDetailFragment newInstance(String orderName, String orderDesc) {
        PayDetailFragment payDetailFragment = new PayDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putString("orderName", orderName);
        bundle.putString("orderDesc", orderDesc);
        payDetailFragment.setArguments(bundle);

        return payDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with a translucent theme removes the dialog's own frame, so the inflated
        // layout supplies all of the visuals.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_detail, container, false);

        TextView orderNameView = (TextView) view.findViewById(R.id.pay_order_detail_name);
        TextView orderDescView = (TextView) view.findViewById(R.id.pay_order_desc);
        view.findViewById(R.id.close_order_desc).setOnClickListener(this);

        orderNameView.setText(getArguments().getString("orderName"));
        // Every "<" that does not open or close b, i, em, strong, font, span, br or p becomes
        // "&lt;", so "<div>" shows as literal text. orderDesc must not be null here.
        orderDescView.setText(Html.fromHtml(
                getArguments().getString("orderDesc").replaceAll("<(?!\\s*/?\\s*(b|i|em|strong|font|span|br|p)(\\s+.*)?/?>)", "&lt;")
        ));

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the window's enter and exit animations to this style by editing the attributes
        // object in place.
        lp.windowAnimations = R.style.Theme_ElemePay_PayDetail;
        return dialog;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

}
