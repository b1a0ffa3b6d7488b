/*
 * Binds CalendarCell objects to grid items, each a single TextView showing the day number. The
 * click listener and both background resources are supplied from outside. Each cell is stored as
 * its TextView's tag, so the listener can read which day was tapped. Styling is layered: the
 * enabled flag sets the text colour, today's cell gets the default background, and selection
 * overrides both with the highlight background and white text.
 */
package com.valravel.ebai.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CalendarDataAdapter extends BaseAdapter implements Serializable {

    private Context mContext;
    private List<CalendarCell> mGroup = new ArrayList<CalendarCell>();
    private View.OnClickListener mOnClickListener;
    private int mHighLightResid;
    private int mDefaultResid;

    public CalendarDataAdapter(Context context) {
        this.mContext = context;
    }

    public void setHighLightResid(int hightLightResid,int defaultResid) {
        mHighLightResid = hightLightResid;
        mDefaultResid = defaultResid;
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Copies the given cells into the adapter's own list, so later changes to the caller's list
     * are not seen. A null or empty argument clears the grid, and either way the view is told to
     * redraw.
     */
    public void setGroup(List<CalendarCell> group) {
        mGroup.clear();
        if (group != null && group.size() > 0) {
            mGroup.addAll(group);
        }
        notifyDataSetChanged();
    }

    /**
     * Wraps the array as a list; a null array clears the grid like the list version.
     */
    public void setGroup(CalendarCell[] group) {
        if (group != null) {
            List<CalendarCell> list = Arrays.asList(group);
            setGroup(list);
        } else {
            setGroup((List<CalendarCell>)null);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.calendar_grid_item,null);
            viewHolder.textView = (TextView)convertView.findViewById(R.id.calendar_grid_item_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        CalendarCell cell = (CalendarCell)getItem(position);
        if (cell != null) {
            viewHolder.textView.setTag(cell);
            viewHolder.textView.setOnClickListener(mOnClickListener);
            viewHolder.textView.setText(""+cell.day);
            // Days outside the shown month are drawn empty.
            if (cell.witchMonth != CalendarHelper.CUR_MONTH) {
                viewHolder.textView.setText(null);
                viewHolder.textView.setEnabled(false);
            }
            // 设置可用不可用日期的样式
            if (cell.isEnable) {
                viewHolder.textView.setTextColor(Color.parseColor("#333333"));
                viewHolder.textView.setEnabled(true);
            } else {
                // Cells outside the shown month are never enabled by CalendarAdapter, so they
                // always get this grey style.
                viewHolder.textView.setTextColor(Color.parseColor("#d9d9d9"));
                viewHolder.textView.setEnabled(false);
            }

            // 设置默认高亮背景
            if (cell.isDefault) {
                viewHolder.textView.setBackgroundResource(mDefaultResid);
            } else {
                viewHolder.textView.setBackgroundColor(Color.WHITE);
            }
            // 设置选中高亮背景
            if (cell.isSelected) {
                // This block comes last so selection overrides the colour, enabled state and
                // background set above.
                viewHolder.textView.setBackgroundResource(mHighLightResid);
                viewHolder.textView.setTextColor(Color.WHITE);
                viewHolder.textView.setEnabled(true);
            }
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return mGroup.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null, and getView then leaves the row as it was.
        if (position >= 0 && position < mGroup.size()) {
            return mGroup.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        TextView textView;
    }
}
