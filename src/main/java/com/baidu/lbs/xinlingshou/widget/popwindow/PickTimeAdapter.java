/*
 * Binds a list of PopTipMo tips to rows inflated from one text layout, each showing an optional
 * title above its content. setList swaps the backing list and redraws every row. ItemHolder reads
 * that same list by position, so rows reflect the latest list passed in.
 */
package com.baidu.lbs.xinlingshou.widget.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.PopTipMo;
import com.valravel.ebai.util.ViewUtils;

import java.util.List;

public class PickTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<PopTipMo> list;

	public PickTimeAdapter(Context context){
		this.context = context;
	}

	public void setList(List<PopTipMo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_text, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		((ItemHolder)holder).bindView(position);
	}

	@Override

	public int getItemCount() {
		// A null list, the state before setList is first called, gives zero rows, so bindView is
		// never reached.
		return list == null ? 0 : list.size();
	}

	public class ItemHolder extends RecyclerView.ViewHolder{
		TextView tv_title, tv_content;

		public ItemHolder(@NonNull View itemView) {
			super(itemView);

			tv_title = itemView.findViewById(R.id.tv_title);
			tv_content = itemView.findViewById(R.id.tv_content);
		}

		protected void bindView(int position) {
			PopTipMo popTipMo = list.get(position);
			// Holders are recycled, so a title must be shown again when present, not only hidden
			// when empty; otherwise a row reused from an empty-title tip would stay hidden.
			if (TextUtils.isEmpty(popTipMo.getTitle())) {
				ViewUtils.hideView(tv_title);
			} else {
				tv_title.setText(popTipMo.getTitle());
				ViewUtils.showView(tv_title);
			}

			tv_content.setText(popTipMo.getContent());
		}
	}
}
