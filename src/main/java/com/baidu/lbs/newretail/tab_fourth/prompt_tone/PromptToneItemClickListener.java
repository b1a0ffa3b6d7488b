/*
 * Opens the detail screen for a clicked row, passing the row's title and current number, and
 * requests a result under ActivityPromptTone.DETAILECODE.
 */
package com.baidu.lbs.newretail.tab_fourth.prompt_tone;

import android.content.Intent;
import android.view.View;

public class PromptToneItemClickListener implements View.OnClickListener {
    final ActivityPromptTone activity;

    PromptToneItemClickListener(ActivityPromptTone activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Clicks from any view other than a ViewPromptToneItem are ignored.
        if (v instanceof ViewPromptToneItem) {
            ViewPromptToneItem option = (ViewPromptToneItem) v;
            Intent intent = new Intent();
            // onActivityResult later matches the returned title against the title constants, so
            // this title is what links the result back to its row.
            intent.putExtra(ActivityPromptTone.DETAILTITLE, option.getmTitle());
            intent.setClass(activity, ActivityPromptToneDetail.class);
            intent.putExtra(ActivityPromptTone.DETAILNUM, option.getNum());
            activity.startActivityForResult(intent, ActivityPromptTone.DETAILECODE);
        }
    }
}
