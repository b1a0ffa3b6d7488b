/*
 * Renders a vertical ladder of up to three text rows, each with its own level marker image. init
 * inflates the ladder layout into this view, binds the marker and text of the top, middle and
 * bottom rows, and assigns the three level images once. refresh then fills the rows from a list of
 * two or three strings and hides the bottom row when there are two.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingreport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MarketingAnalysisLadderLayout extends LinearLayout {
    private Context context;
    private View ladderTop;
    private View ladderMiddle;
    private View ladderBottom;
    private ImageView ivTop;
    private TextView tvTop;
    private ImageView ivMiddle;
    private TextView tvMiddle;
    private ImageView ivBottom;
    private TextView tvBottom;
    private List<String> data;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MarketingAnalysisLadderLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MarketingAnalysisLadderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * This constructor calls init(), so the row and child fields are bound.
     */
    public MarketingAnalysisLadderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9517, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9517, new Class[0], Void.TYPE);
            return;
        }
        this.setOrientation(LinearLayout.VERTICAL);
        // Passing this view as the parent attaches the inflated rows to it, so rootView is this
        // layout and the lookups below search its children.
        View rootView = this.inflate(context,R.layout.layout_marketing_analysis_ladder,this);
        ladderTop =  rootView.findViewById(R.id.ladder_top);
        ladderMiddle =  rootView.findViewById(R.id.ladder_middle);
        ladderBottom =  rootView.findViewById(R.id.ladder_bottom);

        // All three rows use the same child ids, so each marker and text is found by searching
        // within its own row, not the whole view.
        ivTop = (ImageView) ladderTop.findViewById(R.id.iv_ladder_marker);
        ivMiddle = (ImageView) ladderMiddle.findViewById(R.id.iv_ladder_marker);
        ivBottom = (ImageView) ladderBottom.findViewById(R.id.iv_ladder_marker);
        tvTop = (TextView) ladderTop.findViewById(R.id.tv_ladder_content);
        tvMiddle = (TextView) ladderMiddle.findViewById(R.id.tv_ladder_content);
        tvBottom = (TextView) ladderBottom.findViewById(R.id.tv_ladder_content);

        ivTop.setImageDrawable(getResources().getDrawable(R.drawable.v2_waimai_marketingreport_ladderlevel_01));
        ivMiddle.setImageDrawable(getResources().getDrawable(R.drawable.v2_waimai_marketingreport_ladderlevel_02));
        ivBottom.setImageDrawable(getResources().getDrawable(R.drawable.v2_waimai_marketingreport_ladderlevel_03));

    }


    public void refresh(List<String> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 9518, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 9518, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Only sizes 2 and 3 change the rows; null, an empty list, 1 entry or 4 or more entries
        // leave the texts and the bottom row's visibility from the last call.
        this.data = data;
        if(data!=null){
            if(data.size()==2){
                // With two items, for example ["a","b"], the top and middle rows show them and the
                // bottom row is removed from layout; its old text stays in place.
                ladderBottom.setVisibility(View.GONE);
                tvTop.setText(data.get(0));
                tvMiddle.setText(data.get(1));
            }
            if(data.size()==3){
                // Visibility is restored here because an earlier two-item call may have set the
                // bottom row to GONE.
                ladderBottom.setVisibility(View.VISIBLE);
                tvTop.setText(data.get(0));
                tvMiddle.setText(data.get(1));
                tvBottom.setText(data.get(2));
            }
        }
    }

}
