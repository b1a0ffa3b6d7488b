/*
 * A data-binding variant of the header/footer list adapter: registered header views come first,
 * then the items in mItems, then registered footer views, and header and footer view types are
 * their map keys. For data rows, onBindViewHolder finds the item at the layout position minus the
 * header count and hands it to the holder's bind. It then sets the item as the binding variable
 * named by getItemVariableId, runs the binding at once and installs a click listener that reports
 * the item and its data index. onCreateViewHolder records the parent's context and inflater before
 * asking the subclass for a holder.
 */
package me.ele.kiwimobile.components.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public abstract class KiwiRecycleViewDataBindingAdapter<M, H extends KiWiBaseDataBindingRecyclerViewHolder>
		extends RecyclerView.Adapter<H>
{
	private static transient IpChange $ipChange;

	protected Context mContext;
	protected LayoutInflater mInflater;
	/**
	 * Replaced wholesale by setItems; the add and clear methods modify whichever list is current.
	 */
	protected List<M> mItems = new ArrayList<>();
	private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
	private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

	private static final int HEADER_KEY_BASE = 100000;
	private static final int FOOTER_KEY_BASE = 200000;

	/**
	 * The binding variable id that each data row's item is assigned to in onBindViewHolder.
	 */
	public abstract int getItemVariableId();

	/**
	 * Called after the shared binding with the adapter position, headers included; it is also
	 * called for rows whose item lookup returned null.
	 */
	public abstract void onBindCustomViewHolder(H holder, int position);

	/**
	 * viewType is the data row's index in mItems; mContext and mInflater are already set from
	 * parent when this runs.
	 */
	public abstract H createCustomViewHolder(ViewGroup parent, int viewType);

	public void setItems(List<M> items){
		if (AndroidInstantRuntime.support($ipChange, "162413929")) {
			$ipChange.ipc$dispatch("162413929", new Object[]{this, items});
		} else {
			this.mItems = items;
			notifyDataSetChanged();
		}
	}

	/**
	 * 添加头布局
	 */
	public void addHeaderView(View headerView){
		if (AndroidInstantRuntime.support($ipChange, "1676385425")) {
			$ipChange.ipc$dispatch("1676385425", new Object[]{this, headerView});
		} else {
			headerViews.put(headerViews.size() + HEADER_KEY_BASE, headerView);
		}
	}

	/**
	 * 添加尾布局
	 */
	public void addFootView(View footerView){
		if (AndroidInstantRuntime.support($ipChange, "1609848754")) {
			$ipChange.ipc$dispatch("1609848754", new Object[]{this, footerView});
		} else {

			// Keys grow from the base in insertion order, so index i of getFootView is the i-th
			// footer added; no change notice is sent here.
			footerViews.put(footerViews.size() + FOOTER_KEY_BASE, footerView);
		}
	}

	/**
	 * 获取尾布局
	 */
	public View getFootView(int index){
		// Returns null for a negative index, an empty map or an index past the end instead of
		// throwing.
		return AndroidInstantRuntime.support($ipChange, "-613926054") ? (View) $ipChange.ipc$dispatch("-613926054", new Object[]{this, index}) : (index < 0) || (footerViews.size() == 0) || (index >= footerViews.size()) ? null
				: footerViews.valueAt(index);
	}

	/**
	 * 返回头布局
	 */
	public View getHeaderView(int index){
		return AndroidInstantRuntime.support($ipChange, "-1723574535") ? (View) $ipChange.ipc$dispatch("-1723574535", new Object[]{this, index}) : (index < 0) || (headerViews.size() == 0) || (index >= headerViews.size()) ? null
				: headerViews.valueAt(index);
	}

	/**
	 * 添加一条
	 */
	public void addItem(M item){
		if (AndroidInstantRuntime.support($ipChange, "-1113282276")) {
			$ipChange.ipc$dispatch("-1113282276", new Object[]{this, item});
		} else {
			int position = mItems.size();
			// The position is announced after the headers: with 1 header and 4 items, the new row
			// is at 5.
			int insertOffset = getHeadersCount() + position;
			mItems.add(item);
			notifyItemInserted(insertOffset);
		}
	}

	/**
	 * 在原有数据基础上添加
	 */
	public void addItems(List<M> newItems){
		if (AndroidInstantRuntime.support($ipChange, "-1122177880")) {
			$ipChange.ipc$dispatch("-1122177880", new Object[]{this, newItems});
		} else {
			int positionStart = mItems.size();
			int insertOffset = getHeadersCount() + positionStart;

			int newItemCount = newItems.size();
			mItems.addAll(newItems);
			notifyItemRangeInserted(insertOffset, newItemCount);
		}
	}

	/**
	 * 删除一条
	 */
	public void removeItem(M item){
		if (AndroidInstantRuntime.support($ipChange, "-1978550661")) {
			$ipChange.ipc$dispatch("-1978550661", new Object[]{this, item});
		} else {
			// Removes the first equal element if present and refreshes every row, including
			// headers and footers.
			mItems.remove(item);
			notifyDataSetChanged();
		}
	}

	/**
	 * 清空数据
	 */
	public void clearItems(){
		if (AndroidInstantRuntime.support($ipChange, "1028387619")) {
			$ipChange.ipc$dispatch("1028387619", new Object[]{this});
		} else {
			int rangeStart = mItems.size();
			mItems.clear();
			// The second argument is the number of rows removed, counted before clearing, starting
			// at the first data position.
			notifyItemRangeRemoved(getHeadersCount(), rangeStart);
		}
	}

	/**
	 * Same count as getDataItemCount: items only, with no headers or footers.
	 */
	public int getItemViewCount(){
		return AndroidInstantRuntime.support($ipChange, "259943720") ? (Integer) $ipChange.ipc$dispatch("259943720", new Object[]{this}) : mItems.size();
	}

	public M getItem(int position){
		if (AndroidInstantRuntime.support($ipChange, "-1326591302")) {
			return (M) $ipChange.ipc$dispatch("-1326591302", new Object[]{this, position});
		}
		try {
			// Out-of-range positions give null, which onBindViewHolder treats as a row to skip for
			// the shared binding.
			if (position >= 0 && position < mItems.size()) {
				return mItems.get(position);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 是否头部
	 */
	private boolean isHeaderPosition(int position){
		return AndroidInstantRuntime.support($ipChange, "249484427") ? (Boolean) $ipChange.ipc$dispatch("249484427", new Object[]{this, position}) : position < getHeadersCount();
	}

	/**
	 * 是否尾部
	 */
	private boolean isFooterPosition(int position){
		return AndroidInstantRuntime.support($ipChange, "1159343293") ? (Boolean) $ipChange.ipc$dispatch("1159343293", new Object[]{this, position}) : position >= getHeadersCount()
				+ getDataItemCount();
	}

	public int getHeadersCount(){
		return AndroidInstantRuntime.support($ipChange, "1659271688") ? (Integer) $ipChange.ipc$dispatch("1659271688", new Object[]{this}) : headerViews.size();
	}

	public int getFootersCount(){
		return AndroidInstantRuntime.support($ipChange, "136197818") ? (Integer) $ipChange.ipc$dispatch("136197818", new Object[]{this}) : footerViews.size();
	}

	public int getDataItemCount(){
		return AndroidInstantRuntime.support($ipChange, "1096329645") ? (Integer) $ipChange.ipc$dispatch("1096329645", new Object[]{this}) : mItems.size();
	}

	@Override
	public int getItemViewType(int position){
		int realPosition = position;
		if (AndroidInstantRuntime.support($ipChange, "-45639286")) {
			return (Integer) $ipChange.ipc$dispatch("-45639286", new Object[]{this, position});
		} else {
			if (isHeaderPosition(realPosition)) {
				return headerViews.keyAt(realPosition);
			}
			if (isFooterPosition(realPosition)) {
				// A footer's position minus headers and items is its insertion index; with 1
				// header and 3 items, position 5 maps to index 1 and key 200001.
				return footerViews.keyAt(realPosition - getHeadersCount() - getDataItemCount());
			}
			// Data rows use their index in mItems as the view type; for example, position 2 with 1
			// header gives 1.
			return realPosition - getHeadersCount();
		}
	}

	@Override
	public H onCreateViewHolder(ViewGroup parent, int viewType){
		if (AndroidInstantRuntime.support($ipChange, "-928263570")) {
			return (H) $ipChange.ipc$dispatch("-928263570", new Object[]{this, parent, viewType});
		} else {
			// Stored on every call so subclasses can inflate with mInflater inside
			// createCustomViewHolder.
			mContext = parent.getContext();
			mInflater = LayoutInflater.from(mContext);
			if (headerViews.get(viewType) != null) {
				// Header and footer holders wrap the stored view directly, and the holder
				// constructor calls DataBindingUtil.bind on it.
				return (H) new KiWiBaseDataBindingRecyclerViewHolder<>(headerViews.get(viewType));
			}
			if (footerViews.get(viewType) != null) {
				return (H) new KiWiBaseDataBindingRecyclerViewHolder<>(footerViews.get(viewType));
			}
			H viewHolder = createCustomViewHolder(parent, viewType);
			return viewHolder;
		}
	}

	@Override
	public void onBindViewHolder(H holder, int position){
		if (AndroidInstantRuntime.support($ipChange, "-2013934392")) {
			$ipChange.ipc$dispatch("-2013934392", new Object[]{this, holder, position});
		} else {
			KiWiBaseDataBindingRecyclerViewHolder baseVh = (KiWiBaseDataBindingRecyclerViewHolder) holder;
			ViewDataBinding binding = DataBindingUtil.getBinding(baseVh.itemView);
			if (isHeaderPosition(position)) {
				return;
			}
			if (isFooterPosition(position)) {
				return;
			}

			// Layout position minus the header count gives the index into mItems; for example,
			// layout position 3 with 2 headers reads item 1.
			final int itemPos = holder.getLayoutPosition() - getHeadersCount();
			final M data = getItem(itemPos);

			if (data != null) {
				holder.bind(data, itemPos);
				// executePendingBindings applies the new variable immediately, so the row's views
				// show this item before the bind returns.
				binding.setVariable(getItemVariableId(), data);
				binding.executePendingBindings();
				((KiWiBaseDataBindingRecyclerViewHolder) holder).itemView.setOnClickListener(
						new View.OnClickListener()
						{
							private transient IpChange $ipChange;

							@Override
							public void onClick(View view){
								if (AndroidInstantRuntime.support(
										$ipChange, "535655098")) {
									$ipChange.ipc$dispatch(
											"535655098", new Object[]{this, view});
								} else {
									// The listener field is read at click time, so
									// setOnItemClickListener takes effect on rows already bound;
									// data and itemPos are the values captured at bind time.
									if (itemClickListener != null) {
										itemClickListener.onItemClick(data,
												itemPos);
									}
								}
							}
						});
			}

			onBindCustomViewHolder(holder, position);
		}
	}

	/**
	 * Null until setOnItemClickListener is called; until then, clicks are ignored.
	 */
	private OnItemClickListener itemClickListener;

	public void setOnItemClickListener(OnItemClickListener listener){
		if (AndroidInstantRuntime.support($ipChange, "-1599737410")) {
			$ipChange.ipc$dispatch("-1599737410", new Object[]{this, listener});
		} else {
			itemClickListener = listener;
		}
	}

	/**
	 * Receives the clicked row's item and its index in mItems, not its adapter position.
	 */
	public interface OnItemClickListener<M>
	{
		void onItemClick(M data, int position);
	}

	@Override
	public int getItemCount(){
		return AndroidInstantRuntime.support($ipChange, "247171171") ? (Integer) $ipChange.ipc$dispatch("247171171", new Object[]{this}) : getHeadersCount() + getFootersCount()
				+ getDataItemCount();
	}
}
