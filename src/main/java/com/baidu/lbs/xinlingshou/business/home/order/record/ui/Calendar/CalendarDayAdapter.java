/*
 * Lays out the day cells of one month for a calendar RecyclerView, with one TextView per day. The
 * CalendarModel month list and monthIndex together pick which month's day list is bound. Each cell
 * is colored by its state: future, blank or unmarked, or marked. A tap on a real, non-future day
 * is reported to the registered onClickListener as a month and day index. update swaps in new data
 * and rebinds every cell, so a caller that changes the models can redraw them.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui.Calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.List;

public class CalendarDayAdapter extends RecyclerView.Adapter<CalendarDayAdapter.ViewHolder> {

	private static transient IpChange $ipChange;

	private Context context;
	/**
	 * The adapter reads this list on every bind and count, so monthIndex must stay a valid
	 * position in it.
	 */
	private List<CalendarModel> monthModels;
	private int monthIndex;
	private onClickListener listener;

	public CalendarDayAdapter(Context context, List<CalendarModel> month, int index) {
		this.context = context;
		monthModels = month;
		monthIndex = index;
	}

	/**
	 * Replaces both the list and the month index and rebinds every cell, since any day's look may
	 * change.
	 */
	public void update(List<CalendarModel> month, int index) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1715883895")) {
			change.ipc$dispatch("-1715883895", new Object[]{this, month, index});
			return;
		}
		monthModels = month;
		monthIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "812065280")) {
			return (ViewHolder) change.ipc$dispatch("812065280", new Object[]{this, parent, viewType});
		}
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_view_group_day_layout, parent, false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "744278198")) {
			change.ipc$dispatch("744278198", new Object[]{this, holder, position});
			return;
		}
		// position indexes straight into the selected month's day list, and the cast needs each
		// entry there to be a DayModel.
		final CalendarModel.DayModel day = (CalendarModel.DayModel) monthModels.get(monthIndex).getDayList().get(position);
		holder.mTextView.setText(day.getDay());
		// Days after today get the translucent text color on a plain white background.
		if (day.isExceedToday()) {
			holder.mTextView.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.mTextView.setTextColor(Color.parseColor("#6b000000"));
		} else {
			// Blank padding days with empty text, and days not marked clicked, stay black on
			// white. Only a marked day gets the light blue rounded background with white text.
			if (!day.isClick() || day.getDay().length() == 0) {
				holder.mTextView.setBackgroundColor(Color.parseColor("#ffffff"));
				holder.mTextView.setTextColor(Color.parseColor("#000000"));
			} else {
				holder.mTextView.setBackgroundResource(R.drawable.shape_corner_lightblue_all);
				holder.mTextView.setTextColor(Color.parseColor("#ffffff"));
			}
		}
		holder.mTextView.setOnClickListener(new View.OnClickListener() {
			private static transient IpChange $ipChange;

			@Override
			public void onClick(View view) {
				IpChange change = $ipChange;
				if (AndroidInstantRuntime.support(change, "-703973386")) {
					change.ipc$dispatch("-703973386", new Object[]{this, view});
					return;
				}
				// Taps are dropped when there is no listener, no data, a blank padding day or a
				// day after today.
				if (listener == null || monthModels == null || day.getDay().length() == 0 || day.isExceedToday())
					return;

				// monthIndex is read when the tap happens, while position is the value captured
				// when the cell was bound.
				listener.onClick(monthIndex, position);
			}
		});
	}

	@Override
	public int getItemCount() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "2246047")) {
			return ((Integer) change.ipc$dispatch("2246047", new Object[]{this})).intValue();
		}
		// There is one cell for each entry of the selected month's day list, blanks included.
		return monthModels.get(monthIndex).getDayList().size();
	}

	//自定义一个接口，用于各个Item的点击监听
	public interface onClickListener {
		void onClick(int monthIndex, int dayIndex);
	}

	public void setOnClickListener(onClickListener listener) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1967705027")) {
			change.ipc$dispatch("1967705027", new Object[]{this, listener});
			return;
		}
		this.listener = listener;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public final TextView mTextView;

		public ViewHolder(View v) {
			super(v);
			// Keeps the day_title TextView so binding does not look it up in the layout again.
			mTextView = (TextView) v.findViewById(R.id.day_title);
		}
	}
}
