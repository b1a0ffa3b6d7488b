package me.ele.map.assembly.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import me.ele.map.assembly.databinding.MapassembleDrawTipsLayoutBinding;

/**
 * Shows how to draw a delivery area, once; the close icon dismisses it.
 */
public class DrawTipsDialog extends Dialog {

    public DrawTipsDialog(Context context) {
        super(context);
        MapassembleDrawTipsLayoutBinding binding = MapassembleDrawTipsLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
