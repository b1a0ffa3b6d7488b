/*
 * List adapter that shows each string with a check icon and a highlight color for selected rows.
 * setClickData builds a flag list parallel to the items from a previously chosen value and records
 * the matching index as clickPosition. updateClickData moves the selection to a tapped row.
 * getView reads the flags to choose icon visibility and text color, and uses unselected styling
 * when no flags exist.
 */
package com.alibaba.aes.autolog.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.aes.AES;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 参数列表适配器
 */
public class AesConditionAdapter extends ArrayAdapter<String> {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * One flag per item, index-aligned with the adapter's data; after updateClickData exactly one
     * flag is true.
     */
    private List<Boolean> selectStates;
    /**
     * Index of the selected row. setClickData sets it only on a match or in the empty-value case;
     * otherwise it keeps its earlier value.
     */
    private int clickPosition;

    /**
     * getView indexes these flags by adapter position, so list must hold the adapter's items in
     * the same order.
     */
    public void setClickData(List<String> list, String clickedData) {
        if (AndroidInstantRuntime.support($ipChange, "2125993636")) {
            $ipChange.ipc$dispatch("2125993636", new Object[]{this, list, clickedData});
        } else if (list != null) {
            this.selectStates = new ArrayList<>();
            // With no prior value the first row is selected. For example, three items give flags
            // true, false, false and clickPosition 0.
            if (TextUtils.isEmpty(clickedData)) {
                for (int i = 0; i < list.size(); i++) {
                    this.selectStates.add(i, false);
                }
                this.selectStates.set(0, true);
                this.clickPosition = 0;
                return;
            }
            // Matching ignores case. Items ["Day", "Week"] with clickedData "week" give flags
            // false, true and clickPosition 1. If several items match, each is flagged and
            // clickPosition ends on the last one.
            for (int i = 0; i < list.size(); i++) {
                if (clickedData.equalsIgnoreCase(list.get(i))) {
                    this.selectStates.add(i, true);
                    this.clickPosition = i;
                } else {
                    this.selectStates.add(i, false);
                }
            }
        }
    }

    public int getClickPosition() {
        if (AndroidInstantRuntime.support($ipChange, "992277105")) {
            return ((Integer) $ipChange.ipc$dispatch("992277105", new Object[]{this})).intValue();
        }
        return this.clickPosition;
    }

    public void updateClickData(int position) {
        if (AndroidInstantRuntime.support($ipChange, "1709809723")) {
            $ipChange.ipc$dispatch("1709809723", new Object[]{this, Integer.valueOf(position)});
        } else if (!this.selectStates.get(position).booleanValue()) {
            for (int index = 0; index < this.selectStates.size(); index++) {
                this.selectStates.set(index, false);
            }
            // The flag was false to reach this line, so negating it sets it to true.
            this.selectStates.set(position, Boolean.valueOf(!this.selectStates.get(position).booleanValue()));
            this.clickPosition = position;
        }
    }

    public AesConditionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "-654665626")) {
            return (View) $ipChange.ipc$dispatch("-654665626", new Object[]{this, Integer.valueOf(position), convertView, parent});
        }
        // Every call inflates a new row and ignores convertView, so each row's styling comes only
        // from selectStates.
        View row = LayoutInflater.from(super.getContext()).inflate(R.layout.aes_item_params, null);
        TextView tv = row.findViewById(R.id.tv_content);
        ImageView iv = row.findViewById(R.id.iv_select);
        // Concatenating with "" shows a null item as the text "null".
        tv.setText("" + super.getItem(position));
        // Before setClickData runs the flags are null, and every row gets the unselected icon and
        // color.
        if (this.selectStates != null) {
            if (this.selectStates.get(position).booleanValue()) {
                iv.setVisibility(View.VISIBLE);
                tv.setTextColor(ContextCompat.getColor(AES.getApplication(), R.color.aes_mui_c2));
            } else {
                iv.setVisibility(View.INVISIBLE);
                tv.setTextColor(ContextCompat.getColor(AES.getApplication(), R.color.aes_mui_c3));
            }
        } else {
            iv.setVisibility(View.INVISIBLE);
            tv.setTextColor(ContextCompat.getColor(AES.getApplication(), R.color.aes_mui_c3));
        }
        return row;
    }
}
