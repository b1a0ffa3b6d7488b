/*
 * Keeps a bottom sheet from being dragged. Whenever the behavior reports that a drag has begun, it
 * forces the sheet back to the expanded state. The FrameLayout constructor looks up the behavior
 * attached to that sheet view.
 */
package me.ele.kiwimobile.components.actionsheet;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A implement of Callback for the dialog,the dialog is disable for dragging.
 */
public class DragDisableCallback extends BottomSheetBehavior.BottomSheetCallback {
    private BottomSheetBehavior behavior;

    public DragDisableCallback(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    public DragDisableCallback(FrameLayout bottomSheet) {
        this(BottomSheetBehavior.from(bottomSheet));
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Only the dragging state reacts; settling, collapsed and hidden states pass through
        // unchanged. A null behavior makes this a no-op.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }
}
