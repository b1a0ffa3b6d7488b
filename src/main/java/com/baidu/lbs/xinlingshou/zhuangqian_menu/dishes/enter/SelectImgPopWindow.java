package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom pop-up for a dish picture: take a photo (ITEM_CAPTURE_PHOTO), pick one from the album
 * (ITEM_SELECT_PHOTO), or cancel. The listener gets the chosen item.
 */
public class SelectImgPopWindow {
    public static final int ITEM_CAPTURE_PHOTO = 0;
    public static final int ITEM_SELECT_PHOTO = 1;

    private final View mAnchor;
    private final PopupWindow mPopupWindow;
    private OnItemClickListener mListener;

    public SelectImgPopWindow(Context context, View anchor, int animationStyle) {
        mAnchor = anchor;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        addItem(context, root, "拍照", ITEM_CAPTURE_PHOTO);
        addItem(context, root, "从相册选择", ITEM_SELECT_PHOTO);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, 32, 0, 32);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7F000000));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        if (animationStyle != 0) {
            mPopupWindow.setAnimationStyle(animationStyle);
        }
    }

    private void addItem(Context context, LinearLayout root, String text, final int position) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 32, 0, 32);
        item.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(position);
            }
        });
        root.addView(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void show() {
        try {
            mPopupWindow.showAtLocation(mAnchor, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            mPopupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
