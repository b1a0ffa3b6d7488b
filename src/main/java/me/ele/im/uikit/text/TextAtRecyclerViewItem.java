/*
 * View holder for one mention button in the panel's strip. create inflates the item layout, the
 * constructor tints the button with the brand color, and the adapter then calls bindData and
 * setOnClickListener on every bind.
 */
package me.ele.im.uikit.text;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import me.ele.im.base.BrandColorManager;
import me.ele.im.base.utils.Utils;

public class TextAtRecyclerViewItem extends RecyclerView.ViewHolder {

    private static transient IpChange $ipChange;
    public TextView textView;

    public static TextAtRecyclerViewItem create(ViewGroup parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1224666841")) {
            return (TextAtRecyclerViewItem) change.ipc$dispatch("-1224666841", new Object[]{parent});
        }
        // Inflated with attachToRoot set to false, so the RecyclerView adds the view to the parent
        // rather than this call.
        return new TextAtRecyclerViewItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_text_at_item, parent, false));
    }

    public TextAtRecyclerViewItem(View itemView) {
        super(itemView);
        // The button text and its background's 0.5dp outline both take the brand color parsed by
        // BrandColorManager.
        this.textView = (TextView) itemView.findViewById(R.id.im_text_at_item_btn);
        int defaultColor = BrandColorManager.getInstance().getParsedBrandColor();
        this.textView.setTextColor(defaultColor);
        // The cast requires the button's background to be a GradientDrawable, and any other
        // drawable type throws ClassCastException here. A missing background only skips the
        // outline.
        GradientDrawable drawable = (GradientDrawable) this.textView.getBackground();
        if (drawable != null) {
            drawable.setStroke(Utils.dp2px(itemView.getContext(), 0.5f), defaultColor);
            this.textView.setBackground(drawable);
        }
    }

    public void bindData(String text) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-342699969")) {
            change.ipc$dispatch("-342699969", new Object[]{this, text});
            return;
        }
        this.textView.setText(text);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1706527896")) {
            change.ipc$dispatch("1706527896", new Object[]{this, listener});
            return;
        }
        // The listener is set on the button view, not on itemView, so only taps on the button
        // itself are handled.
        this.textView.setOnClickListener(listener);
    }
}
