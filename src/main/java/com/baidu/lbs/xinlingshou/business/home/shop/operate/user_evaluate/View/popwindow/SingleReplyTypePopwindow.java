/*
 * Shows a popup with a fixed list of three review grades. Tapping one sends its label to the
 * registered listener and closes the popup. Cancel closes it without a callback.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.adapter.NewReplyAdapter;
import com.baidu.lbs.xinlingshou.widget.popwindow.BasePopWindow;

import java.util.ArrayList;
import java.util.List;

public class SingleReplyTypePopwindow extends BasePopWindow {

    private List<String> labels;

    private RecyclerView recyclerView;

    private TextView cancelView;

    private NewReplyAdapter adapter;

    /**
     * May be null; a tapped grade then only dismisses the popup.
     */
    private onSingleClickListener listener;

    private RecyclerView.LayoutManager layoutManager;

    public SingleReplyTypePopwindow(Context context, View triggerView) {
        super(context, triggerView);

    }

    @Override
    protected View createContentView() {
        View contentView = View.inflate(mContext, R.layout.view_popwindow_reply_type_single, null);

        recyclerView = contentView.findViewById(R.id.rv);
        cancelView = contentView.findViewById(R.id.tv_cancel);


        initViews();

        return contentView;
    }

    private void initViews(){

        adapter = new NewReplyAdapter(mContext);
        layoutManager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Runs right after the adapter is attached, so the grades are already listed when the
        // content view is returned, with no setData step.
        initLabels();

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleReplyTypePopwindow.this.dismiss();
            }
        });

        // Any selection closes the popup, with or without a listener.
        adapter.setOnClickListener(new NewReplyAdapter.onClickListener() {
            @Override
            public void OnClick(String label) {
                if(listener != null){
                    listener.onClick(label);
                }
                SingleReplyTypePopwindow.this.dismiss();
            }
        });
    }

    /**
     * The same three labels, in the same order, that ChooseTemplatePopwindow maps from types 1 to
     * 3, so a chosen label can be matched to that numbering.
     */
    private void initLabels(){
        labels = new ArrayList<>();
        labels.clear();
        labels.add("好评");
        labels.add("中评");
        labels.add("差评");
        adapter.setData(labels);
    }

    public void setOnSingleClickListener(onSingleClickListener listener){
        this.listener = listener;
    }


    public interface onSingleClickListener{
        void onClick(String reviewType);
    }


}
