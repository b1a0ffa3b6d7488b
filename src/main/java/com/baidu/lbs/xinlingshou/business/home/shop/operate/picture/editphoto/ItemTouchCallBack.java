/*
 * Connects RecyclerView's ItemTouchHelper to a two-method listener that receives adapter positions
 * for drags and swipes, and leaves the data change to that listener. getMovementFlags allows
 * dragging in four directions without swiping in grid layouts, and left or right dragging plus a
 * rightward swipe otherwise. onMove and onSwiped then forward the positions.
 * setOnItemTouchListener must run before the helper delivers any drag or swipe, because both
 * callbacks call the listener without a null check.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ItemTouchCallBack extends ItemTouchHelper.Callback {
    private transient static IpChange $ipChange;

    /**
     * The implementer owns the item list: onMove should move the entry and notify the adapter, and
     * onSwiped should remove it, because this callback changes no data itself.
     */
    public interface OnItemTouchListener {

        /**
         * 当某个Item被滑动删除的时候
         *
         * @param adapterPosition item的position
         */
        void onSwiped(int adapterPosition);

        /**
         * 当两个Item位置互换的时候被回调
         *
         * @param srcPosition    拖动item的position
         * @param targetPosition 目标位置
         */
        void onMove(int srcPosition, int targetPosition);

    }


    private ItemTouchCallBack.OnItemTouchListener onItemTouchListener;

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1021874335")) {
            ipChange.ipc$dispatch("-1021874335", this, onItemTouchListener);
            return;
        }
        this.onItemTouchListener = onItemTouchListener;
    }

    private final static String logTag = "drag";

    /**
     * 网格布局可向四周拖拽，否则左右拖拽并可向右侧滑
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "183701623")) {
            return ((Integer) ipChange.ipc$dispatch("183701623", this, recyclerView, viewHolder)).intValue();
        }
        Log.i(logTag, "getMovementFlags");

        // The layout manager is checked on each call rather than cached.
        // StaggeredGridLayoutManager is listed separately because it does not extend
        // GridLayoutManager.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager ||
                recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            // The swipe flag is RIGHT only, so a leftward fling snaps back instead of reaching
            // onSwiped.
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.RIGHT);
        }

    }

    /**
     * 当Item被拖拽的时候
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-607364198")) {
            return ((Boolean) ipChange.ipc$dispatch("-607364198", this, recyclerView, source, target)).booleanValue();
        }
        Log.i(logTag, "onMove");
        // Positions can be RecyclerView.NO_POSITION (-1) if the adapter changed since layout, and
        // they are passed on as they are; returning true tells the helper the move took place.
        int srcPosition = source.getAdapterPosition();
        int targetPosition = target.getAdapterPosition();
        onItemTouchListener.onMove(srcPosition, targetPosition);
        return true;
    }

    /**
     * 当Item被滑动的时候
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-425400369")) {
            ipChange.ipc$dispatch("-425400369", this, viewHolder, Integer.valueOf(direction));
            return;
        }
        Log.i(logTag, "onSwiped");
        // The swiped view stays off screen until the listener removes the item or notifies the
        // adapter.
        int position = viewHolder.getAdapterPosition();
        onItemTouchListener.onSwiped(position);

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "995503720")) {
            ipChange.ipc$dispatch("995503720", this, viewHolder, Integer.valueOf(actionState));
            return;
        }
        Log.i(logTag, "onSelectedChanged");
        // Only logs here; the super call keeps ItemTouchHelper's default selection handling.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-178434308")) {
            ipChange.ipc$dispatch("-178434308", this, recyclerView, viewHolder);
            return;
        }
        Log.i(logTag, "clearView");
        // The super call keeps ItemTouchHelper's default reset of the view after a drag or swipe
        // ends.
        super.clearView(recyclerView, viewHolder);
    }

}
