package com.valravel.ebai.scan.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The torch switch under the scan frame: hidden until the picture is dark, then a tap turns the
 * torch on or off.
 */
public class TorchView extends TextView implements View.OnClickListener {
    private OnTorchClickListener listener;

    public TorchView(Context context) {
        this(context, null);
    }

    public TorchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setOnClickListener(this);
        resetState();
    }

    public void setOnTorchClickListener(OnTorchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onTorchStateSwitch();
        }
    }

    public void showTorch() {
        setVisibility(VISIBLE);
    }

    public void showTorchState(boolean on) {
        setSelected(on);
        setText(on ? "轻触关闭" : "轻触照亮");
        setVisibility(VISIBLE);
    }

    public void resetState() {
        setSelected(false);
        setText("轻触照亮");
        setVisibility(GONE);
    }

    public interface OnTorchClickListener {
        void onTorchStateSwitch();
    }
}
