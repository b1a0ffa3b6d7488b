/*
 * Lets the user pick one auto-reply template from a list and reports the choice through a
 * callback. A caller uses startSingleTextActivity, which stores the title, the template list and
 * the callback in static fields and then starts the activity. onCreate copies that list into
 * mReasons, finds the preselected item, and builds a single-choice RecyclerView over it. Tapping a
 * row moves the current flag to that row. The OK button sends the selected id and content to
 * onChoose, while both the title-bar back button and the system back key send onCancel.
 */
package com.baidu.lbs.xinlingshou.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.im.model.IMConfigInfo.ReplyContentsBean;
import com.baidu.lbs.xinlingshou.widget.IMAutoReplyItem;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/imautoreplysetting")
public class IMAutoReplySettingActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * These static fields are written by startSingleTextActivity and read when the activity is
     * created, so they must be set before launch. They outlive the activity, and each later launch
     * overwrites them.
     */
    private static List<ReplyContentsBean> list = new ArrayList<>();
    private static OnChooseCallback mCallback;
    private static String mTitleText;
    /**
     * Holds the chosen template. It stays null when no item arrives with current set, and in that
     * case OK only closes the screen.
     */
    public ReplyContentsBean selectedData;
    private List<ReplyContentsBean> mReasons = new ArrayList<>();
    private RecyclerView mListView;
    private ComRecyclerViewAdapter<ReplyContentsBean> mAdapter;
    private int currentPosition = -1;

    private boolean isSelected;
    private TextView mTvOk;

    public static void startSingleTextActivity(Context context, String titleText, List<ReplyContentsBean> list,
                                               OnChooseCallback callback) {
        mTitleText = titleText;
        IMAutoReplySettingActivity.list = list;
        mCallback = callback;
        Intent intent = new Intent(context, IMAutoReplySettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initArray must fill mReasons before init builds the adapter over it. init also uses
        // mTvOk and mListView, which createContentView assigns.
        initArray();
        init();
    }

    private void initArray() {
        // 复制传入的回复列表，并记下当前选中的一项。
        mReasons.clear();
        mReasons.addAll(list);

        // If several items arrive with current set, the loop keeps the last one. mReasons holds
        // the caller's own item objects, so flag changes made on click also show in the caller's
        // list.
        for (int i = 0; i < mReasons.size(); i++) {
            if (mReasons.get(i).current) {
                selectedData = mReasons.get(i);
            }
        }
    }

    @Override
    protected View createContentView() {
        View root = View.inflate(this, R.layout.activity_im_auto_reply_confirm, null);
        mListView = (RecyclerView) root.findViewById(R.id.rv);
        mTvOk = (TextView)root.findViewById(R.id.tv_ok);
        mTvOk.setOnClickListener(this);
        return root;
    }

    private void init() {
        mTitle.setMidText(mTitleText);

        mTvOk.setVisibility(View.VISIBLE);
        mTvOk.setEnabled(true);
        initListView();
    }

    @Override
    protected String getMidText() {
        return "自动回复模板";
    }


    @Override
    protected void onLeftClick() {
        if (mCallback != null) {
            mCallback.onCancel();
        }
        finish();
    }

    private void initListView() {
        mAdapter = new ComRecyclerViewAdapter<ReplyContentsBean>(this,
                new IMAutoReplyItem(this)) {
            @Override
            public void convert(ComViewHolder holder, final ReplyContentsBean data, int helperRowData, final int
                    position) {
                IMAutoReplyItem item = (IMAutoReplyItem) holder.getmConvertView();
                item.setText(data.content);

                // Hides the divider only on the last row: with 3 items, position 2 gets INVISIBLE.
                item.setLineVisiableState(position == mReasons.size() - 1 ? View.INVISIBLE : View.VISIBLE);

                item.setTextDrawable(mReasons.get(position).current);

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keeps a single selection: only the tapped row gets current, every other
                        // row is cleared, and notifyDataSetChanged redraws all rows so each row's
                        // text drawable follows its flag.
                        for (int i = 0; i < mReasons.size(); i++) {
                            if (i == position) {
                                mReasons.get(i).current = true;
                            } else {
                                mReasons.get(i).current = false;
                            }
                        }
                        selectedData = data;
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        mAdapter.setGroup(mReasons);
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onBackPressed() {
        if (mCallback != null) {
            mCallback.onCancel();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (selectedData != null) {
                    // Reports only when something is selected. The screen closes either way,
                    // without calling onCancel.
                    mCallback.onChoose(selectedData.id, selectedData.content);
                }
                finish();
                break;
            default:
                break;
        }
    }


    public interface OnChooseCallback {
        void onChoose(int id, String content);

        void onCancel();
    }
}
