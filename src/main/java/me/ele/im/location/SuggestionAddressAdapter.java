/*
 * Shows a list of AMap POI results as selectable rows, one of which is highlighted at a time. The
 * owner fills the list with replaceItem and sets the highlighted row with setSelectPosition.
 * onBindViewHolder reads both to style each row. A tap reports the tapped PoiItem to the
 * LocationSelectListener, moves the highlight to that row and rebinds every row, so only one row
 * shows the selected style.
 */
package me.ele.im.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAddressAdapter extends RecyclerView.Adapter<SuggestionAddressAdapter.SuggestionAddressViewHolder> {
    private static transient IpChange $ipChange;

    /**
     * Starts as an empty list so getItemCount and binding work before the first replaceItem call.
     */
    private List<PoiItem> items = new ArrayList<>();

    private Context context;
    private int layoutId;

    public SuggestionAddressAdapter(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public SuggestionAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the runtime supports a replacement for this method id, the call and its arguments
        // go to $ipChange and the body below is skipped; the other methods start with the same
        // check.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1328757730")) {
            return (SuggestionAddressViewHolder) ipChange.ipc$dispatch("-1328757730", new Object[]{this, parent, viewType});
        }
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SuggestionAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestionAddressViewHolder holder, final int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2103785496")) {
            ipChange.ipc$dispatch("2103785496", new Object[]{this, holder, position});
            return;
        }
        // Held in a final local so the click listener created below reports the item this row was
        // bound to.
        final PoiItem item = getItem(position);
        holder.distance.setVisibility(View.GONE);
        holder.icon.setVisibility(View.VISIBLE);
        holder.name.setText(item.getTitle());
        // The three parts are joined with no separator, for example a city, a district and a
        // street snippet become one run of text.
        holder.address.setText(item.getCityName() + item.getAdName() + item.getSnippet());
        holder.address.setTextColor(LocationUtils.getColor(R.color.im_color_6));
        // Only the row whose position equals selectPosition gets the orange name, the selected
        // icon state and a visible check mark; other rows are reset, which matters because holders
        // are reused.
        if (position == selectPosition) {
            holder.name.setTextColor(LocationUtils.getColor(R.color.im_orange));
            holder.icon.setSelected(true);
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so the row layout does not
            // shift when selection moves.
            holder.name.setTextColor(LocationUtils.getColor(R.color.im_color_3));
            holder.icon.setSelected(false);
            holder.ivSelect.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind so it captures this bind's position and item, not
        // those of a previous use of the holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-477339404")) {
                    ipChange.ipc$dispatch("-477339404", new Object[]{this, v});
                    return;
                }
                // With no listener set, a tap changes nothing, not even the highlight.
                if (SuggestionAddressAdapter.this.listener != null) {
                    SuggestionAddressAdapter.this.listener.selectUpdate(item);
                    SuggestionAddressAdapter.this.setSelectPosition(position);
                    // A full rebind is needed because both the newly tapped row and the previously
                    // highlighted row change style; for example, tapping row 3 while row 0 is
                    // selected restyles both.
                    SuggestionAddressAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Defaults to 0, so the first row is highlighted until a tap or setSelectPosition changes it.
     */
    private int selectPosition;

    public void setSelectPosition(int selectPosition) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45796784")) {
            ipChange.ipc$dispatch("45796784", new Object[]{this, selectPosition});
        } else {
            this.selectPosition = selectPosition;
        }
    }

    private PoiItem getItem(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1330149520")) {
            return (PoiItem) ipChange.ipc$dispatch("1330149520", new Object[]{this, position});
        }
        // The position must lie within the current list, or List.get throws.
        return this.items.get(position);
    }

    public void replaceItem(List<PoiItem> datas) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-223596092")) {
            ipChange.ipc$dispatch("-223596092", new Object[]{this, datas});
            return;
        }
        // The given list itself is kept, not a copy, so later changes made by the caller show on
        // the next rebind.
        this.items = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "425863837")) {
            return ((Integer) ipChange.ipc$dispatch("425863837", new Object[]{this})).intValue();
        }
        return LocationUtils.size(this.items);
    }

    public static class SuggestionAddressViewHolder extends RecyclerView.ViewHolder {
        protected TextView address;
        protected TextView distance;
        protected ImageView icon;
        public ImageView ivSelect;
        protected TextView name;

        /**
         * The inflated layout must contain all five ids; for any id that is missing, findViewById
         * returns null and binding would fail.
         */
        public SuggestionAddressViewHolder(View view) {
            super(view);
            this.distance = (TextView) view.findViewById(R.id.address_distance);
            this.name = (TextView) view.findViewById(R.id.address_suggestion_name);
            this.address = (TextView) view.findViewById(R.id.address_suggestion_address);
            this.icon = (ImageView) view.findViewById(R.id.address_suggestion_address_icon);
            this.ivSelect = (ImageView) view.findViewById(R.id.iv_select);
        }
    }

    private LocationSelectListener listener;

    public void setSugeestionSelectListener(LocationSelectListener listener2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-180414721")) {
            ipChange.ipc$dispatch("-180414721", new Object[]{this, listener2});
            return;
        }
        this.listener = listener2;
    }
}
