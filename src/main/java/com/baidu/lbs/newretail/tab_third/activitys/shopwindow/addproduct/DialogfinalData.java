/*
 * Shows the chosen-product list in a dialog anchored to the bottom of the window and sized to fill
 * it. The constructor builds the dialog and its views right away, but setAdapter must be called
 * before show, because show reads the adapter's data to decide whether to open and how tall the
 * list may grow. An empty list keeps the dialog closed, and any exception while showing, such as a
 * missing adapter, is caught and printed. Tapping the outer container or pressing back dismisses
 * it.
 */
package com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct;

import com.baidu.lbs.xinlingshou.R;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.baidu.lbs.util.Util;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;

public class DialogfinalData {

    private Context mContext;

    private View mContentView;

    private Dialog mDialog;

    private RecyclerView recyclerView;

    private LinearLayout popContainer;

    private LinearLayout itemContainer;

    private Window window;

    public DialogfinalData(Context context) {
        mContext = context;
        init();
    }

    public void init() {
        mContentView = View.inflate(mContext, R.layout.dialog_final_data, null);

        recyclerView = (RecyclerView) mContentView.findViewById(R.id.rv_list);

        mDialog = new Dialog(mContext, R.style.BottomDialog);
        mDialog.setContentView(mContentView);
        window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The window's attributes are set to match the parent in both directions and then written
        // back, so the dialog spans the whole window.
        ViewGroup.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes((WindowManager.LayoutParams) layoutParams);
        mDialog.setCancelable(true);

        itemContainer = (LinearLayout) mContentView.findViewById(R.id.item_container);

        popContainer = (LinearLayout) mContentView.findViewById(R.id.pop_container);
        popContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public Dialog getmDialog() {
        return mDialog;
    }

    public void show() {
        if (!mDialog.isShowing()) {
            try {

                if (((BqAdapter)recyclerView.getAdapter()).getData().size()>0) {
                    // more than five items: cap the list height
                    if (((BqAdapter) recyclerView.getAdapter()).getData().size() > 5) {
                        // Six or more items fix the container at 250dp, so the list scrolls inside
                        // it. For example, 3 items wrap to their content height, while 6 items get
                        // the 250dp cap.
                        LinearLayout.LayoutParams itemContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(mContext,250));
                        itemContainer.setLayoutParams(itemContainerParams);
                    } else {
                        LinearLayout.LayoutParams itemContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        itemContainer.setLayoutParams(itemContainerParams);
                    }
                    mDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        // Checking isShowing first means a call on a dialog that is already closed does nothing.
        if (mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setAdapter(RecyclerView.LayoutManager manager, BqAdapter adapter) {
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }


}
