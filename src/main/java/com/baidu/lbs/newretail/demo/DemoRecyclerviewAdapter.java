/*
 * Adapter for the demo list: each String item fills the tv_id text of a row, using the
 * demo_recyclerview_item_main layout passed to the BqAdapter constructor.
 */
package com.baidu.lbs.newretail.demo;

import com.baidu.lbs.xinlingshou.R;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqViewHolder;

public class DemoRecyclerviewAdapter extends BqAdapter<String, BqViewHolder> {

    public DemoRecyclerviewAdapter() {
        super(R.layout.demo_recyclerview_item_main);
    }

    @Override
    public void convert(BqViewHolder helper, String item) {
        helper.setText(R.id.tv_id, item);
    }
}
