/*
 * Shows a selectable option row with a check box, title, optional suggestion icon and detail text,
 * filled from a BeanShopWindowStyle. A tap on the row can only select it. If the box is already
 * checked nothing happens; otherwise the box is checked and the onCheckedChangedListener receives
 * true. Clearing the box is left to the caller, through getItemCheck or another setdata, so
 * turning one row off when another is chosen happens outside this view.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.data.DataUtils;

public class ViewShopWindowAiOrPerson extends RelativeLayout {

    private Context context;
    private CheckBox checkBox;
    private TextView titleView;
    private ImageView suggestView;
    private TextView detailView;

    public ViewShopWindowAiOrPerson(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ViewShopWindowAiOrPerson(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ViewShopWindowAiOrPerson(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.view_shopwindow_ai_or_person, this);

        checkBox = view.findViewById(R.id.common_checkbox_fill);
        titleView = view.findViewById(R.id.item_name);
        suggestView = view.findViewById(R.id.item_suggest);
        detailView = view.findViewById(R.id.item_detail);

        // The click handler sits on the whole container rather than the check box, so tapping
        // anywhere on the row selects it.
        view.findViewById(R.id.item_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkBox.isChecked()){
                    return;
                }
                checkBox.setChecked(true);
                // Always reports true, because this path only runs when the box goes from
                // unchecked to checked.
                listener.onChecked(true);
            }
        });
    }

    public void setdata(BeanShopWindowStyle data) {

        // Null data keeps the current texts and check state.
        if (data == null) {
            return;
        }

        titleView.setText(DataUtils.safe(data.getTitle()));

        detailView.setText(DataUtils.safe(data.getDetail()));

        // GONE removes the icon from the layout entirely when no suggestion applies.
        suggestView.setVisibility(data.isShowSuggest() ? View.VISIBLE : View.GONE);

        checkBox.setChecked(data.isSelected());
    }

    private onCheckedChangedListener listener;

    public void addListener(onCheckedChangedListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Lets callers read or clear the check state, which a row tap can never clear.
     */
    public CheckBox getItemCheck(){
        return checkBox;
    }

    public interface onCheckedChangedListener {
        //选中监听
        void onChecked(boolean isChecked);
    }

}
