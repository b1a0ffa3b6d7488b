/*
 * Shows a popup listing reply types in a vertical, divider-separated list with cancel and confirm
 * buttons. setData keeps the given list and fills the adapter from it. Confirm hands that same
 * list reference, not a copy, to the registered listener and then dismisses. Cancel only
 * dismisses.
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
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.adapter.ReplyTypeAdapter;
import com.baidu.lbs.xinlingshou.model.ReplyTypeMo;
import com.baidu.lbs.xinlingshou.widget.popwindow.BasePopWindow;

import java.util.ArrayList;
import java.util.List;

public class MultiReplyTypePopwindow extends BasePopWindow {

    /**
     * Starts as an empty list so confirm passes a non-null list when setData was never called;
     * setData can still replace it with null.
     */
    private List<ReplyTypeMo> replyTypes = new ArrayList<>();

    private List<String> labels = new ArrayList<>();

    private RecyclerView recyclerView;

    private TextView cancelView,confirmView;

    private ReplyTypeAdapter adapter;

    private onMultiClickListener listener;

    private RecyclerView.LayoutManager layoutManager;

    public MultiReplyTypePopwindow(Context context, View triggerView) {
        super(context, triggerView);
    }

    @Override
    protected View createContentView() {
        View contentView = View.inflate(mContext, R.layout.view_popwindow_reply_type, null);

        recyclerView = contentView.findViewById(R.id.rv);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        confirmView = contentView.findViewById(R.id.tv_confirm);

        initViews();

        return contentView;
    }

    private void initViews(){

        adapter = new ReplyTypeAdapter(mContext);
        layoutManager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiReplyTypePopwindow.this.dismiss();
            }
        });

        // The listener runs first, and the popup dismisses afterwards whether or not a listener
        // was set.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onClick(replyTypes);
                }
                MultiReplyTypePopwindow.this.dismiss();
            }
        });

    }

    public void setData(List<ReplyTypeMo> replyTypes){
        // Stored as given, even when null or empty, so a later confirm reports exactly this value.
        this.replyTypes = replyTypes;

        // The adapter always receives a non-null list: the caller's list when it has items,
        // otherwise a fresh empty one.
        if(!CollectionUtil.isEmpty(replyTypes)){
            adapter.setData(replyTypes);
        } else {
            adapter.setData(new ArrayList<ReplyTypeMo>());
        }

    }

    public void setOnMultiClickListener(onMultiClickListener listener){
        this.listener = listener;
    }


    public interface onMultiClickListener {
        void onClick(List<ReplyTypeMo> replyTypes);
    }


}
