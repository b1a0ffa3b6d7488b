/*
 * Shows a list in a dialog anchored to the bottom of a window that fills its parent. The
 * constructor inflates the layout and builds the dialog at once. setAdapter must then supply a
 * BaseQuickAdapter before show, because show reads that adapter's data to size the list container
 * and does not open the dialog when the list is empty. show and dismiss each act only when the
 * dialog is in the opposite state, so repeated calls are harmless.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.util.DisplayUtils;

/**
 * 底部弹出的商品列表对话框
 *
 */
public class DialogfinalData {
    private Context context;
    private Dialog dialog;
    private Window window;
    private View contentView;
    private RecyclerView recyclerView;
    private LinearLayout itemContainer;
    private LinearLayout popContainer;

    public DialogfinalData(Context context) {
        this.context = context;
        init();
    }

    protected void init() {
        contentView = View.inflate(context, R.layout.popwindow_shopwindow_finaldata, null);
        recyclerView = contentView.findViewById(R.id.item_recyclerview);
        //对话框
        dialog = new Dialog(context, R.style.DialogWithoutMargin);
        dialog.setContentView(contentView);
        //窗口
        window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        // Matching the parent in both directions lets the inflated layout, with its clickable
        // outer container, span the whole window, while the bottom gravity keeps the list at the
        // lower edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        dialog.setCancelable(true);
        itemContainer = contentView.findViewById(R.id.item_container);
        //点击背景透明区域，弹窗消失
        popContainer = contentView.findViewById(R.id.pop_container);
        popContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public Dialog getmDialog() {
        return dialog;
    }

    public void show() {
        if (!dialog.isShowing()) {
            try {
                //商品数量超过5个时列表固定高度250dp，否则自适应高度；无商品时不显示
                if (((BaseQuickAdapter) recyclerView.getAdapter()).getData().size() > 0) {
                    if (((BaseQuickAdapter) recyclerView.getAdapter()).getData().size() > 5) {
                        LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(250));
                        itemContainer.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        itemContainer.setLayoutParams(params);
                    }
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checking isShowing first means a call before show, or a second call, does nothing.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Call this before show, because each show call sizes the container from this adapter's
     * current data.
     */
    public void setAdapter(RecyclerView.LayoutManager layoutManager, BaseQuickAdapter baseQuickAdapter) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(baseQuickAdapter);
    }
}
