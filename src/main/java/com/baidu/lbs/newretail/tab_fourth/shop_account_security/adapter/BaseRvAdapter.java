/*
 * Base RecyclerView adapter that lays out a fixed number of header rows, then the rows of one
 * owned data list, then a fixed number of footer rows, all in a single adapter position space.
 * Header and footer rows get view types built by OR-ing a flag with their index, while data rows
 * keep the default type. Subclasses turn each type into a layout and a holder through the abstract
 * hooks that onCreateViewHolder and the payload onBindViewHolder call. The update methods take
 * data-list indexes, change the list first where needed, and then add headerCount to send
 * RecyclerView the matching insert, remove or change notifications. Each method that uses
 * PatchProxy first asks it whether to dispatch the call elsewhere, and runs its own body only when
 * it does not.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:适配器基类
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so one value is shared by every adapter instance; each PatchProxy check below passes
     * it along with a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of header rows, at adapter positions 0 to headerCount-1; set only in the constructor
     * and never negative.
     */
    private int headerCount;
    /**
     * Number of footer rows after the data rows; like headerCount, it is fixed at construction.
     */
    private int footerCount;

    /**
     * Header rows report this flag OR'd with their header index, so header 2 gets 0x0802 and
     * subclasses can tell headers apart by index.
     */
    protected static final int HEADER_ITEM_VIEW_TYPE = 0x0800;//初始Header
    /**
     * Footer rows report this flag OR'd with their index among footers, counted from 0 after the
     * last data row.
     */
    protected static final int FOOTER_ITEM_VIEW_TYPE = 0x0400;//初始Footer

    /**
     * Used by onCreateViewHolder to get the LayoutInflater.
     */
    public Context context;
    /**
     * Created once in the constructor and afterwards only emptied or refilled, so the reference
     * returned by getItems stays the same for the adapter's lifetime; changing it directly skips
     * the notifications the update methods send.
     */
    private List<T> list;

    /**
     * Holds the listener passed to setOnItemActionListener; it is public, so subclasses and other
     * code read it directly.
     */
    public BaseRvAdapter$OnItemActionXListener xListener;


    /**
     * Creates an adapter with no header or footer rows, so adapter positions match data indexes.
     */
    public BaseRvAdapter(Context context) {

        this(context, 0, 0);
    }


    /**
     * Rejects a negative header or footer count with a RuntimeException before any field is set;
     * no method changes either count afterwards.
     */
    public BaseRvAdapter(Context context, int headerCount, int footerCount) {
        if (headerCount < 0 || footerCount < 0) {
            throw new RuntimeException("Count数量<0");
        }
        this.context = context;
        this.headerCount = headerCount;
        this.footerCount = footerCount;
        list = new ArrayList<>();
    }


    /**
     * Replaces any earlier listener; null is stored as given.
     */
    public void setOnItemActionListener(BaseRvAdapter$OnItemActionXListener xListener) {
        this.xListener = xListener;
    }

    @Override
    public int getItemViewType(int position) {
        // When PatchProxy reports support for this method, the result comes from accessDispatch
        // and the code below does not run; the same pattern opens every method here that uses
        // PatchProxy.
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 3349, new Class[]{int.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 3349, new Class[]{int.class}, Integer.TYPE);
        }
        if (position >= 0 && position < headerCount) {
            return HEADER_ITEM_VIEW_TYPE | position;
        }
        // Index among footers: negative for header and data positions, so only the footer range
        // passes the test on the next line.
        int i = position - headerCount - getItems().size();
        return i >= 0 && i < footerCount ? FOOTER_ITEM_VIEW_TYPE | i : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3350, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3350, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        // The view type, which may carry a header or footer flag, picks the layout; inflating
        // against parent with attachToRoot false gives the view the parent's layout params without
        // adding it, as RecyclerView requires.
        View view = LayoutInflater.from(context).inflate(getRvLayoutId(viewType), parent, false);
        return createRvViewHolder(parent, view, viewType);
    }

    /**
     * RecyclerView binds through the payload overload below, which is overridden, so this required
     * two-argument form does nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 3351, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 3351, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE);
        } else {
            // All binding goes to the subclass with the raw adapter position, so it must call
            // getDataPosition itself for data rows; payloads is empty for a full bind.
            onBindRvViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        // Total rows are data plus header plus footer, for example 3 + 2 + 1 = 6.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3352, new Class[0], Integer.TYPE) ? (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3352, new Class[0], Integer.TYPE) : list.size() + headerCount + footerCount;
    }

    /**
     * Maps a view type, including flagged header and footer types, to the layout resource that
     * onCreateViewHolder inflates.
     */
    public abstract int getRvLayoutId(int viewType);

    /**
     * Wraps the inflated rootView in a holder for the given view type.
     */
    public abstract RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View rootView, int viewType);

    /**
     * Receives the adapter position, not the data index; payloads carries the objects passed to
     * the notify calls below.
     */
    public abstract void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads);


    /**
     * Returns the live list, not a copy.
     */
    public List<T> getItems() {
        return this.list;
    }

    /**
     * Turns an adapter position into a data index: with 2 headers, position 3 is item 1, and
     * header positions give negative results.
     */
    public int getDataPosition(int position) {
        return position - headerCount;
    }


    public void updateDataSetChanged(List<T> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 3353, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 3353, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Null and empty both end with an empty list; otherwise the elements are copied in, so
        // later changes to the caller's list are not seen. Passing getItems() itself clears it
        // before the copy and leaves it empty.
        if (list != null && !list.isEmpty()) {
            this.list.clear();
            this.list.addAll(list);
        } else {
            this.list.clear();
        }
        // Rebinds every row, headers and footers included, since footer positions move with the
        // data count.
        this.notifyDataSetChanged();
    }

    /**
     * Refreshes all header rows with no payload.
     */
    public void updateHeaderView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3354, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3354, new Class[0], Void.TYPE);
        } else {
            updateHeaderView(-1, null);
        }
    }

    public void updateHeaderView(Object payloads) {
        if (PatchProxy.isSupport(new Object[]{payloads}, this, changeQuickRedirect, false, 3355, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payloads}, this, changeQuickRedirect, false, 3355, new Class[]{Object.class}, Void.TYPE);
        } else {
            updateHeaderView(-1, payloads);
        }
    }

    public void updateHeaderView(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3356, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3356, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            updateHeaderView(position, null);
        }
    }

    /**
     * position is a header index, or -1 for all headers; with no headers the call does nothing,
     * and a value outside -1 and 0 to headerCount throws.
     */
    public void updateHeaderView(int position, Object payloads) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), payloads}, this, changeQuickRedirect, false, 3357, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), payloads}, this, changeQuickRedirect, false, 3357, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else if (this.headerCount != 0) {
            if (position == -1 || position >= 0 && position <= this.headerCount) {
                if (position == -1) {
                    // Headers start at adapter position 0, so this covers positions 0 to
                    // headerCount-1.
                    notifyItemRangeChanged(0, headerCount, payloads);
                } else {
                    // A header index equals its adapter position, so no offset is added.
                    notifyItemRangeChanged(position, 1, payloads);
                }

            } else {
                throw new ArrayIndexOutOfBoundsException("updateHeaderView");
            }
        }
    }

    /**
     * Refreshes all footer rows with no payload.
     */
    public void updataFooterView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3358, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3358, new Class[0], Void.TYPE);
        } else {
            updataFooterView(-1, null);
        }
    }

    public void updataFooterView(Object payloads) {
        if (PatchProxy.isSupport(new Object[]{payloads}, this, changeQuickRedirect, false, 3359, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payloads}, this, changeQuickRedirect, false, 3359, new Class[]{Object.class}, Void.TYPE);
        } else {
            updataFooterView(-1, payloads);
        }
    }

    public void updataFooterView(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3360, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3360, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            updataFooterView(position, null);
        }
    }

    /**
     * position is a footer index, or -1 for all footers; the call does nothing when there are no
     * footers and throws for any other value outside 0 to footerCount.
     */
    public void updataFooterView(int position, Object payloads) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), payloads}, this, changeQuickRedirect, false, 3361, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), payloads}, this, changeQuickRedirect, false, 3361, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        if (this.footerCount != 0) {
            if (position != -1 && (position < 0 || position > footerCount)) {
                throw new ArrayIndexOutOfBoundsException("updateFooterView");
            }
            if (position == -1) {
                // getItemCount() - footerCount is the first footer's adapter position; with 1
                // header, 3 items and 2 footers it is 6 - 2 = 4.
                notifyItemRangeChanged(getItemCount() - footerCount, footerCount, payloads);
            } else {
                // In the same example, footer index 1 maps to adapter position 4 + 1 = 5.
                notifyItemRangeChanged(getItemCount() - footerCount + position, 1, payloads);//刷头尾，类型位置改变
            }
        }
    }

    /**
     * Rebinds one data row at the given data index with no payload.
     */
    public void updateItemChanged(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3362, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3362, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Arguments go range first, then position, here with a range of 1.
            updateItemRangeChanged(1, position, null);
        }
    }

    public void updateItemChanged(int position, Object payloads) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), payloads}, this, changeQuickRedirect, false, 3363, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), payloads}, this, changeQuickRedirect, false, 3363, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else {
            updateItemRangeChanged(1, position, payloads);
        }
    }

    /**
     * Rebinds range data rows starting at a data index, with no payload.
     */
    public void updateItemRangeChanged(int range, int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(range), new Integer(position)}, this, changeQuickRedirect, false, 3364, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(range), new Integer(position)}, this, changeQuickRedirect, false, 3364, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            updateItemRangeChanged(range, position, null);
        }
    }

    /**
     * Checks the range against the data list, then shifts it by headerCount: with 2 headers, range
     * 3 at position 1 rebinds adapter positions 3 to 5. position + range may equal list.size(),
     * and a range of 0 also passes the check.
     */
    public void updateItemRangeChanged(int range, int position, Object payloads) {
        if (PatchProxy.isSupport(new Object[]{new Integer(range), new Integer(position), payloads}, this, changeQuickRedirect, false, 3365, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(range), new Integer(position), payloads}, this, changeQuickRedirect, false, 3365, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        if (position < 0 || position + range > this.list.size() || range < 0) {
            throw new ArrayIndexOutOfBoundsException("updateItemChanged");
        }
        notifyItemRangeChanged(headerCount + position, range, payloads);
    }

    /**
     * Appends one item at the end of the data list, before any footers.
     */
    public void updateItemInserted(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 3366, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 3366, new Class[]{Object.class}, Void.TYPE);
        } else {
            updateItemInserted(t, this.list.size(), null);
        }
    }

    public void updateItemInserted(T t, Object payloads) {
        if (PatchProxy.isSupport(new Object[]{t, payloads}, this, changeQuickRedirect, false, 3367, new Class[]{Object.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t, payloads}, this, changeQuickRedirect, false, 3367, new Class[]{Object.class, Object.class}, Void.TYPE);
        } else {
            updateItemInserted(t, this.list.size(), payloads);
        }
    }

    public void updateItemInserted(T t, int position) {
        if (PatchProxy.isSupport(new Object[]{t, new Integer(position)}, this, changeQuickRedirect, false, 3368, new Class[]{Object.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t, new Integer(position)}, this, changeQuickRedirect, false, 3368, new Class[]{Object.class, Integer.TYPE}, Void.TYPE);
        } else {
            updateItemInserted(t, position, null);
        }
    }

    /**
     * Wraps t in a one-element list so single inserts share the range path; a null t gives an
     * empty list.
     */
    public void updateItemInserted(T t, int position, Object payloads) {
        if (PatchProxy.isSupport(new Object[]{t, new Integer(position), payloads}, this, changeQuickRedirect, false, 3369, new Class[]{Object.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t, new Integer(position), payloads}, this, changeQuickRedirect, false, 3369, new Class[]{Object.class, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        List<T> newList = new ArrayList<>();
        if (t != null) {
            newList.add(t);
        }
        // With an empty list, the range insert returns once CollectionUtil.isEmpty reports it
        // empty, before touching the data.
        updateItemRangeInserted(newList, position, payloads);

    }

    /**
     * Appends all of newList after the current last data item.
     */
    public void updateItemRangeInserted(List<T> newList) {
        if (PatchProxy.isSupport(new Object[]{newList}, this, changeQuickRedirect, false, 3370, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newList}, this, changeQuickRedirect, false, 3370, new Class[]{List.class}, Void.TYPE);
        } else {
            updateItemRangeInserted(newList, this.list.size(), null);
        }
    }

    public void updateItemRangeInserted(List<T> newList, Object payloads) {
        if (PatchProxy.isSupport(new Object[]{newList, payloads}, this, changeQuickRedirect, false, 3371, new Class[]{List.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newList, payloads}, this, changeQuickRedirect, false, 3371, new Class[]{List.class, Object.class}, Void.TYPE);
        } else {
            updateItemRangeInserted(newList, this.list.size(), payloads);
        }
    }

    /**
     * Inserts newList at a data index from 0 to list.size(), then tells RecyclerView about the
     * insert and rebinds every row after it, footers included.
     */
    public void updateItemRangeInserted(List<T> newList, int position, Object payloads) {
        if (PatchProxy.isSupport(new Object[]{newList, new Integer(position), payloads}, this, changeQuickRedirect, false, 3372, new Class[]{List.class, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newList, new Integer(position), payloads}, this, changeQuickRedirect, false, 3372, new Class[]{List.class, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Returns with no change and no notification when CollectionUtil.isEmpty reports newList
        // empty.
        if (CollectionUtil.isEmpty(newList)) {
            return;
        }
        if (position < 0 || position > this.list.size()) {
            throw new ArrayIndexOutOfBoundsException("updateItemInserted");
        }
        // Both values are taken before the list grows; notifyCount counts the rows from the insert
        // point to the end, and all of them move down by newList.size().
        final int realItemPosition = headerCount + position;
        final int notifyCount = getItemCount() - realItemPosition;
        // The list changes before the notifications, so RecyclerView sees the new count when it
        // reacts.
        this.list.addAll(position, newList);
        // Example with 1 header, 3 items and 1 footer: inserting 2 at position 1 gives
        // realItemPosition 2 and notifyCount 5 - 2 = 3, so rows 2 and 3 are inserted and rows 4 to
        // 6 are rebound with payloads.
        notifyItemRangeInserted(realItemPosition, newList.size());
        notifyItemRangeChanged(realItemPosition + newList.size(), notifyCount, payloads);
    }

    public void updateItemMoved(int fromPosition, int toPosition) {
    }

    /**
     * Removes the last data item; with an empty list the position is -1 and the range check
     * throws.
     */
    public void updateItemRemoved() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3373, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3373, new Class[0], Void.TYPE);
        } else {
            updateItemRangeRemoved(1, this.list.size() - 1, null);
        }
    }

    /**
     * Removes the last data item and passes payloads to the rows that shift.
     */
    public void updateItemRemoved(Object payloads) {
        if (PatchProxy.isSupport(new Object[]{payloads}, this, changeQuickRedirect, false, 3374, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payloads}, this, changeQuickRedirect, false, 3374, new Class[]{Object.class}, Void.TYPE);
        } else {
            updateItemRangeRemoved(1, this.list.size() - 1, payloads);
        }
    }

    /**
     * Removes the item at a data index, with no payload.
     */
    public void updateItemRemoved(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3375, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3375, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            updateItemRangeRemoved(1, position, null);
        }
    }

    public void updateItemRemoved(int position, Object payloads) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), payloads}, this, changeQuickRedirect, false, 3376, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), payloads}, this, changeQuickRedirect, false, 3376, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else {
            updateItemRangeRemoved(1, position, payloads);
        }
    }

    /**
     * Removes range items starting at a data index, with no payload.
     */
    public void updateItemRangeRemoved(int range, int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(range), new Integer(position)}, this, changeQuickRedirect, false, 3377, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(range), new Integer(position)}, this, changeQuickRedirect, false, 3377, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            updateItemRangeRemoved(range, position, null);
        }
    }

    /**
     * Removes range data items starting at a data index, then sends a remove notification and
     * rebinds every row that shifted up, footers included.
     */
    public void updateItemRangeRemoved(int range, int position, Object payloads) {
        if (PatchProxy.isSupport(new Object[]{new Integer(range), new Integer(position), payloads}, this, changeQuickRedirect, false, 3378, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(range), new Integer(position), payloads}, this, changeQuickRedirect, false, 3378, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        if (position < 0 || position + range > this.list.size() || range < 0) {
            throw new ArrayIndexOutOfBoundsException("updateItemRemoved");
        }

        final int realItemPosition = headerCount + position;
        // Taken before removal; it counts the rows after the removed block, which move up to start
        // at realItemPosition.
        final int notifyCount = getItemCount() - realItemPosition - range;

        // Removing at the same index range times takes out consecutive items, since each removal
        // shifts the rest left.
        for (int i = 0; i < range; i++) {
            this.list.remove(position);
        }
        notifyItemRangeRemoved(realItemPosition, range);
        // Example with 1 header, 5 items and 1 footer: removing 2 at position 1 gives
        // realItemPosition 2 and notifyCount 7 - 2 - 2 = 3, so after the removal rows 2 to 4 are
        // rebound.
        notifyItemRangeChanged(realItemPosition, notifyCount, payloads);
    }


}
