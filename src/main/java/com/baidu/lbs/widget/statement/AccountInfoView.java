package com.baidu.lbs.widget.statement;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.AccountInfo;

/**
 * Shows the account statement: one line per AccountInfo, its name then its amount. Null shows
 * nothing.
 */
public class AccountInfoView extends LinearLayout {

    public AccountInfoView(Context context) {
        this(context, null);
    }

    public AccountInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAccountInfo(AccountInfo[] infos) {
        removeAllViews();
        if (infos == null) {
            return;
        }
        for (AccountInfo info : infos) {
            if (info == null) {
                continue;
            }
            TextView line = new TextView(getContext());
            line.setText((info.name == null ? "" : info.name) + "  " + (info.value == null ? "" : info.value));
            addView(line);
        }
    }
}
