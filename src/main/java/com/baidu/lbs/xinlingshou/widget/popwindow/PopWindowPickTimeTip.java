/*
 * Shows a tip popup with a title, a vertical list of PopTipMo rows and a close label that
 * dismisses the popup when tapped. createContentView finds the views and attaches a
 * PickTimeAdapter to the list, so every setter here must be called only after that has run, or it
 * will touch a null view. setData hands the list to the adapter, while the other setters change
 * the title's text and visibility and the close label's text and colour.
 */
package com.baidu.lbs.xinlingshou.widget.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.model.PopTipMo;

import java.util.List;

/**
 * 提醒
 */
public class PopWindowPickTimeTip extends BasePopWindow {
    /**
     * 标题
     */
    private TextView mTvTitle;

	private RecyclerView recyclerView;
	private PickTimeAdapter adapter;

    /**
     * 关闭
     */
    private TextView mTvClose;

    public PopWindowPickTimeTip(Context context, View anchor) {
        super(context, anchor);
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(mContext, R.layout.view_popwindow_picktime_tip, null);

        mTvTitle = view.findViewById(2131363856);
        recyclerView = view.findViewById(R.id.rv);
        mTvClose = view.findViewById(2131362183);

	    adapter= new PickTimeAdapter(mContext);

	    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
	    recyclerView.setAdapter(adapter);
	    recyclerView.setItemAnimator(new DefaultItemAnimator());

        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Takes a View visibility constant, for example View.GONE to remove the title from the layout.
     */
    public void setTitleVisibility(int visibility) {
        mTvTitle.setVisibility(visibility);
    }

	public void setData(List<PopTipMo> list) {
		// A null or empty list is ignored, so rows from an earlier call stay on screen.
		if (!CollectionUtil.isEmpty(list)) {
			adapter.setList(list);
		}
    }

    public void setClose(String close) {
        mTvClose.setText(close);
    }

    public void setCloseColor(int color) {
        mTvClose.setTextColor(color);
    }
}
