/*
 * A RecyclerView subclass that tells the pull-to-refresh layout, through Pullable, whether a pull
 * down or a pull up may start. Before each touch event is passed on, dispatchTouchEvent reads the
 * current scroll state and updates topReached and bottomReached. canPullDown and canPullUp then
 * combine those flags with the enabled switches.
 */
package com.example.recyclerviewlib.adapter.base.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NicePullableRecyclerView extends BaseRecyclerView implements Pullable
{
    /**
     * Both flags start true, so pulls are allowed until the first touch event updates them.
     */
    private boolean topReached = true;
    private boolean bottomReached = true;

    private boolean pullDownEnabled = true;
    private boolean pullUpEnabled = true;

    public NicePullableRecyclerView(Context context)
    {
        super(context);
    }

    public NicePullableRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NicePullableRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean canPullDown()
    {
        return pullDownEnabled && topReached;
    }

    @Override
    public final boolean canPullUp()
    {
        return pullUpEnabled && bottomReached;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        switch (scrollState.getState())
        {
            // 正在滑动
            case -1:
            {
                topReached = false;
                bottomReached = false;
            }
            break;
            // 停止滑动
            case 0:
            {
                topReached = true;
                bottomReached = false;
            }
            break;
            // 拖曳滑动
            case 1:
            {
                // While dragging, the top counts as reached only when item 0 is fully visible. For
                // example, if row 0 is partly scrolled off, the first fully visible position is 1,
                // and pulling down is refused.
                if (((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0)
                {
                    topReached = true;
                }
                else
                {
                    topReached = false;
                }

                // The bottom counts as reached only when the adapter's last item is fully visible.
                // With 20 items, that is position 19.
                if (((LinearLayoutManager)recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == getRecyclerAdapter().getItemCount() - 1)
                {
                    bottomReached = true;
                }
                else
                {
                    bottomReached = false;
                }
            }
            break;
            // 惯性滑动
            case 2:
            {
                topReached = false;
                bottomReached = false;
            }
            break;
            default:
            {

            }
        }

        // The flags are set from the scroll state as it stands before this event is handled.
        return super.dispatchTouchEvent(ev);
    }
}
