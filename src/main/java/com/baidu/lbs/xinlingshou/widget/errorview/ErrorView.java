/*
 * Builds an error panel from the error_view layout with an icon, a tips line, a description line
 * and an action button, all hidden at first. Each setter shows its own part and fills it, so a
 * caller reveals only what it sets. A close icon finishes the host screen.
 */
package com.baidu.lbs.xinlingshou.widget.errorview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.IconFontView;

public class ErrorView extends RelativeLayout {

    // Instance Fields
    private ImageView ivErrorViewIcon;
    private TextView tvErrorTips;
    private TextView tvErrorDes;
    private Button btRefresh;
    private IconFontView mTitleView;

    // Constructors
    public ErrorView(Context context) {
        super(context);
        init(context);
    }

    public ErrorView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    // Instance Methods
    private void init(final Context context) {
        View view = inflate(context, R.layout.error_view, this);
        ivErrorViewIcon = (ImageView) view.findViewById(R.id.iv_error_view_icon);
        tvErrorTips = (TextView) view.findViewById(R.id.tv_error_tips);
        tvErrorDes = (TextView) view.findViewById(R.id.tv_error_des);
        btRefresh = (Button) view.findViewById(R.id.bt_refresh);
        mTitleView = (IconFontView) view.findViewById(R.id.title_close);
        // The click casts the constructor's context to Activity, so the view must be built with an
        // Activity context or the click throws ClassCastException.
        mTitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        // Hidden with GONE so that unset parts take no room in the layout.
        ivErrorViewIcon.setVisibility(View.GONE);
        tvErrorDes.setVisibility(View.GONE);
        btRefresh.setVisibility(View.GONE);
        tvErrorTips.setVisibility(View.GONE);
    }

    public void setErrorTipsText(String text) {
        tvErrorTips.setVisibility(View.VISIBLE);
        tvErrorTips.setText(text);
    }

    public void setErrorDesText(String des) {
        tvErrorDes.setVisibility(View.VISIBLE);
        tvErrorDes.setText(des);
    }

    public void setErrorViewIcon(int res) {
        ivErrorViewIcon.setVisibility(View.VISIBLE);
        // An id that names no drawable makes getDrawable throw Resources.NotFoundException.
        ivErrorViewIcon.setImageDrawable(getResources().getDrawable(res));
    }

    public void setButton(final String text, final Runnable run) {
        btRefresh.setVisibility(View.VISIBLE);
        // A null or empty text keeps the label the layout already gives the button.
        if (!TextUtils.isEmpty(text)) {
            btRefresh.setText(text);
        }
        // Each call replaces the earlier listener, and a null run leaves a visible button whose
        // click does nothing.
        btRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (run == null) {
                    return;
                }

                run.run();
            }
        });
    }
}
