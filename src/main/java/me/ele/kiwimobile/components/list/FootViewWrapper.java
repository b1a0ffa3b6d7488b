/*
 * Adapts an inner RecyclerView adapter so that an optional footer view sits after its rows.
 * Positions below the inner count, with their view types, holders and bindings, go straight to the
 * inner adapter. The position at the inner count maps to view type -1, gets a holder around the
 * stored footer view and is not bound. addFootView and removeFooterView change the footView field
 * and send the matching insert or remove notice at the inner count, which getItemCount reflects by
 * adding one while the field is set.
 */
package me.ele.kiwimobile.components.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Wraps another adapter and adds one footer row after all of its rows. getItemCount counts that
 * row only while a footer view is held.
 */
public class FootViewWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private static transient IpChange $ipChange;

	/**
	 * Supplies every non-footer row; positions are passed to it unchanged because the footer is
	 * the last row.
	 */
	private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;

	/**
	 * Null means there is no footer row; it is set only through addFootView and cleared by
	 * removeFooterView.
	 */
	private View footView;

	public FootViewWrapper(RecyclerView.Adapter adapter){innerAdapter = adapter;}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		if (AndroidInstantRuntime.support($ipChange, "1951579548")) {
			return (RecyclerView.ViewHolder) $ipChange.ipc$dispatch("1951579548", new Object[]{this, parent, viewType});
		} else {
			// -1 is the view type reserved for the footer
			if (viewType == -1) {
				// Wraps the held footer view as is, so a -1 view type should only be requested
				// while footView is set.
				return new ViewHolder(footView);
			}
			return innerAdapter.onCreateViewHolder(parent, viewType);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
		if (AndroidInstantRuntime.support($ipChange, "583016346")) {
			$ipChange.ipc$dispatch("583016346", new Object[]{this, holder, position});
		} else {
			// Every position at or past the inner count is the footer, and it has nothing to bind.
			// With 5 inner items and a footer there are 6 rows, and position 5 is the footer.
			if (isFooterPosition(position)) {
				return;
			}
			innerAdapter.onBindViewHolder(holder, position);
		}
	}

	@Override
	public int getItemViewType(int position){
		return AndroidInstantRuntime.support($ipChange, "-1864999642") ? (Integer) $ipChange.ipc$dispatch("-1864999642", new Object[]{this, position}) : isFooterPosition(position) ? -1 : innerAdapter.getItemViewType(position);
	}

	@Override
	public int getItemCount(){
		return AndroidInstantRuntime.support($ipChange, "-2120975873") ? (Integer) $ipChange.ipc$dispatch("-2120975873", new Object[]{this}) : getInnerItemCount() + (footView != null ? 1 : 0);
	}

	private int getInnerItemCount(){
		return AndroidInstantRuntime.support($ipChange, "242911549") ? (Integer) $ipChange.ipc$dispatch("242911549", new Object[]{this}) : innerAdapter.getItemCount();
	}

	private boolean isFooterPosition(int position){
		return AndroidInstantRuntime.support($ipChange, "-660017063") ? (Boolean) $ipChange.ipc$dispatch("-660017063", new Object[]{this, position}) : position >= getInnerItemCount();
	}

	public void addFootView(View footView){
		if (AndroidInstantRuntime.support($ipChange, "-2035901874")) {
			$ipChange.ipc$dispatch("-2035901874", new Object[]{this, footView});
		} else {
			// Replacing a footer first reports the old one removed, so the list never sees two
			// footer rows; with 5 inner items, position 5 is removed and then inserted again.
			if (this.footView != null) {
				removeFooterView();
			}
			this.footView = footView;
			this.footView.setLayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// The footer's position equals the inner count, which is the index just past the last
			// inner row.
			notifyItemInserted(getInnerItemCount());
		}
	}

	public void removeFooterView(){
		if (AndroidInstantRuntime.support($ipChange, "305731406")) {
			$ipChange.ipc$dispatch("305731406", new Object[]{this});
		} else {
			// Removing when no footer is held sends no notice.
			if (footView != null) {
				footView = null;
				notifyItemRemoved(getInnerItemCount());
			}
		}
	}

	class ViewHolder extends RecyclerView.ViewHolder
	{
		public ViewHolder(View itemView){
			super(itemView);
		}

	}
}
