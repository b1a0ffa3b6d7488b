/*
 * Binds the crowd section's views, sends taps on tv_crowd_recommend to the "/mine/shopsetting"
 * route, and hides the whole section each time refreshCrowd is called.
 */
package com.baidu.lbs.xinlingshou.business.card.neworder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.erouter.ERouter;

public class CrowdAutoCallController {

    private View rootView;

    private View container_crowd;
    private TextView item_title;
    private TextView tv_crowd_recommend;
    private TextView tv_crowd_des;

    public CrowdAutoCallController(View rootView) {
        this.rootView = rootView;
        container_crowd = rootView.findViewById(R.id.container_crowd);
        item_title = rootView.findViewById(R.id.item_title);
        tv_crowd_recommend = rootView.findViewById(R.id.tv_crowd_recommend);
        tv_crowd_des = rootView.findViewById(R.id.tv_crowd_des);
        tv_crowd_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is opened with FLAG_ACTIVITY_NEW_TASK, which Android needs when an
                // activity is started from a non-activity context.
                ERouter.getInstance()
                        .build("/mine/shopsetting")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }
        });
    }

    /**
     * Hides the section unconditionally; nothing here shows it again.
     */
    public void refreshCrowd() {
        container_crowd.setVisibility(View.GONE);
    }
}
