/*
 * Base RecyclerView adapter that lays out a fixed number of header rows, then the rows of a
 * backing list, then a fixed number of footer rows, and maps between adapter positions and list
 * indexes. Subclasses supply the layout id and view holder for each view type and bind rows
 * through a payload-aware hook. The update methods change the shared items list first and then
 * send the matching RecyclerView notifications, offsetting list indexes by headerCount so the
 * notified positions line up with getItemCount. Header and footer view types carry the row's index
 * within its block, so subclasses can tell those rows apart.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types are 2048 plus the header index and footer types are 1024 plus the footer index.
     * The two ranges stay apart from each other, and from the default type 0 used for data rows,
     * as long as each count stays below 1024.
     */
    protected static final int HEADER_ITEM_VIEW_TYPE = 1 << 11;
    protected static final int FOOTER_ITEM_VIEW_TYPE = 1 << 10;
    /**
     * Owned by the adapter. The update methods copy entries into it rather than keeping the
     * caller's list, and getItems returns this list itself, so changes made through it need a
     * matching notify call.
     */
    private List<T> items;
    protected Context context;
    /**
     * Fixed at construction. Every adapter-position calculation adds headerCount before data rows
     * and footerCount after them.
     */
    private int headerCount;
    private int footerCount;

    /**
     * Subclasses call this from their bind code; it stays null until setOnItemActionListener is
     * called.
     */
    protected OnItemActionXListener xListener;


    /**
     * 列表的item点击监听。
     */
    public interface OnItemActionXListener {
        /**
         * 当item被点击时触发
         *
         * @param context   Context
         * @param position  item的索引位置
         * @param extraArgs 额外的参数
         */
        void onClick(final Context context, final int position, final Object... extraArgs);
    }

    public void setOnItemActionListener(OnItemActionXListener onItemActionListener) {
        this.xListener = onItemActionListener;
    }


    /**
     * 生成默认参数的适配器。
     *
     * @param context 上下文
     */
    public BaseRvAdapter(Context context) {
        this(context, 0, 0);
    }

    /**
     * 生成指定header和footer数量的适配器。
     *
     * @param context     上下文
     * @param headerCount header的数量
     * @param footerCount footer的数量
     */
    public BaseRvAdapter(Context context, int headerCount, int footerCount) {
        // Negative counts would break getItemCount and the position arithmetic, so they are
        // rejected before any field is set.
        if (headerCount < 0 || footerCount < 0) {
            throw new RuntimeException("Count数量<0");
        }
        this.context = context;
        this.headerCount = headerCount;
        this.footerCount = footerCount;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, 3 items and 1 footer, positions 0 and 1 give types 2048 and 2049.
        // Position 5 gives footerStartOfPosition 5 - 2 - 3 = 0 and type 1024, and positions 2 to 4
        // fall through to the default.
        if (position >= 0 && position < headerCount) {
            return HEADER_ITEM_VIEW_TYPE | position;
        }

        final int footerStartOfPosition = position - headerCount - getItems().size();
        if (footerStartOfPosition >= 0 && footerStartOfPosition < footerCount) {
            return FOOTER_ITEM_VIEW_TYPE | footerStartOfPosition;
        }

        // Data rows get RecyclerView's default type, 0.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the row gets the parent's layout params
        // while RecyclerView itself adds the view.
        return createRvViewHolder(parent, LayoutInflater.from(context).inflate(getRvLayoutId(viewType), parent, false), viewType);
    }

    /**
     * Receives the encoded view type, so header and footer types still include their index bits.
     */
    protected abstract int getRvLayoutId(int viewType);

    protected abstract RecyclerView.ViewHolder createRvViewHolder(@NonNull ViewGroup parent, View view, int viewType);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are empty for a full rebind and hold the objects passed to the notify calls for
        // a partial one, so subclasses can decide how much of the row to refresh.
        onBindRvViewHolder(holder, position, payloads);
    }

    // 绑定逻辑统一由带payloads的重载处理
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    protected abstract void onBindRvViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads);

    @Override
    public int getItemCount() {
        // Total row count: headers, then items, then footers, in that order.
        return items.size() + headerCount + footerCount;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 列表位置转换为数据位置，header位置返回负数
     *
     * @param position position
     * @return dataPosition
     */
    public int getDataPosition(int position) {
        // Header rows give negative results and footer rows give values at or past items.size(),
        // so callers must range-check before indexing items. With 2 headers, position 1 gives -1.
        return position - headerCount;
    }

    /**
     * 更新数据
     *
     * @param data data
     */
    public void updateDataSetChanged(List<T> data) {
        // Null and empty input both leave the list empty. Either way a full refresh follows, so
        // RecyclerView rebinds every row without item animations.
        if (null != data && !data.isEmpty()) {
            items.clear();
            items.addAll(data);
        } else {
            items.clear();
        }
        notifyDataSetChanged();
    }

    /*****************************************************************************************
     *                                          Header                                       *
     *****************************************************************************************/

    /**
     * 更新header信息
     */
    public void updateHeaderView() {
        // -1 selects every header.
        updateHeaderView(-1, null);
    }

    /**
     * 更新header信息
     *
     * @param payload 数据
     */
    public void updateHeaderView(Object payload) {
        updateHeaderView(-1, payload);
    }

    /**
     * 更新指定index的header信息
     *
     * @param index index
     */
    public void updateHeaderView(int index) {
        updateHeaderView(index, null);
    }

    /**
     * 更新指定index的header信息
     *
     * @param index   index
     * @param payload 数据
     */
    public void updateHeaderView(int index, Object payload) {
        //如果没有header,则直接返回
        if (headerCount == 0) {
            return;
        }
        // Apart from the -1 marker, negative indexes throw. The -1 marker refreshes headers 0
        // through headerCount - 1 in a single range notification.
        if (index != -1 && (index < 0 || index > headerCount)) {
            throw new ArrayIndexOutOfBoundsException("updateHeaderView");
        }
        if (index == -1) {
            notifyItemRangeChanged(0, headerCount, payload);
        } else {
            notifyItemRangeChanged(index, 1, payload);
        }
    }

    /*****************************************************************************************
     *                                          Footer                                       *
     *****************************************************************************************/

    public void updataFooterView() {
        // Uses the same -1 convention as the header methods, meaning all footers.
        updataFooterView(-1, null);
    }

    public void updataFooterView(Object payload) {
        updataFooterView(-1, payload);
    }

    public void updataFooterView(int index) {
        updataFooterView(index, null);
    }

    public void updataFooterView(int index, Object payload) {
        //如果没有footer,则直接返回
        if (footerCount == 0) {
            return;
        }
        if (index != -1 && (index < 0 || index > footerCount)) {
            throw new ArrayIndexOutOfBoundsException("updateFooterView");
        }
        if (index == -1) {
            // Footers start at getItemCount() - footerCount. With 1 header, 3 items and 2 footers
            // that is 6 - 2 = 4, so footer index 1 is adapter position 5.
            notifyItemRangeChanged(getItemCount() - footerCount, footerCount, payload);
        } else {
            notifyItemRangeChanged(getItemCount() - footerCount + index, 1, payload);
        }
    }

    /*****************************************************************************************
     *                                          Changed                                      *
     *****************************************************************************************/

    public void updateItemChanged(int positionInData) {
        // A null data list requests only a rebind; the stored item is left as it is.
        updateItemRangeChanged(null, 1, positionInData, null);
    }

    public void updateItemChanged(T data, int positionInData) {
        // Wraps the single item so that the range method replaces exactly one entry.
        List<T> _datas = new ArrayList<>();
        _datas.add(data);
        updateItemRangeChanged(_datas, 1, positionInData, null);
    }

    public void updateItemChanged(int positionInData, Object object) {
        updateItemRangeChanged(null, 1, positionInData, object);
    }

    public void updateItemChanged(T data, int positionInData, Object object) {
        List<T> _datas = new ArrayList<>();
        _datas.add(data);
        updateItemRangeChanged(_datas, 1, positionInData, object);
    }

    public void updateItemRangeChanged(int itemCount, int positionInData) {
        updateItemRangeChanged(null, itemCount, positionInData, null);
    }

    public void updateItemRangeChanged(List<T> datas, int itemCount, int positionInData) {
        updateItemRangeChanged(datas, itemCount, positionInData, null);
    }

    public void updateItemRangeChanged(List<T> datas, int itemCount, int positionInData, Object object) {
        // The range must lie inside items. With 5 items and positionInData 3, an itemCount of 2
        // passes and an itemCount of 3 throws.
        if (positionInData < 0 || positionInData + itemCount > items.size() || itemCount < 0) {
            throw new ArrayIndexOutOfBoundsException("updateItemChanged");
        }
        // Replacement data, when given, must have exactly itemCount entries. Null or empty data
        // skips replacement and only sends the notification.
        if (!CollectionUtil.isEmpty(datas) && datas.size() != itemCount) {
            throw new RuntimeException("插入数据不匹配");
        }
        if (!CollectionUtil.isEmpty(datas)) {
            for (int i = 0; i < itemCount; i++) {
                items.set(positionInData + i, datas.get(i));
            }
        }
        // Shifted by headerCount to turn list indexes into adapter positions; the object arrives
        // in onBindRvViewHolder as a payload.
        notifyItemRangeChanged(positionInData + headerCount, itemCount, object);
    }


    /*****************************************************************************************
     *                                          Inserted                                       *
     *****************************************************************************************/

    /**
     * 在列表末尾插入数据
     *
     * @param data data
     */
    public void updateItemInserted(T data) {
        // Appends, because items.size() is the first index past the end.
        updateItemInserted(data, items.size(), null);
    }

    public void updateItemInserted(T data, Object payload) {
        updateItemInserted(data, items.size(), payload);
    }

    public void updateItemInserted(T data, int positionInData) {
        updateItemInserted(data, positionInData, null);
    }

    public void updateItemInserted(T data, int positionInData, Object payload) {
        // A null item yields an empty list, which the range method treats as a no-op.
        List<T> _data = new ArrayList<>();
        if (null != data) {
            _data.add(data);
        }
        updateItemRangeInserted(_data, positionInData, payload);
    }

    public void updateItemRangeInserted(List<T> data) {
        updateItemRangeInserted(data, items.size(), null);
    }

    public void updateItemRangeInserted(List<T> data, Object payload) {
        updateItemRangeInserted(data, items.size(), payload);
    }

    public void updateItemRangeInserted(List<T> data, int positionInData, Object payload) {
        // Empty or null data returns before the bounds check, so nothing is changed or notified.
        if (CollectionUtil.isEmpty(data)) {
            return;
        }
        // positionInData may equal items.size(), which appends.
        if (positionInData < 0 || positionInData > items.size()) {
            throw new ArrayIndexOutOfBoundsException("updateItemInserted");
        }

        // count is taken before the insert and covers every row from the insertion point to the
        // end, footers included. With 1 header, 3 items and 1 footer, inserting 2 items at index 1
        // gives initPosition 2 and count 5 - 2 = 3. Rows 2 and 3 are announced as inserted, and
        // rows 4 to 6 (the two shifted items and the footer) as changed, so they rebind with their
        // new positions.
        int initPosition = headerCount + positionInData;
        int count = getItemCount() - initPosition;
        // The list changes before the notifications so that getItemCount already includes the new
        // rows when RecyclerView reacts.
        items.addAll(positionInData, data);
        notifyItemRangeInserted(initPosition, data.size());
        notifyItemRangeChanged(initPosition + data.size(), count, payload);
    }

    /*****************************************************************************************
     *                                           Moved                                       *
     *****************************************************************************************/

    public void updateItemMoved(int startingPositionInData, int toPositionInData) {

    }

    /*****************************************************************************************
     *                                           Removed                                     *
     *****************************************************************************************/
    public void updateItemRemoved() {
        // Removes the last item. On an empty list the index is -1, and the range method returns
        // without doing anything.
        updateItemRangeRemoved(1, items.size() - 1, null);
    }

    public void updateItemRemoved(Object payload) {
        updateItemRangeRemoved(1, items.size() - 1, payload);
    }

    public void updateItemRemoved(int positionInData) {
        // Removes one item at the given list index.
        updateItemRangeRemoved(1, positionInData, null);
    }

    public void updateItemRemoved(int positionInData, Object payload) {
        updateItemRangeRemoved(1, positionInData, payload);
    }

    /**
     * Here headCount is the number of items to remove, not the header count.
     */
    public void updateItemRangeRemoved(int headCount, int positionInData) {
        updateItemRangeRemoved(headCount, positionInData, null);
    }

    public void updateItemRangeRemoved(int headCount, int positionInData, Object payload) {
        // Out-of-range requests are ignored silently, whereas the insert and change methods throw.
        if (positionInData < 0 || positionInData + headCount > items.size() || headCount < 0) {
            return;
        }

        // count is the number of rows after the removed block. With 1 header, 4 items and no
        // footer, removing 1 item at index 2 gives initPosition 3 and count 5 - 3 - 1 = 1. After
        // removal, the row that moved up into position 3 is marked changed so that it rebinds.
        int initPosition = headerCount + positionInData;
        int count = getItemCount() - initPosition - headCount;
        for (int position = 0; position < headCount; position++) {
            // Removing at the same index each time takes out consecutive items, since the later
            // ones shift down after each removal.
            items.remove(positionInData);
        }
        notifyItemRangeRemoved(initPosition, headCount);
        notifyItemRangeChanged(initPosition, count, payload);
    }
}
