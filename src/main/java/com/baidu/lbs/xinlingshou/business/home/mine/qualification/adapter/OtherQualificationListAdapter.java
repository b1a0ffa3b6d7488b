/*
 * Shows a list of other qualifications in a RecyclerView with a header row, data rows and a footer
 * row. The view type picks the layout and the holder, and the header shows the item count and an
 * optional reason. Each data row gets a mark for its edit state, a title, a warning icon when its
 * time state is not fine, and a status text. A tap on a data row goes to xListener with the row's
 * index into getItems().
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.QualificationUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;

import java.util.List;
import java.util.Locale;

public class OtherQualificationListAdapter extends BaseRvAdapter<OtherQualificationEntity> {

    /**
     * Text for the header's reason block. Null or empty hides the block. The header reads it only
     * when it is bound, and this setter does not trigger a rebind.
     */
    private String reason;

    public OtherQualificationListAdapter(Context context, int type1, int type2) {
        super(context, type1, type2);
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    protected int getRvLayoutId(int viewType) {
        // 2048 selects the header layout, 1024 the footer, and any other type the data row. The
        // numbers must match the switch in createRvViewHolder, or a holder will look up ids that
        // its layout lacks.
        switch (viewType) {
            case 2048:
                return R.layout.item_header;
            case 1024:
                return R.layout.item_footer;
            default:
                return R.layout.item_tv_tv1;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View v, int viewType) {
        RecyclerView.ViewHolder holder;
        // Pairs each view type with its holder, using the same numbers as getRvLayoutId.
        switch (viewType) {
            case 2048:
                holder = new HeaderVH(v);
                break;
            case 1024:
                holder = new FooterVH(v);
                break;
            default:
                holder = new DataVH(v);
                break;
        }
        return holder;
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof HeaderVH) {
            HeaderVH vh = (HeaderVH) holder;
            // The count is the size of getItems(). With 3 items the header reads "3个其他资质".
            vh.tv.setText(String.format(Locale.getDefault(), "%s个其他资质", getItems().size()));
            // Visibility and text are both set on every bind, so a recycled header never keeps an
            // old reason.
            vh.llReason.setVisibility(TextUtils.isEmpty(reason) ? View.GONE : View.VISIBLE);
            vh.tvResaon.setText(TextUtils.isEmpty(reason) ? "" : reason);
        } else if (holder instanceof DataVH) {
            DataVH vh = (DataVH) holder;
            // getDataPosition maps the adapter position to an index into getItems(). The value is
            // final so the click listener below can capture it.
            final int dataPosition = getDataPosition(position);

            OtherQualificationEntity other = (OtherQualificationEntity) getItems().get(dataPosition);
            // The first data row hides its divider so that no line sits above the top item.
            vh.line.setVisibility(dataPosition == 0 ? View.GONE : View.VISIBLE);

            //编辑状态
            OtherQualificationEntity.EditState editState = other.getEditState();
            // create and modify get a blue mark, delete gets a gray one, and any other state hides
            // the mark. A null edit state also hides it, because equals is called on the constant.
            // Each branch sets visibility explicitly because holders are recycled.
            if (OtherQualificationEntity.EditState.create.equals(editState) || OtherQualificationEntity.EditState.modify.equals(editState)) {
                vh.tvMark.setVisibility(View.VISIBLE);
                vh.tvMark.setBackgroundResource(R.drawable.item_mark_blue);
                vh.tvMark.setText(editState.toString());
            } else {
                if (OtherQualificationEntity.EditState.delete.equals(editState)) {
                    vh.tvMark.setVisibility(View.VISIBLE);
                    vh.tvMark.setBackgroundResource(R.drawable.item_mark_gray);
                    vh.tvMark.setText(editState.toString());
                } else {
                    vh.tvMark.setVisibility(View.GONE);
                }
            }
            //类型
            vh.tv.setText(QualificationUtil.getName(other.getLevel2(), other.getType()));

            //时间状态
            if (QualificationConst.TimeState.fine.equals(other.getTimeState())) {
                // Only TimeState.fine clears the drawables. Any other value, null included, puts
                // the warning icon on the right of the title. Clearing them matters because a
                // recycled row may still carry the icon.
                vh.tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                vh.tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtil.getDrawable(R.drawable.icon_remind_bar_worning), null);
            }

            //内容状态 loaded|pass|refuse
            boolean annualVerifyOpen = other.isVisibleState();
            QualificationConst.State qualificationState = other.getState();
            // The status text is shown only when isVisibleState() is true and the state is loaded,
            // refuse or pass. Otherwise it is blanked, and a null state also takes the blank
            // branch.
            if (annualVerifyOpen && (QualificationConst.State.loaded.equals(qualificationState)
                    || QualificationConst.State.refuse.equals(qualificationState)
                    || QualificationConst.State.pass.equals(qualificationState))) {
                vh.tvContent.setText(qualificationState.toString());
                vh.tvContent.setTextColor(QualificationUtil.getColor(false, qualificationState));
            } else {
                vh.tvContent.setText("");
            }

            // The listener is rebuilt on every bind. It reports the data index, not the adapter
            // position, and does nothing while xListener is null.
            vh.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (xListener != null) {
                        xListener.onClick(context, dataPosition);
                    }
                }
            });
        }
    }

    /**
     * Holds the header's count text and its reason block. It is used for view type 2048.
     */
    private static class HeaderVH extends RecyclerView.ViewHolder {
        private TextView tv;
        private LinearLayout llReason;
        private TextView tvResaon;

        HeaderVH(View view) {
            super(view);
            this.tv = view.findViewById(R.id.tv);
            llReason = view.findViewById(R.id.ll_reason);
            tvResaon = view.findViewById(R.id.tv_reason);
        }
    }

    /**
     * Holds the views of a data row. Its divider comes from R.id.line3, and ll is the row that
     * receives taps.
     */
    private static class DataVH extends RecyclerView.ViewHolder {
        private LinearLayout ll;
        private View line;
        private TextView tv;
        private TextView tvMark;
        private TextView tvContent;

        DataVH(View view) {
            super(view);
            this.ll = view.findViewById(R.id.ll);
            line = view.findViewById(R.id.line3);
            this.tv = view.findViewById(R.id.tv_title);
            this.tvMark = view.findViewById(R.id.tv_mark);
            this.tvContent = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * The footer binds no data, so it keeps no views.
     */
    private static class FooterVH extends RecyclerView.ViewHolder {
        FooterVH(View view) {
            super(view);
        }
    }

}
