/*
 * A RecyclerView holder that binds a data-binding object to its item view at construction and
 * exposes it to subclasses as dataBinding; bind receives each row's item and data index from the
 * adapter.
 */
package me.ele.kiwimobile.components.list;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class KiWiBaseDataBindingRecyclerViewHolder<M, T extends ViewDataBinding> extends RecyclerView.ViewHolder
{

	private static transient IpChange $ipChange;

	protected T dataBinding;

	public KiWiBaseDataBindingRecyclerViewHolder(View itemView){
		super(itemView);
		dataBinding = DataBindingUtil.bind(itemView);
	}

	public void bind(M item, int pos){
		if (AndroidInstantRuntime.support($ipChange, "-420615780")) {
			$ipChange.ipc$dispatch("-420615780", new Object[]{this, item, pos});
		}
	}

}
