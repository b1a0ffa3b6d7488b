package com.valravel.ebai.niceuilib.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;

/** A Holder that shows a list. */
public interface HolderAdapter extends Holder {
    void setAdapter(BaseQuickAdapter adapter);

    BaseQuickAdapter getAdapter();

    void setLayoutManager(RecyclerView.LayoutManager layoutManager);

    void setOnItemClickListener(OnHolderListener listener);
}
