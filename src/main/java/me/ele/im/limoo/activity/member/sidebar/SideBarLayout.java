/*
 * Wraps a SideBarView letter strip and a centered tip TextView in one FrameLayout. The constructor
 * sets the text colors, sizes and tip background, then inflates the child layout and passes those
 * styles to the strip. Touch selections on the strip come back through onSideBarSelected, which
 * shows the picked letter in the tip and forwards it to the optional external listener.
 * onSideBarSelectFinish hides the tip again. In the other direction, updateSideBar moves the
 * strip's highlight to a letter without firing any callback.
 */
package me.ele.im.limoo.activity.member.sidebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.List;

public class SideBarLayout extends FrameLayout implements SideBarView.OnSideBarChangedListener {
    private TextView tipView; // 中间的TipView
    private SideBarView sideBarView; // 自带的右侧SideBarView

    private int unselectTextColor;
    private int selectTextColor;
    private float selectTextSize;
    private float unselectTextSize;
    private float tipTextSize;
    private int tipTextColor;
    private Drawable tipBackground;

    private Context context;

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initView();
    }


    /**
     * Styles are only set when attrs is non-null. Otherwise every size stays zero, and
     * SideBarView.paintText returns before drawing anything.
     */
    public void initAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        if(attrs != null) {
            unselectTextColor = Color.parseColor("#7C889C");
            // Selected and unselected letters get the same color and size here, so the strip
            // itself shows no highlight; only the tip shows the choice.
            selectTextColor = Color.parseColor("#7C889C");
            selectTextSize = sp2px(context, 12);
            unselectTextSize = sp2px(context, 12);
            tipTextSize = sp2px(context, 35);
            tipTextColor = Color.parseColor("#FFFFFF");
            tipBackground = context.getResources().getDrawable(R.drawable.sidebar_tip_background);
        }
    }

    public  void initView() {
        // Inflated with attachToRoot false so the children can be found and styled first, then
        // added explicitly at the end.
        View headerView = LayoutInflater.from(context).inflate(R.layout.at_im_view_sidebar_layout, this, false);

        tipView = (TextView) headerView.findViewById(R.id.sidebarTip);
        sideBarView = (SideBarView) headerView.findViewById(R.id.sidebarView);
        sideBarView.setOnSideBarChangedListener(this);

        sideBarView.setTextColorNormal(unselectTextColor);
        sideBarView.setTextSizeNormal(unselectTextSize);

        sideBarView.setTextColorChoose(selectTextColor);
        sideBarView.setTextSizeChoose(selectTextSize);
        sideBarView.invalidate();

        tipView.setTextColor(tipTextColor);
        // tipTextSize is already in pixels from sp2px, so the unit must be PX to avoid scaling it
        // a second time.
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
        tipView.setBackground(tipBackground);

        // 将布局添加至容器内
        addView(headerView);
    }

    /**
     * Rounds to the nearest pixel: 12sp at scaledDensity 2.75 is 33.0, plus 0.5 gives 33.5, which
     * truncates to 33.
     */
    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public void setLetters(List<String> sections) {
        if(sections == null || sections.size() == 0)
            return;
        //根据分组动态设置sideBarView的高度
        float sidebarViewHeight = sp2px(getContext(), 14) * sections.size();
        sideBarView.setLetters(sections, sidebarViewHeight);
    }

    @Override
    public void onSideBarSelected(String string) {
        tipView.setVisibility(View.VISIBLE);
        // 显示选中的字母
        tipView.setText(string);
        // The external listener is optional; without one, selection only updates the tip.
        if(null != onUpdateExternalComponentListener){
            onUpdateExternalComponentListener.onUpdate(string);
        }
    }

    @Override
    public void onSideBarSelectFinish() {
        tipView.setVisibility(View.GONE);
    }

    private OnUpdateExternalComponentListener onUpdateExternalComponentListener;

    public void setOnUpdateExternalComponentListener(OnUpdateExternalComponentListener listener) {
        this.onUpdateExternalComponentListener = listener;
    }

    public interface OnUpdateExternalComponentListener{
        void onUpdate(String string);
    }

    /**
     * 根据 string 更新 SideBarView
     */
    public void updateSideBar(String string){
        if(null != sideBarView){
            sideBarView.onUpdateSideBar(string);
        }
    }

}
