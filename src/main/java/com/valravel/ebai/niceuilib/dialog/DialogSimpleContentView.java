/*
 * Inflates a title above a content line into this layout and fills them through setData, hiding
 * whichever text is null or empty. The three-argument setData also sets the content's gravity.
 */
package com.valravel.ebai.niceuilib.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

/**
 * [上下两行，上面title，下面content的ContentView]
 */
public class DialogSimpleContentView extends RelativeLayout {
    private Context context;
    private TextView titleView;
    private TextView contentView;

    public DialogSimpleContentView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DialogSimpleContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    public DialogSimpleContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void init() {
        // Attaching to this makes the inflated views children, so the two lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.dialog_simple_content_view, this, true);
        titleView = (TextView) findViewById(R.id.item_title);
        contentView = (TextView) findViewById(R.id.item_content);
    }

    public void setData(String title, String content) {
        // A null or empty title is hidden with GONE, taking no space.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly, so a view hidden by an earlier call shows again.
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
    }

    public void setData(String title, String content, int gravity) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
        // Gravity is applied even when the content is hidden, so it holds for later text.
        contentView.setGravity(gravity);
    }
}
