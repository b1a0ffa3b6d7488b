package com.baidu.lbs.xinlingshou.business.home.order.deal.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of ImNoticeView: a new message's title, its summary and when it was sent, on one line.
 */
public class NoticeItemView extends LinearLayout {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvTime;

    public NoticeItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvTitle = addText(context, 0xFF333333, 0);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvContent = addText(context, 0xFF666666, 1);
        tvTime = addText(context, 0xFF999999, 0);
    }

    private TextView addText(Context context, int color, float weight) {
        TextView textView = new TextView(context);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, weight);
        addView(textView, params);
        return textView;
    }

    public void setData(String title, String content, String time) {
        tvTitle.setText(title == null ? "" : title);
        tvContent.setText(content == null ? "" : content);
        tvTime.setText(time == null ? "" : time);
    }
}
