/*
 * Builds a material bottom sheet that lists ActionItem rows under an optional description, with a
 * cancel button at the bottom. The constructor inflates one row per item, builds the dialog once,
 * and wraps each row's listener so the dialog is dismissed before the item's own listener runs.
 * show() expands the sheet to full screen height and installs DragDisableCallback so the sheet
 * cannot be dragged down.
 */
package me.ele.kiwimobile.components.actionsheet;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * A bottom sheet dialog showing a list of options to choose
 */
public class ActionListSheet implements View.OnClickListener {
    private BottomSheetDialog dialog;
    private List<ActionItem> items;
    private Context context;

    /**
     * Private; instances come from make. A null or empty description hides the description block.
     * An empty item list leaves the container with no rows.
     */
    private ActionListSheet(Context context, List<ActionItem> items, String description) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.kiwi_action_list_sheet, null);
        View cancel = contentView.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(this);
        LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container_list);

        LinearLayout descriptionLayout = (LinearLayout) contentView.findViewById(R.id.action_sheet_descrition_ll);
        if (TextUtils.isEmpty(description)) {
            descriptionLayout.setVisibility(View.GONE);
        } else {
            descriptionLayout.setVisibility(View.VISIBLE);
            TextView descriptionText = (TextView) contentView.findViewById(R.id.action_sheet_descrition);
            descriptionText.setText(description);
        }
        for (int i = 0; i < items.size(); i++) {
            ActionItem actionIem = items.get(i);
            View itemView = inflater.inflate(R.layout.kiwi_action_list_sheet_item, container, false);
            TextView text = (TextView) itemView.findViewById(R.id.action_sheet_item_text);
            View textLine = itemView.findViewById(R.id.action_sheet_item_text_line);
            // Literal text wins over the resource id; with no text, the id is passed to
            // setText(int) as a string resource.
            if (actionIem.text != null && !actionIem.text.equals("")) {
                text.setText(actionIem.text);
            } else {
                text.setText(actionIem.id);
            }
            // Hides the divider on the last row only, so with three items the first two keep their
            // lines.
            if (i == items.size() -1) {
                textLine.setVisibility(View.GONE);
            } else {
                textLine.setVisibility(View.VISIBLE);
            }
            // textColorRes must be a color resource id, because it is resolved through getColor.
            text.setTextColor(context.getResources().getColor(actionIem.textColorRes));
            // The listener is set on the row's text view, so only taps on the text trigger the
            // item.
            text.setOnClickListener(new WrapperListener(actionIem.listener));
            container.addView(itemView);
        }

        dialog = new BottomSheetDialog(context);
        dialog.setContentView(contentView);
        try {
            // 适配沉浸式状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * items must not be null, because the constructor calls size() on it.
     */
    public static ActionListSheet make(Context context, List<ActionItem> items, String description) {
        return new ActionListSheet(context, items, description);
    }

    @Override
    public void onClick(View v) {
        // The cancel button lands here and only dismisses the dialog.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        if (null != dialog) {
            return dialog.isShowing();
        }

        return false;
    }

    public void dismiss() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        try {
            dialog.show();
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Same approach as ActionCustomSheet: a full-screen-height peek plus a callback
                // that snaps drags back to expanded.
                int peekHeight = context.getResources().getDisplayMetrics().heightPixels;
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setPeekHeight(peekHeight);
                bottomSheetBehavior.setBottomSheetCallback(
                        new DragDisableCallback(bottomSheetBehavior));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    public void setHideable(boolean hideable) {
        try {
            // Finds the material sheet container through the dialog's delegate; if it is missing,
            // nothing changes.
            View view = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                BottomSheetBehavior.from(view).setHideable(hideable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it reaches the enclosing sheet's dialog.
     */
    public class WrapperListener implements View.OnClickListener {
        private View.OnClickListener listener;

        WrapperListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Dismisses first, so the item's listener runs after the sheet has started closing; a
            // null listener only dismisses.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }
}
