package me.ele.map.assembly.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import me.ele.map.assembly.databinding.MapassembleSwitchTabLayoutBinding;

/**
 * Asks before switching between drawing a circle and a polygon; either button closes it, and the
 * confirm button then runs the listener given to setConfirm.
 */
public class SwitchTabDialog extends Dialog {
    private View.OnClickListener confirm;

    public SwitchTabDialog(Context context) {
        super(context);
        MapassembleSwitchTabLayoutBinding binding = MapassembleSwitchTabLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirm != null) confirm.onClick(v);
            }
        });
    }

    public void setConfirm(View.OnClickListener confirm) {
        this.confirm = confirm;
    }
}
