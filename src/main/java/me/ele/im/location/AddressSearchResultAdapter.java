/*
 * RecyclerView adapter that shows search Tip suggestions and highlights a keyword in each name.
 * replaceItem swaps the whole list and redraws, setKeyWord sets the text to highlight, which takes
 * effect at the next bind. Each row click is passed to onItemClick, an empty hook meant for
 * subclasses to override.
 */
package me.ele.im.location;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchResultAdapter extends RecyclerView.Adapter<AddressSearchResultAdapter.AddressSuggestionViewHolder> {

    /**
     * replaceItem stores the caller's list itself, so clear() also empties that caller's list.
     */
    private List<Tip> tips = new ArrayList<>();
    private String keyWord;
    /**
     * The inflated layout must contain every view id the holder looks up.
     */
    private int itemLayoutId;

    public AddressSearchResultAdapter(int itemLayoutId){
        this.itemLayoutId = itemLayoutId;
    }
    @Override
    public AddressSuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AddressSuggestionViewHolder(inflater.inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressSuggestionViewHolder holder, final int position) {

        final Tip result = getTip(position);
        holder.updateView(result, keyWord);
        // The selection mark is hidden on every bound row.
        holder.ivSelect.setVisibility(View.GONE);

        final View itemView = holder.itemView;
        // The tip and position are fixed at bind time, but keyWord is read from the field when the
        // click happens, so the hook sees the current keyword.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(itemView, position, result, keyWord);
            }
        });
    }

    public void setKeyWord(String kw){
        this.keyWord = kw;
    }

    private Tip getTip(int position) {
        return tips.get(position);
    }

    @Override
    public int getItemCount() {
        return LocationUtils.size(tips);
    }

    public void replaceItem(List<Tip> tips) {
        this.tips = tips;
        notifyDataSetChanged();
    }

    public void clear() {
        tips.clear();
        notifyDataSetChanged();
    }

    /**
     * Empty by default; subclasses override it to act on a chosen suggestion.
     */
    protected void onItemClick(View v, int position, Tip tip, String keyword){

    }

    public static class AddressSuggestionViewHolder extends RecyclerView.ViewHolder {

        protected TextView distance;

        protected TextView name;

        protected TextView address;

        protected ImageView icon;

        public ImageView ivSelect;
        protected int keyColor;
        protected int normalColor;

        public AddressSuggestionViewHolder(View itemView) {
            super(itemView);
            distance = (TextView) itemView.findViewById(R.id.address_distance);
            name = (TextView) itemView.findViewById(R.id.address_suggestion_name);
            address = (TextView) itemView.findViewById(R.id.address_suggestion_address);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            // Both colors are read once per holder and reused for every tip bound to it.
            keyColor = itemView.getResources().getColor(R.color.im_color_9);
            normalColor = itemView.getResources().getColor(R.color.im_color_3);
        }

        public void updateView(Tip tip, String keyword) {
            String strName = tip.getName();
            if (StringUtil.isNotBlank(keyword)
                    && StringUtil.isNotBlank(strName)
                    && strName.contains(keyword)) {
                // Only the first match is colored. For example name "Coffee Shop" with keyword
                // "Shop" gives index 7 and len 4: 0–7 normal, 7–11 key color, 11–11 normal.
                int index = strName.indexOf(keyword);
                int len = keyword.length();
                Spannable spanName = new SpannableString(strName);
                spanName.setSpan(new ForegroundColorSpan(normalColor), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanName.setSpan(new ForegroundColorSpan(keyColor), index, index + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanName.setSpan(new ForegroundColorSpan(normalColor), index + len, spanName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                name.setText(spanName);
            } else {
                name.setText(tip.getName());
            }

            // A null or empty address hides the address row.
            if (TextUtils.isEmpty(tip.getAddress())) {
                address.setVisibility(View.GONE);
            } else {
                address.setText(tip.getAddress());
                address.setVisibility(View.VISIBLE);
            }
            // INVISIBLE rather than GONE keeps the distance view's space in the layout.
            distance.setVisibility(View.INVISIBLE);
        }
    }
}
