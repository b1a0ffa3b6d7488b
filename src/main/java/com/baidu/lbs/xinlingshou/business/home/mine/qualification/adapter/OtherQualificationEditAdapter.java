/*
 * Edit form for other qualifications, on top of BaseRvAdapter. Item types are 2048 for a header,
 * 16 for a tap-to-choose row, 32 for a text input built on ItemTvEdLayout, 64 for a plain
 * EditText, and 128 for an editable photo grid. Every user change goes back through the item's
 * action as onAction(context, tag, dataIndex, value), with empty text sent as null. The adapter
 * never writes values into the items. The action has to store them in the item's args, or a rebind
 * shows the old value. Text watchers are detached before text is filled in so that binding is not
 * reported as an edit.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.model.CustomItem;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvEdLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.XTextWatcher;
import com.valravel.ebai.niceuilib.photo.ViewPhotoCombination;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;

import java.util.ArrayList;
import java.util.List;

public class OtherQualificationEditAdapter extends BaseRvAdapter<CustomItem> {

    public OtherQualificationEditAdapter(Context mContext, int itemModelId, int itemLayoutId) {
        super(mContext, itemModelId, itemLayoutId);
    }

    @Override
    public int getItemViewType(int position) {
        // Same mapping as the read-only adapter: a base type of 0 means a data row typed by its
        // CustomItem, and other base types pass through.
        int type = super.getItemViewType(position);
        if (type == 0) {
            return getItems().get(getDataPosition(position)).getType();
        }
        return type;
    }

    @Override
    protected RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View itemView, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Codes missing here leave the holder null, and they must match getRvLayoutId so each
        // layout is paired with the holder that finds its views.
        switch (viewType) {
            case 2048:
                vh = new TitleVH(itemView);
                break;
            case 16:
                vh = new DataVH1(itemView);
                break;
            case 32:
                vh = new DataVH2(itemView);
                break;
            case 64:
                vh = new DataVH3(itemView);
                break;
            case 128:
                vh = new DataVH4(itemView);
                break;
        }
        return vh;
    }

    @Override
    protected void onBindRvViewHolder(final RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        if (holder instanceof DataVH1) {
            final int innerPosition = getDataPosition(position);
            final CustomItem item = getItems().get(innerPosition);
            DataVH1 vh = (DataVH1) holder;
            // Compares the raw adapter position, not the data index. The divider is hidden only
            // for the row at adapter position 1, for example the first row after a single header
            // row at position 0.
            vh.line.setVisibility(1 == position ? View.GONE : View.VISIBLE);
            vh.tvTitle.setText(item.getTitle() == null ? "" : item.getTitle());
            // In every row type, a non-null arg0 marks the field as required by showing the star.
            // Its value is not read.
            vh.tvStar.setVisibility(item.arg0 == null ? View.GONE : View.VISIBLE);
            // arg1 must be a String or null. Null or empty shows the "select" placeholder with the
            // unselected state, and a value shows itself with the selected state.
            boolean isNull = TextUtils.isEmpty((String) item.arg1);
            vh.tvContent.setSelected(!isNull);
            vh.tvContent.setText(isNull ? ResUtil.getStringRes(R.string.select) : (String) item.arg1);
            if (TextUtils.equals(item.getTitle(), ResUtil.getStringRes(R.string.shop_arrange))) {
                vh.tvContent.setMaxLines(2);
            } else {
                vh.tvContent.setMaxLines(1);
            }
            // The whole row is the tap target. innerPosition is the data index captured at this
            // bind and is passed to the action unchanged.
            vh.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getAction() != null) {
                        item.getAction().onAction(context, item.getTag(), innerPosition);
                    }
                }
            });
        } else if (holder instanceof DataVH2) {
            final int innerPosition = getDataPosition(position);
            final CustomItem item = getItems().get(innerPosition);
            DataVH2 vh = (DataVH2) holder;
            vh.line.setVisibility(View.VISIBLE);
            vh.layout.getTvTitle().setText(item.getTitle() == null ? "" : item.getTitle());
            vh.layout.getTvStar().setVisibility(item.arg0 == null ? View.GONE : View.VISIBLE);
            vh.layout.getLine().setVisibility(View.GONE);
            // The watcher is removed before hint and text are set and attached again at the end,
            // so filling in the text is not reported through the watcher of an earlier binding.
            vh.layout.setItemTextWatcher(null);
            // arg2 overrides the default "input" hint. arg1 may be any type here because it goes
            // through String.valueOf, so a number 12 shows as "12".
            vh.layout.setContentHint(item.arg2 == null ? ResUtil.getStringRes(R.string.input) : (String) item.arg2);
            if (item.arg1 == null) {
                vh.layout.setContentText("");
            } else {
                vh.layout.setContentText(String.valueOf(item.arg1));
            }
            ItemTvEdLayout.TextWatcher textWatcher = new ItemTvEdLayout.TextWatcher() {
                @Override
                public void itemAfterTextChanged(View view, Editable text) {
                    if (item.getAction() != null) {
                        // Clearing the field sends null instead of an empty string, so the action
                        // sees one value for "no input".
                        item.getAction().onAction(context, item.getTag(), innerPosition, TextUtils.isEmpty(text.toString()) ? null : text.toString());
                    }
                }
            };
            vh.layout.setItemTextWatcher(textWatcher);
        } else if (holder instanceof DataVH3) {
            final int innerPosition = getDataPosition(position);
            final CustomItem item = getItems().get(innerPosition);
            DataVH3 vh = (DataVH3) holder;
            vh.line.setVisibility(View.VISIBLE);
            vh.tvTitle.setText(item.getTitle() == null ? "" : item.getTitle());
            vh.tvStar.setVisibility(item.arg0 == null ? View.GONE : View.VISIBLE);
            // The current watcher is kept in the EditText's tag so the next bind of a recycled
            // holder can remove it. Without this, each rebind would stack another listener, and
            // typing would also call the actions of earlier items.
            XTextWatcher xTextWatcher = (XTextWatcher) vh.ed.getTag();
            if (xTextWatcher != null) {
                vh.ed.removeTextChangedListener(xTextWatcher);
            }
            vh.ed.setHintTextColor(ResUtil.getColor(R.color.gray_C7CCD4));
            vh.ed.setHint("经营证书上的经营范围");
            String value = (String) item.arg1;
            // The text is set after the old watcher is removed and before the new one is added, so
            // this setText never calls an action.
            vh.ed.setText(TextUtils.isEmpty(value) ? "" : value);
            XTextWatcher textWatcher = new XTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (item.getAction() != null) {
                        item.getAction().onAction(context, item.getTag(), innerPosition, TextUtils.isEmpty(s.toString()) ? null : s.toString());
                    }
                }
            };
            vh.ed.setTag(textWatcher);
            vh.ed.addTextChangedListener(textWatcher);
        } else if (holder instanceof DataVH4) {
            final int innerPosition = getDataPosition(position);
            final CustomItem item = getItems().get(innerPosition);
            DataVH4 vh = (DataVH4) holder;
            vh.tv.setText(ResUtil.getStringRes(R.string.qualification_photo));
            // arg1 must be a list of BeanImageCanAdd. Null becomes an empty list.
            List<BeanImageCanAdd> beanImageCanAdds = item.arg1 == null ? new ArrayList<BeanImageCanAdd>() : (List<BeanImageCanAdd>) item.arg1;
            vh.photoView.setDataCanEdit(beanImageCanAdds, 3, 3);
            // Only deletions are passed to the action, with the removed image.
            vh.photoView.setXListener(new ViewPhotoCombination.XListener() {
                @Override
                public void onDelete(BeanImageCanAdd b) {
                    if (item.getAction() != null) {
                        item.getAction().onAction(context, item.getTag(), innerPosition, b);
                    }
                }
            });
        }
    }

    @Override
    protected int getRvLayoutId(int viewType) {
        // An unknown type yields 0, matching the null holder from createRvViewHolder.
        int layoutId = 0;
        switch (viewType) {
            case 2048:
                layoutId = R.layout.item_header;
                break;
            case 16:
                layoutId = R.layout.item_tv_tv1;
                break;
            case 32:
                layoutId = R.layout.item_tv_ed3;
                break;
            case 64:
                layoutId = R.layout.item_tv_ed2;
                break;
            case 128:
                layoutId = R.layout.item_tv_rv1;
                break;
        }
        return layoutId;
    }

    private static class TitleVH extends RecyclerView.ViewHolder {
        TitleVH(View itemView) {
            super(itemView);
            TextView tv = itemView.findViewById(R.id.tv);
            // The header title is set once when the holder is built, not at bind time.
            tv.setText(ResUtil.getStringRes(R.string.primary_info));
        }
    }

    private static class DataVH1 extends RecyclerView.ViewHolder {
        private LinearLayout ll;
        private View line;
        private TextView tvTitle;
        private TextView tvStar;
        private TextView tvContent;

        DataVH1(final View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll);
            line = itemView.findViewById(R.id.line3);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStar = itemView.findViewById(R.id.tv_star);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    private static class DataVH2 extends RecyclerView.ViewHolder {
        private View line;
        private ItemTvEdLayout layout;

        DataVH2(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line3);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    private static class DataVH3 extends RecyclerView.ViewHolder {
        private View line;
        private TextView tvTitle;
        private TextView tvStar;
        private EditText ed;

        DataVH3(View itemView) {
            super(itemView);

            line = itemView.findViewById(R.id.line3);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvStar = itemView.findViewById(R.id.tv_star);
            ed = itemView.findViewById(R.id.ed);
        }
    }

    private static class DataVH4 extends RecyclerView.ViewHolder {
        private TextView tv;
        private TextView tvStar;
        private ViewPhotoCombination photoView;

        DataVH4(View itemView) {
            super(itemView);

            tv = itemView.findViewById(R.id.tv);
            tvStar = itemView.findViewById(R.id.tv_star);
            View titleLayout = itemView.findViewById(R.id.ll_title);
            // Unlike the other rows, the photo row's star is always shown and does not depend on
            // arg0.
            tvStar.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);

            photoView = itemView.findViewById(R.id.rv_content);
            photoView.setViewPhotoCombinationId(1);
            photoView.setCanSeeBigImage(true);
        }
    }
}
